/*
 * Binds the activity's layout to its annotated fields. Each view is looked up by id under the
 * window's decor view and cast to the field type. The back button and the submit text are wired to
 * onViewClicked through Butterknife's debouncing click listener. unbind reverses all of this by
 * nulling the fields and removing both click listeners. A second unbind throws an
 * IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class RefuseRefundActivity_ViewBinding implements Unbinder {
  private RefuseRefundActivity target;

  private View ibtnLeftView;
  private View refuseRefundView;

  @UiThread
  public RefuseRefundActivity_ViewBinding(RefuseRefundActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseRefundActivity_ViewBinding(final RefuseRefundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mContentDeet = Utils.findRequiredViewAsType(source, R.id.deet_content, "field 'mContentDeet'", DisableEmojiEditText.class);
    target.mRefuseReasonRv = Utils.findRequiredViewAsType(source, R.id.rv_refuse_reason, "field 'mRefuseReasonRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse_refund, "field 'mRefuseRefundTv' and method 'onViewClicked'");
    target.mRefuseRefundTv = Utils.castView(view, R.id.tv_refuse_refund, "field 'mRefuseRefundTv'", TextView.class);
    refuseRefundView = view;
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
    RefuseRefundActivity target = this.target;
    // The target is nulled first, so a repeated call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mDesTv = null;
    target.mContentDeet = null;
    target.mRefuseReasonRv = null;
    target.mRefuseRefundTv = null;

    // Removing the listeners drops their reference to the activity from the views they were
    // attached to.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    refuseRefundView.setOnClickListener(null);
    refuseRefundView = null;
  }
}
