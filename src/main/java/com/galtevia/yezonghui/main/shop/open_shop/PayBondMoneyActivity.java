/*
 * Takes a deposit amount, checks it against a minimum loaded from the server, and pays it either
 * from the shop balance or through Ping++. initData asks for the deposit data, and the success
 * callback stores it, fills in the minimum and shows the shop balance. The pay button runs
 * checkInputValueAndRequest. Channel 5 asks for the pay password, then sends an RSA-encrypted
 * request. Other channels go create order → fetch charge → Pingpp.createPayment → onActivityResult
 * → notify server. Both paths end in SuccessWillJumpActivity, whose return sets RESULT_OK and
 * closes this screen.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.open_shop.response.OpenShopDateResponse;
import com.galtevia.yezonghui.main.shop.presenter.PayBondPresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.SuccessWillJumpActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.view.IGetServerAndBondMoneyView;
import com.galtevia.yezonghui.main.shop.view.IPayBondMoneyView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import butterknife.BindView;
import butterknife.OnClick;
import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for the presenter's order, charge, notify, deposit-data and balance-payment
 * callbacks, so every network result comes back through the overridden methods below.
 */
public class PayBondMoneyActivity extends BaseActivity implements INotifyServerPaySuccessView, ICreateOrderView, IGetChargeView, IGetServerAndBondMoneyView, IPayBondMoneyView {
    private static final String TAG = "PayServerMoneyActivity";
    /**
     * Open-shop mode enforces the server minimum and offers only Ping++ channels; recharge mode
     * shows the shop pay view and needs only an amount above 0.
     */
    public static final int COME_TYPE_OPEN_SHOP = 0;
    public static final int COME_TYPE_RECHARGE = 1;
    /**
     * Both codes are passed to SuccessWillJumpActivity, and a return with either one finishes this
     * screen with RESULT_OK.
     */
    public static final int REQUEST_CODE_PAY_BY_BALANCE = 0;
    public static final int REQUEST_CODE_PAY_BY_PINGPP = 1;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.etxt_bond_money)
    EditText etxt_bond_money;
    @BindView(R.id.llayout_open_shop_years)
    LinearLayout llayoutOpenShopYears;
    @BindView(R.id.pclv_main)
    PayChannelListView pclvMain;
    @BindView(R.id.btn_pay_bond_money)
    Button btn_pay_bond_money;

    /**
     * -1 means no channel chosen and 5 means shop-balance payment; it is re-read from pclvMain on
     * every pay tap.
     */
    private int pay_channel = -1;
    private List<OpenShopDateResponse.DataBean.ArrayBean> dateList;
    /**
     * Set by requestCreateOrderSuccess; its order number is sent to the server after Ping++
     * reports success, so the order must exist before that result arrives.
     */
    private CreateRechargeOrderResponse.DataBean createOrderDateBean;
    /**
     * Stays null until the deposit data loads, and checkInputValueAndRequest refuses to pay while
     * it or its data is null.
     */
    private OpenShopDateResponse openShopDateResponse;
    private int comeType;

    /**
     * Callers that give no mode get open-shop mode.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        actionStartForResult(context, requestCode, COME_TYPE_OPEN_SHOP);
    }

    /**
     * The mode travels as the "comeType" extra, and initView reads it back with the same key.
     */
    public static void actionStartForResult(Activity context, int requestCode, int comeType) {
        Intent intent = new Intent(context, PayBondMoneyActivity.class);
        intent.putExtra("comeType", comeType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PayBondPresenter();

    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_bond_monery;
    }

    @Override
    public void initView() {
        txtTitle.setText("保证金充值");
        // A missing extra falls back to open-shop mode, matching the two-argument starter.
        comeType = getIntent().getIntExtra("comeType",COME_TYPE_OPEN_SHOP);
        if(comeType==COME_TYPE_OPEN_SHOP){
            pclvMain.showOnlyPingPPPayView();
        }else{
            pclvMain.showShopPayViewNoCredit();
        }
    }

    @Override
    public void initEvent() {
        // The afterTextChanged override is empty, so the watcher's own afterTextChanged logic does
        // not run here.
        etxt_bond_money.addTextChangedListener(new CustomTextWatcher(etxt_bond_money, -1.0, 2) {
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        pclvMain.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int payChannel) {
                // Hides the keyboard on each channel switch so it does not cover the channel list.
                KeybordUtil.hideSoftKeyboard(PayBondMoneyActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // The result arrives in requestGetServerAndBondMoneySuccess or
        // requestGetServerAndBondMoneyFailed.
        requestOpenShopDateList();
    }


    @OnClick({R.id.ibtn_left, R.id.btn_pay_bond_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.btn_pay_bond_money:
                checkInputValueAndRequest();
                break;
        }
    }

    /**
     * Checks run in this order: text present, deposit data loaded, open-shop minimum, amount above
     * 0, channel chosen. Only then does it branch to a balance or Ping++ payment.
     */
    private void checkInputValueAndRequest() {
        String inputMoney = etxt_bond_money.getText().toString();
        // 1：非空集合非空
        // 2: 大于0
        // 3：如果comeType==COME_TYPE_OPEN_SHOP，则充值金额>起充金额
        if (TextUtils.isEmpty(inputMoney)) {
            showAlertDialog("请先填写充值的金额");
            return;
        }
        if(openShopDateResponse==null||openShopDateResponse.getData()==null){
            showAlertDialog("保证金起充金额获取失败,请退出当前界面重进");
            return;
        }
        // The minimum check runs before the >0 check, so in open-shop mode a minimum above 0
        // already rejects zero.
        double money_double = DoubleUtil.parseDouble(inputMoney);
        if(comeType ==COME_TYPE_OPEN_SHOP){
            double depositInit = openShopDateResponse.getData().getDepositInit();
            // With depositInit 100 and input "50", it shows the dialog, rewrites the field to
            // "100.0" and returns, so the user must tap again to pay.
            if(money_double<depositInit){
                showAlertDialog("保证金起充金额为"+depositInit+"元,当前填写的充值金额为"+money_double+"元,已自动为您重置为最小充值金额");
                etxt_bond_money.setText(String.valueOf(depositInit));
                return;
            }
        }
        // In recharge mode this is the only lower bound on the amount.
        if (money_double <= 0) {
            showAlertDialog("要充值的金额必须大于0哦");
            return;
        }
        pay_channel = pclvMain.getPay_channel();
        if (pay_channel == -1) {
            showAlertDialog("请先选择支付方式");
            return;
        }
        // Channel 5 is paid from the balance on the server with a password; every other channel
        // goes through an order and a Ping++ charge.
        if (pay_channel == 5) {
            //本地支付
            if (YZHApp.sUserData.getHadPassword() == 1) {
                showPayDialog();//弹出密码输入
            } else {
                showNoPayPwdDialog();
            }
        } else {
            requestCreateOrder(money_double);
        }
    }

    //弹出余额支付的密码输入框
    private void showPayDialog() {
        final PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                // The dialog can only open once this flag is 1, so the else branch is reached only
                // if the flag changed in between.
                if (YZHApp.sUserData.getHadPassword() == 1) {//已有支付密码
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String psw) {
                // The dialog is dismissed before the request so the progress dialog is not hidden
                // behind it.
                payDialog.dismiss();
                //开始发送数据了
                convertRequestDataAndRequest(psw);
            }
        });
        payDialog.show();
    }

    //弹出没有支付密码的提示框
    private NormalDialog normalDialog;

    /**
     * The dialog is kept in a field so the anonymous callbacks can dismiss it.
     */
    private void showNoPayPwdDialog() {
        normalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalDialog.dismiss();
                // Android delivers no result for a negative request code, so returning from
                // SetPayPwdActivity does not reach onActivityResult.
                SetPayPwdActivity.actionStartForResult(PayBondMoneyActivity.this, -1);
            }
        });
        normalDialog.show();
    }

    //使用余额支付：先转成json，再用RSA加密
    private void convertRequestDataAndRequest(String psw) {
        HashMap hashMap = new HashMap();
        try {
            // The raw field text is sent, not the parsed double, so after a reset it is e.g.
            // "100.0".
            hashMap.put("payMoney", etxt_bond_money.getText().toString());
            hashMap.put("payPassword", psw);

            //先转成json
            String jsonContent = JacksonJsonUtil.pojo2json(hashMap);
            //再将json数据加密

            String encryptStr = RSAEncryptor.getInstance().encryptWithBase64(jsonContent);
            // Runs only if both serialization and encryption succeed; any exception shows a toast
            // and sends nothing.
            requestPayMonery(encryptStr);
        } catch (Exception e) {
            ToastShow.showMessage("加密失败,无法发起网络请求");
            e.printStackTrace();
        }
    }


    private void requestPayMonery(String encryptStr) {
        ((PayBondPresenter) mPresenter).requestPayMonery(encryptStr);
    }

    public void requestOpenShopDateList() {
        ((ShopPresenter) mPresenter).requestOpenShopDateList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from SuccessWillJumpActivity, whatever its result code, closes this screen and
        // reports success to the caller.
        if (requestCode == REQUEST_CODE_PAY_BY_BALANCE || requestCode == REQUEST_CODE_PAY_BY_PINGPP) {
            setResult(RESULT_OK);
            finish();
        }

        // The Ping++ branch runs only when resultCode is RESULT_OK; the outcome itself is the
        // "pay_result" extra.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);
                //pingpp支付成功
                if (result.equals("success")) {
                    ((PayPresenter) mPresenter).notifyServerPaySuccess(createOrderDateBean.getOrderNo(), 203);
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
        }
    }

    /**
     * The reply goes to requestCreateOrderSuccess or requestCreateOrderFailed.
     */
    private void requestCreateOrder(double feeAmount) {
        ((PayPresenter) mPresenter).createOrder(203, feeAmount, null);
    }

    /**
     * Passes the field this.pay_channel (the channel chosen in pclvMain) and also the parameter,
     * which requestCreateOrderSuccess fills with the order's pay type.
     */
    private void requestCharge(String orderNo, double amount, int pay_channel) {
        ((PayPresenter) mPresenter).payChargeOrder(orderNo, amount, this.pay_channel, pay_channel, null, null);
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
        showAlertDialog(msg);
    }

    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        // Opens SuccessWillJumpActivity with code 1, which onActivityResult treats as a finished
        // payment.
        SuccessWillJumpActivity.actionStartForResult(this,1);
    }

    @Override
    public void requestNotifyServerPaySuccessFailed(int code, String msg) {
        // A failed notify also goes to the success screen, because Ping++ has already reported the
        // payment as done.
        SuccessWillJumpActivity.actionStartForResult(this, 1);
    }


    @Override
    public void requestCreateOrderSuccess(CreateRechargeOrderResponse.DataBean dataBean) {
        createOrderDateBean = dataBean;
        // Chains straight into the charge request, using the amount and pay type the server
        // returned rather than the field text.
        requestCharge(createOrderDateBean.getOrderNo(), createOrderDateBean.getPayMoney(), createOrderDateBean.getPayType());
    }

    @Override
    public void requestCreateOrderFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestChargeSuccess(String charge) {
        // Launches the Ping++ payment, whose outcome returns in onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(PayBondMoneyActivity.this, charge);
    }

    @Override
    public void requestChargeFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void requestGetServerAndBondMoneySuccess(OpenShopDateResponse openShopDateResponse) {
        this.openShopDateResponse = openShopDateResponse;
        // If the response or its data is null, the field is still assigned, so
        // checkInputValueAndRequest keeps blocking payment.
        if (ObjectUtils.isObjectNotNull(this.openShopDateResponse) && ObjectUtils.isObjectNotNull(this.openShopDateResponse.getData())) {
            dateList = new ArrayList<>();
            dateList.addAll(this.openShopDateResponse.getData().getArray());

            // Pre-fills the minimum so an untouched field passes the open-shop check.
            etxt_bond_money.setText(String.valueOf(this.openShopDateResponse.getData().getDepositInit()));//设置默认值
            //设置余额支付包含的金额
            pclvMain.setShopBalance(this.openShopDateResponse.getData().getShopBalance());
        }
    }

    @Override
    public void requestGetServerAndBondMoneyFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void requestPayBondMoneySuccess(BaseResponse baseResponse) {
        // Uses the balance request code, so the return from the success screen finishes this
        // activity.
        SuccessWillJumpActivity.actionStartForResult(this,REQUEST_CODE_PAY_BY_BALANCE);
    }

    @Override
    public void requestPayBondMoneyFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }
}
