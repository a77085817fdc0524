/*
 * Shows one order's details to the seller and runs the seller's actions on it: shipping, changing
 * the price, accepting or refusing a buyer's cancellation, deleting the order, chatting with the
 * buyer, and confirming receipt with a payment password. initData reads the order number from the
 * intent and asks OrderPresenter for the detail. The presenter answers through the view callbacks,
 * and requestOrderDetailSuccess stores the result in mOrderBean and redraws the page through
 * showOrderDetail. Click handlers and dialogs all read that shared mOrderBean, so they depend on a
 * detail response having arrived. Screens opened for a result trigger a fresh detail request when
 * they return RESULT_OK, and that request redraws the page.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.galtevia.yezonghui.main.mine.order.LogisticsTraceActivity;
import com.galtevia.yezonghui.main.mine.order.ViewCommentsActivity;
import com.galtevia.yezonghui.main.mine.order.bean.BillInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderDetailView;
import com.galtevia.yezonghui.main.mine.order.view.ISubCancleOrderView;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.support.EditParagraphActivity;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ClipboardUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.OrderUtil.OrderTypeEnum;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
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
 * 订单管理-卖家
 */
public class OrderDetailSellerActivity extends BaseActivity implements IGetOrderDetailView, IGetExpressTraceView, ISubCancleOrderView, IDeleteOrderView {

