/*
 * Wires IntegralExchangeLogActivity's back button, title and tab layout from a root view into the
 * activity's fields. The back button gets a click listener that calls onViewClicked. unbind nulls
 * those fields and detaches the listener, and may run only once per binding.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class IntegralExchangeLogActivity_ViewBinding implements Unbinder {
  private IntegralExchangeLogActivity target;

  /**
   * Keeps the back button after binding so unbind can remove its listener.
   */
  private View view7f090217;

  @UiThread
  public IntegralExchangeLogActivity_ViewBinding(IntegralExchangeLogActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeLogActivity_ViewBinding(final IntegralExchangeLogActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id fails at once, with the quoted text naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f090217 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeLogActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mTabLayout = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
