/*
 * Binds the activity's nine view fields: it looks up each id under a root view and casts the view
 * to the field's type, and unbind sets them all back to null. The one-argument constructor uses
 * the window's decor view as the root.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class IntegralLogisticsTraceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null once unbind has run.
   */
  private IntegralLogisticsTraceActivity target;

  @UiThread
  public IntegralLogisticsTraceActivity_ViewBinding(IntegralLogisticsTraceActivity target) {
    // Looks views up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralLogisticsTraceActivity_ViewBinding(IntegralLogisticsTraceActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type ends in an error whose message uses the field
    // description given here.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mGoodsPicIv'", ImageView.class);
    target.mLogisticsStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'mLogisticsStatusTv'", TextView.class);
    target.mSourceOfCarrierTv = Utils.findRequiredViewAsType(source, R.id.tv_source_of_carrier, "field 'mSourceOfCarrierTv'", TextView.class);
    target.mWaybillNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'mWaybillNumberTv'", TextView.class);
    target.mOfficialPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_official_phone, "field 'mOfficialPhoneTv'", TextView.class);
    target.mDataDesTv = Utils.findRequiredViewAsType(source, R.id.tv_data_des, "field 'mDataDesTv'", TextView.class);
    target.mLogisticsRv = Utils.findRequiredViewAsType(source, R.id.rv_logistics_trace, "field 'mLogisticsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralLogisticsTraceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.mTitleTv = null;
    target.mGoodsNum = null;
    target.mGoodsPicIv = null;
    target.mLogisticsStatusTv = null;
    target.mSourceOfCarrierTv = null;
    target.mWaybillNumberTv = null;
    target.mOfficialPhoneTv = null;
    target.mDataDesTv = null;
    target.mLogisticsRv = null;
  }
}
