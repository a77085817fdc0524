/*
 * Runs the "我的液豆" points screen for a logged-in user: initView fills name and avatar from the
 * cached YZHApp.sUserData, and initData asks MoneyPresenter for the balance. requestBalanceSuccess
 * then shows the point count and sets the sign-in button to enabled or greyed-out. A sign-in tap
 * either asks the presenter to sign in or, once a SignInResponse is stored, just redisplays the
 * dialog. signInSuccess stores that response, shows the dialog and refetches the balance so the
 * button flips to the signed state. The points shop is started for result with request code 2, and
 * onActivityResult opens the exchange log with the order it returns.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.SignInResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestSignInView;
import com.galtevia.yezonghui.utils.ClickUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.SignInDialog;
import com.galtevia.yezonghui.web.WebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyIntegralActivity extends BaseActivity implements IBalanceView, IRequestSignInView {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_userlogo)
    CircleImageView imgUserlogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @BindView(R.id.txt_right)
    TextView txt_right;

    @BindView(R.id.rlayout_integral_shop)
    RelativeLayout rlayoutIntegralShop;
    @BindView(R.id.rlayout_exchange_log)
    RelativeLayout rlayoutExchangeLog;
    @BindView(R.id.rlayout_integral_bill)
    RelativeLayout rlayoutIntegralBill;

    //弹窗
    private SignInDialog mSignInDialog;
    /**
     * Null until the first successful sign-in on this screen; its presence decides whether a
     * sign-in tap goes to the server or only reopens the dialog.
     */
    SignInResponse mSignInResponse;

    /**
     * 进入此界面
     */
    public static void actionStart(Context activity) {
        // A user who is not logged in is sent to the login screen instead, so initView never runs
        // with this check failed.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(activity, MyIntegralActivity.class);
            activity.startActivity(intent);
        } else
            LoginAndRegisterActivity.actionStart(activity, 0);

    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to MoneyPresenter in initData and onViewClicked rely on this factory returning
        // that type.
        return new MoneyPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initView() {
        txtTitle.setText("我的液豆");
        tvUserName.setText(YZHApp.sUserData.getNickName());
        ImageLoader.loadByUrl(mContext, YZHApp.sUserData.getHeadImg(),
                imgUserlogo, 2);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        ((MoneyPresenter) mPresenter).getBalance();
    }

    @OnClick({R.id.ibtn_left, R.id.txt_right, R.id.rlayout_integral_shop, R.id.rlayout_exchange_log,
            R.id.rlayout_integral_bill, R.id.rlayout_integral_hint
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rlayout_integral_hint:
                WebActivity.actionStart(mContext, "关于液豆",
                        API.BASE_URL + "view/h5/credit_protocol.html", 0);
                break;
            case R.id.rlayout_integral_shop:
                // Request code 2 must match the case handled in onActivityResult, or the returned
                // order is ignored.
                IntegralShopActivity.actionStartForResult(this, 2);
                break;
            case R.id.rlayout_exchange_log://我的兑换记录
                IntegralExchangeLogActivity.actionStart(mContext);
                break;
            case R.id.rlayout_integral_bill://液豆账单
                IntegralBillActivity.actionStart(mContext);
                break;
            case R.id.txt_right:
                // A tap does anything only when ClickUtils.isEffectiveClick returns true.
                if (ClickUtils.isEffectiveClick()) {
                    // The first accepted tap sends a sign-in request; after signInSuccess has
                    // stored a response, later taps just show the dialog again without a new
                    // request.
                    if (mSignInResponse == null) {
                        ((MoneyPresenter) mPresenter).requestSignIn();
                    } else {
                        showSignInDialog();
                    }
                }
                break;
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean dataBean) {
        // intValue drops any fractional part, so a balance of 12.7 is shown as "液豆：12".
        tvUserIntegral.setText("液豆：" + dataBean.getCreditBalance().intValue());
        // The not-signed branch sets only the text and enabled state, leaving the text colour as
        // it was.
        if (dataBean.isIsRegin()) {//true：已签到
            txt_right.setText("已签到");
            txt_right.setTextColor(ContextCompat.getColor(mContext, R.color.unable_white));
            txt_right.setEnabled(false);
        } else {//false:未签到
            txt_right.setText("签到");
            txt_right.setEnabled(true);
        }
    }

    /**
     * The dialog is built once from the first stored response's continueDays and addCredit, and
     * later calls reuse that instance. Each caller reaches here only after mSignInResponse has
     * been set.
     */
    private void showSignInDialog() {
        if (mSignInDialog != null && mSignInDialog.isShowing()) {
            mSignInDialog.dismiss();
        }
        if (mSignInDialog == null) {
            mSignInDialog = new SignInDialog(mContext,
                    mSignInResponse.getData().getContinueDays(),
                    mSignInResponse.getData().getAddCredit(),
                    null
            );
        }
        mSignInDialog.show();
    }

    @Override
    public void signInSuccess(SignInResponse mSignInResponse) {
        // Stored before showSignInDialog because the dialog reads its numbers from this field; the
        // balance refetch that follows makes requestBalanceSuccess disable the button.
        this.mSignInResponse = mSignInResponse;
        showSignInDialog();
        ((MoneyPresenter) mPresenter).getBalance();
    }

    @Override
    public void signInFailed(int status, String msg) {
        ResponseUtils.dealRequesetFaildToast(status, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no Intent is skipped, so the exchange log is not opened.
                    if (ObjectUtils.isObjectNotNull(data)) {
                        // The extra key "integralGoodsOrderBean" must match the key the shop
                        // activity puts into its result.
                        IntegralGoodsOrderResponse.DataBean.ListBean integralGoodsOrderBean =
                                (IntegralGoodsOrderResponse.DataBean.ListBean) data.getSerializableExtra("integralGoodsOrderBean");
                        //进入我的兑换记录
                        IntegralExchangeLogActivity.actionStart(mContext, integralGoodsOrderBean);
                    }
                }

                break;
        }
    }
}
