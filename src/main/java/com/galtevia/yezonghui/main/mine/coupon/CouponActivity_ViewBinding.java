/*
 * Connects CouponActivity's fields to views in its layout and routes clicks on its two buttons to
 * onViewClicked. The constructor looks up each view by id and fails if one is missing or of the
 * wrong type. It keeps the clickable views so unbind can detach their listeners. unbind then
 * clears everything and may run only once.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View view2131296791;

  private View view2131296882;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener passes the clicked view through, which lets onViewClicked tell the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgBtnRight' and method 'onViewClicked'");
    target.mImgBtnRight = Utils.castView(view, R.id.img_right, "field 'mImgBtnRight'", ImageButton.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.contain_fl, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mImgBtnRight = null;
    target.txtTitle = null;
    target.mFrameLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
