/*
 * Binds CouponShopListActivity's back button, search field and right-hand text, and forwards
 * clicks on the button and the text to onViewClicked. Required lookups fail on a missing or
 * mistyped view. The two clickable views are kept in fields so unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CouponShopListActivity_ViewBinding implements Unbinder {
  private CouponShopListActivity target;

  private View view2131296791;

  private View view2131298343;

  @UiThread
  public CouponShopListActivity_ViewBinding(CouponShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponShopListActivity_ViewBinding(final CouponShopListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search field gets no listener; its text is read only when the right-hand text is tapped.
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    // Both listeners hand over the clicked view, so onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.etxtSearch = null;
    target.txtRight = null;

    // Clearing the listeners removes the last references from these views back to the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
  }
}
