/*
 * Payment screen for a shop's marketing orders (coupon, ad, recommended goods, rush goods), paid
 * either with points (integral) or with money. Callers start it through actionStartForResult,
 * which puts the order number, point cost, money price and source type into the Intent. initView
 * reads them and asks the presenter for the account balance. The pay button either sends an order
 * through the presenter or first opens a password dialog, and the server's answers come back
 * through the view-interface callbacks. A charge string from the server is handed to Pingpp, whose
 * result returns in onActivityResult and is reported to the server before the screen finishes with
 * RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.coupon.presenter.MarketingPresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.PublishADActivity;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayCouponView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishAdApplyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishRecommendGoodsApplyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishRushGoodsApplyView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import butterknife.BindView;
import butterknife.OnClick;
import im.common.utils.KeybordUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:商家营销类型（优惠券、广告、商品推荐、秒杀）支付页面
 */

public class MarketingPaymentActivity extends BaseActivity
        implements
        IBalanceView,
        IPayCouponView,
        IGetChargeView,
        INotifyServerPaySuccessView,
        IPayPublishAdApplyView,
        IPayPublishRecommendGoodsApplyView,IPayPublishRushGoodsApplyView {
    private static final String TAG = "MarketingPaymentActivity";
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; showNoPayPwdDialog replaces it
     * each time it runs.
     */
    private NormalDialog mNormalDialog;
    /**
     * Intent extra keys written by actionStartForResult and read back in initIntent.
     */
    public static final String ORDER_NUM = "order_num";
    public static final String COUPON_INTEGRAL = "coupon_integral";
    public static final String COUPON_PRICE = "coupon_price";
    public static final String COUPON_ID = "coupon_id";
    /**
     * Order number, point cost and money price copied from the Intent; these are the amounts sent
     * with the pay requests.
     */
    private String orderNum;
    private int mIntegral;
    private double mMoney;
    /**
     * Read from the PayChannelListView when the pay button is pressed, with -1 meaning no tool is
     * chosen. The password-dialog callback reuses this value later.
     */
    private int mPayChannel = -1;

    @BindView(R.id.tv_integral)
    TextView mIntegralTv;
    @BindView(R.id.iv_pay_by_integral)
    ImageView mIntegralIv;
    @BindView(R.id.tv_amount_money)
    TextView mAmountMoneyTv;
    @BindView(R.id.iv_pay_by_money)
    ImageView mPayByMoneyIv;
    @BindView(R.id.pclv_main)
    PayChannelListView mPayChannelListView;
    public static final int REQUEST_CODE_PAY_FOR_COUPON = 21;
    //支付方式，1 为积分支付，2为现金支付
    public static int TYPE_INTEGRAL = 1, TYPE_MONEY = 2;
    /**
     * Stays -1 until the user taps one of the two method rows, and checkSelectStatusAndRequest
     * refuses to go on while it is still -1.
     */
    private int mPayType = -1;

    /**
     * A RESULT_OK under this code makes onActivityResult reopen the password dialog.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;
    /**
     * Null until requestBalanceSuccess arrives. While it is null, choosing points shows no
     * balance, and pressing pay with no channel shows the insufficient-balance message.
     */
    private BalanceResponse.DataBean mBalanceBean;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    public static final String COME_TYPE = "come_type";//来源类型
    public static final int COME_TYPE_COUPON = 0, COME_TYPE_AD = 1,
            COME_TYPE_RECOMMEND_GOODS = 2,COME_TYPE_RUSH_GOODS=3;
    /**
     * Chooses the order API and business code. It defaults to COME_TYPE_COUPON when the extra is
     * missing, and a value outside the four constants matches no branch, so nothing is sent.
     */
    private int comeType; //来源类型
    @BindView(R.id.ll_money)
    LinearLayout mMoneyLl;

    @BindView(R.id.ll_integral)
    LinearLayout mIntegralLl;

    /**
     * Starts the screen for a coupon order.
     */
    public static void actionStartForResult(Activity mContext, int requestCode,
                                            String orderNum, int integral, double price) {
        actionStartForResult(mContext,requestCode,
                orderNum, integral, price,COME_TYPE_COUPON);
    }

    /**
     * The caller's onActivityResult receives RESULT_OK when any payment path ends in success.
     */
    public static void actionStartForResult(Activity mContext, int requestCode,
                                            String orderNum, int integral, double price,int comeType) {
        Intent intent = new Intent(mContext, MarketingPaymentActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(COUPON_INTEGRAL, integral);
        intent.putExtra(COUPON_PRICE, price);
        intent.putExtra(COME_TYPE, comeType);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MarketingPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        txtTitle.setText("确认支付");
        // The Intent is read before the balance is requested, so the amount labels are filled at
        // once while the balance arrives later through requestBalanceSuccess.
        initIntent();

        /**获取账户积分余额**/
        ((MarketingPresenter) mPresenter).moneyPresenter.getBalance();
    }

    /**
     * Missing extras fall back to 0 for both amounts, so the labels show "0" for points and "0.0"
     * for money.
     */
    private void initIntent() {
        Intent intent = getIntent();
        comeType = intent.getIntExtra(COME_TYPE,COME_TYPE_COUPON);
        orderNum = intent.getStringExtra(ORDER_NUM);
        mIntegral = intent.getIntExtra(COUPON_INTEGRAL, 0);
        mMoney = intent.getDoubleExtra(COUPON_PRICE, 0);
        mAmountMoneyTv.setText(String.valueOf(mMoney));
        mIntegralTv.setText(String.valueOf(mIntegral));
    }

    @Override
    public void initEvent() {
        // Only hides the soft keyboard when the channel changes; the chosen channel is read later
        // through getPay_channel.
        mPayChannelListView.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int payChannel) {
                KeybordUtil.hideSoftKeyboard(MarketingPaymentActivity.this);
            }
        });
    }

    /**
     * Choosing a method row only records it and updates the channel list; a request is sent only
     * from the pay button.
     */
    @OnClick({R.id.ibtn_left, R.id.ll_money, R.id.ll_integral, R.id.btn_pay_immediately})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ll_money:
                mPayType = TYPE_MONEY;
                switchPaymentMethod();
                break;
            case R.id.ll_integral:
                mPayType = TYPE_INTEGRAL;
                switchPaymentMethod();
                break;
            case R.id.btn_pay_immediately:
                checkSelectStatusAndRequest();
                break;
        }
    }


    /**
     * Swaps the two selection icons and reconfigures the channel list. Points mode shows only the
     * credit view with the point cost and, once it is known, the credit balance. Money mode shows
     * only the Pingpp channels with the money price.
     */
    private void switchPaymentMethod() {
        if (mPayType == TYPE_INTEGRAL) {
            mIntegralIv.setImageResource(R.drawable.ic_selected);
            mPayByMoneyIv.setImageResource(R.drawable.ic_select);

            mPayChannelListView.setPayMoney(mIntegral);
            mPayChannelListView.showOnlyCreditPayView();
            if (mBalanceBean != null) {
                mPayChannelListView.setIntegralBalance(mBalanceBean.getCreditBalance().doubleValue());
            }
        } else {
            mIntegralIv.setSelected(false);

            mIntegralIv.setImageResource(R.drawable.ic_select);
            mPayByMoneyIv.setImageResource(R.drawable.ic_selected);

            mPayChannelListView.setPayMoney(mMoney);
            mPayChannelListView.showOnlyPingPPPayView();
        }
    }

    /**
     * There are three outcomes. With no method chosen, an alert is shown. With a channel chosen,
     * any channel other than 6 sends an order at once and channel 6 opens the password dialog.
     * With no channel chosen, the alert text depends on whether points would cover the cost.
     */
    private void checkSelectStatusAndRequest() {
        if (mPayType == -1) {
            showAlertDialog("请先选择支付方式");
            return;
        }
        mPayChannel = mPayChannelListView.getPay_channel();
        if (mPayChannel != -1) {
            //其他方式
            if (mPayChannel != 6) {
                // Coupon orders go to payCoupon with flag 1 and code 200, and the other types go
                // to payChargeOrder with codes 201, 205 and 206. Every branch sends the money
                // price without a password.
                if (comeType == COME_TYPE_COUPON) {
                    /**优惠券下单**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payCoupon(orderNum, 1, 200, mMoney, null, mPayChannel,null);
                } else if (comeType == COME_TYPE_AD) {
                    /**广告下单**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payChargeOrder(orderNum, mMoney, mPayChannel, 201, null,null);
                } else if (comeType==COME_TYPE_RECOMMEND_GOODS){
                    /**商品推荐**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payChargeOrder(orderNum, mMoney, mPayChannel, 205, null,null);
                } else if (comeType==COME_TYPE_RUSH_GOODS){
                    /**秒杀**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payChargeOrder(orderNum, mMoney, mPayChannel, 206, null,null);
                }
            }
            //积分支付，需输入支付密码
            else {
                showPayDialog();
            }
        } else {
            // 现金支付或积分余额足够时提示选择支付工具，否则提示余额不足
            if (mPayType == TYPE_MONEY || (mBalanceBean != null && mBalanceBean.getCreditBalance().doubleValue() - mIntegral >= 0)) {
                // Example: with a credit balance of 500 and a point cost of 300, 500 - 300 = 200
                // >= 0, so the user is asked to pick a tool. With a balance of 200 the difference
                // is -100, and the insufficient-balance text appears instead.
                showAlertDialog("请先选择支付工具");
            } else {
                showAlertDialog("余豆不足请选择其他支付方式");
            }
        }
    }

    /**
     * 初始化支付窗口
     */
    private void showPayDialog() {
        // 判断是否设置过支付密码
        if (YZHApp.sUserData.getHadPassword() == 1) {
            // Only getHadPassword() == 1 counts as having a pay password; any other value leads to
            // the prompt to set one.
            showPayPwdDialog();
        } else {
            showNoPayPwdDialog();
        }
    }

    /**
     * Builds a new PayDialog each time. fullPwd dismisses it and then sends the order using
     * comeType and mPayChannel as they stand at that moment; after a password is set, that is
     * still the channel read on the last pay press.
     */
    private void showPayPwdDialog() {
        final PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void fullPwd(String pwd) {
                payDialog.dismiss();
                // Coupon orders here send flag 0, the point cost and the MD5 of the password,
                // where the no-password path sends flag 1 and the money price.
                if (comeType == COME_TYPE_COUPON) {
                    /**优惠券下单**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payCoupon(orderNum, 0, 200, mIntegral, MD5Util.md5(pwd), mPayChannel,null);
                } else if (comeType == COME_TYPE_AD) {
                    // Ad orders take fixed amounts from PublishADActivity instead of mIntegral or
                    // mMoney: channel 6 sends CREDIT_MONEY with payCash 0, and any other channel
                    // sends MONEY with payCash 1.
                    double costMoney;
                    int payCash;
                    if (mPayChannel == 6) {
                        costMoney = PublishADActivity.CREDIT_MONEY;
                        payCash = 0;
                    } else {
                        costMoney = PublishADActivity.MONEY;
                        payCash = 1;
                    }
                    /**广告下单**/
                    ((MarketingPresenter) mPresenter).payPresenter
                            .payPublishAdApply(orderNum,payCash,201,costMoney,MD5Util.md5(pwd),mPayChannel);
                } else if (comeType == COME_TYPE_RECOMMEND_GOODS){
                    /**商品推荐**/
                    Map<String, Object> params = new HashMap();
                    // Recommended-goods orders send the id, the plain password and the point cost
                    // as a JSON map, encrypted with RSA and encoded as Base64, instead of an MD5
                    // hash.
                    params.put("id",orderNum);
                    params.put("payPassword",pwd);
                    params.put("payCost",mIntegral);
                    // If serializing or encrypting fails, nothing is sent and only a toast is
                    // shown.
                    try {
                        /**利用RSA对参数（含密码）进行加密**/
                        String paramsString = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(params));

                        /**商品推荐**/
                        ((MarketingPresenter) mPresenter).payPresenter.payPublishRecommendGoodsApply(paramsString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage("数据序列化失败,无法完成支付");
                    }

                } else if (comeType==COME_TYPE_RUSH_GOODS){
                    /**秒杀**/
                    Map<String, Object> params = new HashMap();
                    // Uses the same payload and error handling as the recommended-goods branch,
                    // but sends it to the rush-goods request.
                    params.put("id",orderNum);
                    params.put("payPassword",pwd);
                    params.put("payCost",mIntegral);
                    try {
                        /**利用RSA对参数（含密码）进行加密**/
                        String paramsString = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(params));

                        /**秒杀**/
                        ((MarketingPresenter) mPresenter).payPresenter.payPublishRushGoodsApply(paramsString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage("数据序列化失败,无法完成支付");
                    }
                }
            }

            @Override
            public void forgetPwdClick() {
                // If a password is already set, this opens the security check to reset it.
                // Otherwise it falls back to the set-password prompt.
                payDialog.dismiss();
                // 判断是否设置过支付密码
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    /**重置支付密码**/
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }
        });
        payDialog.show();
    }

    /**
     * 无支付密码对话
     */
    private void showNoPayPwdDialog() {
        // Confirm starts SetPayPwdActivity for result under REQUEST_CODE_SET_PAY_PWD, so a
        // successful setup returns to onActivityResult, which reopens the password dialog.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                /**现去设置支付密码**/
                SetPayPwdActivity.actionStartForResult(MarketingPaymentActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_marketing_payment;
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
    public void requestFailed(String msg) {

        ToastShow.showMessage(msg);
    }

    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean bean) {
        // Only stores the balance and does not refresh the channel list. If points mode was chosen
        // before this reply, the balance appears only after the method is chosen again.
        mBalanceBean = bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pingpp results are read only when resultCode is RESULT_OK. The pay_result string then
        // picks a toast, and only "success" goes on to notify the server with the same business
        // code used when ordering.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");

                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);

                if (result.equals("success")) {
                    /**支付成功，通知服务器***/
                    ToastShow.showMessage("支付成功");
                    if(comeType==COME_TYPE_COUPON){
                        ((MarketingPresenter) mPresenter).payPresenter
                                .notifyServerPaySuccess(orderNum, 200);
                    }else if(comeType==COME_TYPE_AD){
                        ((MarketingPresenter) mPresenter).payPresenter
                                .notifyServerPaySuccess(orderNum, 201);
                    }else if(comeType==COME_TYPE_RECOMMEND_GOODS){
                        ((MarketingPresenter) mPresenter).payPresenter
                                .notifyServerPaySuccess(orderNum, 205);
                    }else if(comeType==COME_TYPE_RUSH_GOODS){
                        ((MarketingPresenter) mPresenter).payPresenter
                                .notifyServerPaySuccess(orderNum, 206);
                    }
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
            // After a password has been set, the password dialog opens directly so the payment can
            // go on.
            showPayPwdDialog();
        }

    }

    /**
     * When ObjectUtils.isObjectNotNull accepts the charge, a Pingpp payment still has to run and
     * its outcome comes back in onActivityResult. Otherwise the screen closes at once with
     * RESULT_OK.
     */
    @Override
    public void requestPayCouponSuccess(String charge) {
        //如果为空，证明是余额支付成功
        if (ObjectUtils.isObjectNotNull(charge)) {
            Pingpp.createPayment(this, charge);
        } else {
            ToastShow.showMessage("支付成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void requestPayCouponFailed(String msg) {
        // Closes the progress dialog itself before showing the failure dialog.
        dismissProgressDialog();
        showFailedDialog(msg);
    }

    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestNotifyServerPaySuccessFailed(int errorCode, String msg) {
        // Acts the same as the success callback: the caller gets RESULT_OK, and errorCode and msg
        // are not shown.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void requestChargeSuccess(String charge) {

        // Pingpp takes over from here and reports its outcome to onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, charge);
    }

    @Override
    public void requestChargeFailed(int http_code, String message) {
        // Only shows a toast; the screen stays open so the user can try again.
        ToastShow.showMessage(message);
    }

    @Override
    public void requestPayPublishAdApplySuccess(BaseResponse response) {
        // On this password path no Pingpp step follows, so the screen closes with RESULT_OK as
        // soon as the server accepts the order.
        ToastShow.showMessage(response.showMessage);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestPayPublishAdApplyFailed(int code, String msg) {
        // The server's message appears in a failure dialog, and the screen stays open.
        showFailedDialog(msg);
    }

    @Override
    public void requestPayPublishRecommendGoodsApplySuccess(BaseResponse response) {
        // Same as the ad success: the server's message is toasted and the screen closes with
        // RESULT_OK.
        ToastShow.showMessage(response.showMessage);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestPayPublishRecommendGoodsApplyFailed(int code, String msg) {
        showFailedDialog(msg);
    }

    @Override
    public void requestPayPublishRushGoodsApplySuccess(BaseResponse response) {
        // Same as the ad success: the server's message is toasted and the screen closes with
        // RESULT_OK.
        ToastShow.showMessage(response.showMessage);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestPayPublishRushGoodsApplyFailed(int code, String msg) {
        showFailedDialog(msg);
    }
}
