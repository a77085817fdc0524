/*
 * Binds WarehouseAgreementActivity's title and apply-join text views onto its fields, and sends
 * debounced taps on the apply text to onViewClicked. unbind clears both fields and the stored
 * click listener, and it throws if called a second time.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WarehouseAgreementActivity_ViewBinding implements Unbinder {
  private WarehouseAgreementActivity target;

  private View txtApplyJoinView;

  public WarehouseAgreementActivity_ViewBinding(WarehouseAgreementActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseAgreementActivity_ViewBinding(final WarehouseAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_apply_join, "field 'txtApplyJoin' and method 'onViewClicked'");
    target.txtApplyJoin = Utils.castView(view, R.id.txt_apply_join, "field 'txtApplyJoin'", TextView.class);
    // Kept only so that unbind can detach the click listener.
    txtApplyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseAgreementActivity target = this.target;
    // target is cleared just below, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtApplyJoin = null;

    txtApplyJoinView.setOnClickListener(null);
    txtApplyJoinView = null;
  }
}
