/*
 * Looks up the title bar's left button, right button and title text under a root view, stores them
 * in the activity's fields and attaches debounced click listeners to both buttons. unbind undoes
 * all of this once; afterwards the activity's fields are null, and a second call throws.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

/**
 * Binds the title bar of ShopCouponActivity and sends its back and "?" buttons to onViewClicked.
 */
public class ShopCouponActivity_ViewBinding implements Unbinder {
  private ShopCouponActivity target;

  private View ibtnLeftView;

  private View imgRightView;

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponActivity_ViewBinding(final ShopCouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the description string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Kept so unbind can remove the listener from this exact view.
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCouponActivity target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind fails instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.imgRight = null;
    target.txtTitle = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