    /**
     * Matched in onActivityResult, where RESULT_OK from the deliver screen (5) or the comments
     * screen (7) reloads the order. Codes 0, 1 and 17 are used there as bare literals.
     */
    public static final int REQUEST_CODE_DELIVER_GOODS = 5;
    public static final int REQUEST_CODE_VIEW_COMMENT = 7;
    /**
     * Intent extra key read by initData. When it is true the page opens in view-only snapshot
     * mode.
     */
    public static final String ORDER_SNAPSHOOT = "order_snapshoot";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_order_title)
    RelativeLayout mRlOrderTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;//状态
    @BindView(R.id.tv_detail)
    TextView mTvDetail;//状态详情
    @BindView(R.id.iv_status)
    ImageView mIvStatus;//状态图标
    @BindView(R.id.order_status_rl)
    RelativeLayout mOrderStatusRl;
    /**
     * The refuse and agree buttons are made visible only in the status 21 branch of
     * showOrderDetail.
     */
    @BindView(R.id.tv_refuse_cancle)
    TextView mRefuseCancleTv;
    @BindView(R.id.tv_agree_cancle)
    TextView mAgreeCancleTv;
    @BindView(R.id.tv_contact_buyer)
    TextView mContactBuyerTv;
    @BindView(R.id.tv_delete_order)
    TextView mDeleteOrderTv;
    @BindView(R.id.tv_deliver_goods)
    TextView mDeliverGoodsTv;
    @BindView(R.id.tv_modify_price)
    TextView mModifyPriceTv;
    @BindView(R.id.tv_remind_receipt)
    TextView mRemindReceiptTv;
    @BindView(R.id.tv_view_logistics)
    TextView mViewLogisticsTv;
    @BindView(R.id.tv_view_evaluation)
    TextView mViewEvaluationTv;
    @BindView(R.id.tv_remind_evaluation)
    TextView mRemindEvaluationTv;
    @BindView(R.id.tv_confirm_receipt)
    TextView mConfirmReceiptTv;
    /**
     * Container for all seller action buttons. initData hides the whole container in snapshot
     * mode.
     */
    @BindView(R.id.order_deal_seller_rl)
    RelativeLayout mOrderDealSellerRl;

    @BindView(R.id.rl_receiver)
    LinearLayout mReceiverLl;//收货地址ll
    @BindView(R.id.tv_receiver_name)
    TextView mReceiverNameTv;//收货名字
    @BindView(R.id.tv_receiver_phone)
    TextView mReceiverPhoneTv;//手机号码
    @BindView(R.id.tv_receiver_address)
    TextView mReceiverAddressTv;//收货地址
    @BindView(R.id.tv_copy_address)
    TextView mCopyAddress;//复制地址

    @BindView(R.id.order_info_tv)
    TextView mOrderInfoTv;//订单信息
    @BindView(R.id.tv_copy_order_no)
    TextView mCopyTv;//复制订单编号
    @BindView(R.id.order_shop_name_tv)
    TextView mOrderShopNameTv;//买家名称

    @BindView(R.id.order_goods_list_rv)
    RecyclerView mOrderGoodsListRv;//列表

    /**********************费用*************************/
    @BindView(R.id.tv_payables)
    TextView mTvPayables;//金额
    /**
     * Coupon row. showOrderDetail hides it when the order's coupon amount is exactly zero.
     */
    @BindView(R.id.payables_ll)
    RelativeLayout mDiscountsRl;//优惠券
    @BindView(R.id.tv_discounts)
    TextView mDiscountsTv;//优惠券金额
    @BindView(R.id.tax_ll)
    RelativeLayout mTaxRl;//税费
    @BindView(R.id.tv_tax)
    TextView mTaxTv;//税费金额
    /**
     * Rebate row. showBrandWarehouseRebate touches it only for shop type 7 orders.
     */
    @BindView(R.id.brand_warehouse_ll)
    RelativeLayout mBrandWarehouseRl;//品牌仓返利
    @BindView(R.id.tv_brand_warehouse_discount)
    TextView mBrandWarehouseDiscountTv;
    @BindView(R.id.tv_total)
    TextView mTotalTv;//合计

    @BindView(R.id.seller_remark_tv)
    TextView mRemarkTv;//买家备注

    /*******************发票信息************************/
    @BindView(R.id.invoice_info_layout)
    LinearLayout mInvoiceInfoLl;
    TextView mInvoiceInfoTv;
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

    /**
     * Logistics row. Only the shop owner sees it, and its texts come either from the manual
     * waybill data or from the trace callbacks.
     */
    @BindView(R.id.ll_express_status)
    LinearLayout mExpressStatusLl;//物流状态
    @BindView(R.id.tv_express_status)
    TextView mExpressStatusTv;//物流详情
    @BindView(R.id.tv_express_time)
    TextView mExpressTimeTv;//物流信息

    /**
     * Label of the rebate row. It is set to the lead-warehouse or brand-partner string according
     * to the order's user type.
     */
    @BindView(R.id.tv_user_type)
    TextView mUserTypeTv;//品牌仓名称
    @BindView(R.id.shop_type_view)
    ShopTypeView shop_type_view;

    /**
     * The last order returned by the detail request. It is null until the first response, and the
     * confirm-receipt dialog's cancel button sets it back to null.
     */
    private OrderBean mOrderBean;
    /**
     * mOrderNo comes from the "orderNo" extra and is the number used for detail, delete and
     * refuse-cancel requests.
     */
    private String mOrderNo, mOrderType;
    /**
     * Shared by the confirm-receipt dialog and the no-password dialog. Each dialog's callbacks
     * dismiss through this field, so it has to hold the dialog that is currently shown.
     */
    private NormalDialog mNormalDialog;
    private PayDialog mPayDialog;
    /**
     * Replaced with the goods list of each detail response.
     */
    private List<OrderCommodityBean> mOrderCommodityBeans;
    private boolean mIsSnapshoot; //是否是查看快照
    /**
     * Read from the "key_order_type" extra. Only the enum overload of actionStart puts that extra,
     * so the field is null when the page is opened any other way.
     */
    private OrderTypeEnum mORDERType;


    @Override
    public void initView() {
        mTitleTv.setText(R.string.order_detail);
        // The copy-address button starts visible. initData hides it again in snapshot mode.
        mCopyAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        mORDERType = (OrderTypeEnum) getIntent().getSerializableExtra("key_order_type");
        mIsSnapshoot = getIntent().getBooleanExtra(ORDER_SNAPSHOOT, false);
        // Snapshot mode hides the action bar and both copy buttons so nothing can be changed. The
        // order detail is still fetched in this mode.
        if (mIsSnapshoot) {
            mOrderDealSellerRl.setVisibility(View.GONE);
            mCopyAddress.setVisibility(View.GONE);
            mCopyTv.setVisibility(View.GONE);
        } else {
            mOrderDealSellerRl.setVisibility(View.VISIBLE);
        }
        // Asynchronous. The page fills only when requestOrderDetailSuccess is called.
        getOrderDetail();
    }

    /**
     * Opens the page with both the order number and the order-type enum.
     */
    public static void actionStart(Context context, String orderNo, OrderTypeEnum orderTypeEnum) {
        Intent intent = new Intent(context, OrderDetailSellerActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("key_order_type", orderTypeEnum);
        context.startActivity(intent);
    }

    /**
     * Puts only the order number. The missing extras read as a null order type and a false
     * snapshot flag.
     */
    public static void actionStart(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailSellerActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Passing true opens the page in snapshot mode, where all seller actions are hidden.
     */
    public static void actionStart(Context context, String orderNo, boolean orderIsSnapshoot) {
        Intent intent = new Intent(context, OrderDetailSellerActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra(ORDER_SNAPSHOOT, orderIsSnapshoot);
        context.startActivity(intent);
    }

    /**
     * @param requestCode 请求activity返回结果的requestCode
     */
    public static void actionStartForResult(Fragment baseFragment, int requestCode, String orderNo) {
        // The calling fragment receives the result. The cancel-handling success callbacks set
        // RESULT_OK with "refresh" set to true.
        Intent intent = new Intent(baseFragment.getContext(), OrderDetailSellerActivity.class);
        intent.putExtra("orderNo", orderNo);
        baseFragment.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.ibtn_left, R.id.rl_order_title, R.id.tv_refuse_cancle, R.id.tv_agree_cancle, R.id.tv_confirm_receipt,
            R.id.tv_contact_buyer, R.id.tv_copy_order_no, R.id.tv_delete_order, R.id.tv_deliver_goods, R.id.tv_modify_price,
            R.id.tv_remind_receipt, R.id.tv_remind_evaluation, R.id.tv_view_logistics, R.id.tv_view_evaluation, R.id.tv_copy_address})
    public void onViewClicked(View view) {
        // Every branch except back reads mOrderBean, so these buttons rely on the detail having
        // loaded.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_copy_order_no:
                // The copied number comes from the loaded bean, not from the intent extra.
                ClipboardUtils.copyText2Clipboard(mContext, mOrderBean.getOrderNo());
                ToastShow.showMessage("订单编号复制成功");
                break;
            case R.id.tv_copy_address:
                ClipboardUtils.copyText2Clipboard(mContext, mOrderBean.getReceipAddress());
                ToastShow.showMessage("收货地址复制成功");
                break;
            // Tapping the title row does the same as the contact-buyer button.
            case R.id.rl_order_title:
            case R.id.tv_contact_buyer:
                chatWithBuyer();
                break;
            // Agreeing sends cancel code 401 with an empty reason straight away, without a
            // confirmation dialog. Success finishes the page with a refresh result.
            case R.id.tv_agree_cancle:
                ((OrderPresenter) mPresenter).subCancleOrder(mOrderBean.getOrderNo(), 401, "");
                break;
            case R.id.tv_deliver_goods://发货
                // Shop type 5 orders (group buy, per the comment below) go to DeliverGoodsActivity
                // only when OrderUtil.isGroupBuySucceed accepts the group-buy status. Otherwise an
                // alert explains why shipping is blocked.
                if (mOrderBean.getShopType() == 5) {
                    //团购发货-检查团购是否成功
                    if (OrderUtil.isGroupBuySucceed(mOrderBean.getGroupbuyStatus()))
                        DeliverGoodsActivity.actionStartForResult(OrderDetailSellerActivity.this, REQUEST_CODE_DELIVER_GOODS, mOrderBean);
                    else {
                        showAlertDialog("团购进行中,不能发货,请确认团购状态,团购成功后才可以发货");
                    }
                } else {
                    DeliverGoodsActivity.actionStartForResult(OrderDetailSellerActivity.this, REQUEST_CODE_DELIVER_GOODS, mOrderBean);
                }
                break;
            case R.id.tv_modify_price://修改价格
                // Request code 17 is matched in onActivityResult, which reloads the order after a
                // price change.
                ModifyPriceActivity.actionStartForResult(OrderDetailSellerActivity.this, 17, mOrderBean);
                break;
            case R.id.tv_refuse_cancle://拒绝取消订单
                // Opens a text editor with request code 1. The returned "paragraph" extra becomes
                // the refusal reason and is sent with cancel code 20.
                EditParagraphActivity.actionStartForResult(this, 1, "拒绝理由", "拒绝理由", "拒绝取消订单");//输入
                break;
            // Deletion runs immediately with the intent's order number and the literal "shop".
            // Success is handled in requestDeleteOrderSuccess.
            case R.id.tv_delete_order://删除订单
                ((OrderPresenter) mPresenter).deleteOrder(mOrderNo, "shop");
                break;
            case R.id.tv_view_evaluation://查看评价
                // Opened for a result so that returning with RESULT_OK reloads the order.
                ViewCommentsActivity.actionStartForResult(OrderDetailSellerActivity.this, REQUEST_CODE_VIEW_COMMENT, mOrderBean, ViewCommentsActivity.COMMENTS_TYPE_SELLER);
                break;
            case R.id.tv_view_logistics://查看物流
                LogisticsTraceActivity.actionStart(mContext, mOrderBean);
                break;
            // Both reminder buttons only open a chat with the buyer. They send no request of their
            // own.
            case R.id.tv_remind_evaluation://提醒评价
                chatWithBuyer();
                break;
            case R.id.tv_remind_receipt://提醒收货
                chatWithBuyer();
                break;
            case R.id.tv_confirm_receipt://卖家确认收货
                // Starts the receipt confirmation flow: confirm dialog, then password, then an
                // encrypted request.
                showConfirmReceiptDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of mPresenter to OrderPresenter in this class relies on this factory.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String errorMsg) {
        // Generic failure path. It shows the message and leaves the page as it is.
        ToastShow.showMessage(errorMsg);
    }

    @Override
    public void requestOrderDetailSuccess(OrderBean orderBean) {
        // The progress dialog is dismissed here as well as through hideLoading.
        dismissProgressDialog();
        mOrderBean = orderBean;
        // Kept alongside mOrderBean. The adapter built in showOrderDetail reads getOrderGoods
        // directly.
        mOrderCommodityBeans = orderBean.getOrderGoods();
        showOrderDetail();
    }

    @Override
    public void requestRefuseCancleOrderSuccess() {
        ToastShow.showMessage("拒绝取消订单请求成功");
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestAgreeCancleOrderSuccess() {
        ToastShow.showMessage("取消订单请求成功");
        //通知上一页刷新
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestSubCancleOrderFailed() {
        ToastShow.showMessage("请求失败请稍后重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK are ignored entirely. This includes code 0, so leaving the
        // set-password screen without success does not reopen the password dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1://拒绝理由
                    // Guards against a null result intent. The reason itself can still be null if
                    // the extra is missing.
                    if (ObjectUtils.isObjectNotNull(data)) {
                        String paragraph = data.getStringExtra("paragraph");
                        ((OrderPresenter) mPresenter).subCancleOrder(mOrderNo, 20, paragraph);
                    }
                    break;
                // Code 0 is the request code showNoPayPwdDialog uses for SetPayPwdActivity. Once a
                // password is set, the confirm-receipt flow resumes at the password dialog.
                case 0://设置支付密码后继续确认收货
                    showPayDialog();
                    break;
                // Reloading refetches the order, which redraws the status, buttons and logistics
                // from the server's new state.
                case REQUEST_CODE_DELIVER_GOODS://发货
                    getOrderDetail();
                    break;
                case REQUEST_CODE_VIEW_COMMENT://查看评论
                    getOrderDetail();
                    break;
                case 17://修改价格
                    getOrderDetail();
                    break;
            }
        }
    }

    /***************************************** private *************************************************/


    /**
     * 获取数据
     */
    private void getOrderDetail() {
        ((OrderPresenter) mPresenter).getOrderDetail(mOrderNo);
    }

    /**
     * 展示订单的详细信息
     */
    private void showOrderDetail() {

        // showOrderDetail runs again after every reload, so these buttons are first reset to their
        // defaults. The status switch at the end then re-shows the ones that fit the current order
        // status.
        mContactBuyerTv.setVisibility(View.VISIBLE);
        mDeliverGoodsTv.setVisibility(View.GONE);
        mModifyPriceTv.setVisibility(View.GONE);
        mDeleteOrderTv.setVisibility(View.GONE);

        mViewLogisticsTv.setVisibility(View.GONE);
        mViewEvaluationTv.setVisibility(View.GONE);
        mConfirmReceiptTv.setVisibility(View.GONE);
        mRemindReceiptTv.setVisibility(View.GONE);
        mRemindEvaluationTv.setVisibility(View.GONE);

        mExpressStatusLl.setVisibility(View.GONE);

        //物流状态
        final ExpressInfoBean expressInfo = mOrderBean.getExpressInfo();
        // The row stays hidden when there is no express info or its id is empty.
        if (!ObjectUtils.isObjectNotNull(expressInfo) || !StringUtils.isTextNotEmpty(expressInfo.getId())) {
            mExpressStatusLl.setVisibility(View.GONE);
        } else {
            // Only the owner of the order's shop, as judged by ShopUtil.isShopOwner, sees
            // logistics. Anyone else gets the row hidden.
            if (ShopUtil.isShopOwner(mOrderBean.getShopId())) {//卖家
                mExpressStatusLl.setVisibility(View.VISIBLE);
                String expressCode = expressInfo.getExpressCode();//快递简码
                final String expressNo = expressInfo.getExpressNo();//快递单号

                // A trace lookup needs both the courier code and the tracking number. Its answer
                // arrives in the requestetExpressTrace callbacks, which overwrite this row's
                // texts.
                if (StringUtils.isTextNotEmpty(expressCode) && StringUtils.isTextNotEmpty(expressNo)) {
                    //请求物流追踪接口
                    ((OrderPresenter) mPresenter).getExpressTrace(mContext, expressCode, expressNo);
                } else {
                    // Manual branch. The waybill photo URL, if there is one, is collected for the
                    // image viewer. The list stays empty when getExpressImg is null.
                    final ArrayList<ImgBean> imgBeanList = new ArrayList<>();
                    String expressImg = expressInfo.getExpressImg();
                    if (ObjectUtils.isObjectNotNull(expressImg)) {
                        imgBeanList.add(new ImgBean(expressImg));
                    }
                    // The first line shows the courier company and its phone number, joined by a
                    // colon.
                    mExpressStatusTv.setText(expressInfo.getExpressCompany() + ":" + expressInfo.getExpressTel());

                    // Builds the second line: the logistics-number label, the tracking number (or
                    // nothing when it is null), then the waybill-photos text as a tappable link.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getString(R.string.logistics_number));
                    builder.append(expressNo == null ? "" : expressNo);
                    SpannableString string = new SpannableString(getString(R.string.waybill_photos));
                    // The span covers characters 0 to 4 of the waybill_photos string, that is, its
                    // first four characters. Tapping them opens the collected photo in the viewer.
                    string.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The list is passed through ImageViewerActivity.filterImages before
                            // the viewer opens.
                            ImageViewerActivity.actionStart(mContext, ImageViewerActivity.filterImages(imgBeanList));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws the link text in the fixed colour #1A7DC2 with an underline.
                            ds.setColor(Color.parseColor("#1A7DC2"));
                            ds.setUnderlineText(true);
                        }
                    }, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.append(string);
                    mExpressTimeTv.setText(builder);
                    // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
                    // Without this line the link would show but do nothing.
                    mExpressTimeTv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {//买家不显示快递信息
                mExpressStatusLl.setVisibility(View.GONE);
            }
        }


        //收货地址
        if (ShopUtil.isShopOwner(mOrderBean.getShopId())) {//卖家
            // The receiver name, address and phone are shown only to the shop owner, using the
            // consignee and receiver_address format strings.
            mReceiverLl.setVisibility(View.VISIBLE);
            mReceiverNameTv.setText(String.format(getString(R.string.consignee), mOrderBean.getReceipName()));
            mReceiverAddressTv.setText(String.format(getString(R.string.receiver_address), mOrderBean.getReceipAddress()));
            mReceiverPhoneTv.setText(mOrderBean.getReceipPhone());
        } else {
            mReceiverLl.setVisibility(View.GONE);
        }

        //费用
        mTvPayables.setText(OrderUtil.getMoney(mContext, mOrderBean.getGoodsMoney().doubleValue()));
        //优惠券折扣金额
        double couponMoney = mOrderBean.getCouponMoney().doubleValue();
        // Exact comparison with zero. For example, couponMoney 5.0 shows the row with "-" followed
        // by OrderUtil.getMoney's text for 5.0, while 0.0 hides the row.
        if (couponMoney == 0) {
            mDiscountsRl.setVisibility(View.GONE);
        } else {
            mDiscountsRl.setVisibility(View.VISIBLE);
            mDiscountsTv.setText("-" + OrderUtil.getMoney(mContext, couponMoney));
        }
        //税费
        double taxMoney = mOrderBean.getTaxMoney().doubleValue();
        // The tax row follows the same rule. A tax of exactly zero hides it, and any other value
        // is shown with no sign prefix.
        if (taxMoney == 0) {
            mTaxRl.setVisibility(View.GONE);
        } else {
            mTaxRl.setVisibility(View.VISIBLE);
            mTaxTv.setVisibility(View.VISIBLE);
            mTaxTv.setText(OrderUtil.getMoney(mContext, taxMoney));
        }
        // The total is shown as the server sent it. It is not recomputed here from the goods,
        // coupon and tax amounts.
        mTotalTv.setText(OrderUtil.getMoney(mContext, mOrderBean.getTotalMoney().doubleValue()));

        //是总仓商品增加分销返利
        showBrandWarehouseRebate();
        //订单信息
        showOrderInfo();
        //买家名称
        mOrderShopNameTv.setText(mOrderBean.getBuyerName());
        //商品列表
        CommonAdapter<OrderCommodityBean> goodsAdapter = new CommonAdapter<OrderCommodityBean>(this, R.layout.item_order_goods_info, mOrderBean.getOrderGoods()) {

            // Binds one goods row. The adapter is rebuilt on every render from
            // mOrderBean.getOrderGoods(), so a reload replaces the whole list.
            @Override
            protected void convert(ViewHolder holder, final OrderCommodityBean orderCommodityBean, int position) {

                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // GoodsUtils decides whether to show the rebate tag from the logged-in user's type
                // (YZHApp.sUserData), the order's shop type and the item's sync type.
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), mOrderBean.getShopType(), orderCommodityBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                ImageLoader.loadByUrl(mContext, orderCommodityBean.getSubImg(), (ImageView) holder.getView(R.id.iv_goods), 4);
                holder.setText(R.id.tv_name, orderCommodityBean.getGoodsName());
                holder.setText(R.id.tv_version, "产品型号:" + orderCommodityBean.getAttrValue());
                // The price goes through the goods_price format string as a double.
                holder.setText(R.id.tv_price, getString(R.string.goods_price, orderCommodityBean.getGoodsPrice().doubleValue()));
                holder.setText(R.id.tv_goods_num, "x" + String.valueOf(orderCommodityBean.getGoodsNum()));
                TextView tvTax = holder.getView(R.id.tv_tax);
                // Per-item tax is always hidden on this page.
                tvTax.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an item opens its goods snapshot, keyed by the item's
                        // orderInfoId, with 0 as the second argument.
                        GoodsDetailSnapshotActivity.actionStart(mContext, orderCommodityBean.getOrderInfoId(), 0);
                    }
                });

                //相应商品的退款状态
                TextView tvRefund = holder.getView(R.id.tv_refund);
                // Refund labels are considered only for order statuses 30, 40 and 50. In every
                // other status the label is hidden.
                int currentStatus = mOrderBean.getOrderStatus();
                if (currentStatus == 30 ||
                        currentStatus == 40 ||
                        currentStatus == 50) {
                    tvRefund.setVisibility(View.VISIBLE);
                    //0未申请,1申请中,2已退款,3退款失败
                    switch (orderCommodityBean.getRefundStatus()) {
                        // Refund status 1 sets its text but then hides the label. As a result,
                        // only status 2 (refunded) and status 3 (refund failed) stay visible, and
                        // 0 or any unknown value is hidden.
                        case 1:
                            tvRefund.setText(R.string.refunding);
                            tvRefund.setVisibility(View.GONE);//隐藏正在退款的状态
                            break;
                        case 2:
                            tvRefund.setText(R.string.refunded);
                            break;
                        case 3:
                            tvRefund.setText(R.string.refund_failed);
                            break;
                        case 0:
                        default:
                            tvRefund.setVisibility(View.GONE);//隐藏待退款的状态
                            break;
                    }
                } else {
                    tvRefund.setVisibility(View.GONE);
                }
            }
        };
        // The layout manager and adapter are both set again on each render.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mOrderGoodsListRv.setLayoutManager(layoutManager);
        mOrderGoodsListRv.setAdapter(goodsAdapter);
        //买家留言
        String remark = mOrderBean.getRemark();
        // The remark row is hidden for a null or empty remark and otherwise shown through the
        // buyer_remark format string.
        if (TextUtils.isEmpty(remark)) {
            mRemarkTv.setVisibility(View.GONE);
        } else {
            mRemarkTv.setVisibility(View.VISIBLE);
            mRemarkTv.setText(String.format(getString(R.string.buyer_remark), remark));
        }
        //默认影藏
        mCompanyNameTv.setVisibility(View.GONE);
        // The optional invoice lines start hidden on each render, so a reloaded order without them
        // does not keep old text on screen. showInvoiceInfo then shows the ones that have data.
        mInvoiceTaxNoTv.setVisibility(View.GONE);
        mBankCardTv.setVisibility(View.GONE);
        mInvoiceAddressTv.setVisibility(View.GONE);
        mInvoicePhoneTv.setVisibility(View.GONE);

        showInvoiceInfo();

        // Statuses not listed below leave the header texts and icon as they were, and only the
        // defaults reset at the top of this method apply.
        int orderStatus = mOrderBean.getOrderStatus();
        switch (orderStatus) {
            // The closed statuses 400, 401 and 404 share one header, and the inner switch picks
            // the detail text for each. Deleting is allowed and contacting the buyer is hidden.
            case 400:
            case 401:
            case 404://交易关闭
                mTvStatus.setText("交易已关闭");
                mContactBuyerTv.setVisibility(View.GONE);
                int code = mOrderBean.getOrderStatus();
                switch (code) {
                    case 401://退款完成
                        mTvDetail.setText("退款完成");
                        break;
                    case 404:
                        mTvDetail.setText("订单超时未支付");
                        break;
                    case 400:
                        mTvDetail.setText("买家取消订单");
                        break;
                }
                mIvStatus.setImageResource(R.drawable.ic_transaction_closed);
                mDeleteOrderTv.setVisibility(View.VISIBLE);
                break;
            // Status 21 means the buyer asked to cancel. The seller can agree (code 401 sent at
            // once) or refuse (a reason is entered, then code 20 is sent).
            case 21://申请退单

                mIvStatus.setImageResource(R.drawable.ic_wait_for_seller_handle);
                mTvStatus.setText("退款申请已提交");
                mTvDetail.setText("买家申请退单 等待卖家处理");
                mDeliverGoodsTv.setVisibility(View.GONE);
                mAgreeCancleTv.setVisibility(View.VISIBLE);
                mRefuseCancleTv.setVisibility(View.VISIBLE);
                mContactBuyerTv.setVisibility(View.VISIBLE);
                break;
            case 10:
            case 11://代付款
                mTvStatus.setText("等待买家付款");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_payment);
                // Time left to pay is getEndTime parsed by DateUtil.getDate, minus the order's
                // sysTime, in milliseconds. For example, an end time of 12:00 with a sysTime of
                // 10:30 the same day gives 5,400,000 ms, which is formatted as days, hours and
                // minutes into order_close_info. The device clock is not used.
                mTvDetail.setText(String.format(getString(R.string.order_close_info),
                        DateUtil.getDayHourMinTimeFromMsec(DateUtil.getDate(mOrderBean.getEndTime()).getTime() - mOrderBean.getSysTime())));
                mContactBuyerTv.setVisibility(View.VISIBLE);
                break;
            case 20://已代付款
                mTvStatus.setText("买家已付款");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
                mTvDetail.setText("等待卖家发货");
                mContactBuyerTv.setVisibility(View.VISIBLE);
                // For group-buy shop type 5, the deliver button appears only after the group buy
                // succeeds. Otherwise it stays hidden from the reset above.
                if (mOrderBean.getShopType() == 5) {
                    //团购成功后才可发货
                    if (OrderUtil.isGroupBuySucceed(mOrderBean.getGroupbuyStatus())) {
                        mDeliverGoodsTv.setVisibility(View.VISIBLE);
                        mDeliverGoodsTv.setEnabled(true);
                    }
                } else {
                    mDeliverGoodsTv.setVisibility(View.VISIBLE);
                    mDeliverGoodsTv.setEnabled(true);
                }
                break;
            case 30://待收货
                mIvStatus.setImageResource(R.drawable.ic_wait_for_receiving);
                mTvStatus.setText("卖家已发货");
                mTvDetail.setText("等待买家收货");
                mContactBuyerTv.setVisibility(View.VISIBLE);
                // "Remind receipt" opens a chat with the buyer.
                mRemindReceiptTv.setVisibility(View.VISIBLE);
                break;
            case 405://财务打款中
                mTvStatus.setText("财务打款中");
                mTvDetail.setText("请等待平台工作人员处理");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
                mContactBuyerTv.setVisibility(View.VISIBLE);
                break;
            case 40://待评价
                mTvStatus.setText("等待买家评价");
                mTvDetail.setText("交易已完成");
                mIvStatus.setImageResource(R.drawable.ic_wait_for_comments);
                mContactBuyerTv.setVisibility(View.VISIBLE);
                // "Remind evaluation" also just opens a chat with the buyer.
                mRemindEvaluationTv.setVisibility(View.VISIBLE);
                break;
            case 50:
                mTvStatus.setText("订单已完成");
                mIvStatus.setImageResource(R.drawable.ic_transaction_done);
                // Status 50 is completed. The seller can view the evaluation or delete the order,
                // and the contact button is hidden.
                mViewEvaluationTv.setVisibility(View.VISIBLE);
                mDeleteOrderTv.setVisibility(View.VISIBLE);
                mContactBuyerTv.setVisibility(View.GONE);
                break;
        }
    }

    private void showOrderInfo() {
        // Each timestamp line is appended only when its text is non-empty, and each ends with a
        // newline, so the last line also ends with one. When every value is empty, the text is
        // blank.
        StringBuilder orderInfoBuilder = new StringBuilder();
        //编号
        String orderNo = mOrderBean.getOrderNo();
        if (StringUtils.isTextNotEmpty(orderNo)) {
            orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.order_no, orderNo));
            orderInfoBuilder.append("\n");
        }
        //创建时间
        String createTime = mOrderBean.getCreateTime();
        if (StringUtils.isTextNotEmpty(createTime)) {
            orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.order_create_time, createTime));
            orderInfoBuilder.append("\n");
        }
        //支付
        String payTime = mOrderBean.getPayTime();
        if (StringUtils.isTextNotEmpty(payTime)) {
            orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.order_paid_time, payTime));
            orderInfoBuilder.append("\n");
        }
        //发货
        String sendTime = mOrderBean.getSendTime();
        if (StringUtils.isTextNotEmpty(sendTime)) {
            orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.deliver_goods_time, sendTime));
            orderInfoBuilder.append("\n");
        }
        //交易确认
        String subTime = mOrderBean.getSubTime();
        if (StringUtils.isTextNotEmpty(subTime)) {
            orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.transaction_done, subTime));
            orderInfoBuilder.append("\n");
        }
        //交易关闭
        if (mOrderBean.getOrderStatus() == 400 || mOrderBean.getOrderStatus() == 401 || mOrderBean.getOrderStatus() == 404) {
            String endTime = mOrderBean.getEndTime();
            if (StringUtils.isTextNotEmpty(endTime)) {
                orderInfoBuilder.append(StringUtils.getFormatString(mContext, R.string.closed_time, endTime));
                orderInfoBuilder.append("\n");
            }
        }
        mOrderInfoTv.setText(orderInfoBuilder);
    }

    private void showInvoiceInfo() {
        BillInfoBean billInfoBean = mOrderBean.getBillInfo();
        // The invoice block is shown only when the bill info exists and has a non-empty id.
        // Otherwise the whole block is hidden.
        if (ObjectUtils.isObjectNotNull(billInfoBean) && StringUtils.isTextNotEmpty(billInfoBean.getId())) {
            mInvoiceInfoLl.setVisibility(View.VISIBLE);

            //发票类型
            int type = billInfoBean.getType();
            mInvoiceTypeTv.setVisibility(View.VISIBLE);
            // The invoice type line is always shown inside the block, with its text taken from
            // OrderUtil.getBillType.
            mInvoiceTypeTv.setText(String.format(getString(R.string.invoice_type_info), OrderUtil.getBillType(type)));
            //公司名字
            String name = billInfoBean.getName();
            if (StringUtils.isTextNotEmpty(name)) {
                mCompanyNameTv.setVisibility(View.VISIBLE);
                mCompanyNameTv.setText("公司全称:" + name);
            }
            //发票纳税人
            String taxNo = billInfoBean.getTaxNo();
            if (StringUtils.isTextNotEmpty(taxNo)) {
                mInvoiceTaxNoTv.setVisibility(View.VISIBLE);
                mInvoiceTaxNoTv.setText(String.format(getString(R.string.invoice_tax_info), taxNo));
            }

            //银行信息
            String bankNo = billInfoBean.getBankNo();//银行卡号
            String bankName = billInfoBean.getBankName();//银行名称

            // The bank line needs both the bank name and the card number, and shows them as
            // "name:number".
            if (StringUtils.isTextNotEmpty(bankName) && StringUtils.isTextNotEmpty(bankNo)) {
                mBankCardTv.setVisibility(View.VISIBLE);
                mBankCardTv.setText(bankName + ":" + bankNo);
            }
            String companyAddress = billInfoBean.getCompanyAddress();//公司地址
            if (StringUtils.isTextNotEmpty(companyAddress)) {
                mInvoiceAddressTv.setVisibility(View.VISIBLE);
                mInvoiceAddressTv.setText("公司地址:" + companyAddress);
            }
            String phone = billInfoBean.getPhone();//联系电话
            if (!TextUtils.isEmpty(phone)) {
                mInvoicePhoneTv.setVisibility(View.VISIBLE);
                mInvoicePhoneTv.setText("联系电话:" + phone);
            }

        } else {
            // The lines reset earlier in showOrderDetail stay hidden together with the whole
            // block.
            mInvoiceInfoLl.setVisibility(View.GONE);
        }
    }

    // [卖家确认收货]
    private void showConfirmReceiptDialog() {
        // Asks the seller to confirm receipt. Confirming continues to password entry, or to the
        // set-password prompt when no password exists.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_receipt_des_seller), getString(R.string.confirm_receipt), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                // Cancelling also sets mOrderBean to null. fullPwd checks for null before it sends
                // anything.
                mOrderBean = null;
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // A hadPassword value of 1 means a payment password is set. Any other value leads
                // to the prompt that opens SetPayPwdActivity.
                if (YZHApp.sUserData.getHadPassword() == 1)
                    showPayDialog();
                else//没有设置支付密码
                    showNoPayPwdDialog();
            }
        });
        mNormalDialog.show();

    }

    /**
     * 展示密码输入面板
     */
    private void showPayDialog() {
        // A new dialog is built on each call. The field lets hideInputPwdDialog dismiss whichever
        // one is current.
        mPayDialog = new PayDialog(mContext);
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void fullPwd(String password) {
                // The dialog is closed before the request is built, on both the success path and
                // the error path.
                hideInputPwdDialog();
                // Nothing is sent when mOrderBean is null.
                if (ObjectUtils.isObjectNotNull(mOrderBean)) {
                    // The payload holds only the order number and the entered password.
                    HashMap map = new HashMap();
                    map.put("orderNo", mOrderBean.getOrderNo());
                    map.put("payPassword", password);
                    try {
                        // The map is turned into JSON by Jackson and then RSA-encrypted to Base64.
                        // Only that ciphertext reaches confirmReceiving. Any exception in either
                        // step shows a toast and sends no request.
                        String map2json = JacksonJsonUtil.pojo2json(map);
                        String encryptedData = RSAEncryptor.getInstance().encryptWithBase64(map2json);
                        ((OrderPresenter) mPresenter).confirmReceiving(encryptedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage("数据序列化失败,无法完成支付");
                    }
                }
            }

            @Override
            public void forgetPwdClick() {
                // With a password set, "forgot password" opens the security check screen. Without
                // one, it shows the set-password prompt.
                hideInputPwdDialog();
                //忘记密码，检查是否设置了支付密码
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    //设置了跳转到 找回密码界面
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {//没有设置支付密码，提示去设置
                    showNoPayPwdDialog();
                }
            }
        });
        mPayDialog.show();
    }

    private void hideInputPwdDialog() {
        // Null and isShowing checks let this run before any PayDialog exists or after it has been
        // closed.
        if (mPayDialog != null && mPayDialog.isShowing()) mPayDialog.dismiss();
    }

    //输入没有设置支付密码的提示弹框
    private void showNoPayPwdDialog() {
        // Confirming opens SetPayPwdActivity with request code 0. onActivityResult reopens the
        // password dialog when that screen returns RESULT_OK.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(OrderDetailSellerActivity.this, 0);
            }
        });
        mNormalDialog.show();
    }



    /**
     * 和买家聊天
     */
    private void chatWithBuyer() {
        // A chat opens only when both the buyer's IM id and name are non-empty. Otherwise the tap
        // does nothing, with no message.
        String buyerIm = mOrderBean.getBuyerIm();
        String buyerName = mOrderBean.getBuyerName();
        if (StringUtils.isTextNotEmpty(buyerIm)
                && StringUtils.isTextNotEmpty(buyerName))
            CCPAppManager.startChattingAction(this, buyerIm, buyerName);
    }

    @Override
    public void requestetExpressTraceSuccess(List<ExpressTraceBean> expressTraceBeen, String expressCode, String expressNo) {
        // Only the first trace entry is shown, as its context and ftime. The view-logistics button
        // appears, and tapping the row opens the full trace screen.
        mExpressStatusLl.setVisibility(View.VISIBLE);
        ExpressTraceBean expressTraceBean = expressTraceBeen.get(0);
        if (ObjectUtils.isObjectNotNull(expressTraceBean)) {
            mExpressStatusTv.setText(expressTraceBean.getContext());
            mExpressTimeTv.setText(expressTraceBean.getFtime());
            mViewLogisticsTv.setVisibility(View.VISIBLE);

            mExpressStatusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticsTraceActivity.actionStart(mContext, mOrderBean);
                }
            });
        }
    }

    @Override
    public void requestetExpressTraceNoResult(String msg) {
        // The server's message is shown in the status line, and the time line is cleared.
        mExpressStatusLl.setVisibility(View.VISIBLE);
        mExpressStatusTv.setText(msg);
        mExpressTimeTv.setText("");
    }

    @Override
    public void requestetExpressTraceFailed(String errorMsg) {
        // The error goes to a toast and to the status line. The row's visibility is left as it
        // was.
        ToastShow.showMessage(errorMsg);
        mExpressStatusTv.setText(errorMsg);
    }

    @Override
    public void requestDeleteOrderSuccess() {
        // Posts CommonEvent code 4 on the default EventBus so other subscribers can react. The
        // page then finishes without setting a result.
        ToastShow.showMessage("成功删除订单");
        EventBus.getDefault().post(new CommonEvent("卖家删除订单成功", 4));
        finish();
    }

    //品牌仓返利
    private void showBrandWarehouseRebate() {
        // Runs only for shop type 7. For any other shop type, the rebate row's visibility is not
        // touched here.
        if (ObjectUtils.isObjectNotNull(mOrderBean) && mOrderBean.getShopType() == 7) {
            double distributionMoney = mOrderBean.getDistributionMoney().doubleValue();
            // User type 6 gets the lead-warehouse label and type 7 the brand-partner label, each
            // with the distribution money shown as a negative amount. Any other user type hides
            // the row.
            if (mOrderBean.getUserType() == 6) {
                mBrandWarehouseRl.setVisibility(View.VISIBLE);
                mUserTypeTv.setText(R.string.lead_warehouse);
                mBrandWarehouseDiscountTv.setText("-" + OrderUtil.getMoney(mContext, distributionMoney));
            } else if (mOrderBean.getUserType() == 7) {
                mBrandWarehouseRl.setVisibility(View.VISIBLE);
                mUserTypeTv.setText(R.string.brand_partner);
                mBrandWarehouseDiscountTv.setText("-" + OrderUtil.getMoney(mContext, distributionMoney));
            } else {
                mBrandWarehouseRl.setVisibility(View.GONE);
            }
            // A distribution amount of exactly zero hides the row even after a label was set
            // above.
            if (distributionMoney == 0) {
                mBrandWarehouseRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getResLayoutId() {
        // The layout that holds every view bound above.
        return R.layout.activity_order_detail_seller;
    }
}
