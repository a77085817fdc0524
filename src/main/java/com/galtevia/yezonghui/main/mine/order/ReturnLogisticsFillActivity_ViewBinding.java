/*
 * Wires ReturnLogisticsFillActivity's view fields to the views in its layout and routes taps on
 * the commit button to the activity's onClick. The constructor must run after the layout is set,
 * since every lookup is required and fails on a missing or mistyped view. unbind reverses the
 * wiring, nulling the fields and detaching the listener, and may be called only once.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ReturnLogisticsFillActivity_ViewBinding implements Unbinder {
  private ReturnLogisticsFillActivity target;

  /**
   * Kept only so unbind can detach the click listener from the commit button.
   */
  private View view7f090605;

  @UiThread
  public ReturnLogisticsFillActivity_ViewBinding(ReturnLogisticsFillActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnLogisticsFillActivity_ViewBinding(final ReturnLogisticsFillActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mReturnTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mReturnTimeTv'", TextView.class);
    target.mLogisticsNumberEt = Utils.findRequiredViewAsType(source, R.id.et_logistics_number, "field 'mLogisticsNumberEt'", EditText.class);
    target.mLogisticsCompanyEt = Utils.findRequiredViewAsType(source, R.id.et_logistics_company, "field 'mLogisticsCompanyEt'", EditText.class);
    target.mLogisticsCompanyPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_logistics_company_tel, "field 'mLogisticsCompanyPhoneEt'", EditText.class);
    target.mWaybillRv = Utils.findRequiredViewAsType(source, R.id.rv_waybill_pictures, "field 'mWaybillRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'onClick'");
    target.mCommitTv = Utils.castView(view, R.id.tv_commit, "field 'mCommitTv'", TextView.class);
    view7f090605 = view;
    // The debouncing listener drops taps that arrive before the main thread has finished handling
    // the previous one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnLogisticsFillActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mReturnTimeTv = null;
    target.mLogisticsNumberEt = null;
    target.mLogisticsCompanyEt = null;
    target.mLogisticsCompanyPhoneEt = null;
    target.mWaybillRv = null;
    target.mCommitTv = null;

    view7f090605.setOnClickListener(null);
    view7f090605 = null;
  }
}
