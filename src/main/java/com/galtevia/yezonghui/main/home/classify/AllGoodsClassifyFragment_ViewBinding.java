/*
 * Finds the views of AllGoodsClassifyFragment by id under a given root view and stores them into
 * its fields. It also wires the back button's click to onViewClicked, and unbind clears all of it.
 * The constructor needs the inflated layout as source, and unbind may be called only once per
 * binding.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AllGoodsClassifyFragment_ViewBinding implements Unbinder {
  private AllGoodsClassifyFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0900d2;

  @UiThread
  public AllGoodsClassifyFragment_ViewBinding(final AllGoodsClassifyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain
    // ibtn_left.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0900d2 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of rapid taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_left, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRightRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllGoodsClassifyFragment target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
