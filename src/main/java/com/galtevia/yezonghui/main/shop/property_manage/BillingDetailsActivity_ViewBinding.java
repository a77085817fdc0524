/*
 * Binds BillingDetailsActivity's views and click handling. It looks up eight views under a root
 * view, which is the window's decor view by default, and stores them in the activity's fields.
 * Clicks on four of those views go to the activity's onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ibtnLeftView;
  private View mRightTvView;
  private View mFiltrateConfirmTvView;
  private View mFiltrateResetTvView;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops clicks that come in too quickly after one it has just handled,
    // so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four views without click handling are looked up and cast in one step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mFiltrateFl = Utils.findRequiredViewAsType(source, R.id.fl_filtrate, "field 'mFiltrateFl'", FrameLayout.class);
    target.mFiltrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_recyclerview, "field 'mFiltrateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mFiltrateConfirmTv' and method 'onViewClicked'");
    target.mFiltrateConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mFiltrateConfirmTv'", TextView.class);
    mFiltrateConfirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mFiltrateResetTv' and method 'onViewClicked'");
    target.mFiltrateResetTv = Utils.castView(view, R.id.tv_reset, "field 'mFiltrateResetTv'", TextView.class);
    mFiltrateResetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the bindings count as released even if a later
    // step fails.
    this.target = null;

    target.ibtnLeft = null;
    target.mRightTv = null;
    target.txtTitle = null;
    target.mTablayout = null;
    target.mFiltrateFl = null;
    target.mFiltrateRv = null;
    target.mFiltrateConfirmTv = null;
    target.mFiltrateResetTv = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
    mFiltrateConfirmTvView.setOnClickListener(null);
    mFiltrateConfirmTvView = null;
    mFiltrateResetTvView.setOnClickListener(null);
    mFiltrateResetTvView = null;
  }
}
