/*
 * Connects MoneyInOutIinfoActivity to its layout. It finds the back button, title text and tab bar
 * by id, stores them in the activity's fields, and wires the back button to onViewClicked. unbind
 * reverses this by clearing the fields and the listener, and it can run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MoneyInOutIinfoActivity_ViewBinding implements Unbinder {
  private MoneyInOutIinfoActivity target;

  private View view2131296791;

  public MoneyInOutIinfoActivity_ViewBinding(MoneyInOutIinfoActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyInOutIinfoActivity_ViewBinding(final MoneyInOutIinfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // The button is kept here so unbind can detach its listener.
    view2131296791 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not trigger two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MoneyInOutIinfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.tablayout = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
