/*
 * Binds the order-detail screen's views to fields on an OrderDetailActivity and sends taps on
 * fourteen of those views to its single onViewClicked method. The constructor looks up each view
 * by resource id under a root view and assigns it to the matching activity field. For each
 * clickable view it also keeps its own reference, so that unbind can later detach the listener.
 * unbind reverses this: it nulls every activity field and clears every listener. After that the
 * binding cannot be used again.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.ShopTypeView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a null value here marks the bindings as already
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each view field below holds one view that got a click listener. unbind needs these to remove
   * the listener, because some of those views, such as ibtn_left, have no field on the activity.
   */
  private View view2131297808;

  private View view2131297469;

  private View view2131297809;

  private View view2131297806;

  private View view2131297782;

  private View view2131297831;

  private View view2131298075;

  private View view2131298074;

  private View view2131297953;

  private View view2131297803;

  private View view2131298005;

  private View view2131297847;

  private View view2131296791;

  private View view2131297093;

  /**
   * Uses the window's decor view as the root for every lookup. The activity's content view must
   * therefore already be set, or the required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that cannot be found under source, or whose view has the wrong class, makes the Utils
   * call throw. Fields assigned before that point stay set on the target.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so each view is stored in its own field before the local is
    // overwritten.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // error message if the lookup fails.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mExpressStatusLl = Utils.findRequiredViewAsType(source, R.id.ll_express_status, "field 'mExpressStatusLl'", LinearLayout.class);
    target.mExpressStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mExpressStatusTv'", TextView.class);
    target.mExpressTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mExpressTimeTv'", TextView.class);
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mReceiverAddressTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mReceiverPhoneTv'", TextView.class);
    // Clickable views are found first as a plain View and then cast, because the same view is used
    // for both the field and the listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'mCopyAddress' and method 'onViewClicked'");
    target.mCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'mCopyAddress'", TextView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    view2131297808 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step from the
    // previous click has run. The anonymous class captures target, so the view keeps the activity
    // reachable until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, so the activity must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_title, "field 'mOrderTitleRl' and method 'onViewClicked'");
    target.mOrderTitleRl = Utils.castView(view, R.id.rl_order_title, "field 'mOrderTitleRl'", RelativeLayout.class);
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom ShopTypeView goes through the same required lookup and cast as the platform
    // widgets.
    target.mShopTypeView = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'mShopTypeView'", ShopTypeView.class);
    target.mOrderShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'mOrderShopNameTv'", TextView.class);
    // Only the RecyclerView is bound here; setting its adapter and layout manager is left to the
    // activity.
    target.mOrderGoodsListRv = Utils.findRequiredViewAsType(source, R.id.rv_order_goods_list, "field 'mOrderGoodsListRv'", RecyclerView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTv'", TextView.class);
    target.mInvoiceInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'mInvoiceInfoLl'", LinearLayout.class);
    target.mInvoiceInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'mInvoiceInfoTv'", TextView.class);
    target.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mInvoiceTypeTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mInvoiceTaxNoTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_no, "field 'mInvoiceTaxNoTv'", TextView.class);
    target.mBankCardTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mBankCardTv'", TextView.class);
    target.mInvoiceAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'mInvoiceAddressTv'", TextView.class);
    target.mInvoicePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'mInvoicePhoneTv'", TextView.class);
    target.mTvPayables = Utils.findRequiredViewAsType(source, R.id.tv_payables, "field 'mTvPayables'", TextView.class);
    target.mDiscountsRl = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'mDiscountsRl'", RelativeLayout.class);
    target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mDiscountsTv'", TextView.class);
    target.mTaxRl = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'mTaxRl'", RelativeLayout.class);
    target.mTaxTv = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTaxTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    target.mBrandWarehouseRl = Utils.findRequiredViewAsType(source, R.id.rl_brand_warehouse, "field 'mBrandWarehouseRl'", RelativeLayout.class);
    target.mUserTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mUserTypeTv'", TextView.class);
    target.mBrandWarehouseDiscountTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_warehouse_discount, "field 'mBrandWarehouseDiscountTv'", TextView.class);
    target.mOrderInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mOrderInfoTv'", TextView.class);
    // The copy-order-number and copy-address views are separate ids but share the one handler,
    // like the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_no, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.tv_copy_order_no, "field 'mCopyTv'", TextView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the container is bound here, while each action view inside it gets its own field and
    // listener below.
    target.mOrderDealRl = Utils.findRequiredViewAsType(source, R.id.rl_order_deal, "field 'mOrderDealRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_seller, "field 'mContactSellerTv' and method 'onViewClicked'");
    target.mContactSellerTv = Utils.castView(view, R.id.tv_contact_seller, "field 'mContactSellerTv'", TextView.class);
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "field 'mCancleOrderTv' and method 'onViewClicked'");
    target.mCancleOrderTv = Utils.castView(view, R.id.tv_cancle_order, "field 'mCancleOrderTv'", TextView.class);
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'mDeleteOrderTv' and method 'onViewClicked'");
    target.mDeleteOrderTv = Utils.castView(view, R.id.tv_delete_order, "field 'mDeleteOrderTv'", TextView.class);
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_logistics, "field 'mViewLogisticsTv' and method 'onViewClicked'");
    target.mViewLogisticsTv = Utils.castView(view, R.id.tv_view_logistics, "field 'mViewLogisticsTv'", TextView.class);
    view2131298075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_evaluation, "field 'mViewEvaluationTv' and method 'onViewClicked'");
    target.mViewEvaluationTv = Utils.castView(view, R.id.tv_view_evaluation, "field 'mViewEvaluationTv'", TextView.class);
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_immediately, "field 'mPayImmediatelyTv' and method 'onViewClicked'");
    target.mPayImmediatelyTv = Utils.castView(view, R.id.tv_pay_immediately, "field 'mPayImmediatelyTv'", TextView.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'mConfirmReceiptTv' and method 'onViewClicked'");
    target.mConfirmReceiptTv = Utils.castView(view, R.id.tv_confirm_receipt, "field 'mConfirmReceiptTv'", TextView.class);
    view2131297803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_the_delivery, "field 'mRemindTheDeliveryTv' and method 'onViewClicked'");
    target.mRemindTheDeliveryTv = Utils.castView(view, R.id.tv_remind_the_delivery, "field 'mRemindTheDeliveryTv'", TextView.class);
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate_immediately, "field 'mEvaluateImmediatelyTv' and method 'onViewClicked'");
    target.mEvaluateImmediatelyTv = Utils.castView(view, R.id.tv_evaluate_immediately, "field 'mEvaluateImmediatelyTv'", TextView.class);
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field on the activity, so view2131296791 is the only
    // reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ibtn_left, the receiver-info container is only a click target with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_receiver_info, "method 'onViewClicked'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null before
   * doing anything else.
   */
  @Override
  public void unbind() {
    // Read into a local so target can be cleared at once while the fields below are still reached
    // through it.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null stops the activity from holding views after this call; any
    // later use of these fields in the activity will see null.
    target.mTitleTv = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvDetail = null;
    target.mExpressStatusLl = null;
    target.mExpressStatusTv = null;
    target.mExpressTimeTv = null;
    target.mReceiverNameTv = null;
    target.mReceiverAddressTv = null;
    target.mReceiverPhoneTv = null;
    target.mCopyAddress = null;
    target.mOrderTitleRl = null;
    target.mShopTypeView = null;
    target.mOrderShopNameTv = null;
    target.mOrderGoodsListRv = null;
    target.mRemarkTv = null;
    target.mInvoiceInfoLl = null;
    target.mInvoiceInfoTv = null;
    target.mInvoiceTypeTv = null;
    target.mCompanyNameTv = null;
    target.mInvoiceTaxNoTv = null;
    target.mBankCardTv = null;
    target.mInvoiceAddressTv = null;
    target.mInvoicePhoneTv = null;
    target.mTvPayables = null;
    target.mDiscountsRl = null;
    target.mDiscountsTv = null;
    target.mTaxRl = null;
    target.mTaxTv = null;
    target.mTotalTv = null;
    target.mBrandWarehouseRl = null;
    target.mUserTypeTv = null;
    target.mBrandWarehouseDiscountTv = null;
    target.mOrderInfoTv = null;
    target.mCopyTv = null;
    target.mOrderDealRl = null;
    target.mContactSellerTv = null;
    target.mCancleOrderTv = null;
    target.mDeleteOrderTv = null;
    target.mViewLogisticsTv = null;
    target.mViewEvaluationTv = null;
    target.mPayImmediatelyTv = null;
    target.mConfirmReceiptTv = null;
    target.mRemindTheDeliveryTv = null;
    target.mEvaluateImmediatelyTv = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so a view that outlives this call would otherwise still point at the activity.
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131298075.setOnClickListener(null);
    view2131298075 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
    // ibtn_left and ll_receiver_info have no activity field to clear, so only their listeners are
    // removed here.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
