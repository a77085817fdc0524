/*
 * Binds WarehouseGoodsActivity's back button and title radio group onto its fields, and forwards
 * debounced back-button clicks to onViewClicked. unbind nulls both fields and removes the
 * listener, and a second call throws.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WarehouseGoodsActivity_ViewBinding implements Unbinder {
  private WarehouseGoodsActivity target;

  private View ibtnLeftView;

  public WarehouseGoodsActivity_ViewBinding(WarehouseGoodsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseGoodsActivity_ViewBinding(final WarehouseGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Stored so that unbind can remove this listener later.
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rgroupTitle = Utils.findRequiredViewAsType(source, R.id.rgroup_title, "field 'rgroupTitle'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    WarehouseGoodsActivity target = this.target;
    // A second unbind reaches this line because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.rgroupTitle = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
