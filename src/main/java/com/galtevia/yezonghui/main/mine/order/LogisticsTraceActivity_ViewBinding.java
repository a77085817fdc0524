/*
 * Connects LogisticsTraceActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each id under a root view and casts the result, and unbind nulls the same
 * fields so the activity stops holding views.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class LogisticsTraceActivity_ViewBinding implements Unbinder {
  private LogisticsTraceActivity target;

  @UiThread
  public LogisticsTraceActivity_ViewBinding(LogisticsTraceActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsTraceActivity_ViewBinding(LogisticsTraceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing or the view has
    // another type; the quoted text only feeds that message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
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
    LogisticsTraceActivity target = this.target;
    // The target is cleared first, so a second unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsNumTv = null;
    target.mGoodsPicIv = null;
    target.mLogisticsStatusTv = null;
    target.mSourceOfCarrierTv = null;
    target.mWaybillNumberTv = null;
    target.mOfficialPhoneTv = null;
    target.mDataDesTv = null;
    target.mLogisticsRv = null;
  }
}
