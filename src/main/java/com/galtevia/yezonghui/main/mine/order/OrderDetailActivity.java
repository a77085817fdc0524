/*
 * Shows one order's details, fetched by order number through an OrderPresenter, and offers the
 * buyer the actions that fit the order's status. initView builds the goods adapter over a shared
 * list and an empty OrderBean, initData reads the intent extras and requests the detail, and the
 * presenter answers in requestOrderDetailSuccess, which refills the list and calls showOrderDetail
 * to fill the status, button, express, money, invoice and order-info sections. Cancel, confirm
 * receipt and delete each pass through a NormalDialog before reaching the presenter, and most of
 * their success callbacks post a CommonEvent on EventBus and close the page. Confirming receipt
 * needs the pay password, which is sent RSA-encrypted together with the order number.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailSnapshotActivity;
import com.galtevia.yezonghui.main.mine.order.bean.BillInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.ICancleOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmReceivingView;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderDetailView;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ClipboardUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.SpannableStringBuilderUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.PromptDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.CCPAppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity
        implements IGetOrderDetailView, IGetExpressTraceView, ICancleOrderView, IConfirmReceivingView, IDeleteOrderView {
    private static final String TAG = "OrderDetailActivity";
    /**
     * Intent extra key for a boolean. When it is true the page is read-only: initData hides the
     * action bar and both copy buttons, and refund taps in the goods list do nothing.
     */
    public static final String ORDER_SNAPSHOOT = "order_snapshoot";
    /**
     * Lists the order's goods; mGoodsAdapter feeds it from mOrderCommodityBeanList.
     */
    @BindView(R.id.rv_order_list_goods)
    RecyclerView mOrderGoodsListRv;
    /**
     * Bar holding the bottom action buttons; initData hides it in snapshot mode.
     */
    @BindView(R.id.rl_order_deal)
    RelativeLayout mOrderDealRl;

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_copy_address)
    TextView mCopyAddress;
    @BindView(R.id.tv_contact_seller)
    TextView mContactSellerTv;
    /**
     * Express block. It is filled either from the first trace entry returned by the presenter or
     * from the stored company, phone, waybill number and waybill photo link.
     */
    @BindView(R.id.ll_express_status)
    LinearLayout mExpressStatusLl;
    @BindView(R.id.tv_express_status)
    TextView mExpressStatusTv;
    @BindView(R.id.tv_express_time)
    TextView mExpressTimeTv;
    @BindView(R.id.tv_view_logistics)
    TextView mViewLogisticsTv;
    @BindView(R.id.rl_order_title)
    RelativeLayout mOrderTitleRl;
    @BindView(R.id.tv_order_shop_name)
    TextView mOrderShopNameTv;
    @BindView(R.id.view_shoptype)
    ShopTypeView mShopTypeView;
    @BindView(R.id.tv_receiver_name)
    TextView mReceiverNameTv;
    @BindView(R.id.tv_receiver_address)
    TextView mReceiverAddressTv;
    @BindView(R.id.tv_receiver_phone)
    TextView mReceiverPhoneTv;

    /**
     * Shown for status 10 and 11, but showOrderDetail enables it only for 10.
     */
    @BindView(R.id.tv_pay_immediately)
    TextView mPayImmediatelyTv;
    @BindView(R.id.tv_confirm_receipt)
    TextView mConfirmReceiptTv;
    /**
     * For status 10 or 11 it cancels the order directly; for other statuses it opens the
     * refund-style confirmation.
     */
    @BindView(R.id.tv_cancle_order)
    TextView mCancleOrderTv;
    /**
     * Has no request of its own; its click opens the same seller chat as the contact button.
     */
    @BindView(R.id.tv_remind_the_delivery)
    TextView mRemindTheDeliveryTv;
    @BindView(R.id.tv_view_evaluation)
    TextView mViewEvaluationTv;
    @BindView(R.id.tv_evaluate_immediately)
    TextView mEvaluateImmediatelyTv;
    @BindView(R.id.tv_delete_order)
    TextView mDeleteOrderTv;
    @BindView(R.id.tv_tax)
    TextView mTaxTv;
    @BindView(R.id.rl_tax)
    RelativeLayout mTaxRl;

    @BindView(R.id.rl_discounts)
    RelativeLayout mDiscountsRl;
    @BindView(R.id.tv_discounts)
    TextView mDiscountsTv;
    /**
     * Shows the order's total money; mTvPayables shows the goods money.
     */
    @BindView(R.id.tv_total)
    TextView mTotalTv;
    @BindView(R.id.tv_payables)
    TextView mTvPayables;

    /**
     * Invoice block, made visible only when the bill info has a non-empty id.
     */
    @BindView(R.id.ll_invoice_info)
    LinearLayout mInvoiceInfoLl;
    @BindView(R.id.tv_invoice_type)
    TextView mInvoiceTypeTv;
    @BindView(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @BindView(R.id.tv_invoice_tax_no)
    TextView mInvoiceTaxNoTv;
    @BindView(R.id.tv_bank_card)
    TextView mBankCardTv;
    @BindView(R.id.tv_invoice_address)
    TextView mInvoiceAddressTv;
    @BindView(R.id.tv_invoice_phone)
    TextView mInvoicePhoneTv;
    @BindView(R.id.tv_invoice_info)
    TextView mInvoiceInfoTv;
    /**
     * Request codes for pages started for a result, matched in onActivityResult. The
     * set-pay-password page uses the literal 0.
     */
    public static final int REQUEST_CODE_EVALUATE = 1;
    public static final int REQUEST_CODE_REQUEST_REFUND = 2;
    /**
     * Used to open the buyer's comments page; onActivityResult has no branch for this code.
     */
    public static final int REQUEST_CODE_VIEW_COMMENT = 7;

    /**
     * List backing mGoodsAdapter. It is cleared and refilled in place on each detail result, so
     * the adapter keeps working on the same instance.
     */
    private List<OrderCommodityBean> mOrderCommodityBeanList;
    private CommonAdapter<OrderCommodityBean> mGoodsAdapter;
    /**
     * Starts as an empty OrderBean made in initRecyclerView and is replaced by each detail result.
     * Adapter binding and every click handler read it.
     */
    private OrderBean mOrderBean;
    /**
     * Password input dialog; showPayDialog makes a new one on each call and hideInputPwdDialog
     * closes it.
     */
    private PayDialog mPayDialog;
    /**
     * Order number read from the "orderNo" extra; used for the detail request and for direct
     * cancellation.
     */
    private String mOrderNo;
    /**
     * Holds whichever NormalDialog was built last. Each dialog's callbacks dismiss through this
     * field, so they close the most recently created dialog.
     */
    private NormalDialog mNormalDialog;
    @BindView(R.id.tv_copy_order_no)
    TextView mCopyTv;
    @BindView(R.id.tv_remark)
    TextView mRemarkTv;
    @BindView(R.id.tv_order_info)
    TextView mOrderInfoTv;
    /**
     * Rebate row. showBrandWarehouseRebate shows it only for shop type 7 orders, user type 6 or 7,
     * and a non-zero distribution amount.
     */
    @BindView(R.id.rl_brand_warehouse_rebate)
    RelativeLayout mBrandWarehouseRl;
    @BindView(R.id.tv_user_type)
    TextView mUserTypeTv;
    @BindView(R.id.tv_brand_warehouse_discounts)
    TextView mBrandWarehouseDiscountTv;
    /**
     * Read from ORDER_SNAPSHOOT in initData. Defaults to false when the extra is absent.
     */
    private boolean mIsSnapshoot;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.order_detail);
        // Shown by default; initData hides it again for snapshots.
        mCopyAddress.setVisibility(View.VISIBLE);
        // Creates the list, the adapter and the placeholder order bean that
        // requestOrderDetailSuccess and the click handlers later use.
        initRecyclerView();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Each actionStart overload stores the order number under the "orderNo" key read here.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mIsSnapshoot = getIntent().getBooleanExtra(ORDER_SNAPSHOOT, false);
        // Snapshot mode hides the action bar, the address copy button and the order number copy
        // button; normal mode shows the action bar.
        if (mIsSnapshoot) {
            mOrderDealRl.setVisibility(View.GONE);
            mCopyAddress.setVisibility(View.GONE);
            mCopyTv.setVisibility(View.GONE);
        } else {
            mOrderDealRl.setVisibility(View.VISIBLE);
        }
        // The page stays unfilled until the presenter calls back with the detail.
        getOrderDetail();
    }

    /**
     * The result arrives in requestOrderDetailSuccess or requestFailed. The method is also called
     * again after evaluating or refunding, so the page shows the new status.
     */
    private void getOrderDetail() {
        // 1. 获取订单详情
        ((OrderPresenter) mPresenter).getOrderDetail(mOrderNo);
    }

    /**
     * Opens an actionable detail page. Without the ORDER_SNAPSHOOT extra, initData reads false.
     */
    public static void actionStart(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Same as the first overload, but also sets the snapshot flag that makes the page read-only.
     */
    public static void actionStart(Context context, String orderNo, boolean orderSnapshoot) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra(ORDER_SNAPSHOOT, orderSnapshoot);
        context.startActivity(intent);
    }

    /**
     * Also stores the order type enum as a Serializable extra under "key_order_type".
     */
    public static void actionStart(Context context, String id, OrderUtil.OrderTypeEnum orderType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", id);
        intent.putExtra("key_order_type", orderType);
        context.startActivity(intent);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_copy_address, R.id.rl_order_title, R.id.tv_cancle_order,
            R.id.tv_pay_immediately, R.id.tv_view_evaluation, R.id.tv_evaluate_immediately,
            R.id.tv_view_logistics, R.id.tv_remind_the_delivery, R.id.tv_confirm_receipt, R.id.tv_delete_order, R.id.tv_contact_seller,
            R.id.tv_copy_order_no})
    public void onViewClicked(View view) {
        // Every branch except back acts on mOrderBean as set by the latest detail result.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rl_order_title:
                ShopActivity.actionStart(mContext, mOrderBean.getShopId(), 0, null, mOrderBean.getShopType());
                break;
            case R.id.tv_cancle_order:
                // Status 10 (awaiting payment) and 11 (payment confirming) get a plain yes/no
                // cancel dialog. Other statuses get the titled confirmation with content and
                // description text; the button is enabled at 20 and shown disabled at 21. Both
                // paths end in cancleOrder.
                int orderStatus = mOrderBean.getOrderStatus();
                if (orderStatus == 10 || orderStatus == 11) {
                    showCancleOrderDialog();
                } else {
                    showConfirmCancleOrderDialog(mOrderNo);
                }
                break;
            case R.id.tv_confirm_receipt:
                showConfirmReceiptDialog();
                break;
            case R.id.tv_contact_seller:
                chatWithSeller();
                break;
            case R.id.tv_view_logistics:
                // The logistics page receives the whole order bean, not only the express fields.
                LogisticsTraceActivity.actionStart(mContext, mOrderBean);
                break;
            case R.id.tv_remind_the_delivery:
                // A delivery reminder is sent by opening the seller chat.
                chatWithSeller();
                break;
            case R.id.tv_copy_address:
                // Copies the receipt address as stored on the order, then confirms with a toast.
                ClipboardUtils.copyText2Clipboard(mContext, mOrderBean.getReceipAddress());
                ToastShow.showMessage("收货地址复制成功");
                break;
            case R.id.tv_copy_order_no:
                ClipboardUtils.copyText2Clipboard(mContext, mOrderBean.getOrderNo());
                ToastShow.showMessage("订单编号复制成功");
                break;
            case R.id.tv_delete_order:
                showConfirmDeleteOrderDialog(mOrderBean);
                break;

            case R.id.tv_evaluate_immediately:
                PostCommentsActivity.actionStartForResult(OrderDetailActivity.this, REQUEST_CODE_EVALUATE, mOrderBean);
                break;
            case R.id.tv_pay_immediately:
                BillInfoBean billInfoBean = mOrderBean.getBillInfo();
                // Because && binds tighter than ||, the test is (bill info present with a
                // non-empty id) or (the order has a non-empty bill id). Either case opens payment
                // in mode 1 without the special-balance flag. Otherwise mode 0 is used, and
                // GoodsUtils.isSpecialBalanceCanUse computes the flag from the goods list.
                if (ObjectUtils.isObjectNotNull(billInfoBean) && StringUtils.isTextNotEmpty(billInfoBean.getId())
                        || StringUtils.isTextNotEmpty(mOrderBean.getBillId())) {
                    // The total amount is handed over as a double.
                    OrderPaymentActivity.actionStart(mContext, 1,
                            mOrderBean.getOrderNo(), mOrderBean.getTotalMoney().doubleValue(), mOrderBean.getShopId(), mOrderBean.getShopType());
                } else {
                    OrderPaymentActivity.actionStart(mContext, 0,
                            mOrderBean.getOrderNo(), mOrderBean.getTotalMoney().doubleValue(), mOrderBean.getShopId(), mOrderBean.getShopType(),
                            GoodsUtils.isSpecialBalanceCanUse(mOrderCommodityBeanList, mContext));
                }
                break;
            case R.id.tv_view_evaluation:
                ViewCommentsActivity.actionStartForResult(OrderDetailActivity.this, REQUEST_CODE_VIEW_COMMENT, mOrderBean, ViewCommentsActivity.COMMENTS_TYPE_BUYER);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter wraps a Retrofit OrderService made by ApiRetrofit. Every cast of
        // mPresenter to OrderPresenter in this class relies on this.
        OrderService orderService = ApiRetrofit.create(OrderService.class);
        return new OrderPresenter(orderService);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Shows the presenter's message and nothing else, so the page keeps its current contents.
     */
    @Override
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestOrderDetailSuccess(OrderBean orderBean) {
        // Closes the progress dialog before the page is rebuilt from the new bean.
        dismissProgressDialog();
        mOrderBean = orderBean;
        // 刷新订单商品列表
        mOrderCommodityBeanList.clear();
        // Clearing and adding into the same list keeps the reference the adapter was built with,
        // so notifyDataSetChanged sees the new items.
        mOrderCommodityBeanList.addAll(mOrderBean.getOrderGoods());

        // Copies the order-level coupon money and goods money onto every item, so all items carry
        // the same totals.
        for (OrderCommodityBean grouponGoods : mOrderCommodityBeanList) {
            grouponGoods.setCouponMoney(mOrderBean.getCouponMoney());
            grouponGoods.setGoodsMoney(mOrderBean.getGoodsMoney());
        }
        // showOrderDetail notifies the adapter again once the order fields are shown.
        mGoodsAdapter.notifyDataSetChanged();
        showOrderDetail();
    }

    @Override
    public void requestCancleOrderSuccess() {
        dismissProgressDialog();
        // Branches on the status as it stood before cancelling. For 10 or 11 the alert reports a
        // cancelled order; for any other status it reports a refund request. Both post CommonEvent
        // with code 1 and close the page once the alert is confirmed.
        int orderStatus = mOrderBean.getOrderStatus();
        if (orderStatus == 10 || orderStatus == 11) {
            showAlertDialog("取消订单成功", new NormalDialog.NormalDialogCallback(){
                @Override
                public void onComfirm() {
                    // Dismisses the alert held by the base class, then tells listeners and closes
                    // the page.
                    OrderDetailActivity.this.mAlertNormalDialog.dismiss();
                    EventBus.getDefault().post(new CommonEvent("取消订单成功", 1));
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            showAlertDialog("申请退款成功", new NormalDialog.NormalDialogCallback(){
                @Override
                public void onComfirm() {
                    OrderDetailActivity.this.mAlertNormalDialog.dismiss();
                    EventBus.getDefault().post(new CommonEvent("申请退款成功", 1));
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void requestCancleOrderFailed() {
        // The order and the page stay as they were; only a toast reports the failure.
        dismissProgressDialog();
        ToastShow.showMessage("取消订单失败");
    }

    @Override
    public void requestConfirmReceivingSuccess() {
        dismissProgressDialog();
        ToastShow.showMessage("确认收货成功");
        // The prompt closes the page when it disappears. The event with code 2 is posted right
        // away, without waiting for the prompt.
        showBottomReceiptSuccessDialog();
        EventBus.getDefault().post(new CommonEvent("确认收货成功", 2));
    }

    @Override
    public void requestConfirmReceivingFailed() {
        dismissProgressDialog();
        // Shows the countdown-style failure prompt; the page stays open.
        showBottomReceiptFailedDialog();
    }

    @Override
    public void requestConfirmReceivingPwdError() {
        dismissProgressDialog();
        // Called when the server rejects the pay password; the dialog offers a retry or password
        // recovery.
        showReInputPwdDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; cancelled returns leave the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 0 is the request code showNoPayPwdDialog uses for SetPayPwdActivity. Once a
                // password is set, the password dialog for confirming receipt opens straight away.
                case 0:
                    // 1. 设置支付密码成功,显示输入支付密码对话框
                    showPayDialog();
                    break;
                case REQUEST_CODE_EVALUATE:
                    // 1. 点击立即评价进入评价页面,评价成功后
                    // 请求订单详情
                    getOrderDetail();
                    break;

                // Refreshes only when a result intent is present and carries order_refund_result
                // set to true. A null intent or a false flag leaves the page unchanged.
                case REQUEST_CODE_REQUEST_REFUND:
                    // 1. 点击订单商品 申请退款 进入 申请退款页面,提交申请成功后,
                    if (ObjectUtils.isObjectNotNull(data) && data.getBooleanExtra("order_refund_result", false)) {
                        // 请求订单详情
                        getOrderDetail();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initRecyclerView() {
        // Placeholder bean so that binding and click handlers have an object before the first
        // detail result arrives.
        mOrderBean = new OrderBean();
        mOrderCommodityBeanList = new ArrayList<>();
        // convert reads mOrderBean each time a row is bound, so rows bound after a new result
        // reflect the new order status and shop type.
        mGoodsAdapter = new CommonAdapter<OrderCommodityBean>(mContext, R.layout.item_order_goods_info,
                mOrderCommodityBeanList) {
            @Override
            protected void convert(ViewHolder holder, final OrderCommodityBean bean, int position) {
                ImageView ivRebate = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the current user's type, the order's
                // shop type and the item's sync type, as decided by GoodsUtils.isShowRebateTag.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), mOrderBean.getShopType(),
                        bean.getSyncType())) {
                    ivRebate.setVisibility(View.VISIBLE);
                } else {
                    ivRebate.setVisibility(View.GONE);
                }
                ImageLoader.loadByUrl(mContext, bean.getSubImg(),
                        (ImageView) holder.getView(R.id.iv_goods), 4);
                holder.setText(R.id.tv_name, bean.getGoodsName());
                holder.setText(R.id.tv_version, "产品型号:" + bean.getAttrValue());
                // The goods_price string resource formats the price as a double.
                holder.setText(R.id.tv_price, getString(R.string.goods_price, bean.getGoodsPrice().doubleValue()));
                holder.setText(R.id.tv_goods_num, "x" + String.valueOf(bean.getGoodsNum()));

                TextView tvTax = holder.getView(R.id.tv_tax);
                // The tax label in the item layout is always hidden on this page.
                tvTax.setVisibility(View.GONE);
                // 点击订单商品项,跳转到订单快照
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a goods row opens its snapshot by orderInfoId. Unlike the refund
                        // button, this also works in snapshot mode.
                        GoodsDetailSnapshotActivity.actionStart(mContext, bean.getOrderInfoId(), 0);
                    }
                });

                TextView tvRefund = holder.getView(R.id.tv_refund);
                // The listener is set on every bind. In snapshot mode the tap is ignored, so no
                // refund page opens.
                tvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击申请退款 ,跳转到申请退款页面
                        if (!mIsSnapshoot) {
                            RequestRefundActivity.actionStartForResult(OrderDetailActivity.this,
                                    REQUEST_CODE_REQUEST_REFUND, bean);
                        }
                    }
                });
                // 退款状态为0时才可点击
                tvRefund.setEnabled(bean.getRefundStatus() == 0);
                // Completed statuses 40 and 50 relabel the button as after-sale. A refund status
                // of 1 to 3 below replaces this label.
                if (mOrderBean.getOrderStatus() == 40 || mOrderBean.getOrderStatus() == 50) {
                    tvRefund.setText(R.string.sale_after);
                }
                // 订单状态 30等待收货，40等待评论，50交易完成， 需要 判断是否退款
                switch (mOrderBean.getOrderStatus()) {
                    // Before shipping (10 awaiting payment, 11 payment confirming, 20 awaiting
                    // delivery) no item offers a refund.
                    case 10:     // 待付款
                    case 11:     // 付款确认中
                    case 20:     // 待发货
                        tvRefund.setVisibility(View.GONE);
                        break;
                    // Statuses 30, 40 and 50 show the button, then the item's refund status
                    // refines it. Status 0 keeps it only at 30, so at 40 or 50 an item without a
                    // refund hides it. Statuses 1, 2 and 3 set the refunding, refunded or failed
                    // text and keep it visible but disabled, because only refund status 0 enables
                    // it. Example: order 40 with refund 2 reads as refunded, visible and disabled.
                    // Order statuses not listed leave the visibility the view already had.
                    case 30:
                    case 40:
                    case 50:
                        tvRefund.setVisibility(View.VISIBLE);
                        switch (bean.getRefundStatus()) {
                            case 0:
                                if (mOrderBean.getOrderStatus() == 30) {
                                    tvRefund.setVisibility(View.VISIBLE);
                                } else {
                                    tvRefund.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                tvRefund.setText(R.string.refunding);
                                break;
                            case 2:
                                tvRefund.setText(R.string.refunded);
                                break;
                            case 3:
                                tvRefund.setText(R.string.refund_failed);
                                break;
                            default:
                                break;
                        }
                        break;
                }

                // 等待收货且 OrderUtil.isBilling 为真时隐藏申请退款按钮
                if (mOrderBean.getOrderStatus() == 30
                && OrderUtil.isBilling(mOrderBean)) {
                    // Runs after the switch and overrides it: at status 30, a true
                    // OrderUtil.isBilling(mOrderBean) hides the refund button.
                    tvRefund.setVisibility(View.GONE);
                }
            }
        };
        // Vertical list with the default LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mOrderGoodsListRv.setLayoutManager(layoutManager);
        mOrderGoodsListRv.setAdapter(mGoodsAdapter);
    }

    /**
     * Rebuilds the whole page from mOrderBean. Buttons are reset to hidden (contact seller stays
     * shown) before the status switch, so a refresh after a status change never keeps buttons from
     * the previous status.
     */
    private void showOrderDetail() {
        // 如果有拒绝理由且订单待发货,弹出理由 对话框
        if (ObjectUtils.isObjectNotNull(mOrderBean)) {
            String reason = mOrderBean.getReason();
            // A non-empty reason at status 20 comes with the seller-refusal dialog, which opens
            // again on every detail load in that state.
            if (StringUtils.isTextNotEmpty(reason) && mOrderBean.getOrderStatus() == 20) {
                showSellerRefuseCancleOrderDialog(reason);
            }
        }

        // 初始化按钮的显示状态
        mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
        mContactSellerTv.setVisibility(View.VISIBLE);
        mCancleOrderTv.setVisibility(View.GONE);
        mDeleteOrderTv.setVisibility(View.GONE);
        mViewLogisticsTv.setVisibility(View.GONE);
        mViewEvaluationTv.setVisibility(View.GONE);
        mConfirmReceiptTv.setVisibility(View.GONE);
        mPayImmediatelyTv.setVisibility(View.GONE);
        mRemindTheDeliveryTv.setVisibility(View.GONE);
        mEvaluateImmediatelyTv.setVisibility(View.GONE);

        // Hidden first. It becomes visible only when express info exists with a non-empty id.
        mExpressStatusLl.setVisibility(View.GONE);
        ExpressInfoBean expressInfo = mOrderBean.getExpressInfo();
        // 1. 快递信息为空，则 隐藏 物流信息布局
        if (!ObjectUtils.isObjectNotNull(expressInfo) || !StringUtils.isTextNotEmpty(expressInfo.getId())) {
            mExpressStatusLl.setVisibility(View.GONE);
        } else {
            // 2. 快递信息不为空
            mExpressStatusLl.setVisibility(View.VISIBLE);
            ExpressInfoBean mExpressInfoBean = expressInfo;
            String expressCode = expressInfo.getExpressCode();
            String expressNo = expressInfo.getExpressNo();
            // 2.1 如果 快递编号和快递单号都不为空,则请求物流信息接口
            if (StringUtils.isTextNotEmpty(expressCode) && StringUtils.isTextNotEmpty(expressNo)) {
                ((OrderPresenter) mPresenter).getExpressTrace(this, expressCode, expressNo);
            } else {
                // 2.2 将运单图片包装进ImgBean
                final ArrayList<ImgBean> imgBeanList = new ArrayList<>();
                String expressInfoExpressImg = mExpressInfoBean.getExpressImg();
                // When there is no image the list stays empty, and the viewer gets only what
                // filterImages keeps.
                if (ObjectUtils.isObjectNotNull(expressInfoExpressImg)) {
                    ImgBean imgBean = new ImgBean(expressInfoExpressImg);
                    imgBeanList.add(imgBean);
                }
                // String concatenation prints a null company or phone as "null".
                mExpressStatusTv.setText(mExpressInfoBean.getExpressCompany() + ":" + mExpressInfoBean.getExpressTel());
                SpannableStringBuilder expressTimeSsb = new SpannableStringBuilder();
                expressTimeSsb.append(getString(R.string.logistics_number));
                // A null waybill number is appended as empty text, so only the label shows.
                expressTimeSsb.append(expressNo == null ? "" : expressNo);

                // 2.3 显示可点击的"查看运单图片"
                SpannableString ss = new SpannableString(getString(R.string.waybill_photos));
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        // 点击后跳转 ImageViewerActivity
                        ImageViewerActivity.actionStart(mContext, ImageViewerActivity.filterImages(imgBeanList));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#1A7DC2"));
                        ds.setUnderlineText(true);
                    }

                };
                // Only the first four characters of the waybill_photos string get the link style
                // and click, so that string needs at least four characters for setSpan to accept
                // the range.
                ss.setSpan(clickableSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                expressTimeSsb.append(ss);
                mExpressTimeTv.setText(expressTimeSsb);
                //设置此方法,点击事件才会生效
                mExpressTimeTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // 收货信息
        mReceiverNameTv.setText(String.format(getString(R.string.consignee), mOrderBean.getReceipName()));
        mReceiverAddressTv.setText(String.format(getString(R.string.receiver_address), mOrderBean.getReceipAddress()));
        mReceiverPhoneTv.setText(mOrderBean.getReceipPhone());
        // Payables show the goods money; the discount, tax and total rows follow from their own
        // fields.
        double goodsMoney = mOrderBean.getGoodsMoney().doubleValue();
        mTvPayables.setText(OrderUtil.getMoney(mContext, goodsMoney));

        // 隐藏/显示 优惠券/商家优惠布局
        double discountMoney = mOrderBean.getCouponMoney().doubleValue();
        // Exact zero hides the row. Example: coupon 0.00 hides it, while 5.00 shows "-" followed
        // by OrderUtil's formatting of 5.0.
        if (discountMoney == 0) {
            mDiscountsRl.setVisibility(View.GONE);
        } else {
            mDiscountsRl.setVisibility(View.VISIBLE);
            mDiscountsTv.setText("-" + OrderUtil.getMoney(mContext, discountMoney));
        }

        // 处理税金的隐藏
        double taxPrice = mOrderBean.getTaxMoney().doubleValue();
        // Same exact-zero rule for tax: the row appears only when the tax money is non-zero.
        if (taxPrice == 0 ) {
            mTaxRl.setVisibility(View.GONE);
        } else {
            mTaxRl.setVisibility(View.VISIBLE);
            mTaxTv.setVisibility(View.VISIBLE);
            mTaxTv.setText(OrderUtil.getMoney(mContext, taxPrice));
        }

        mTotalTv.setText(OrderUtil.getMoney(mContext, mOrderBean.getTotalMoney().doubleValue()));

        // 总部仓,显示总部仓返利信息
        showBrandWarehouseRebate();
        // 订单信息
        showOrderInfo();
        // 商家类型和名称
        mShopTypeView.setViewByShopType(mOrderBean.getShopType());
        mOrderShopNameTv.setText(mOrderBean.getSellerName());
        // 订单商品列表
        mOrderGoodsListRv.getAdapter().notifyDataSetChanged();
        String remark = mOrderBean.getRemark();

        // TextUtils.isEmpty treats null and "" alike, so either one hides the remark row.
        if (TextUtils.isEmpty(remark)) {
            mRemarkTv.setVisibility(View.GONE);
        } else {
            mRemarkTv.setVisibility(View.VISIBLE);
            mRemarkTv.setText(String.format(getString(R.string.buyer_remark), remark));
        }

        // Invoice rows are hidden before showInvoiceInfo, so a refresh with fewer invoice fields
        // does not leave old rows showing.
        mCompanyNameTv.setVisibility(View.GONE);
        mInvoiceTaxNoTv.setVisibility(View.GONE);
        mBankCardTv.setVisibility(View.GONE);
        mInvoiceAddressTv.setVisibility(View.GONE);
        mInvoicePhoneTv.setVisibility(View.GONE);
        // 如果发票信息不为空,显示发票信息
        showInvoiceInfo();

        // 订单状态 10 等待支付，11付款确认中，20=待发货，21退款申请已提交，30等待收货，40等待评论，50交易完成,
        // 400买家取消订单,401退款完成,404订单超时未支付,405财务打款中
        switch (mOrderBean.getOrderStatus()) {
            // Payment is still being confirmed. The pay button shows but is disabled, so the buyer
            // cannot pay twice while cancel stays available.
            case 11:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_comments);
                mTvStatus.setText("付款确认中");
                mTvDetail.setText("等待第三方支付数据返回");
                mContactSellerTv.setVisibility(View.VISIBLE);
                mCancleOrderTv.setVisibility(View.VISIBLE);
                mPayImmediatelyTv.setVisibility(View.VISIBLE);
                mPayImmediatelyTv.setEnabled(false);
                break;
            case 10:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_payment);
                mTvStatus.setText("等待买家付款");
                // The remaining time is endTime, parsed by DateUtil.getDate, minus the server's
                // sysTime in milliseconds. Example: an end time 30 minutes after sysTime gives
                // 1,800,000 ms, which is formatted as days, hours and minutes.
                mTvDetail.setText(String.format(getString(R.string.order_close_info),
                        DateUtil.getDayHourMinTimeFromMsec(DateUtil.getDate(mOrderBean.getEndTime()).getTime() - mOrderBean.getSysTime())));
                mContactSellerTv.setVisibility(View.VISIBLE);
                mCancleOrderTv.setVisibility(View.VISIBLE);
                mPayImmediatelyTv.setVisibility(View.VISIBLE);
                mPayImmediatelyTv.setEnabled(true);
                break;
            // A refund request is pending. Cancel and remind are shown but disabled.
            case 21:
                // 买家申请退单 等待商家处理
                mIvStatus.setImageResource(R.drawable.ic_wait_for_seller_handle);
                mTvStatus.setText("退款申请已提交");
                mTvDetail.setText("买家申请退单 等待卖家处理");
                mContactSellerTv.setVisibility(View.VISIBLE);
                mCancleOrderTv.setVisibility(View.VISIBLE);
                mCancleOrderTv.setEnabled(false);
                mRemindTheDeliveryTv.setVisibility(View.VISIBLE);
                mRemindTheDeliveryTv.setEnabled(false);
                break;
            case 20:
                // 等待卖家发货
                mContactSellerTv.setVisibility(View.VISIBLE);
                mCancleOrderTv.setVisibility(View.VISIBLE);
                // Enables these explicitly because status 21 disables the same views, and that
                // state would otherwise carry over to a later load.
                mCancleOrderTv.setEnabled(true);
                mRemindTheDeliveryTv.setVisibility(View.VISIBLE);
                mRemindTheDeliveryTv.setEnabled(true);
                mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
                mTvStatus.setText("买家已付款");
                mTvDetail.setText("等待卖家发货");
                break;
            // The closed statuses share the title, the closed image and the delete button. The
            // inner switch picks the detail text.
            case 400:
            case 401:
            case 404:
                mTvStatus.setText("交易已关闭");
                switch (mOrderBean.getOrderStatus()) {
                    case 400:
                        // 买家取消订单
                        mTvDetail.setText("买家取消订单");
                        break;
                    case 401:
                        // 退款完成
                        mTvDetail.setText("退款完成");
                        break;
                    case 404:
                        // 订单超时未支付
                        mTvDetail.setText("订单超时未支付");
                        break;
                }
                mDeleteOrderTv.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.drawable.ic_transaction_closed);
                break;
            // Shipped order: confirm receipt starts the dialog, password and encrypted request
            // flow.
            case 30:
                // 等待买家收货
                mIvStatus.setImageResource(R.drawable.ic_wait_for_receiving);
                mTvStatus.setText("卖家已发货");
                mTvDetail.setText("等待买家收货");
                mContactSellerTv.setVisibility(View.VISIBLE);
                mConfirmReceiptTv.setVisibility(View.VISIBLE);
                break;
            // Completed but not yet evaluated: evaluate opens PostCommentsActivity for a result,
            // and delete becomes available.
            case 40:
                // 等待买家评价
                mTvStatus.setText("等待买家评价");
                mTvDetail.setText("交易已完成");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_comments);
                mContactSellerTv.setVisibility(View.VISIBLE);
                mDeleteOrderTv.setVisibility(View.VISIBLE);
                mEvaluateImmediatelyTv.setVisibility(View.VISIBLE);
                break;
            // mTvDetail is not set for this status, so it keeps its layout text or the text from
            // an earlier load.
            case 50:
                // 已完成交易
                mTvStatus.setText("交易已完成");
                mIvStatus.setImageResource(R.drawable.ic_transaction_done);
                mViewEvaluationTv.setVisibility(View.VISIBLE);
                mDeleteOrderTv.setVisibility(View.VISIBLE);
                break;
            // Status 405 shows only contact seller, with the delivering image.
            case 405:
                mTvStatus.setText("财务打款中");
                mTvDetail.setText("请等待平台工作人员处理");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
                mContactSellerTv.setVisibility(View.VISIBLE);
                break;
            // Other statuses keep the reset state: only contact seller and the default image.
            default:
                break;
        }
    }

    /**
     * Builds one line for each present time or number field, each ending in a newline. Null or
     * empty fields are skipped. Example: only the order number and creation time give two lines
     * plus a trailing newline.
     */
    private void showOrderInfo() {
        StringBuilder orderInfo = new StringBuilder();
        String orderNo = mOrderBean.getOrderNo();
        if (StringUtils.isTextNotEmpty(orderNo)) {
            orderInfo.append(StringUtils.getFormatString(mContext, R.string.order_no,
                    orderNo));
            orderInfo.append("\n");
        }
        String createTime = mOrderBean.getCreateTime();
        if (StringUtils.isTextNotEmpty(createTime)) {
            orderInfo.append(StringUtils.getFormatString(mContext, R.string.order_create_time,
                    createTime));
            orderInfo.append("\n");
        }

        String payTime = mOrderBean.getPayTime();
        if (StringUtils.isTextNotEmpty(payTime)) {
            orderInfo.append(StringUtils.getFormatString(mContext, R.string.order_paid_time,
                    payTime));
            orderInfo.append("\n");
        }

        String deliveryTime = mOrderBean.getSendTime();
        if (StringUtils.isTextNotEmpty(deliveryTime)) {
            orderInfo.append(StringUtils.getFormatString(mContext, R.string.deliver_goods_time,
                    deliveryTime));
            orderInfo.append("\n");
        }

		// The sub time is shown under the transaction_done label.
		String subTime = mOrderBean.getSubTime();
        if (StringUtils.isTextNotEmpty(subTime)) {
			orderInfo.append(StringUtils.getFormatString(mContext, R.string.transaction_done, subTime));
			orderInfo.append("\n");
		}

        // 交易关闭时显示关闭时间
        if ((mOrderBean.getOrderStatus() == 400
                || mOrderBean.getOrderStatus() == 401)
                || (mOrderBean.getOrderStatus() == 404)) {
            // For the closed statuses 400, 401 and 404, endTime is shown as the close time. At
            // status 10 the same field is the payment deadline.
            String closeTime = mOrderBean.getEndTime();
            if (StringUtils.isTextNotEmpty(closeTime)) {
                orderInfo.append(StringUtils.getFormatString(mContext, R.string.closed_time,
                        closeTime));
                orderInfo.append("\n");
            }
        }

        mOrderInfoTv.setText(orderInfo);
    }

    /**
     * Uses the same bill-info id test as the payment-mode choice in onViewClicked. Each optional
     * row is turned on only for a non-empty value, relying on showOrderDetail having hidden them
     * first.
     */
    private void showInvoiceInfo() {
        BillInfoBean billInfoBean = mOrderBean.getBillInfo();
        if (!ObjectUtils.isObjectNotNull(billInfoBean) || !StringUtils.isTextNotEmpty(billInfoBean.getId())) {
            mInvoiceInfoLl.setVisibility(View.GONE);
        } else {
           mInvoiceInfoLl.setVisibility(View.VISIBLE);
            int type = billInfoBean.getType();
            mInvoiceTypeTv.setVisibility(View.VISIBLE);
            // OrderUtil.getBillType turns the integer type into the label shown.
            mInvoiceTypeTv.setText(String.format(getString(R.string.invoice_type_info), OrderUtil.getBillType(type)));
            String companyName = billInfoBean.getName();
            if (StringUtils.isTextNotEmpty(companyName)) {
                // 公司全称
                mCompanyNameTv.setVisibility(View.VISIBLE);
                mCompanyNameTv.setText("公司全称:"+companyName);
            }

            String taxNo = billInfoBean.getTaxNo();
            if (StringUtils.isTextNotEmpty(taxNo)) {
                mInvoiceTaxNoTv.setVisibility(View.VISIBLE);
                mInvoiceTaxNoTv.setText(String.format(getString(R.string.invoice_tax_info), taxNo));
            }

            String bankCard = billInfoBean.getBankNo();
            String depositBank = billInfoBean.getBankName();
            // The bank row needs both the bank name and the card number, shown as "bank:number".
            if (StringUtils.isTextNotEmpty(depositBank) && StringUtils.isTextNotEmpty(bankCard)) {
                mBankCardTv.setVisibility(View.VISIBLE);
                mBankCardTv.setText(depositBank + ":" + bankCard);
            }

            String companyAddress = billInfoBean.getCompanyAddress();
            if (StringUtils.isTextNotEmpty(companyAddress)) {
                // 公司地址
                mInvoiceAddressTv.setVisibility(View.VISIBLE);
                mInvoiceAddressTv.setText("公司地址:" + companyAddress);
            }

            String phone = billInfoBean.getPhone();
            if (StringUtils.isTextNotEmpty(phone)) {
                // 公司电话
                mInvoicePhoneTv.setVisibility(View.VISIBLE);
                mInvoicePhoneTv.setText("联系电话:" + phone);
            }
        }
    }

    /**
     * 显示确认收货对话框
     */
    private void showConfirmReceiptDialog() {
        // First step of confirming receipt. Confirm leads to the password dialog if the user has a
        // pay password, or to the set-password prompt otherwise.
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.confirm_receipt_des_seller),
                getString(R.string.confirm_receipt),
                getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 如果有密码，则输入支付密码确认；没有密码设置 引导去设置，设置过程就是设置支付密码
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    // 显示支付密码对话框，进行密码校验
                    showPayDialog();
                } else {
                    // The set-password flow comes back through onActivityResult with code 0, which
                    // opens the password dialog.
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    /**
     * 显示订单支付对话框
     */
    private void showPayDialog() {
        // Builds a new dialog on every call, replacing the previous reference.
        mPayDialog = new PayDialog(mContext);
        // 设置输入密码对话框的点击事件，会弹出一个带输入密码的dialog
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                // Closes the input first. A user with a password goes to security checking; one
                // without goes to setting a password.
                hideInputPwdDialog();
                // 如果有密码，进入重置密码页面,没有密码进入设置密码页面
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    // 点击忘记密码,跳转重置密码页面
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String psw) {
                // Called with the full password. The dialog closes before any request is sent.
                hideInputPwdDialog();
                // 加密订单号和支付密码后确认收货
                if (ObjectUtils.isObjectNotNull(mOrderBean)) {

                    // The payload is JSON with orderNo and payPassword, serialized by Jackson,
                    // RSA-encrypted and Base64-encoded. The presenter receives only that string
                    // and answers through the success, failure or password-error callbacks.
                    HashMap<String, String> payData = new HashMap<>();
                    payData.put("orderNo", mOrderBean.getOrderNo());
                    payData.put("payPassword", psw);
                    try {
                        String dencodedData = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(payData));
                        ((OrderPresenter) mPresenter).confirmReceiving(dencodedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A serialization or encryption failure is caught and reported; no request
                        // goes out.
                        ToastShow.showMessage("数据序列化失败,无法完成支付");
                    }
                }
            }
        });
        mPayDialog.show();
    }

    private void hideInputPwdDialog() {
        // Guards against calls before any dialog exists or after it has closed.
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * 如果这个用户没有密码，到设置支付密码
     */
    private void showNoPayPwdDialog() {
        // "立即设置" opens SetPayPwdActivity with request code 0, which onActivityResult uses to
        // reopen password input.
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.no_pay_pwd_please_set),
                "立即设置", "取消", new NormalDialog.NormalDialogCallback() {

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 点击设置密码，跳转到“设置密码”页面
                SetPayPwdActivity.actionStartForResult(OrderDetailActivity.this, 0);
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    /**
     * The reinput button only closes the dialog, so the user has to start confirm receipt again.
     * The other button leads to reset or setting, depending on whether a password exists.
     */
    private void showReInputPwdDialog() {
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.pay_pwd_error),
                getString(R.string.reinput),
                getString(R.string.lookfor_pwd), new NormalDialog.NormalDialogCallback() {

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
                // 重新设置密码
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    // 点击忘记密码,跳转重置密码页面
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }
        });
        mNormalDialog.show();
    }

    /**
     * Builds a NormalDialog with the pay-password-error texts whose two buttons only dismiss it.
     */
    private void showFreightDialog() {
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.pay_pwd_error),
                getString(R.string.reinput),
                getString(R.string.lookfor_pwd), new NormalDialog.NormalDialogCallback() {

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }


    /**
     * 取消订单的Dialog
     */
    private void showCancleOrderDialog() {
        // Direct cancel for statuses 10 and 11. It sends mOrderNo, and the result comes back in
        // requestCancleOrderSuccess or requestCancleOrderFailed.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.weather_cancle_order),
                getString(R.string.yes), getString(R.string.no), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 取消订单
                ((OrderPresenter)mPresenter).cancleOrder(mOrderNo);
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

        });
        mNormalDialog.show();
    }

    /**
     * 显示确认取消订单对话框
     */
    private void showConfirmCancleOrderDialog(final String orderNo) {
        // Created with an empty message, which setMessage then replaces with a spannable made from
        // the title, content and description strings. "再想想" closes it without cancelling.
        mNormalDialog = new NormalDialog(mContext, "",
                getString(R.string.confirm), "再想想", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 取消订单
                ((OrderPresenter)mPresenter).cancleOrder(orderNo);
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        SpannableStringBuilder ssb = SpannableStringBuilderUtils.getSSBWithTitleContentDes(mContext,
                getString(R.string.cancle_order_dialog_title),
                getString(R.string.cancle_order_dialog_content),
                getString(R.string.cancle_order_dialog_des));
        mNormalDialog.setMessage(ssb);
        mNormalDialog.show();
    }

    /**
     * 显示确认删除订单对话框
     */
    private void showConfirmDeleteOrderDialog(final OrderBean orderBean) {
        // Deletes by the bean's order number with "user" as the second argument; success comes
        // back in requestDeleteOrderSuccess.
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.confirm_delete_order),
                getString(R.string.confirm),
                getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 删除订单
                ((OrderPresenter) mPresenter).deleteOrder(orderBean.getOrderNo(), "user");
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    /**
     * 显示卖家拒绝取消订单对话框
     */
    private void showSellerRefuseCancleOrderDialog(String des) {
        // The negative text is null and the message is built from the seller's reason, so the
        // dialog only informs the buyer.
        mNormalDialog = new NormalDialog(mContext, "",
                getString(R.string.confirm), null, new NormalDialog.NormalDialogCallback() {
            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }
        });
        SpannableStringBuilder ssb = SpannableStringBuilderUtils.getSSBWithTitleContentDes(mContext,
                getString(R.string.seller_refuse_reason_title),
                des,
                getString(R.string.seller_refuse_reason_des));
        mNormalDialog.setMessage(ssb);
        mNormalDialog.show();
    }

    /**
     * 显示确认收货成功Dialog
     */
    private void showBottomReceiptSuccessDialog() {
        // The prompt's disappear callback closes the page after a successful receipt.
        PromptDialog mBottomReceiptSuccessDialog = new PromptDialog(mContext,
                R.drawable.ic_exclamation_system_hint, getString(R.string.receipt_success),
                getString(R.string.seller_receive_payment),
                new PromptDialog.IDisappeared() {
                    @Override
                    public void onDisappeared() {
                        finish();
                    }
                });
        mBottomReceiptSuccessDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.NORMAL);
    }

    /**
     * 显示确认收货失败Dialog
     */
    private void showBottomReceiptFailedDialog() {
        // Countdown-style prompt. When it is dismissed, its handler is cleared so that no pending
        // countdown messages run after the dialog is gone.
        final PromptDialog failureDialog = new PromptDialog(mContext,
                R.drawable.ic_error_exclamation_big, getString(R.string.receipt_fail),
                getString(R.string.automatic_jump));
        failureDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.COUNTDOWN);
        failureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                failureDialog.getHandler().removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * 联系卖家、信息提醒发货
     */
    private void chatWithSeller() {
        // The chat opens only when both the seller's IM id and name are non-empty; otherwise a
        // toast reports bad parameters.
        String sellerImId = mOrderBean.getSellerIm();
        String sellerName = mOrderBean.getSellerName();
        if (StringUtils.isTextNotEmpty(sellerImId) && StringUtils.isTextNotEmpty(sellerName)) {
            CCPAppManager.startChattingAction(this, sellerImId, sellerName);
        } else {
            ToastShow.showMessage("聊天参数异常");
        }
    }

    @Override
    public void requestetExpressTraceSuccess(List<ExpressTraceBean> data, String expressCode, String expressNo) {
        // Reached only when showOrderDetail requested a trace. The first entry supplies the status
        // text and time, and the block and the logistics button both open LogisticsTraceActivity.
        mExpressStatusLl.setVisibility(View.VISIBLE);
        // 1.1 取第一条物流信息显示
        ExpressTraceBean expressTraceBeanData = data.get(0);
        if (ObjectUtils.isObjectNotNull(expressTraceBeanData)) {
            mExpressStatusTv.setText(expressTraceBeanData.getContext());
            mExpressTimeTv.setText(expressTraceBeanData.getFtime());
            mViewLogisticsTv.setVisibility(View.VISIBLE);
            // 1.2 给物流信息加点击事件
            mExpressStatusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticsTraceActivity.actionStart(mContext, mOrderBean);
                }
            });
        }
    }

    /**
     * The trace request succeeded but returned no entries: the message is shown as a toast and in
     * the block, and the time line is cleared.
     */
    @Override
    public void requestetExpressTraceNoResult(String msg) {
        ToastShow.showMessage(msg);
        // 1. 请求物流信息成功, 但是没有物流数据, 显示 msg
        mExpressStatusLl.setVisibility(View.VISIBLE);
        mExpressStatusTv.setText(msg);
        mExpressTimeTv.setText("");
    }

    /**
     * Other trace errors: the message replaces the status text, and the block keeps the visibility
     * showOrderDetail gave it.
     */
    @Override
    public void requestetExpressTraceFailed(String msg) {
        ToastShow.showMessage(msg);
        // 2. 其他错误情况下 显示msg
        mExpressStatusTv.setText(msg);
    }

    /**
     * 显示返利信息
     */
    private void showBrandWarehouseRebate() {
        // Applies only to shop type 7 orders; for other shop types the row's visibility is left
        // untouched. User type 6 gets the lead_warehouse label, 7 the brand_partner label, and any
        // other type hides the row.
        if (ObjectUtils.isObjectNotNull(mOrderBean) && mOrderBean.getShopType() == 7) {
            double distributionMoney = mOrderBean.getDistributionMoney().doubleValue();
            // 如果是总仓
            if (YZHApp.sUserData.getUserType() == 6) {
                mUserTypeTv.setText(R.string.lead_warehouse);
                mBrandWarehouseRl.setVisibility(View.VISIBLE);
                mBrandWarehouseDiscountTv.setText("-" + OrderUtil.getMoney(mContext, distributionMoney));
            } else if (YZHApp.sUserData.getUserType() == 7) {
                // 如果是品牌,显示 品牌仓返利
                mBrandWarehouseRl.setVisibility(View.VISIBLE);
                mUserTypeTv.setText(R.string.brand_partner);
                mBrandWarehouseDiscountTv.setText("-" + OrderUtil.getMoney(mContext, distributionMoney));
            } else {
                mBrandWarehouseRl.setVisibility(View.GONE);
            }

            // Runs after the user-type choice and overrides it. Example: user type 6 with 0.00
            // hides the row, while 12.5 shows "-" followed by the formatted 12.5.
            if (distributionMoney == 0.00) {
                // 返利为0时隐藏返利信息
                mBrandWarehouseRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tells listeners with CommonEvent code 4 and closes the page.
     */
    @Override
    public void requestDeleteOrderSuccess() {
        // 删除订单成功,通知并关闭页面
        ToastShow.showMessage("成功删除订单");
        EventBus.getDefault().post(new CommonEvent("买家删除订单成功", 4));
        finish();
    }
}
