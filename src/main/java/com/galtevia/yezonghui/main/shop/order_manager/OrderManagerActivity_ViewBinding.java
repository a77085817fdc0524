/*
 * Looks up the activity's views by id, from the decor view or a given root, stores them in the
 * activity's fields, and sends clicks on five views to onViewClicked. Each clickable view is also
 * kept here so that unbind can remove its listener. unbind then nulls the activity's fields and
 * throws if it is called a second time.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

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

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  private View rightTvView;
  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // Binding against the decor view searches ids across the whole window, so this has to run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    // The required lookups throw if the id is missing from the layout, and the message names the
    // field or method.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener ignores further taps until the main thread has run the reset it
    // posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = Utils.castView(view, R.id.iv_right, "field 'mRightIv'", ImageView.class);
    rightIvView = view;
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
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  private View rightIvView;

  private View selectAllView;

  private View deleteView;

  private View backView;

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerActivity target = this.target;
    // Clearing target right after this check makes a second call fail here. Removing the listeners
    // lets the views drop their references to the activity.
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

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
