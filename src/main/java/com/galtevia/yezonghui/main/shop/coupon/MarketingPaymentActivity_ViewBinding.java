/*
 * Binds the activity's annotated view fields and its click handler to views of its layout, and
 * undoes that in unbind. The two-argument constructor looks each view up by id under the given
 * root, and the one-argument form uses the activity window's decor view as that root. Each of the
 * four clickable views gets a DebouncingOnClickListener that forwards to onViewClicked. Its
 * reference is kept so that unbind can remove the listener.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class MarketingPaymentActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call to unbind throws IllegalStateException.
   */
  private MarketingPaymentActivity target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View view2131297081;

  private View view2131297085;

  private View view2131296791;

  private View view2131296351;

  public MarketingPaymentActivity_ViewBinding(MarketingPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingPaymentActivity_ViewBinding(final MarketingPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mIntegralTv'", TextView.class);
    target.mIntegralIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_by_integral, "field 'mIntegralIv'", ImageView.class);
    // The integral and money rows are stored in fields and also get click listeners, while the
    // back and pay buttons get only listeners.
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'mIntegralLl' and method 'onViewClicked'");
    target.mIntegralLl = Utils.castView(view, R.id.ll_integral, "field 'mIntegralLl'", LinearLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAmountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'mAmountMoneyTv'", TextView.class);
    target.mPayByMoneyIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_by_money, "field 'mPayByMoneyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'mMoneyLl' and method 'onViewClicked'");
    target.mMoneyLl = Utils.castView(view, R.id.ll_money, "field 'mMoneyLl'", LinearLayout.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayChannelListView = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'mPayChannelListView'", PayChannelListView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_immediately, "method 'onViewClicked'");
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
    MarketingPaymentActivity target = this.target;
    // Fails fast on a repeated call instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mIntegralTv = null;
    target.mIntegralIv = null;
    target.mIntegralLl = null;
    target.mAmountMoneyTv = null;
    target.mPayByMoneyIv = null;
    target.mMoneyLl = null;
    target.mPayChannelListView = null;

    // Removing the listeners stops the views from holding the activity through onViewClicked after
    // unbinding.
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
