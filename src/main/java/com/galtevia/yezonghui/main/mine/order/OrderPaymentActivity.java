/*
 * Runs the payment screen for an order, an invoice or a marketing slot. It reads the order number,
 * amount, seller id and seller type from the launching Intent. It then asks the presenter for the
 * user's balances and, for a central-warehouse invoice, for the shop billing info, and sets up the
 * channel list from those answers. On the pay click, the selected channel picks the path: password
 * channels open a password dialog and call balance endpoints, channel 9 opens a transfer
 * confirmation, and every other channel requests a Ping++ charge whose result returns through
 * onActivityResult. Presenter callbacks show outcomes, post refresh events and close the screen,
 * and most paths read the shared mComeType, mPayChannel and mShopId.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.response.AppParamsResponse;
import com.galtevia.yezonghui.app.view.IGetParamDicListView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.mine.MineFragment;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPaymentPresenter;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.ShopBillingInfoBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayByShoppingMoneyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayBySpecialBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayByUnlineView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingADByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingRecommendByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingRushByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestShopBillingInfoView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialogLikeIOS;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import im.common.utils.KeybordUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付功能页
 */
public class OrderPaymentActivity extends BaseActivity implements IPayByShoppingMoneyView, INotifyServerPaySuccessView,
        IGetChargeView, IBalanceView, IPayMarketingRecommendByShopBalanceView, IPayMarketingRushByShopBalanceView,
        IPayMarketingADByShopBalanceView, IGetParamDicListView, IPayByUnlineView, IPayBySpecialBalanceView,
        IRequestShopBillingInfoView {
    private static final String TAG = "OrderPaymentActivity";

    // 来源类型
    public static final int COME_TYPE_PAY_ORDER = 0;//支付
    /**
     * The numbering matters: requestCharge and the password dialog treat every value up to
     * COME_TYPE_INVOICE_ORDER (0 and 1) as an order payment and every value above it as marketing,
     * so a new type must be numbered to fit that comparison.
     */
    public static final int COME_TYPE_INVOICE_ORDER = 1;//开票
    public static final int COME_TYPE_MARKETING_RECOMMEND = 2;//推荐位
    public static final int COME_TYPE_MARKETING_RUSH = 3;//抢购
    public static final int COME_TYPE_MARKETING_AD = 4;//广告

    /**
     * Request code for SetPayPwdActivity; a RESULT_OK returned under this code reopens the
     * password dialog in onActivityResult.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;
    /** The request code actionStart uses when given an Activity (not 0, which callers read as "pay password set"). */
    public static final int REQUEST_CODE_PAY = 4;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pay_channel_list_view)
    PayChannelListView mPayChannelListView;
    @BindView(R.id.btn_pay_immediately)
    Button btnPayImmediately;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * One of the COME_TYPE values; it falls back to COME_TYPE_PAY_ORDER when the extra is absent.
     */
    private int mComeType;
    private String mOrderNo;
    private double mMoney;
    /**
     * Cleared to null in showShopPayViews for invoices, so any later publicBank lookup from the
     * channel listener passes null.
     */
    private String mShopId;// 上家id
    /**
     * Falls back to -3 when the extra is missing; only the value 2 selects the central-warehouse
     * branches in the channel listener, initEvent and the pay click.
     */
    private int mShopType;// 店铺类型
    /**
     * -1 means no channel chosen; it is re-read from the list view on every pay click before any
     * branch uses it.
     */
    private int mPayChannel = -1;
    private boolean mIsSpecialBalanceCanUse;// 是否可以使用特消金
    /**
     * Set only in requestShopBillingInfoSuccess; initEvent skips the billing request when it is
     * already non-null.
     */
    private ShopBillingInfoBean mShopBillingInfoBean;

    /**
     * For an Activity context, this always goes through actionStartForResult with request code
     * REQUEST_CODE_PAY. Other contexts start without a result.
     */
    public static void actionStart(Context context, int comeType, String orderNo, double money, String sellerID, int sellerType, boolean... isSpecialBalanceCanUse) {
        // Both branches write the same extra keys, so initView reads them the same way; a
        // non-Activity context cannot receive a result, so it uses a plain startActivity.
        if (context instanceof Activity)
            actionStartForResult((Activity) context, comeType, orderNo, money, REQUEST_CODE_PAY, sellerID, sellerType, isSpecialBalanceCanUse);
        else {
            Intent intent = new Intent(context, OrderPaymentActivity.class);
            intent.putExtra("mComeType", comeType);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("money", money);
            intent.putExtra("shopId", sellerID);
            intent.putExtra("shopType", sellerType);
            intent.putExtra("isSpecialBalanceCanUse", judgeSpecialBalanceCanUse(isSpecialBalanceCanUse));
            context.startActivity(intent);
        }
    }

    /**
     * The argument named resultCode is passed to startActivityForResult as the request code, so
     * the caller's onActivityResult sees it as requestCode; the optional flag is reduced to one
     * boolean by judgeSpecialBalanceCanUse.
     */
    public static void actionStartForResult(Activity activity, int comeType, String orderNo, double money, int resultCode, String sellerID, int sellerType, boolean... isSpecialBalanceCanUse) {
        Intent intent = new Intent(activity, OrderPaymentActivity.class);
        intent.putExtra("mComeType", comeType);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("shopId", sellerID);
        intent.putExtra("shopType", sellerType);

        intent.putExtra("isSpecialBalanceCanUse", judgeSpecialBalanceCanUse(isSpecialBalanceCanUse));
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Only the first varargs element counts. No argument, a null array or a false first element
     * all give false; for example (..., sellerType) yields false and (..., sellerType, true,
     * false) yields true.
     */
    private static boolean judgeSpecialBalanceCanUse(boolean[] isSpecialBalanceCanUse) {
        return ObjectUtils.isObjectNotNull(isSpecialBalanceCanUse) && isSpecialBalanceCanUse.length > 0 && isSpecialBalanceCanUse[0];
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_order_payment;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.order_payment);
        Intent intent = getIntent();
        // A missing come type means an order payment, a missing amount means 0, and a missing shop
        // type becomes -3, which matches none of the central-warehouse checks.
        mComeType = intent.getIntExtra("mComeType", 0);
        mOrderNo = intent.getStringExtra("orderNo");
        mMoney = intent.getDoubleExtra("money", 0);
        mShopId = intent.getStringExtra("shopId");
        mShopType = intent.getIntExtra("shopType", -3);
        mIsSpecialBalanceCanUse = intent.getBooleanExtra("isSpecialBalanceCanUse", false);
        // Only the displayed text goes through doubleNoSCS and formatPrice; the raw mMoney is what
        // goes to the channel list and to every payment request.
        tvMoney.setText(DoubleUtil.formatPrice(DoubleUtil.doubleNoSCS(mMoney)) + "");
    }

    @Override
    public void initEvent() {
        // Runs on every channel change. Beyond hiding the keyboard, only channel 9 does anything:
        // it shows the central-warehouse warning for shop type 2, and otherwise fetches the public
        // bank account.
        mPayChannelListView.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int channel_id) {
                KeybordUtil.hideSoftKeyboard(OrderPaymentActivity.this);
                if (channel_id == 9) {//取对公账号，显示警告框
                    if (mShopType == 2) {//中央仓
                        mPayChannelListView.showCentralWarehouseWarn();
                    } else {//普通时
                        // mPublicBankInfo caches the first entry of a successful lookup, so the
                        // request repeats on each selection of channel 9 only until one succeeds;
                        // an empty or failed answer leaves it null and the next selection retries.
                        if (mPublicBankInfo == null)
                            ((OrderPaymentPresenter) mPresenter).mAppPresenter.getParamDicList("publicBank", mShopId);//请求对公账户信息
                        mPayChannelListView.hideCentralWarehouseWarn();
                    }
                } else
                    mPayChannelListView.hideCentralWarehouseWarn();
            }
        });
        // The amount is set before any channel views are chosen, so the list can compare it with
        // the balances that arrive from initData.
        mPayChannelListView.setPayMoney(mMoney);//设置应付金额

        // For a central-warehouse invoice the channel views are not built yet. showShopPayViews
        // runs from either billing callback, so the screen shows no channels until that request
        // finishes.
        if (mShopType == 2 && mComeType == COME_TYPE_INVOICE_ORDER) {
            if (mShopBillingInfoBean == null)
                ((OrderPaymentPresenter) mPresenter).moneyPresenter.requestShopBillingInfo(mShopId);// 中央仓开票，则需要请求开票接口，进行相关判断
        } else
            showShopPayViews();
    }

    private void showShopPayViews() {
        // Order payments split on agent permission, and only the agent view uses
        // mIsSpecialBalanceCanUse. Invoices get the public transfer alone with channel 9
        // preselected, and every marketing type gets the shop view without credit.
        if (mComeType == COME_TYPE_PAY_ORDER)//支付
            if (UserTypeUtils.isAgentPermission(mContext))//代采时的自购
                mPayChannelListView.showAgentPayView(mIsSpecialBalanceCanUse);
            else//自购
                mPayChannelListView.showBuyerPayView();
        else if (mComeType == COME_TYPE_INVOICE_ORDER) {//开票
            mShopId = null;//开票只向平台转账，不使用上家id
            mPayChannelListView.showOnlyToPublicView();
            mPayChannelListView.checkChannelViewBySetChannelType(9);//选中对公转账
        } else//营销
            mPayChannelListView.showShopPayViewNoCredit();
    }

    /**
     * Balances are fetched once at start; requestBalanceSuccess pushes them into the channel list.
     */
    @Override
    public void initData() {
        ((OrderPaymentPresenter) mPresenter).moneyPresenter.getBalance();//取得余额信息
    }

    /**
     * Used for every channel that is neither password-based nor 9. Order and invoice types share
     * one fixed code, each marketing type sends its own, and a come type above 4 sends nothing.
     */
    private void requestCharge() {// 发起支付验证
        if (mComeType <= COME_TYPE_INVOICE_ORDER)
            ((OrderPaymentPresenter) mPresenter).payPresenter.payChargeOrder(mOrderNo, mMoney, mPayChannel, 301, null, null);
        else
            switch (mComeType) {
                case COME_TYPE_MARKETING_RECOMMEND:
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payChargeOrder(mOrderNo, mMoney, mPayChannel, 205, null, null);
                    break;
                case COME_TYPE_MARKETING_RUSH:
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payChargeOrder(mOrderNo, mMoney, mPayChannel, 206, null, null);
                    break;
                case COME_TYPE_MARKETING_AD:
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payChargeOrder(mOrderNo, mMoney, mPayChannel, 201, null, null);
                    break;
                default:
                    break;
            }
    }

    /**
     * Reached for channel 4 and, through the default case in the password dialog, for channel 5 on
     * an order.
     */
    private void requestPayByShippingMoney(String payPassword) {// 走购物金接口
        ((OrderPaymentPresenter) mPresenter).payPresenter.payByShippingMoney(mOrderNo, mMoney, payPassword, null);
    }

    private void requestPayBySpecialBalance(String payPassword) {// 走特消金接口
        ((OrderPaymentPresenter) mPresenter).payPresenter.payBySpecialBalance(mOrderNo, mMoney, payPassword, null);
    }

    /**
     * Each of the three marketing requests builds a map of order id and password, serializes it to
     * JSON and RSA-encrypts it as Base64 before sending. An exception in either step shows a toast
     * and sends nothing.
     */
    private void requestPayMarketingRecommend(String payPassword) {// 推荐位
        Map<String, Object> param = new HashMap<>();
        param.put("id", mOrderNo);
        param.put("payPassword", payPassword);// 交易密码
        try {
            String json = JacksonJsonUtil.pojo2json(param);
            String encryptJson = RSAEncryptor.getInstance().encryptWithBase64(json);
            ((OrderPaymentPresenter) mPresenter).payPresenter.payMarketingRecommendByShopBalance(encryptJson);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.rsa_failed_please_connect_customer_server);
        }
    }

    /**
     * Same encrypted payload as the recommend request; only the presenter endpoint differs.
     */
    private void requestPayMarketingRush(String payPassword) {// 抢购
        Map<String, Object> param = new HashMap<>();
        param.put("id", mOrderNo);
        param.put("payPassword", payPassword);// 交易密码
        try {
            String json = JacksonJsonUtil.pojo2json(param);
            String encryptJson = RSAEncryptor.getInstance().encryptWithBase64(json);
            ((OrderPaymentPresenter) mPresenter).payPresenter.payMarketingRushByShopBalance(encryptJson);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.rsa_failed_please_connect_customer_server);
        }
    }

    /**
     * Same encrypted payload again, sent to the advertising endpoint.
     */
    private void requestPayMarketingAD(String payPassword) {// 广告
        Map<String, Object> param = new HashMap<>();
        param.put("id", mOrderNo);
        param.put("payPassword", payPassword);// 交易密码
        try {
            String json = JacksonJsonUtil.pojo2json(param);
            String encryptJson = RSAEncryptor.getInstance().encryptWithBase64(json);
            ((OrderPaymentPresenter) mPresenter).payPresenter.payMarketingADByShopBalance(encryptJson);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.rsa_failed_please_connect_customer_server);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled here: the Ping++ payment started in requestChargeSuccess,
        // and the return from SetPayPwdActivity. A Ping++ result code other than RESULT_OK is
        // ignored without a message.
        if (requestCode == com.pingplusplus.android.Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 * "unknown" - 支付状态未知
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);

                // Only success goes on to notify the server, and for order and invoice types it
                // first refreshes the unread count and the order list. Every other result only
                // shows a toast and leaves the screen open for another try.
                if (result.equals("success")) {// "success" - 支付成功

                    ToastShow.showMessage("支付成功");

                    if (mComeType == COME_TYPE_PAY_ORDER || mComeType == COME_TYPE_INVOICE_ORDER) {
                        MineFragment.sendRefreshUnReadOrderCount();
                        sendRefreshOrderListEvent();
                    }

                    requestNotifyServer();// 通知服务器支付成功
                } else if (result.equals("fail")) {
                    ToastShow.showMessage("支付失败");

                } else if (result.equals("cancel")) {
                    ToastShow.showMessage("取消支付");

                } else if (result.equals("invalid")) {
                    ToastShow.showMessage("支付插件未安装（一般是微信客户端未安装的情况）");

                } else if (result.equals("unknown")) {
                    ToastShow.showMessage("支付状态未知");

                } else {
                    ToastShow.showMessage("支付状态异常");

                }
            }
        } else if (requestCode == REQUEST_CODE_SET_PAY_PWD && resultCode == RESULT_OK) {
            showPayDialog();
        }
    }

    /**
     * Posted after the Ping++ success for orders and invoices and after the shopping-money,
     * special-balance and transfer successes, but not after the marketing balance payments.
     */
    private void sendRefreshOrderListEvent() {
        EventBus.getDefault().post(new CommonEvent("支付成功", 0));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderPaymentPresenter();
    }

    @OnClick({R.id.ibtn_left, R.id.btn_pay_immediately})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.btn_pay_immediately:// 立即支付
                checkSelectStatusAndRequest();
                break;
            default:
                break;
        }
    }

    /**
     * The channel is read fresh on every click. Channels 4, 5 and 11 need a pay password, channel
     * 9 needs a transfer confirmation that depends on shop type, and anything else goes straight
     * to a charge request.
     */
    private void checkSelectStatusAndRequest() {
        mPayChannel = mPayChannelListView.getPay_channel();
        if (mPayChannel == -1) {
            showAlertDialog("请先选择支付方式");
            return;
        }
        if (mPayChannel == 4 || mPayChannel == 5 || mPayChannel == 11)//需要支付密码的方式
            if (YZHApp.sUserData.getHadPassword() == 1) {
                showPayDialog();
            } else
                showNoPayPwdDialog();
        else if (mPayChannel == 9) {//对公
            if (mShopType == 2)//中央仓
                showPayByUnLineCentralWarehouseDialog();
            else
                showPayByUnLineDialog();
        } else {
            requestCharge();
        }
    }

    /**
     * Built on first use and kept for the life of the activity; each show method constructs it
     * only while it is still null.
     */
    private NormalTitleDialogLikeIOS payByUnLineDialog;

    /**
     * The left button sends payByUnline without dismissing the dialog, and the right button only
     * dismisses it.
     */
    private void showPayByUnLineDialog() {
        if (payByUnLineDialog == null) {
            payByUnLineDialog = new NormalTitleDialogLikeIOS(mContext, "对公转账说明",
                    "1、平台支持三个月内到期的电子承兑汇票支付货款。\n\n" +
                            "2、请先将货款支付到当前指定的对公账户内，然后再点击立即支付，待平台确认收款后，订单状态会变更为待发货状态。\n\n" +
                            "3、如果要查看对公账户，请到我的待付款订单中查看。\n\n" +
                            "4、对公转账需在工作日内完成。\n\n" +
                            "5、如有疑问请咨询张总13800000000。\n",
                    "已付款", "未付款", new NormalTitleDialogLikeIOS.BtnClickCallback() {
                @Override
                public void onLeftBtnClick() {
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payByUnline(mOrderNo);
                }

                @Override
                public void onRightBtnClick() {
                    payByUnLineDialog.dismiss();
                }
            });
        }
        payByUnLineDialog.show();
    }

    private void showPayByUnLineWarehouseDialog() {
        if (payByUnLineDialog == null) {
            payByUnLineDialog = new NormalTitleDialogLikeIOS(mContext, "对公转账说明",
                    "1、平台支持三个月内到期的电子承兑汇票支付货款。\n\n" +
                            "2、请先将货款支付到当前指定的对公账户内，然后再点击立即支付，待平台确认收款后，订单状态会变更为待发货状态。\n\n" +
                            "3、如果要查看对公账户，请到我的待付款订单中查看。\n\n" +
                            "4、对公转账需在工作日内完成。\n\n" +
                            "5、如有疑问请咨询王总13900000000。\n",
                    "已付款", "未付款", new NormalTitleDialogLikeIOS.BtnClickCallback() {
                @Override
                public void onLeftBtnClick() {
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payByUnline(mOrderNo);
                }

                @Override
                public void onRightBtnClick() {
                    payByUnLineDialog.dismiss();
                }
            });
        }
        payByUnLineDialog.show();
    }

    /**
     * Used instead for shop type 2; it asks only for a yes or no confirmation, with the same
     * button actions as the general dialog.
     */
    private void showPayByUnLineCentralWarehouseDialog() {
        if (payByUnLineDialog == null) {
            payByUnLineDialog = new NormalTitleDialogLikeIOS(mContext, "提示",
                    "您是否已确认转账？",
                    "已转账", "未转账", new NormalTitleDialogLikeIOS.BtnClickCallback() {
                @Override
                public void onLeftBtnClick() {
                    ((OrderPaymentPresenter) mPresenter).payPresenter.payByUnline(mOrderNo);
                }

                @Override
                public void onRightBtnClick() {
                    payByUnLineDialog.dismiss();
                }
            });
        }
        payByUnLineDialog.show();
    }

    /**
     * A new PayDialog is built on every call. A full password dismisses it and routes by come
     * type, then by channel for orders: 11 goes to special balance, and 4 or any other channel
     * goes to shopping money. Each marketing type uses its own encrypted request.
     */
    private void showPayDialog() {//弹出支付密码框
        PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1)// 是否设置过密码
                    CheckUserSecurityActivity.actionStart(mContext);
                else
                    showNoPayPwdDialog();
            }

            @Override
            public void fullPwd(String password) {
                payDialog.dismiss();
                if (mComeType <= COME_TYPE_INVOICE_ORDER)
                    switch (mPayChannel) {
                        case 4:
                            requestPayByShippingMoney(password);
                            break;
                        case 11:
                            requestPayBySpecialBalance(password);
                            break;
                        default:
                            requestPayByShippingMoney(password);
                            break;
                    }
                else
                    switch (mComeType) {
                        case COME_TYPE_MARKETING_RECOMMEND:
                            requestPayMarketingRecommend(password);
                            break;
                        case COME_TYPE_MARKETING_RUSH:
                            requestPayMarketingRush(password);
                            break;
                        case COME_TYPE_MARKETING_AD:
                            requestPayMarketingAD(password);
                            break;
                        default:
                            break;
                    }
            }
        });
        payDialog.show();
    }

    private NormalDialog mNormalDialog;

    /**
     * Confirming starts SetPayPwdActivity under REQUEST_CODE_SET_PAY_PWD; onActivityResult turns
     * its RESULT_OK back into the password dialog.
     */
    private void showNoPayPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(OrderPaymentActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }

    /**
     * Runs only after Ping++ reports success; both of its callbacks finish the activity.
     */
    private void requestNotifyServer() {
        ((OrderPaymentPresenter) mPresenter).payPresenter.notifyServerPaySuccess(mOrderNo, 301);//千万别传 mPayChannel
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
     * Shows the message in an alert dialog, unlike most per-request failure callbacks below, which
     * go through ResponseUtils toasts.
     */
    @Override
    public void requestFailed(String message) {
        showAlertDialog(message);
    }

    /**
     * After a shopping-money payment the order detail screen opens and this one closes without
     * setting a result for the caller.
     */
    @Override
    public void requestPayByShoppingMoneySuccess() {// 走购物金接口 成功
        ToastShow.showMessage(R.string.pay_success);
        MineFragment.sendRefreshUnReadOrderCount();
        sendRefreshOrderListEvent();

        OrderDetailActivity.actionStart(mContext, mOrderNo);

        finish();
    }

    @Override
    public void requestPayByShoppingMoneyFailed(int status, String errorMessage) {
        showAlertDialog(errorMessage);
    }

    /**
     * Orders and invoices open the order detail, while marketing types return RESULT_OK to the
     * caller, which launched this screen under REQUEST_CODE_PAY when it started from an Activity.
     */
    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        if (mComeType == COME_TYPE_PAY_ORDER || mComeType == COME_TYPE_INVOICE_ORDER)
            OrderDetailActivity.actionStart(mContext, mOrderNo);
        else
            setResult(RESULT_OK);

        finish();
    }

    /**
     * The screen closes whether or not the server accepts the notification, without showing a
     * message.
     */
    @Override
    public void requestNotifyServerPaySuccessFailed(int status, String errorMessage) {
        finish();
    }

    /**
     * The charge string from the server goes to Ping++, which reports back under
     * Pingpp.REQUEST_CODE_PAYMENT in onActivityResult.
     */
    @Override
    public void requestChargeSuccess(String charge) {
        com.pingplusplus.android.Pingpp.createPayment(this, charge);
    }

    @Override
    public void requestChargeFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    /**
     * Each balance is converted with doubleValue() before being handed to the channel list, which
     * already holds the amount set in initEvent.
     */
    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean balance) {
        mPayChannelListView.setShoppingGoldBalance(balance.getBalance().doubleValue());
        mPayChannelListView.setShopBalance(balance.getShopBalance().doubleValue());
        mPayChannelListView.setSpecialBalance(balance.getSpecialBalance().doubleValue());
    }

    /**
     * Like the other two marketing success callbacks, this returns RESULT_OK and closes; it posts
     * no order list event and opens no detail screen.
     */
    @Override
    public void requestPayMarketingADByShopBalanceSuccess(BaseResponse response) {
        ToastShow.showMessage(R.string.pay_success);
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void requestPayMarketingADByShopBalanceFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    @Override
    public void requestPayMarketingRushByShopBalanceSuccess(BaseResponse response) {
        ToastShow.showMessage(R.string.pay_success);
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void requestPayMarketingRushByShopBalanceFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    @Override
    public void requestPayMarketingRecommendByShopBalanceSuccess(BaseResponse response) {
        ToastShow.showMessage(R.string.pay_success);
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void requestPayMarketingRecommendByShopBalanceFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    AppParamsResponse.DataBean mPublicBankInfo;

    /**
     * Only the first entry is used. A null or empty list shows a toast and leaves mPublicBankInfo
     * null, so the next selection of channel 9 asks again.
     */
    @Override
    public void requestParamDicListSuccess(List<AppParamsResponse.DataBean> mParamDicListBeen) {
        if (mParamDicListBeen != null && mParamDicListBeen.size() > 0) {
            mPublicBankInfo = mParamDicListBeen.get(0);
            mPayChannelListView.setPublicBankInfo(mPublicBankInfo.getParamName(), mPublicBankInfo.getValue1(), mPublicBankInfo.getValue());
        } else
            ToastShow.showMessage("对公账号获取失败,请重新尝试");
    }

    @Override
    public void requestParamDicListFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    /**
     * After the transfer is recorded, this opens MainActivity with the value 5 and null arguments,
     * posts the refresh event and returns RESULT_OK before finishing.
     */
    @Override
    public void requestPayByUnlineSuccess(BaseResponse response) {//对公转账
        ToastShow.showMessage(response.showMessage);

        MainActivity.actionStart(mContext, null, null, 5);
        sendRefreshOrderListEvent();
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void requestPayByUnlineFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    /**
     * Follows the shopping-money success path for channel 11: refresh, open the order detail, then
     * close.
     */
    @Override
    public void requestPayBySpecialBalanceSuccess() {// 走特消金接口
        ToastShow.showMessage(R.string.pay_success);
        MineFragment.sendRefreshUnReadOrderCount();
        sendRefreshOrderListEvent();

        OrderDetailActivity.actionStart(mContext, mOrderNo);

        finish();
    }

    @Override
    public void requestPayBySpecialBalanceFailed(int status, String errorMessage) {
        ResponseUtils.dealRequesetFaildToast(status, errorMessage);
    }

    /**
     * Builds the channel views first, then fills the public bank fields from the billing company,
     * account number and bank name. The warning text is replaced only when the remark is
     * non-empty.
     */
    @Override
    public void requestShopBillingInfoSuccess(ShopBillingInfoBean shopBillingInfoBean) {
        mShopBillingInfoBean = shopBillingInfoBean;
        showShopPayViews();
        mPayChannelListView.setPublicBankInfo(mShopBillingInfoBean.getBillCompanyName(), mShopBillingInfoBean.getBillBankNo(), mShopBillingInfoBean.getBillBankName());
        String BillRemark = mShopBillingInfoBean.getBillRemark();
        if (StringUtils.isTextNotEmpty(BillRemark))
            mPayChannelListView.setCentralWarehouseWarn(BillRemark);
    }

    /**
     * The channel views are built even on failure, so the screen stays usable without the billing
     * account details.
     */
    @Override
    public void requestShopBillingInfoFailed(String errorMessage) {
        ToastShow.showMessage(errorMessage);
        showShopPayViews();
    }
}
