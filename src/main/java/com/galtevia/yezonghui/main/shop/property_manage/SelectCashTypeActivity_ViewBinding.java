/*
 * Connects SelectCashTypeActivity's annotated fields to views in its layout and sends clicks on
 * the back button and on the bank and Alipay rows to its onViewClicked. Each lookup is required
 * and fails if its id is absent from the layout. The clickable views are kept so that unbind can
 * detach their listeners, and unbind throws if it is called a second time.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SelectCashTypeActivity_ViewBinding implements Unbinder {
  private SelectCashTypeActivity target;

  private View ibtnLeftClickView;

  private View llayoutCashBankClickView;

  private View llayoutAlipayClickView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public SelectCashTypeActivity_ViewBinding(SelectCashTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCashTypeActivity_ViewBinding(final SelectCashTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // The debouncing listener ignores repeat clicks until the main thread resets it, so one rapid
    // double tap does not open two child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it is assigned without keeping a reference.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_cash_bank, "field 'llayoutCashBank' and method 'onViewClicked'");
    target.llayoutCashBank = Utils.castView(view, R.id.llayout_cash_bank, "field 'llayoutCashBank'", LinearLayout.class);
    llayoutCashBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_alipay, "field 'llayoutAlipay' and method 'onViewClicked'");
    target.llayoutAlipay = Utils.castView(view, R.id.llayout_alipay, "field 'llayoutAlipay'", LinearLayout.class);
    llayoutAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCashTypeActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.llayoutCashBank = null;
    target.llayoutAlipay = null;

    // Detaching the listeners releases the callbacks that refer to the activity.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    llayoutCashBankClickView.setOnClickListener(null);
    llayoutCashBankClickView = null;
    llayoutAlipayClickView.setOnClickListener(null);
    llayoutAlipayClickView = null;
  }
}
