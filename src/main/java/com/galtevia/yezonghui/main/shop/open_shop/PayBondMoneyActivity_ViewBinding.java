/*
 * Looks up each view by id, stores it in the activity's fields, and sends clicks on the back and
 * pay buttons to onViewClicked. unbind clears the fields and listeners, and throws if it is called
 * a second time.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class PayBondMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PayBondMoneyActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View ibtnLeftView;
  private View btnPayBondMoneyView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * layout.
   */
  public PayBondMoneyActivity_ViewBinding(PayBondMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayBondMoneyActivity_ViewBinding(final PayBondMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from starting
    // two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etxt_bond_money = Utils.findRequiredViewAsType(source, R.id.etxt_bond_money, "field 'etxt_bond_money'", EditText.class);
    target.llayoutOpenShopYears = Utils.findRequiredViewAsType(source, R.id.llayout_open_shop_years, "field 'llayoutOpenShopYears'", LinearLayout.class);
    target.pclvMain = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'pclvMain'", PayChannelListView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_bond_money, "field 'btn_pay_bond_money' and method 'onViewClicked'");
    target.btn_pay_bond_money = Utils.castView(view, R.id.btn_pay_bond_money, "field 'btn_pay_bond_money'", Button.class);
    btnPayBondMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayBondMoneyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.etxt_bond_money = null;
    target.llayoutOpenShopYears = null;
    target.pclvMain = null;
    target.btn_pay_bond_money = null;

    // Listeners are removed from the stored views because the target's fields are already null at
    // this point.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnPayBondMoneyView.setOnClickListener(null);
    btnPayBondMoneyView = null;
  }
}
