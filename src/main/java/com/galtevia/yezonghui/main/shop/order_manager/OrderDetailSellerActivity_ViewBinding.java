/*
 * Binds the seller-side order detail screen to an OrderDetailSellerActivity: the status header,
 * express status, receiver block, goods list, invoice and price rows, and a bar of order action
 * buttons. The two-argument constructor finds each view by id under a root view, writes it into
 * the matching target field, and attaches a debounced click listener to sixteen views. Every one
 * of those listeners calls the same onViewClicked(View) with the tapped view. The clickable views
 * are also kept in this object, so unbind can detach their listeners after it clears the target's
 * view fields. Binding must follow layout inflation, and unbind may run only once.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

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

public class OrderDetailSellerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind tells that it
     * already ran.
     */
    private OrderDetailSellerActivity target;

    /**
     * One field per clickable view. These hold the views apart from the target, so listeners can
     * be removed after the target's fields are cleared. ibtn_left is reachable only through
     * ibtnLeftClickView, because the target has no field for it.
     */
    private View receiverInfoClickView;
    private View copyAddressClickView;
    private View orderTitleClickView;
    private View copyOrderNoClickView;
    private View contactBuyerClickView;
    private View deliverGoodsClickView;
    private View modifyPriceClickView;
    private View deleteOrderClickView;
    private View viewLogisticsClickView;
    private View viewEvaluationClickView;
    private View confirmReceiptClickView;
    private View remindReceiptClickView;
    private View remindEvaluationClickView;
    private View refuseCancleClickView;
    private View agreeCancleClickView;
    private View ibtnLeftClickView;

    /**
     * Searches from the window's decor view, which covers the whole window. Called before
     * setContentView, the first required lookup fails with IllegalStateException.
     */
    public OrderDetailSellerActivity_ViewBinding(OrderDetailSellerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener captures it. Each target field written here
     * is assigned directly, so none of them can be private to the activity.
     */
    public OrderDetailSellerActivity_ViewBinding(final OrderDetailSellerActivity target, View source) {
        this.target = target;

        View view;
        // Lookups run in this order and stop at the first view that is absent or of the wrong
        // type, throwing IllegalStateException that names the field. Fields and listeners assigned
        // before that point stay assigned.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mOrderStatusRl = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'mOrderStatusRl'", RelativeLayout.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mExpressStatusLl = Utils.findRequiredViewAsType(source, R.id.ll_express_status, "field 'mExpressStatusLl'", LinearLayout.class);
        // The ids tv_des and tv_time fill the express-status fields; the ids differ from the field
        // names, so the layout must keep these exact ids.
        target.mExpressStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mExpressStatusTv'", TextView.class);
        target.mExpressTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mExpressTimeTv'", TextView.class);
        // When a view is both a field and a click source, findRequiredView fetches it as a plain
        // View and castView checks its type. That same instance then gets the listener and is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.ll_receiver_info, "field 'mReceiverLl' and method 'onViewClicked'");
        target.mReceiverLl = Utils.castView(view, R.id.ll_receiver_info, "field 'mReceiverLl'", LinearLayout.class);
        receiverInfoClickView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous tap has been
        // handled, so a double tap on a button does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through unchanged; onViewClicked gets no other sign of
                // which of the sixteen sources fired.
                target.onViewClicked(p0);
            }
        });
        target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mReceiverNameTv'", TextView.class);
        target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mReceiverAddressTv'", TextView.class);
        target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mReceiverPhoneTv'", TextView.class);
        // The copy-address view is both stored and clickable, and it follows the same find, cast,
        // keep and listen sequence as the receiver block above.
        view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'mCopyAddress' and method 'onViewClicked'");
        target.mCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'mCopyAddress'", TextView.class);
        copyAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order title row must be a RelativeLayout in the layout, or castView throws before
        // its listener is attached.
        view = Utils.findRequiredView(source, R.id.rl_order_title, "field 'mRlOrderTitle' and method 'onViewClicked'");
        target.mRlOrderTitle = Utils.castView(view, R.id.rl_order_title, "field 'mRlOrderTitle'", RelativeLayout.class);
        orderTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through mOrderInfoTv the views are display-only fields with no listeners. The
        // constructor checks only that they are present and of the right class, and unbind only
        // nulls them.
        target.shop_type_view = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'shop_type_view'", ShopTypeView.class);
        target.mOrderShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'mOrderShopNameTv'", TextView.class);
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
        // The discount, tax and brand-warehouse rows are bound as RelativeLayout containers apart
        // from their text views, so each row and its text are separate target fields.
        target.mDiscountsRl = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'mDiscountsRl'", RelativeLayout.class);
        target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mDiscountsTv'", TextView.class);
        target.mTaxRl = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'mTaxRl'", RelativeLayout.class);
        target.mTaxTv = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTaxTv'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
        target.mBrandWarehouseRl = Utils.findRequiredViewAsType(source, R.id.rl_brand_warehouse, "field 'mBrandWarehouseRl'", RelativeLayout.class);
        target.mUserTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mUserTypeTv'", TextView.class);
        target.mBrandWarehouseDiscountTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_warehouse_discount, "field 'mBrandWarehouseDiscountTv'", TextView.class);
        target.mOrderInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mOrderInfoTv'", TextView.class);
        // The copy-order-number view follows the find, cast, keep and listen sequence, and its
        // listener is removed with the others in unbind.
        view = Utils.findRequiredView(source, R.id.tv_copy_order_no, "field 'mCopyTv' and method 'onViewClicked'");
        target.mCopyTv = Utils.castView(view, R.id.tv_copy_order_no, "field 'mCopyTv'", TextView.class);
        copyOrderNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container for the seller action buttons below is bound without a listener of its
        // own.
        target.mOrderDealSellerRl = Utils.findRequiredViewAsType(source, R.id.rl_order_deal_seller, "field 'mOrderDealSellerRl'", RelativeLayout.class);
        // From here through tv_agree_cancle, each action text view is stored on the target and
        // wired to onViewClicked, one block per button in the same shape.
        view = Utils.findRequiredView(source, R.id.tv_contact_buyer, "field 'mContactBuyerTv' and method 'onViewClicked'");
        target.mContactBuyerTv = Utils.castView(view, R.id.tv_contact_buyer, "field 'mContactBuyerTv'", TextView.class);
        contactBuyerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deliver_goods, "field 'mDeliverGoodsTv' and method 'onViewClicked'");
        target.mDeliverGoodsTv = Utils.castView(view, R.id.tv_deliver_goods, "field 'mDeliverGoodsTv'", TextView.class);
        deliverGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_price, "field 'mModifyPriceTv' and method 'onViewClicked'");
        target.mModifyPriceTv = Utils.castView(view, R.id.tv_modify_price, "field 'mModifyPriceTv'", TextView.class);
        modifyPriceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete button goes through the same shared handler, so any guard against deleting by
        // accident must live in onViewClicked and not here.
        view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'mDeleteOrderTv' and method 'onViewClicked'");
        target.mDeleteOrderTv = Utils.castView(view, R.id.tv_delete_order, "field 'mDeleteOrderTv'", TextView.class);
        deleteOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_logistics, "field 'mViewLogisticsTv' and method 'onViewClicked'");
        target.mViewLogisticsTv = Utils.castView(view, R.id.tv_view_logistics, "field 'mViewLogisticsTv'", TextView.class);
        viewLogisticsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_evaluation, "field 'mViewEvaluationTv' and method 'onViewClicked'");
        target.mViewEvaluationTv = Utils.castView(view, R.id.tv_view_evaluation, "field 'mViewEvaluationTv'", TextView.class);
        viewEvaluationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm-receipt and the two remind buttons are bound the same way as the other
        // actions; which of them the user sees is not decided here.
        view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'mConfirmReceiptTv' and method 'onViewClicked'");
        target.mConfirmReceiptTv = Utils.castView(view, R.id.tv_confirm_receipt, "field 'mConfirmReceiptTv'", TextView.class);
        confirmReceiptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_receipt, "field 'mRemindReceiptTv' and method 'onViewClicked'");
        target.mRemindReceiptTv = Utils.castView(view, R.id.tv_remind_receipt, "field 'mRemindReceiptTv'", TextView.class);
        remindReceiptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_evaluation, "field 'mRemindEvaluationTv' and method 'onViewClicked'");
        target.mRemindEvaluationTv = Utils.castView(view, R.id.tv_remind_evaluation, "field 'mRemindEvaluationTv'", TextView.class);
        remindEvaluationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refuse and agree ids are looked up exactly as spelled here, so the layout must use
        // the same spelling or the lookup throws.
        view = Utils.findRequiredView(source, R.id.tv_refuse_cancle, "field 'mRefuseCancleTv' and method 'onViewClicked'");
        target.mRefuseCancleTv = Utils.castView(view, R.id.tv_refuse_cancle, "field 'mRefuseCancleTv'", TextView.class);
        refuseCancleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_cancle, "field 'mAgreeCancleTv' and method 'onViewClicked'");
        target.mAgreeCancleTv = Utils.castView(view, R.id.tv_agree_cancle, "field 'mAgreeCancleTv'", TextView.class);
        agreeCancleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ibtn_left is looked up only for its click, so the description mentions just the method
        // and no field is written on the target.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses construction: it takes the target, clears every field the constructor assigned, and
     * then detaches and forgets each listener.
     */
    @Override
    public void unbind() {
        OrderDetailSellerActivity target = this.target;
        // A null target means unbind already ran. Without this check, the next lines would
        // dereference null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views, so the activity holds
        // no view after unbinding.
        target.mTitleTv = null;
        target.mOrderStatusRl = null;
        target.mIvStatus = null;
        target.mTvStatus = null;
        target.mTvDetail = null;
        target.mExpressStatusLl = null;
        target.mExpressStatusTv = null;
        target.mExpressTimeTv = null;
        target.mReceiverLl = null;
        target.mReceiverNameTv = null;
        target.mReceiverAddressTv = null;
        target.mReceiverPhoneTv = null;
        target.mCopyAddress = null;
        target.mRlOrderTitle = null;
        target.shop_type_view = null;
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
        target.mOrderDealSellerRl = null;
        target.mContactBuyerTv = null;
        target.mDeliverGoodsTv = null;
        target.mModifyPriceTv = null;
        target.mDeleteOrderTv = null;
        target.mViewLogisticsTv = null;
        target.mViewEvaluationTv = null;
        target.mConfirmReceiptTv = null;
        target.mRemindReceiptTv = null;
        target.mRemindEvaluationTv = null;
        target.mRefuseCancleTv = null;
        target.mAgreeCancleTv = null;

        // Each listener captures target, so setting it to null removes the view's reference to the
        // activity. The field is nulled as well, so this binding no longer holds the view.
        receiverInfoClickView.setOnClickListener(null);
        receiverInfoClickView = null;
        copyAddressClickView.setOnClickListener(null);
        copyAddressClickView = null;
        orderTitleClickView.setOnClickListener(null);
        orderTitleClickView = null;
        copyOrderNoClickView.setOnClickListener(null);
        copyOrderNoClickView = null;
        contactBuyerClickView.setOnClickListener(null);
        contactBuyerClickView = null;
        deliverGoodsClickView.setOnClickListener(null);
        deliverGoodsClickView = null;
        modifyPriceClickView.setOnClickListener(null);
        modifyPriceClickView = null;
        deleteOrderClickView.setOnClickListener(null);
        deleteOrderClickView = null;
        viewLogisticsClickView.setOnClickListener(null);
        viewLogisticsClickView = null;
        viewEvaluationClickView.setOnClickListener(null);
        viewEvaluationClickView = null;
        confirmReceiptClickView.setOnClickListener(null);
        confirmReceiptClickView = null;
        remindReceiptClickView.setOnClickListener(null);
        remindReceiptClickView = null;
        remindEvaluationClickView.setOnClickListener(null);
        remindEvaluationClickView = null;
        refuseCancleClickView.setOnClickListener(null);
        refuseCancleClickView = null;
        agreeCancleClickView.setOnClickListener(null);
        agreeCancleClickView = null;
        // ibtnLeftClickView is detached last, and it has no matching target field in the list
        // above.
        ibtnLeftClickView.setOnClickListener(null);
        ibtnLeftClickView = null;
    }
}
