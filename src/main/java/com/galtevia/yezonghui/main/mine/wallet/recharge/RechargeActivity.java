/*
 * Recharges shopping money from an entered amount. On the recharge click, checkValueAndRequest
 * validates the amount and branches on the chosen channel. Channels 1–3 go through PayPresenter:
 * create an order of type 204, request a charge, hand the result to Pingpp.createPayment, then on
 * a "success" result in onActivityResult notify the server with the order number. Channel 5 pays
 * from the shop balance after a payment-password dialog, sending RSA-encrypted JSON through
 * MoneyPresenter. The fields money, payChannel and createOrderDateBean are set at one step and
 * read at a later one, and both paths end with RESULT_OK and finish.
 */
package com.galtevia.yezonghui.main.mine.wallet.recharge;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRechargeShoppingMoneyByShopMoneyView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import im.common.utils.KeybordUtil;

import java.io.IOException;
import java.util.HashMap;

public class RechargeActivity extends BaseActivity implements IBalanceView, INotifyServerPaySuccessView,
        IRechargeShoppingMoneyByShopMoneyView, ICreateOrderView, IGetChargeView {
    private static final String TAG = "RechargeActivity";

    /**
     * Request code for SetPayPwdActivity; a RESULT_OK for it reopens the payment-password dialog.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;

    /**
     * Last parsed amount. The text watcher and checkValueAndRequest both set it, and
     * requestPayByShippingMoney sends it as payMoney.
     */
    private double money;
    /**
     * Channel read on the recharge click; requestCharge later passes this field, not a fresh read
     * of the view.
     */
    private int payChannel;
    private NormalDialog mNormalDialog;
    /**
     * Order from requestCreateOrderSuccess; requestNotifyServer reads its order number, so it is
     * only filled after an order was created.
     */
    private CreateRechargeOrderResponse.DataBean createOrderDateBean;

    ImageButton ibtnLeft;
    TextView txtTitle;
    EditText etxtMoney;
    TextView txtRecharge;
    PayChannelListView pclvMain;

    /**
     * When the user is not logged in this opens login instead, so the caller gets no result for
     * requestCode from this screen.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, RechargeActivity.class);
            context.startActivityForResult(intent, requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        txtTitle.setText("购物金充值");

        // Users with a positive shop type get the shop pay views without credit; others get only
        // the Pingpp channels.
        if (YZHApp.sUserData.getShopType() > 0) {
            pclvMain.showShopPayViewNoCredit();
        } else {
            pclvMain.showOnlyPingPPPayView();
        }

        pclvMain.setPayMoney(0.0);
    }

    @Override
    public void initEvent() {
        etxtMoney.addTextChangedListener(new CustomTextWatcher(etxtMoney, -1.0, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // Each edit replaces money with the parsed text and pushes it to the channel view;
                // typing "12.5" makes both 12.5.
                RechargeActivity.this.money = 0;
                RechargeActivity.this.money = DoubleUtil.parseDouble(s.toString());
                pclvMain.setPayMoney(RechargeActivity.this.money);
            }
        });

        pclvMain.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int payChannel) {
                // Switching channel hides the soft keyboard left open by the amount field.
                KeybordUtil.hideSoftKeyboard(RechargeActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        ((RechargePresenter) mPresenter).moneyPresenter.getBalance();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_recharge:
                checkValueAndRequest();
                break;
        }
    }

    /**
     * 检查充值的金额是否符合要求并进行网络请求
     */
    private void checkValueAndRequest() {
        String price = etxtMoney.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showAlertDialog("请先输入要充值的金额");
            return;
        }

        try {
            // A parse failure throws NumberFormatException, caught at the end with a toast. Zero
            // or negative amounts, e.g. "0.00", are rejected before any channel is used.
            money = DoubleUtil.parseDouble(price);
            if (money <= 0) {
                showAlertDialog("要充值的金额必须大于0哦");
                return;
            }
            payChannel = pclvMain.getPay_channel();
            // 1–3 are third-party channels, 5 is balance payment; any other value, including no
            // selection, only shows an alert.
            switch (payChannel) {
                case 1:
                case 2:
                case 3:
                    //走第三方支付
                    requestCreateOrder(money);
                    break;
                case 5:
                    //走余额支付
                    int hadPassword = YZHApp.sUserData.getHadPassword();
                    if (hadPassword == 1) {
                        //弹出输入支付密码的对话框
                        showPayDialog();
                    } else {
                        //提示用户设置支付密码
                        showNoPayPwdDialog();
                    }
                    break;
                default:
                    showAlertDialog("请先选择支付方式");
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastShow.showMessage("请输入合理的充值金额");
        }
    }

    /**
     * 创建订单，创建完订单后充值
     *
     * @param money
     */
    private void requestCreateOrder(double money) {
        ((RechargePresenter) mPresenter).payPresenter.createOrder(204, money, null);
    }

    /**
     * 显示输入支付密码的Dialog
     */
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                // Dismissed first; with a password set the user goes to the security check,
                // otherwise to the set-password prompt.
                payDialog.dismiss();
                //跳转到修改支付密码页面
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String pwd) {
                // The dialog calls this with the entered password, which goes straight to the
                // balance payment request.
                payDialog.dismiss();
                requestPayByShippingMoney(pwd);
            }
        });
        payDialog.show();
    }

    /**
     * 请求购物金付款
     *
     * @param pwd 支付密码
     */
    private void requestPayByShippingMoney(String pwd) {
        // The payMoney and payPassword map is turned into JSON, then RSA-encrypted into Base64;
        // only that ciphertext reaches the presenter.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("payMoney", money);
        requestParams.put("payPassword", pwd);
        try {
            String data = JacksonJsonUtil.pojo2json(requestParams);
            String encrypt = RSAEncryptor.getInstance().encryptWithBase64(data);
            ((RechargePresenter) mPresenter).moneyPresenter.rechargeShoppingMoneyByShopMoney(encrypt);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.to_json_error_please_try_again);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.showMessage("加密失败");
        }
    }

    /**
     * 显示没有设置支付密码的提示
     */
    private void showNoPayPwdDialog() {
        // Kept in a field so the callbacks below can dismiss it.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消",
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        mNormalDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        mNormalDialog.dismiss();
                        // The result comes back in onActivityResult under
                        // REQUEST_CODE_SET_PAY_PWD.
                        SetPayPwdActivity.actionStartForResult(RechargeActivity.this, REQUEST_CODE_SET_PAY_PWD);
                    }
                });
        mNormalDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pingpp reports through its own request code. Only RESULT_OK is inspected, and only a
        // pay_result of "success" notifies the server; the other values just show a toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);
                if (result.equals("success")) {
                    ToastShow.showMessage("支付成功");
                    //支付成功后通知服务器
                    requestNotifyServer();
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
        } else if (requestCode == REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == RESULT_OK) {
                // After a password is set, the dialog reopens so the balance payment can finish
                // without another click.
                showPayDialog();
            }
        }
    }

    /**
     * 向ping++申请生成订单
     *
     * @param orderNo
     * @param orderFee
     * @param payType
     */
    private void requestCharge(String orderNo, double orderFee, int payType) {
        ((RechargePresenter) mPresenter).payPresenter.payChargeOrder(orderNo, orderFee, payChannel, payType, null, null);
    }

    /**
     * 支付成功后通知服务器检查订单并修改余额
     */
    private void requestNotifyServer() {
       ((RechargePresenter) mPresenter).payPresenter.notifyServerPaySuccess(createOrderDateBean.getOrderNo(), 204);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RechargePresenter();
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
    public void requestFailed(String showMessage) {
        ToastShow.showMessage(showMessage);
    }

    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean data) {
        pclvMain.setShopBalance(data.getShopBalance().doubleValue());
    }

    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestNotifyServerPaySuccessFailed(int code, String showMessage) {
        // The notification's success and failure callbacks both return RESULT_OK and close the
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void rechargeShoppingMoneyByShopMoneySuccess(BaseResponse data) {
        // Balance-path success shows the server's message, then returns RESULT_OK.
        ToastShow.showMessage(data.showMessage);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void rechargeShoppingMoneyByShopMoneyFailed(int code, String showMessage) {
        ResponseUtils.dealRequesetFaildDialog(code, showMessage, this);
    }

    @Override
    public void requestCreateOrderSuccess(CreateRechargeOrderResponse.DataBean data) {
        // Saved before requesting the charge because requestNotifyServer needs the order number
        // after payment.
        createOrderDateBean = data;
        //订单创建成功后向Ping++申请支付
        requestCharge(createOrderDateBean.getOrderNo(), createOrderDateBean.getPayMoney(), createOrderDateBean.getPayType());
    }

    @Override
    public void requestCreateOrderFailed(int code, String showMessage) {
        ResponseUtils.dealRequesetFaildDialog(code, showMessage, this);
    }

    @Override
    public void requestChargeSuccess(String creationParameter) {
        // The charge parameter goes to the Pingpp SDK, which starts the payment and reports back
        // via onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, creationParameter);
    }

    @Override
    public void requestChargeFailed(int code, String showMessage) {
        ResponseUtils.dealRequesetFaildToast(code, showMessage);
    }
}
