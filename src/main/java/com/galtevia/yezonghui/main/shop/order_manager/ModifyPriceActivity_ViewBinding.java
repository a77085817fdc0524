/*
 * Binds the views of the price-modification screen to fields of a ModifyPriceActivity and sends
 * clicks from two views to its single onViewClicked handler. The constructor looks up each view by
 * id under a root view, stores it on the target, and keeps the clickable views in this object.
 * unbind later clears the target's fields and removes both listeners. Binding must happen after
 * the activity's layout is inflated, and unbind may run only once.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.MoneyEditText;

public class ModifyPriceActivity_ViewBinding implements Unbinder {
  private ModifyPriceActivity target;

  private View ibtnLeftClickView;
  private View confirmModifyClickView;

  /**
   * Searches from the window's decor view, so setContentView must already have run; otherwise the
   * first required lookup throws IllegalStateException.
   */
  public ModifyPriceActivity_ViewBinding(ModifyPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPriceActivity_ViewBinding(final ModifyPriceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw IllegalStateException, with the field and method description
    // in its message; castView throws the same exception if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.mTaxMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyet_tax, "field 'mTaxMoneyEt'", MoneyEditText.class);
    target.mFreightMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyet_freight, "field 'mFreightMoneyEt'", MoneyEditText.class);
    target.mGoodsMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'mGoodsMoneyTv'", TextView.class);
    target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoneyTv'", TextView.class);
    // This view gets a listener but no target field, so confirmModifyClickView is the only
    // reference that unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "method 'onViewClicked'");
    confirmModifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPriceActivity target = this.target;
    // Clearing target first means a second unbind fails here; without this check it would fail on
    // a null dereference instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.mTaxMoneyEt = null;
    target.mFreightMoneyEt = null;
    target.mGoodsMoneyTv = null;
    target.mOrderMoneyTv = null;

    // The anonymous listeners capture target, so detaching them removes the views' path back to
    // the activity.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    confirmModifyClickView.setOnClickListener(null);
    confirmModifyClickView = null;
  }
}
