/*
 * Binds the back button and the two text views of CouponExplainActivity, and sends back-button
 * clicks to its no-argument onViewClicked. Lookups fail when a view is missing or has the wrong
 * type. Only the clickable view is kept in a field, so unbind can remove its listener.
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

public class CouponExplainActivity_ViewBinding implements Unbinder {
  private CouponExplainActivity target;

  private View view2131296791;

  @UiThread
  public CouponExplainActivity_ViewBinding(CouponExplainActivity target) {
    // The decor view serves as the lookup root, so this form works only after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExplainActivity_ViewBinding(final CouponExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped because the target method takes no arguments and only one
        // button is bound.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponExplainActivity target = this.target;
    // Throws on a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtContent = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
