/*
 * Binds the order-payment screen's views to an OrderPaymentActivity. The constructor assigns five
 * fields and routes taps on the back button and the pay button to onViewClicked. unbind nulls
 * those fields and removes both listeners. A second call to unbind throws.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  private OrderPaymentActivity target;

  private View view2131296791;

  private View view2131296351;

  /**
   * The decor-view root needs the content view to be set already, or the required lookups throw.
   */
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ibtn_left is both a field and a click target here, unlike on the order-detail screen, so its
   * view is cast to ImageButton as well as stored.
   */
  public OrderPaymentActivity_ViewBinding(final OrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // PayChannelListView is found by the id pclv_main and cast like the platform widgets.
    target.mPayChannelListView = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'mPayChannelListView'", PayChannelListView.class);
    // The debounced listener means a second tap on the pay button is dropped if it arrives before
    // the listener re-enables after the first tap.
    view = Utils.findRequiredView(source, R.id.btn_pay_immediately, "field 'btnPayImmediately' and method 'onViewClicked'");
    target.btnPayImmediately = Utils.castView(view, R.id.btn_pay_immediately, "field 'btnPayImmediately'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any repeat call fail fast instead of clearing the fields twice.
    OrderPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.tvMoney = null;
    target.mPayChannelListView = null;
    target.btnPayImmediately = null;

    // Both listeners capture target, so removing them releases the activity from the two views.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
