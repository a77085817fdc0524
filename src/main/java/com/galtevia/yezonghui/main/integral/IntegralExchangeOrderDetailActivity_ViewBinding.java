/*
 * Binds the layout's views to the activity's @BindView fields and routes clicks from the back
 * button, express row, pay button and contact-support text to the activity's onViewClicked. The
 * constructor looks up each id under the source view, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind reverses this by nulling the fields and detaching
 * the four listeners, and may be called only once.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class IntegralExchangeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private IntegralExchangeOrderDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can still detach its listener after the activity's
   * fields have been cleared.
   */
  private View ibtnLeftViewRef;

  private View llExpressStatusViewRef;

  private View txtDealViewRef;

  private View tvConnectCustomerViewRef;

  @UiThread
  public IntegralExchangeOrderDetailActivity_ViewBinding(
      IntegralExchangeOrderDetailActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeOrderDetailActivity_ViewBinding(
      final IntegralExchangeOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text ends up in the exception message if the id is absent; the same view is
    // then cast to ImageButton, saved, and given a click listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftViewRef = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which finds and casts in one call
    // without keeping a reference.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_express_status, "field 'll_express_status' and method 'onViewClicked'");
    target.ll_express_status = Utils.castView(view, R.id.ll_express_status, "field 'll_express_status'", LinearLayout.class);
    llExpressStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.txtBuyerName = Utils.findRequiredViewAsType(source, R.id.txt_buyer_name, "field 'txtBuyerName'", TextView.class);
    target.txtBuyerPhone = Utils.findRequiredViewAsType(source, R.id.txt_buyer_phone, "field 'txtBuyerPhone'", TextView.class);
    target.txtBuyerAddress = Utils.findRequiredViewAsType(source, R.id.txt_buyer_address, "field 'txtBuyerAddress'", TextView.class);
    target.rlayoutAddress = Utils.findRequiredViewAsType(source, R.id.rlayout_address, "field 'rlayoutAddress'", RelativeLayout.class);
    // The pay button is bound like the other clickable views, so its visibility toggling in the
    // activity does not affect the listener.
    view = Utils.findRequiredView(source, R.id.txt_deal, "field 'txtDeal' and method 'onViewClicked'");
    target.txtDeal = Utils.castView(view, R.id.txt_deal, "field 'txtDeal'", TextView.class);
    txtDealViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llayoutAddNewAddress = Utils.findRequiredViewAsType(source, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress'", LinearLayout.class);
    target.img_goods_thumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'img_goods_thumb'", ImageView.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_goods_count = Utils.findRequiredViewAsType(source, R.id.txt_goods_count, "field 'txt_goods_count'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_bottom_msg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_msg, "field 'tv_bottom_msg'", TextView.class);
    target.rlayout_connect_customer = Utils.findRequiredViewAsType(source, R.id.rlayout_connect_customer, "field 'rlayout_connect_customer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_customer, "field 'tv_connect_customer' and method 'onViewClicked'");
    target.tv_connect_customer = Utils.castView(view, R.id.tv_connect_customer, "field 'tv_connect_customer'", TextView.class);
    tvConnectCustomerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from keeping views alive after unbind.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvDetail = null;
    target.ll_express_status = null;
    target.tv_des = null;
    target.tv_time = null;
    target.txtBuyerName = null;
    target.txtBuyerPhone = null;
    target.txtBuyerAddress = null;
    target.rlayoutAddress = null;
    target.txtDeal = null;
    target.llayoutAddNewAddress = null;
    target.img_goods_thumb = null;
    target.txt_goods_name = null;
    target.txt_goods_price = null;
    target.txt_goods_count = null;
    target.tv_integral = null;
    target.tv_money = null;
    target.tv_all_money = null;
    target.tv_bottom_msg = null;
    target.rlayout_connect_customer = null;
    target.tv_connect_customer = null;

    // The listeners are removed through the saved references because the activity's own fields
    // were nulled just above.
    ibtnLeftViewRef.setOnClickListener(null);
    ibtnLeftViewRef = null;
    llExpressStatusViewRef.setOnClickListener(null);
    llExpressStatusViewRef = null;
    txtDealViewRef.setOnClickListener(null);
    txtDealViewRef = null;
    tvConnectCustomerViewRef.setOnClickListener(null);
    tvConnectCustomerViewRef = null;
  }
}
