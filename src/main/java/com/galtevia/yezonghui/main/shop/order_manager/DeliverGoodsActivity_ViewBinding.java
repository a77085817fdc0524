/*
 * Binds DeliverGoodsActivity's view fields to the views found by id under a source view and routes
 * clicks on four views to the activity's onViewClicked. The constructor fills the target's fields
 * and stores each clickable view in its own field. unbind later uses those fields to detach the
 * listeners before dropping every reference. The constructors are marked for the UI thread, and
 * unbind may be called only once per binding.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class DeliverGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DeliverGoodsActivity target;

  /**
   * Each of the four view fields keeps a clicked view only so unbind can remove its listener;
   * view7f090137 holds the ibtn_left view, which is bound only for clicks and has no activity
   * field.
   */
  private View view7f0902be;

  private View view7f090143;

  private View view7f0901d2;

  private View view7f090137;

  @UiThread
  public DeliverGoodsActivity_ViewBinding(DeliverGoodsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverGoodsActivity_ViewBinding(final DeliverGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it; the quoted text names
    // the field in the error raised if the view is missing or of another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mLocationIv = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mLocationIv'", ImageView.class);
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mReceiverAddressTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mReceiverPhoneTv'", TextView.class);
    target.mExpressNoEt = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'mExpressNoEt'", EditText.class);
    // For click views the lookup and the cast are split so the uncast view can also be kept for
    // listener removal; the description mentions both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mExpressConfirmTv' and method 'onViewClicked'");
    target.mExpressConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mExpressConfirmTv'", TextView.class);
    view7f0902be = view;
    // DebouncingOnClickListener filters rapid repeat taps, then forwards the clicked view itself,
    // so one onViewClicked handler serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExpressCompanyNameLl = Utils.findRequiredViewAsType(source, R.id.ll_express_company_name, "field 'mExpressCompanyNameLl'", LinearLayout.class);
    target.mExpressNameEt = Utils.findRequiredViewAsType(source, R.id.et_express_company_name, "field 'mExpressNameEt'", EditText.class);
    target.mExpressPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_express_company_phone, "field 'mExpressPhoneEt'", EditText.class);
    target.mExpressDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_express_detail, "field 'mExpressDetailLl'", LinearLayout.class);
    target.mWaybillRv = Utils.findRequiredViewAsType(source, R.id.rv_waybill_pictures, "field 'mWaybillRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_title, "field 'mRlOrderTitle' and method 'onViewClicked'");
    target.mRlOrderTitle = Utils.castView(view, R.id.rl_order_title, "field 'mRlOrderTitle'", RelativeLayout.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBuyerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'mBuyerNameTv'", TextView.class);
    target.mRvOrderGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_order_goods_list, "field 'mRvOrderGoodsList'", RecyclerView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTv'", TextView.class);
    target.mInvoiceInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'mInvoiceInfoLl'", LinearLayout.class);
    target.mInvoiceInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'mInvoiceInfoTv'", TextView.class);
    target.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mInvoiceTypeTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mInvoiceTaxNoTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_no, "field 'mInvoiceTaxNoTv'", TextView.class);
    target.mBankCardTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mBankCardTv'", TextView.class);
    target.mInvoiceAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'mInvoiceAddressTv'", TextView.class);
    target.mInvoicePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'mInvoicePhoneTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_deliver_goods, "field 'mConfirmDeliverGoodsTv' and method 'onViewClicked'");
    target.mConfirmDeliverGoodsTv = Utils.castView(view, R.id.tv_confirm_deliver_goods, "field 'mConfirmDeliverGoodsTv'", TextView.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ibtn_left is looked up only for its click listener, so it needs no field on the activity and
    // only view7f090137 refers to it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f090137 = view;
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
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    DeliverGoodsActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor so the activity no longer holds the views
    // after unbinding.
    target.mTitleTv = null;
    target.mLocationIv = null;
    target.mReceiverNameTv = null;
    target.mReceiverAddressTv = null;
    target.mReceiverPhoneTv = null;
    target.mExpressNoEt = null;
    target.mExpressConfirmTv = null;
    target.mExpressCompanyNameLl = null;
    target.mExpressNameEt = null;
    target.mExpressPhoneEt = null;
    target.mExpressDetailLl = null;
    target.mWaybillRv = null;
    target.mRlOrderTitle = null;
    target.mBuyerNameTv = null;
    target.mRvOrderGoodsList = null;
    target.mRemarkTv = null;
    target.mInvoiceInfoLl = null;
    target.mInvoiceInfoTv = null;
    target.mInvoiceTypeTv = null;
    target.mCompanyNameTv = null;
    target.mInvoiceTaxNoTv = null;
    target.mBankCardTv = null;
    target.mInvoiceAddressTv = null;
    target.mInvoicePhoneTv = null;
    target.mTotalTv = null;
    target.mConfirmDeliverGoodsTv = null;

    // Listeners are removed before the view fields are dropped; otherwise the anonymous listeners,
    // which capture target, would keep the activity reachable from the views.
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
