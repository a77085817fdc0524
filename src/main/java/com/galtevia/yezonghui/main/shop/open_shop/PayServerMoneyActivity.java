/*
 * Lets the user pick an open-shop term and a payment channel, then pays the technical service fee
 * in one of two ways. Channel 5 sends a password payload encrypted by RSAEncryptor. Any other
 * channel creates an order, fetches a Ping++ charge and opens the Pingpp payment screen. Terms are
 * fetched through the presenter and cached in dateList, and picking one sets selectOpenDate and
 * passes the fee and shop balance to the channel view. Presenter callbacks drive the rest in
 * order: order created, charge returned, Pingpp result, server notified, then a success screen
 * whose return finishes this activity with RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.ShopFragment;
import com.galtevia.yezonghui.main.shop.open_shop.response.OpenShopDateResponse;
import com.galtevia.yezonghui.main.shop.presenter.PayServerPresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.SuccessWillJumpActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.MoneyService;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.view.IGetServerAndBondMoneyView;
import com.galtevia.yezonghui.main.shop.view.IPayServerMoneyView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.pingplusplus.android.Pingpp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PayServerMoneyActivity extends BaseActivity implements INotifyServerPaySuccessView, ICreateOrderView, IGetChargeView, IGetServerAndBondMoneyView, IPayServerMoneyView {

    private static final String TAG = "PayServerMoneyActivity";
    /**
     * Request codes matched in onActivityResult for the success screen: 0 is the value
     * requestPayServerMoneySuccess passes, and 1 is the value both notify callbacks pass.
     */
    public static final int REQUEST_CODE_PAY_BY_BALANCE = 0x00;
    public static final int REQUEST_CODE_PAY_BY_PINGPP = 0x01;

    /**
     * Entry modes carried by the "comeType" extra; initView calls showOnlyPingPPPayView for
     * open-shop mode and showShopPayViewNoCredit for any other value.
     */
    public static final int COME_TYPE_OPEN_SHOP = 0;
    public static final int COME_TYPE_RECHARGE = 1;

    /**
     * Assigned by PayServerMoneyActivity_ViewBinding, which also sets them back to null on unbind.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtYear;
    LinearLayout llayoutOpenShopYears;
    PayChannelListView pclvMain;
    Button btnPayImmediately;

    /**
     * Order from requestCreateOrderSuccess; its order number is reused to notify the server after
     * Pingpp reports success.
     */
    private CreateRechargeOrderResponse.DataBean createOrderDateBean;
    /**
     * Last term-list response, kept for the shop balance that the term dialog passes to the
     * channel view.
     */
    private OpenShopDateResponse openShopDateResponse;
    /**
     * Copy of the response's term array; once non-null, tapping the term row reopens the dialog
     * without a new request.
     */
    private List<OpenShopDateResponse.DataBean.ArrayBean> dateList;
    private NormalDialog normalDialog;
    private int comeType;
    PayService payService;
    MoneyService moneyService;
    ShopService shopService;
    Call<BaseResponse> call;
    /**
     * 选中的开店年限
     */
    OpenShopDateResponse.DataBean.ArrayBean selectOpenDate;
    /**
     * Channel read from pclvMain on each pay tap; -1 means none is chosen. The same value is
     * passed to payChargeOrder.
     */
    private int pay_channel = -1;


    /**
     * Opens in open-shop mode; the caller receives the result this activity sets before finishing.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        actionStartForResult(context, requestCode, COME_TYPE_OPEN_SHOP);
    }

    /**
     * The mode travels as the "comeType" int extra and is read back in initView.
     */
    public static void actionStartForResult(Activity context, int requestCode, int comeType) {
        Intent intent = new Intent(context, PayServerMoneyActivity.class);
        intent.putExtra("comeType", comeType);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment's onActivityResult.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, int comeType) {
        Intent intent = new Intent(fragment.getContext(), PayServerMoneyActivity.class);
        intent.putExtra("comeType", comeType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the three API services once and hands them all to a single PayServerPresenter, which
     * every request method below reaches through mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        payService = ApiRetrofit.create(PayService.class);
        moneyService = ApiRetrofit.create(MoneyService.class);
        shopService = ApiRetrofit.create(ShopService.class);
        return new PayServerPresenter(moneyService, shopService, payService);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_server_monery;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        txtTitle.setText("技术服务费");
        // A missing extra falls back to 0, which is open-shop mode.
        comeType = getIntent().getIntExtra("comeType", 0);
        if (comeType == COME_TYPE_OPEN_SHOP) {
            pclvMain.showOnlyPingPPPayView();
        } else {
            pclvMain.showShopPayViewNoCredit();
        }

    }

    @Override
    public void initEvent() {
        // Only hides the keyboard; the chosen channel is read later, in checkInputValueAndRequest.
        pclvMain.setOnPayChannelChangeListenr(new PayChannelListView.PayChannelChangeListenr() {
            @Override
            public void payChannelChanged(int payChannel) {
                KeybordUtil.hideSoftKeyboard(PayServerMoneyActivity.this);
            }
        });
    }

    /**
     * Click target for the three views wired in the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            // The first tap loads the terms, and the success callback opens the dialog; later taps
            // reuse the cached list.
            case R.id.llayout_open_shop_years:
                if (dateList != null) {
                    showSelectOpenShopDateDialog(dateList);
                } else {
                    requestOpenShopDateList();
                }
                break;
            case R.id.btn_pay_immediately:
                checkInputValueAndRequest();
                break;
        }
    }

    /**
     * 检查用户输入，并发送数据
     */
    private void checkInputValueAndRequest() {
        // Checks run in order, term first and then channel, and each failure shows an alert and
        // stops.
        if (selectOpenDate == null) {
            showAlertDialog("请先选择开店年限");
            return;
        }
        // Example: with channel 5 and a pay password set, the password dialog opens and the method
        // returns before any order is created. With no password set, the set-password prompt opens
        // instead.
        pay_channel = pclvMain.getPay_channel();
        if (pay_channel == -1) {
            showAlertDialog("请先选择支付方式");
            return;
        } else if (pay_channel == 5) {
            // 余额支付需要支付密码
            if (YZHApp.sUserData.getHadPassword() == 1) {
                showPayDialog();
            } else {
                showNoPayPwdDialog();
            }
            return;
        }
        // Every channel except 5 continues here: create the order, then fetch the charge in
        // requestCreateOrderSuccess, then launch Pingpp.
        requestCreateOrder(selectOpenDate.getJoinMoney(), selectOpenDate.getShopCostId());
    }

    /**
     * 密码输入框
     */
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog(mContext);
        // The dialog is dismissed before either action, so a new one is built on each pay tap.
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                // The same password flag as in checkInputValueAndRequest chooses between the reset
                // flow and first-time setup.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }

            }

            @Override
            public void fullPwd(String password) {
                payDialog.dismiss();
                // The entered password goes only into the encrypted payload built by
                // convertRequestDataAndRequest.
                convertRequestDataAndRequest(password);
            }
        });
        payDialog.show();
    }

    /**
     * 没有设置支付密码
     */
    private void showNoPayPwdDialog() {
        // Kept in a field so both callbacks can dismiss it.
        normalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(PayServerMoneyActivity.this, -1);
            }
        });
        normalDialog.show();
    }

    /**
     * 加密数据并请求
     *
     * @param password
     */
    private void convertRequestDataAndRequest(String password) {
        // Holds shopCostId, payMoney and payPassword; payMoney is the double as text, so a fee of
        // 99 becomes "99.0".
        Map<String, String> map = new HashMap<>();
        try {
            map.put("shopCostId", selectOpenDate.getShopCostId());
            map.put("payMoney", selectOpenDate.getJoinMoney() + "");
            map.put("payPassword", password);
            // The map is serialized to JSON and then encrypted and Base64-encoded as one string,
            // which is the only value sent.
            String jsonContent = JacksonJsonUtil.pojo2json(map);
            String encode = RSAEncryptor.getInstance().encryptWithBase64(jsonContent);
            requestPayMonery(encode);
        } catch (Exception e) {
            ToastShow.showMessage("加密失败,无法发起网络请求");
            e.printStackTrace();
        }
    }

    /**
     * 支付服务费
     *
     * @param encode
     */
    private void requestPayMonery(String encode) {
        ((PayServerPresenter) mPresenter).requestPayMonery(encode);
    }


    /**
     * 获取年限等
     */
    public void requestOpenShopDateList() {
        ((ShopPresenter) mPresenter).requestOpenShopDateList();
    }


    /**
     * Shows the terms in a bottom sheet, one checkbox per row. Select flags persist between
     * openings because the same cached list is passed each time.
     */
    private void showSelectOpenShopDateDialog(final List<OpenShopDateResponse.DataBean.ArrayBean> list) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
        TextView titleText = (TextView) contentView.findViewById(R.id.txt_dialog_center_title);
        ImageView cancelImage = (ImageView) contentView.findViewById(R.id.img_cancel);
        titleText.setText("选择年限");
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        CommonAdapter<OpenShopDateResponse.DataBean.ArrayBean> adapter = new CommonAdapter<OpenShopDateResponse.DataBean.ArrayBean>(mContext, R.layout.item_left_text_right_checkbox, list) {
            @Override
            protected void convert(ViewHolder holder, OpenShopDateResponse.DataBean.ArrayBean openShopYear, int position) {
                // Row text is the term's remark, and the icon follows its select flag.
                holder.setText(R.id.txt_content, openShopYear.getRemark());
                final ImageView ivSelectOption = holder.getView(R.id.iv_select_option);
                if (openShopYear.isSelect()) {
                    ivSelectOption.setImageResource(R.drawable.ic_selected);
                } else {
                    ivSelectOption.setImageResource(R.drawable.ic_select);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every flag before setting one, so at most one term is marked.
                for (OpenShopDateResponse.DataBean.ArrayBean arrayBean : list) {
                    arrayBean.setSelect(false);
                }
                list.get(position).setSelect(true);
                // The chosen term also becomes the row label and the fee shown by the channel
                // view; this handler does not dismiss the dialog.
                selectOpenDate = list.get(position);
                txtYear.setText(selectOpenDate.getRemark());
                recyclerView.getAdapter().notifyDataSetChanged();
                pclvMain.setPayMoney(selectOpenDate.getJoinMoney());
                // openShopDateResponse is set whenever this dialog can open, because dateList is
                // filled only in the same callback.
                pclvMain.setShopBalance(openShopDateResponse.getData().getShopBalance());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        final BottomDialog bottomDialog = new BottomDialog(mContext, contentView, 400);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the success screen: refresh the shop, report RESULT_OK to the caller and
        // close, whatever result code came back.
        if (requestCode == REQUEST_CODE_PAY_BY_BALANCE || requestCode == REQUEST_CODE_PAY_BY_PINGPP) {
            ShopFragment.sendRefreshShopEvent();
            setResult(RESULT_OK);
            finish();
        }

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Pingpp results are handled only with RESULT_OK; other result codes are ignored here.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e(TAG, "onActivityResult: " + result);
                LogUtils.e(TAG, "onActivityResult: " + errorMsg);
                LogUtils.e(TAG, "onActivityResult: " + extraMsg);
                // Only "success" continues, refreshing the shop and notifying the server with the
                // stored order number and the same 202 used by requestCreateOrder; every other
                // value only shows a toast.
                if (result.equals("success")) {
                    ShopFragment.sendRefreshShopEvent();
                    ((PayPresenter) mPresenter).notifyServerPaySuccess(createOrderDateBean.getOrderNo(), 202);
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
     * 创建订单，并返回调用支付接口
     *
     * @param payMoney
     */
    private void requestCreateOrder(double payMoney, String shopCostId) {
        ((PayPresenter) mPresenter).createOrder(202, payMoney, shopCostId);
    }

    /**
     * 调用凭据
     *
     * @param orderNo
     * @param payMoney
     * @param payType
     */
    private void requestCharge(String orderNo, double payMoney, int payType) {
        ((PayPresenter) mPresenter).payChargeOrder(orderNo, payMoney, pay_channel, payType, null, null);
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
    public void requestFailed(String message) {
        showAlertDialog(message);
    }

    @Override
    public void requestNotifyServerPaySuccessSuccess() {
        SuccessWillJumpActivity.actionStartForResult(this, 1);
    }

    /**
     * Reached after Pingpp reported success; a failed notify still opens the success screen with
     * request code 1.
     */
    @Override
    public void requestNotifyServerPaySuccessFailed(int code, String message) {
        SuccessWillJumpActivity.actionStartForResult(this, 1);
    }

    /**
     * Stores the order for the later notify call and requests a charge for its number, amount and
     * pay type; requestCharge adds pay_channel from the last pay tap.
     */
    @Override
    public void requestCreateOrderSuccess(CreateRechargeOrderResponse.DataBean dataBean) {
        createOrderDateBean = dataBean;
        requestCharge(createOrderDateBean.getOrderNo(), createOrderDateBean.getPayMoney(), createOrderDateBean.getPayType());
    }

    @Override
    public void requestCreateOrderFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }

    /**
     * The charge string goes to Pingpp, and its outcome returns through onActivityResult under
     * Pingpp.REQUEST_CODE_PAYMENT.
     */
    @Override
    public void requestChargeSuccess(String charge) {
        //上面创建支付凭据成功，进行参数拼装，用于调用支付页面
        Pingpp.createPayment(this, charge);
    }

    @Override
    public void requestChargeFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * Rebuilds dateList from the response on each call and opens the picker with the flags as
     * parsed.
     */
    @Override
    public void requestGetServerAndBondMoneySuccess(OpenShopDateResponse openShopDateResponse) {
        this.openShopDateResponse = openShopDateResponse;
        dateList = new ArrayList<>();
        dateList.addAll(this.openShopDateResponse.getData().getArray());
        showSelectOpenShopDateDialog(dateList);
    }

    @Override
    public void requestGetServerAndBondMoneyFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * The channel-5 payment is done; the success screen with code 0 leads to finish in
     * onActivityResult.
     */
    @Override
    public void requestPayServerMoneySuccess(BaseResponse baseResponse) {
        SuccessWillJumpActivity.actionStartForResult(this, 0);
    }

    @Override
    public void requestPayServerMoneyFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }
}
