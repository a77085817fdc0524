/*
 * Connects EnableCashActivity's view fields to its layout by id and routes clicks on four of those
 * views to target.onViewClicked. The constructor finds each required view, casts it to the field
 * type, and for clickable views keeps a reference and attaches a DebouncingOnClickListener. unbind
 * may run only once: it nulls the target's fields and detaches the listeners, and a second call
 * throws.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class EnableCashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private EnableCashActivity target;

  /**
   * Holds the ibtn_left view only so that unbind can remove its click listener.
   */
  private View view2131296791;

  /**
   * Holds the txt_right view for listener removal in unbind.
   */
  private View view2131298343;

  /**
   * Holds the tv_invoice_money_cash view for listener removal in unbind.
   */
  private View view2131297887;

  /**
   * Holds the tv_no_invoice_money_cash view for listener removal in unbind.
   */
  private View view2131297936;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be found.
   */
  public EnableCashActivity_ViewBinding(EnableCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnableCashActivity_ViewBinding(final EnableCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
    target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
    view2131296791 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views are found and cast in one call, and no reference is kept for unbinding.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'mTvInvoiceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_money_cash, "field 'mTvInvoiceMoneyCash' and method 'onViewClicked'");
    target.mTvInvoiceMoneyCash = Utils.castView(view, R.id.tv_invoice_money_cash, "field 'mTvInvoiceMoneyCash'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNoInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice_money, "field 'mTvNoInvoiceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_invoice_money_cash, "field 'mTvNoInvoiceMoneyCash' and method 'onViewClicked'");
    target.mTvNoInvoiceMoneyCash = Utils.castView(view, R.id.tv_no_invoice_money_cash, "field 'mTvNoInvoiceMoneyCash'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvConnectCustomer = Utils.findRequiredViewAsType(source, R.id.tv_connect_customer, "field 'mTvConnectCustomer'", TextView.class);
  }

  @Override
  public void unbind() {
    EnableCashActivity target = this.target;
    // Guards against a second unbind, whose field and listener clearing would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mIbtnLeft = null;
    target.mTxtTitle = null;
    target.mRightTv = null;
    target.mTvInvoiceMoney = null;
    target.mTvInvoiceMoneyCash = null;
    target.mTvNoInvoiceMoney = null;
    target.mTvNoInvoiceMoneyCash = null;
    target.mTvConnectCustomer = null;

    // The listeners capture target, so they are detached before the references are dropped.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
  }
}
