/*
 * Connects BalanceLogFragment to its layout. The constructor looks up each required view in the
 * inflated source, assigns it to the fragment's field and routes clicks on the date-pick row to
 * onViewClicked. unbind reverses all of this.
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

public class BalanceLogFragment_ViewBinding implements Unbinder {
  private BalanceLogFragment target;

  /**
   * Keeps the date-pick view so that unbind can remove the click listener installed on it.
   */
  private View view2131297065;

  public BalanceLogFragment_ViewBinding(final BalanceLogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_date_pick, "field 'mDatePickLl' and method 'onViewClicked'");
    target.mDatePickLl = Utils.castView(view, R.id.ll_date_pick, "field 'mDatePickLl'", LinearLayout.class);
    view2131297065 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup fails with an exception if the id is absent or the view has another type, so the
    // layout must contain all six views.
    target.mDatePickTv = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'mDatePickTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTv'", TextView.class);
    target.mDisburseTv = Utils.findRequiredViewAsType(source, R.id.tv_disburse, "field 'mDisburseTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceLogFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickLl = null;
    target.mDatePickTv = null;
    target.mIncomeTv = null;
    target.mDisburseTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    view2131297065.setOnClickListener(null);
    view2131297065 = null;
  }
}
