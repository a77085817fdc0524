/*
 * Connects MyOrderActivity's fields to views in a layout and routes clicks on five views to
 * onViewClicked. Each lookup throws an exception naming the field when the id is missing or the
 * view has the wrong type. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeated clicks. unbind nulls the fields and removes the listeners, and it may be called only
 * once.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already cleared.
   */
  private MyOrderActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View mRightTvView;

  private View mRightIvView;

  private View mSelectCbView;

  private View mDeleteTvView;

  private View mLeftView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    // txt_right is both a field and a click source, so it is found once, cast to TextView, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = Utils.castView(view, R.id.iv_right, "field 'mRightIv'", ImageView.class);
    mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'mBottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cbox_select_all, "field 'mSelectCb' and method 'onViewClicked'");
    target.mSelectCb = Utils.castView(view, R.id.cbox_select_all, "field 'mSelectCb'", CheckBox.class);
    mSelectCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    mDeleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ibtn_left has a click handler but no field, so it is only looked up, not cast.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call to unbind throws here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRightIv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomRl = null;
    target.mSelectCb = null;
    target.mDeleteTv = null;

    // Removing each listener drops its reference back to the activity.
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
    mRightIvView.setOnClickListener(null);
    mRightIvView = null;
    mSelectCbView.setOnClickListener(null);
    mSelectCbView = null;
    mDeleteTvView.setOnClickListener(null);
    mDeleteTvView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
