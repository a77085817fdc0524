/*
 * Binds WarehouseActivity's back button, title text and tab layout onto the activity's fields, and
 * sends debounced back-button clicks to its onViewClicked. The clicked view is kept so that unbind
 * can detach its listener. unbind may run only once; a second call throws.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WarehouseActivity_ViewBinding implements Unbinder {
  private WarehouseActivity target;

  private View ibtnLeftView;

  public WarehouseActivity_ViewBinding(WarehouseActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseActivity_ViewBinding(final WarehouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Held only so that unbind can remove the click listener later.
    ibtnLeftView = view;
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
    WarehouseActivity target = this.target;
    // target is set to null just below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.tablayout = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
