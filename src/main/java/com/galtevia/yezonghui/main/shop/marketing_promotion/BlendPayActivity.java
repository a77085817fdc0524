/*
 * Pays for one order partly in 液豆 (integral) and partly in cash. The caller passes the order id,
 * both amounts and a comeType through actionStartForResult. initView reads them back and sets up
 * two PayChannelListView pickers, and balances arrive in requestBalanceSuccess. Pressing pay
 * checks both pickers. The shop balance channel (5) goes through a payment password. Any other
 * cash channel requests a charge, which requestChargeSuccess hands to Pingpp; a Pingpp success is
 * then reported to the server. comeType is the shared state that chooses which request and which
 * type code each step sends, and success paths return RESULT_OK to the caller.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.marketing_promotion.presenter.BlendPayPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishedRushGoodsByIntegalAndShopBalanceView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import im.common.utils.KeybordUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 液豆与现金混合支付
 */

public class BlendPayActivity extends BaseActivity
        implements IBalanceView, IPayPublishedRushGoodsByIntegalAndShopBalanceView, IGetChargeView, INotifyServerPaySuccessView {
    /**
     * COME_TYPE_NULL is the default when the extra is missing; it matches no case in the switches,
     * so no request is sent for it.
     */
    public static final int COME_TYPE_NULL = 0;
    public static final int COME_TYPE_COUPON = 1;
    public static final int COME_TYPE_AD = 2;
    public static final int COME_TYPE_RECOMMEND_GOODS = 3;
    public static final int COME_TYPE_RUSH_GOODS = 4;
    private static final String TAG = "BlendPayActivity";
    /**
     * Must differ from Pingpp.REQUEST_CODE_PAYMENT, because onActivityResult tests that code
     * first.
     */
    public final static int REQUEST_CODE_SET_PAY_PWD = 0;
    TextView mTxtTitle;
    TextView mTvIntegral;
    PayChannelListView mPayChannelIntegral;
    TextView mTvMoney;
    PayChannelListView mPayChannelMoney;
    TextView mTvPay;
    private NormalDialog mNormalDialog;
    private String orderId;
    /**
     * The two parts of the price, read once from the intent in initView.
     */
    private double integral, money;
    private int comeType = COME_TYPE_NULL;
    /**
     * Captured on each pay press; the password dialog and the rush goods success notification
     * reuse mMoneyChannel, so they see the value from the most recent press.
     */
    private int mIntegralChannel, mMoneyChannel;

    /**
     * The caller gets requestCode back in its onActivityResult, with RESULT_OK on the success
     * paths.
     */
    public static void actionStartForResult(
            Activity context,
            String orderId,
            double integral,
            double money,
            int comeType,
            int requestCode) {
        Intent intent = new Intent(context, BlendPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("integral", integral);
        intent.putExtra("money", money);
        intent.putExtra("comeType", comeType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_blend_pay;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BlendPayPresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        integral = intent.getDoubleExtra("integral", 0);
        money = intent.getDoubleExtra("money", 0);
        comeType = intent.getIntExtra("comeType", comeType);

        mTxtTitle.setText("支付确认");
        // The (long) cast truncates, so an integral of 12.7 is shown as "12".
        mTvIntegral.setText((long) integral + "");
        mTvMoney.setText(DoubleUtil.formatPriceWithRMB(money));
        mPayChannelIntegral.showOnlyCreditPayView();
        mPayChannelMoney.showShopPayViewNoCredit();
        mPayChannelMoney.setPayMoney(money);
    }

    @Override
    public void initEvent() {

        // Channel changes only hide the keyboard; the chosen channels are read from the pickers
        // when pay is pressed.
        mPayChannelIntegral.setOnPayChannelChangeListenr(payChannel -> {
            KeybordUtil.hideSoftKeyboard(BlendPayActivity.this);
        });

        mPayChannelMoney.setOnPayChannelChangeListenr(payChannel -> {
            KeybordUtil.hideSoftKeyboard(BlendPayActivity.this);
        });
    }

    /**
     * The balances come back through requestBalanceSuccess.
     */
    @Override
    public void initData() {
        ((BlendPayPresenter) mPresenter).moneyPresenter.getBalance();
    }

    /**
     * Wired to tv_pay by BlendPayActivity_ViewBinding through a debouncing click listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                checkStatusAndRequest();
                break;
        }
    }

    /**
     * getPay_channel returns -1 when nothing is selected; both pickers need a selection before any
     * request is sent.
     */
    private void checkStatusAndRequest() {
        //检查支付通道
        mIntegralChannel = mPayChannelIntegral.getPay_channel();
        if (-1 == mIntegralChannel) {
            showImageHintDialog("请先勾选使用液豆支付");
            return;
        }

        mMoneyChannel = mPayChannelMoney.getPay_channel();
        // The shop balance channel stays in-app and needs a password; every other cash channel
        // goes through a Pingpp charge.
        int shop_balance_payment = 5;
        if (-1 == mMoneyChannel) {
            showImageHintDialog("请先勾选使用现金支付的通道");
            return;
        } else if (mMoneyChannel == shop_balance_payment) {
            showPayDialog();
        } else {
            // Each comeType picks the request and its type code; for example, an ad order paid
            // through a non-balance channel sends payChargeOrder(orderId, money, channel, 201,
            // null, null).
            switch (comeType) {
                case COME_TYPE_COUPON:
                    ((BlendPayPresenter) mPresenter).payPresenter.payCoupon(orderId, 1, 200, money, null, mMoneyChannel, null);
                    break;
                case COME_TYPE_AD:
                    ((BlendPayPresenter) mPresenter).payPresenter.payChargeOrder(orderId, money, mMoneyChannel, 201,null,null);
                    break;
                case COME_TYPE_RECOMMEND_GOODS:
                    ((BlendPayPresenter) mPresenter).payPresenter.payChargeOrder(orderId, money, mMoneyChannel, 205,null,null);
                    break;
                case COME_TYPE_RUSH_GOODS:
                    ((BlendPayPresenter) mPresenter).payPresenter.payChargeOrder(orderId, money, mMoneyChannel, 206,null,null);
                    break;
            }
        }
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
        ToastShow.showMessage(errorMsg);
    }


    //液豆和余额情况
    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean data) {
        mPayChannelIntegral.setIntegralBalance(data.getCreditBalance().doubleValue());
        mPayChannelIntegral.checkChannelViewBySetChannelType(6);
        // The shop balance goes to the cash picker, which already has the amount to pay from
        // initView.
        mPayChannelMoney.setShopBalance(data.getShopBalance().doubleValue());
    }

    private PayDialog payDialog;

    /**
     * hadPassword == 1 means a payment password exists; any other value offers to set one first.
     */
    private void showPayDialog() {
        if (YZHApp.sUserData.getHadPassword() == 1) {
            showPayPwdDialog();
        } else {
            showNoPayPwdDialog();
        }
    }

    private void showPayPwdDialog() {
        payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                // Checked again here; since the dialog opens only when the value is 1, the else
                // branch runs only if it changed in the meantime.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String passWord) {
                payDialog.dismiss();
                switch (comeType) {
                    case COME_TYPE_COUPON:
                        ((BlendPayPresenter) mPresenter).payPresenter.payCoupon(orderId, 0, 200, integral, MD5Util.md5(passWord), mMoneyChannel, null);
                        break;
                    case COME_TYPE_AD:
                        //TODO:发起用余额支付订单的请求，
                        break;
                    case COME_TYPE_RECOMMEND_GOODS:
                        //TODO:发起用余额支付订单的请求，
                        break;
                    // Rush goods send one string: a map of id, plain password, credit and money,
                    // serialized to JSON and then RSA-encrypted to Base64.
                    case COME_TYPE_RUSH_GOODS:
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", orderId);
                        params.put("payPassword", passWord);
                        params.put("totalCredit", integral);
                        params.put("totalMoney", money);

                        // If serialization or encryption throws, a toast is shown and no request
                        // is sent.
                        try {
                            String json = JacksonJsonUtil.pojo2json(params);

                            String base64_params = RSAEncryptor.getInstance().encryptWithBase64(json);

                            ((BlendPayPresenter) mPresenter).payPresenter.payPublishedRushGoodsByIntegralAndShopBalacne(base64_params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastShow.showMessage("数据序列化失败,无法完成支付");
                        }
                        break;
                }
            }
        });
        payDialog.show();
    }

    private void showNoPayPwdDialog() {
        // Confirming opens SetPayPwdActivity for REQUEST_CODE_SET_PAY_PWD; a successful return
        // reopens the password dialog in onActivityResult.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set),
                "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(BlendPayActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is inspected; any other result code for a Pingpp payment is ignored
            // here.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 其他信息

                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);

                switch (result) {
                    case "success":
                        ToastShow.showMessage("支付成功");
                        // The server is notified with the same type code the charge request used;
                        // rush goods also send the user id, amounts and channel as strings.
                        switch (comeType) {
                            case COME_TYPE_COUPON:
                                ((BlendPayPresenter) mPresenter).payPresenter.notifyServerPaySuccess(orderId, 200);
                                break;
                            case COME_TYPE_AD:
                                ((BlendPayPresenter) mPresenter).payPresenter.notifyServerPaySuccess(orderId, 201);
                                break;
                            case COME_TYPE_RECOMMEND_GOODS:
                                ((BlendPayPresenter) mPresenter).payPresenter.notifyServerPaySuccess(orderId, 205);
                                break;
                            case COME_TYPE_RUSH_GOODS:
                                ((BlendPayPresenter) mPresenter).payPresenter.notifyServerPaySuccess(orderId, 206,
                                        YZHApp.sUserData.getId(),
                                        money + "",
                                        integral + "",
                                        mMoneyChannel + "");
                                break;
                        }
                        break;
                    case "fail":
                        ToastShow.showMessage("支付失败");
                        break;
                    case "cancel":
                        ToastShow.showMessage("取消支付");
                        break;
                    case "invalid":
                        ToastShow.showMessage("支付插件未安装（一般是微信客户端未安装的情况）");
                        break;
                    case "unknown":
                        ToastShow.showMessage("支付状态未知");
                        break;
                    default:
                        ToastShow.showMessage("支付状态异常");
                }
            }
        }
        //设置支付密码返回处理
        else if (requestCode == REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == Activity.RESULT_OK) {
                // After a password is set, the password dialog reopens so payment can continue.
                showPayPwdDialog();
            }
        }
    }

    //通知服务器支付结果成功
    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        // Reached only after Pingpp reported success; like the failure callback below, it returns
        // RESULT_OK and closes the screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestNotifyServerPaySuccessFailed(int errorCode, String msg) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestPayPublishRushGoodsSuccess(BaseResponse baseResponse) {
        // Success of the balance-password path for rush goods; failures below only show a toast
        // and keep the screen open.
        ToastShow.showMessage("支付成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestPayPublishRushGoodsFailed(int errorCode, String msg) {
        ResponseUtils.dealRequesetFaildToast(errorCode,msg);
    }

    @Override
    public void requestChargeSuccess(String charge) {
        // Pingpp runs its payment flow with this charge and answers in onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, charge);
    }

    @Override
    public void requestChargeFailed(int errorCode, String msg) {
        ToastShow.showMessage(msg);
    }
}
