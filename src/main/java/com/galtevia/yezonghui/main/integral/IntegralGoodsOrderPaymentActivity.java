/*
 * Shows the payment screen for a points-goods order and pays it either from the user's balance
 * with a pay password or through an external Ping++ charge. Callers start it with
 * actionStartForResult. initView reads the extras, and initData asks the presenter for the
 * balance, whose reply fills balanceBean. Tapping pay checks the channel, whether the balance has
 * loaded and whether the credit balance covers the order's integral. Channel 4 then runs the
 * password dialog, or the set-password flow, which reopens that dialog through onActivityResult.
 * Other channels request a charge, hand it to Pingpp.createPayment, and on a success result notify
 * the server. The success callbacks, and the server-notice failure, set RESULT_OK and finish.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.mine.MineFragment;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPaymentPresenter;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayByShoppingMoneyView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;

import im.common.utils.KeybordUtil;

public class IntegralGoodsOrderPaymentActivity extends BaseActivity implements IPayByShoppingMoneyView, INotifyServerPaySuccessView, IGetChargeView, IBalanceView {

    /**
     * Request code for SetPayPwdActivity. onActivityResult tests Pingpp.REQUEST_CODE_PAYMENT
     * first, so this branch is reached only when the two codes differ.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;

    /**
     * COME_TYPE_ORDER_LIST is also the default initView uses when the launching intent has no
     * comeType extra.
     */
    public static final int COME_TYPE_ORDER_LIST = 0;
    public static final int COME_TYPE_ORDER_DETAIL = 1;
    private static final String TAG = "OrderPaymentActivity";

    ImageButton ibtnLeft;
    TextView txtTitle;

    PayChannelListView pclvMain;
    Button btnPayImmediately;
    ImageView img_channel_check_status;
    ImageView img_channel_logo;
    private String mOrderNo; //传递过来的订单号
    private double mMoney;     //传递过来的订单实际付款金额
    TextView tvMoney;
    /**
     * Points the order costs. Before paying it is compared with the credit balance, and it is sent
     * as a decimal string with a balance payment.
     */
    private double integral;
    TextView tv_integral;
    /**
     * -1 means no channel is chosen. The value is read again from pclvMain on every pay tap, so it
     * never lags the current selection.
     */
    private int pay_channel = -1;
    private NormalDialog mNormalDialog;
    private int mAmount;    //兑换商品数量
    private IntegralGoodsBean mIntegralGoodsBean;
    TextView txt_channel_content;
    /**
     * Stays null until requestBalanceSuccess runs. Paying is refused while it is null.
     */
    private BalanceResponse.DataBean balanceBean;


    private int comeType;  //订单跳转进来之前的 界面类型
    /**
     * The Fragment overload returns the result to the fragment's onActivityResult. Only the third
     * overload passes goodsNum and the goods bean; otherwise initView falls back to 0 and null.
     */
    public static void actionStartForResult(Fragment fragment, String orderNo, double money, double integral, int comeType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), IntegralGoodsOrderPaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("integral", integral);
        intent.putExtra("comeType", comeType);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Activity activity, String orderNo, double money, double integral, int comeType, int requestCode) {
        Intent intent = new Intent(activity, IntegralGoodsOrderPaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("integral", integral);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * initView reads the bean back with getSerializableExtra and casts it, so IntegralGoodsBean
     * travels as a Serializable.
     */
    public static void actionStartForResult(Activity activity, String orderNo, double money, double integral, IntegralGoodsBean integralGoodsBean, int goodsNum, int comeType, int requestCode) {
        Intent intent = new Intent(activity, IntegralGoodsOrderPaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("integral", integral);
        intent.putExtra("goodsNum", goodsNum);
        intent.putExtra("integralGoodsBean", integralGoodsBean);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.order_payment);
        Intent intent = getIntent();
        // Missing extras default to the list come type, a null order number and zero money and
        // points.
        comeType = intent.getIntExtra("comeType", COME_TYPE_ORDER_LIST);
        mOrderNo = intent.getStringExtra("orderNo");
        mMoney = intent.getDoubleExtra("money", 0);
        integral = intent.getDoubleExtra("integral", 0);

        tvMoney.setText(DoubleUtil.formatPrice(DoubleUtil.doubleNoSCS(mMoney)) + "");
        mAmount = intent.getIntExtra("goodsNum", 0);
        mIntegralGoodsBean = (IntegralGoodsBean) intent.getSerializableExtra("integralGoodsBean");
        pclvMain.showIntegralBuyerPayView();
        pclvMain.setPayMoney(mMoney);
        // The cast to long drops any fractional points, so 120.9 is shown as "120".
        tv_integral.setText((long)integral+"");
        // The credit channel row is always drawn as selected, with the credit logo.
        img_channel_check_status.setImageResource(R.drawable.ic_selected);
        img_channel_logo.setImageResource(R.drawable.ic_paychannel_credit);
    }

    @Override
    public void initEvent() {
        // A channel change only hides the keyboard. The chosen channel is read later, in
        // checkSelectStatusAndRequest.
        pclvMain.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int payChannel) {
                KeybordUtil.hideSoftKeyboard(IntegralGoodsOrderPaymentActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        ((OrderPaymentPresenter) mPresenter).moneyPresenter.getBalance();
    }


    // 非余额支付
    private void requestCharge() {
        ((OrderPaymentPresenter) mPresenter).payPresenter.payChargeOrder(mOrderNo, mMoney, pay_channel, 401, null, null);
    }

    // 余额支付
    private void requestPayByShippingMoney(String rawPayPwd) {
        ((OrderPaymentPresenter) mPresenter).payPresenter.payByShippingMoney(mOrderNo, mMoney, rawPayPwd, "" + integral);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled for a Ping++ result; any other result code falls through with
        // no message.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                //处理返回值
                //  "success" - payment succeed
                //  "fail"    - payment failed
                //  "cancel"  - user canceld
                //  "invalid" - payment plugin not installed
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);
                if (result.equals("success")) {
                    ToastShow.showMessage("支付成功");
                    MineFragment.sendRefreshUnReadOrderCount();
                    // Only a success result notifies the server. That notice's callbacks, success
                    // or failure, are what finish this screen.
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
        } else if (requestCode == REQUEST_CODE_SET_PAY_PWD && resultCode == RESULT_OK) {
            showPayDialog();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderPaymentPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_goods_order_payment;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.btn_pay_immediately:
                // 提交支付信息
                checkSelectStatusAndRequest();
                break;
        }
    }

    /**
     * 检测用户选择状态并根据用户的选择发送请求
     */
    private void checkSelectStatusAndRequest() {
        // The checks run in order: channel chosen, balance loaded, then enough points. Each
        // failure shows an alert and stops before any request.
        pay_channel = pclvMain.getPay_channel();
        if (pay_channel == -1) {
            showAlertDialog("请先选择支付方式");
            return;
        }
        if (balanceBean == null) {
            showAlertDialog("用户液豆余额获取失败,无法进行支付,请退出重试");
            return;
        }
        // With a credit balance of 80 and an order needing 120 points, payment stops here on any
        // channel.
        if (balanceBean.getCreditBalance() < integral) {
            showAlertDialog("液豆不足,无法进行支付");
            return;
        }
        // 4: 余额支付
        if (pay_channel == 4) {
            // A balance payment needs a pay password; getHadPassword() == 1 means one is set, and
            // anything else sends the user to set one first.
            if (YZHApp.sUserData.getHadPassword() == 1) {
                showPayDialog();
            } else {
                showNoPayPwdDialog();
            }
        } else {
            // Every channel other than 4 goes through an external charge.
            requestCharge();
        }
    }

    /**
     * 显示支付的对话框
     */
    private void showPayDialog() {
        // A fresh dialog is made on each call, so an earlier instance is never reused.
        final PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                // 已设置支付密码则跳转到安全校验界面,否则提示设置支付密码
                payDialog.dismiss();
                // The password state is checked again here, since this link is offered from the
                // password dialog itself.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String password) {
                // The dialog closes before the request, so the progress dialog shown by
                // showLoading is not hidden behind it.
                payDialog.dismiss();
                requestPayByShippingMoney(password);
            }
        });
        payDialog.show();
    }

    /**
     * The dialog is kept in mNormalDialog so its callbacks can dismiss it. Each call replaces the
     * previous instance.
     */
    private void showNoPayPwdDialog() {
        // 弹出对话框,提示用户去设置支付密码
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                // 跳转到设置支付密码界面
                mNormalDialog.dismiss();
                // The result returns to onActivityResult under REQUEST_CODE_SET_PAY_PWD.
                SetPayPwdActivity.actionStartForResult(IntegralGoodsOrderPaymentActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }

    /**
     * 请求通知服务器支付成功
     */
    private void requestNotifyServer() {
        ((OrderPaymentPresenter) mPresenter).payPresenter.notifyServerPaySuccess(mOrderNo, 401);
    }

    //  以下为各接口回调方法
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
    public void requestPayByShoppingMoneySuccess() {
        // RESULT_OK tells the launching screen that the order was paid.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestPayByShoppingMoneyFailed(int errCode, String msg) {
        showAlertDialog(msg);
    }


    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /***
     * 跳转到兑换详情页面
     */
    private void jump2IntegralGoodsOrderDetail() {
        IntegralGoodsOrderResponse.DataBean.ListBean integralGoodsOrderBean = new IntegralGoodsOrderResponse.DataBean.ListBean();
        integralGoodsOrderBean.setOrderNo(mOrderNo);
        integralGoodsOrderBean.setOrderStatus(20);
        integralGoodsOrderBean.setGoodsNum(mAmount);
        integralGoodsOrderBean.setTotalCredit(integral);
        integralGoodsOrderBean.setTotalMoney(mMoney);
        IntegralGoodsBean integralGoodsBean = mIntegralGoodsBean;
        integralGoodsOrderBean.setCreditGoods(integralGoodsBean);
        IntegralExchangeOrderDetailActivity.actionStart(mContext,integralGoodsOrderBean);
        // 返回result code  告知上一页面  刷新
        Intent intent = new Intent();
        intent.putExtra("integralGoodsOrderBean", integralGoodsOrderBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void requestNotifyServerPaySuccessFailed(int errCode, String msg) {
        // Reached only after Ping++ reported success, so the caller still gets RESULT_OK even when
        // the server notice fails.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestChargeSuccess(String charge) {
        // 通过Ping++发起支付
        Pingpp.createPayment(this, charge);
    }

    @Override
    public void requestChargeFailed(int errCode, String msg) {
        // Charge failures show a toast through the shared helper, not an alert dialog.
        ResponseUtils.dealRequesetFaildToast(errCode, msg);
    }


    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean balanceBean) {
        // The money balance goes to the channel list, while the credit balance is stored for the
        // pay check and shown in the channel label.
        pclvMain.setShoppingGoldBalance(balanceBean.getBalance());
        this.balanceBean = balanceBean;
        txt_channel_content.setText("液豆支付(剩余" + balanceBean.getCreditBalance()+")");
    }
}
