/*
 * Connects InvoiceBalanceLogFragment's view fields to its root view by id and routes clicks on the
 * date row to target.onViewClicked. unbind may run only once: it nulls the fields and detaches the
 * listener, and a second call throws.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceBalanceLogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private InvoiceBalanceLogFragment target;

  /**
   * Holds the ll_date_pick view only so that unbind can remove its click listener.
   */
  private View view2131297065;

  /**
   * source must be the fragment's inflated root; findRequiredView throws if an id is missing from
   * it.
   */
  public InvoiceBalanceLogFragment_ViewBinding(final InvoiceBalanceLogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_date_pick, "field 'mDatePickLl' and method 'onViewClicked'");
    target.mDatePickLl = Utils.castView(view, R.id.ll_date_pick, "field 'mDatePickLl'", LinearLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views have no click handler, so they are only found and cast, and no reference
    // is kept.
    target.mDatePickTv = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'mDatePickTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTv'", TextView.class);
    target.mDisburseTv = Utils.findRequiredViewAsType(source, R.id.tv_disburse, "field 'mDisburseTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceBalanceLogFragment target = this.target;
    // Rejects a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickLl = null;
    target.mDatePickTv = null;
    target.mIncomeTv = null;
    target.mDisburseTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
  }
}
