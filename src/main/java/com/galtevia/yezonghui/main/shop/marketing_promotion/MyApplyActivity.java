/*
 * Shows the user's avatar and credit balance, with links to applications that are pending,
 * approved or rejected. initData loads the avatar from the stored user data and asks
 * MyApplyPresenter's moneyPresenter for the balance. The result comes back through the
 * IBalanceView callbacks: the loading dialog is shown and hidden, a failure message is toasted, or
 * requestBalanceSuccess renders the credit.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.presenter.MyApplyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ToastShow;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的申请
 */
public class MyApplyActivity extends BaseActivity implements IBalanceView {
    TextView txtTitle;
    CircleImageView imgLogo;//头像
    TextView txtCredit;//信用
    LinearLayout llayoutCreditRule;
    TextView txtApplying;
    TextView txtApplySuccess;
    TextView txtApplyFailed;


    public static void actionStart(Context context){
        // The activity starts only when the inherited login check returns true.
        if (isAlreadyLoggedInWithJump(context)){
            context.startActivity(new Intent(context,MyApplyActivity.class));

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MyApplyPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.my_apply);
    }

    @Override
    public void initData() {
        //头像
        ImageLoader.loadByUrl(mContext, YZHApp.sUserData.getHeadImg(), imgLogo, 2);

        //信用
        ((MyApplyPresenter) mPresenter).moneyPresenter.getBalance();
    }

    public void onViewClicked(View view) {
        // The credit-rule row is also bound to this method, but its id has no case, so it falls
        // into default and does nothing.
        switch (view.getId()) {
            case R.id.txt_applying:
                ApplyingActivity.actionStart(mContext);
                break;
            case R.id.txt_apply_success:
                ApplySuccessActivity.actionStart(mContext);
                break;
            case R.id.txt_apply_failed:
                ApplyFailedActivity.actionStart(mContext);
                break;
            default:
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
    public void requestBalanceSuccess(BalanceResponse.DataBean bean) {
        // intValue drops any fractional part, so a balance of 12.8 is shown as "12 液豆".
        String s = bean.getCreditBalance().intValue() + " 液豆";
        txtCredit.setText(getSpannableStringFromText(s));
    }
    private SpannableString getSpannableStringFromText(String s) {
        SpannableString ss = new SpannableString(s);
        // Every caller's string ends with " 液豆", so even "0 液豆" has length 4 and passes this
        // check. For "12 液豆", lastIndexOf gives 3, and the span [0,3) doubles "12 " while the unit
        // stays at normal size.
        if (s.length() > 2) {
            int index = s.lastIndexOf("液豆");
            //数字部分放大2倍
            ss.setSpan(new RelativeSizeSpan(2.0f), 0, index, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_apply;
    }
}
