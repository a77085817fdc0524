/*
 * Finds the views of ClassifyFragment by id under a given root view and stores them into its
 * fields. It also wires the back button's click to onViewClicked, and unbind clears all of it. The
 * constructor needs the inflated layout as source, and unbind may be called only once per binding.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0900d2;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain
    // ibtn_left.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0900d2 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
