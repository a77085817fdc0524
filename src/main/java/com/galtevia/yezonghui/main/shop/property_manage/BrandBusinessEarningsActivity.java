/*
 * Shows a brand merchant's distributed income, and the undistributed income when the server allows
 * it, each with a link to its bill history. initView sets the title and a tappable
 * customer-service line. initData asks MoneyPresenter for the profit of the shop in
 * YZHApp.sShopData, and the answer arrives in requestAgentProfitSuccess, which formats the amounts
 * with an enlarged integer part. When a withdrawal screen returns RESULT_OK, the figures are
 * reloaded and MoneyManageActivity's refresh event is fired.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetAgentProfitResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetAgentProfitView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ToastShow;

/**
 * 品牌商经营收益页面
 */
public class BrandBusinessEarningsActivity extends BaseActivity implements IGetAgentProfitView {

    /**
     * Matched in onActivityResult; RESULT_OK under this code triggers the reload.
     */
    public static final int REQUEST_CODE_CASH = 0;//提现

    ImageButton mIbtnLeft;
    TextView mTxtTitle;
    TextView mDistributedIncomeTv;
    TextView mDistributedIncomeBillHistoryTv;
    TextView mDistributedIncomeWithdrawDepositTv;

    TextView mUnDistributedIncomeTv;
    RelativeLayout mUnDistributedRl;
    TextView mUnDistributedIncomeBillHistoryTv;
    TextView mUnDistributedIncomeWithdrawDepositTv;

    TextView mTvConnectCustomer;

    /**
     * Latest profit data from the server, null until the first successful request.
     */
    private GetAgentProfitResponse.DataBean mDataBean;

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BrandBusinessEarningsActivity.class));
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_business_earnings;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(R.string.brand_business_earnings);
        connectCustomer();
    }

    /**
     * 联系客服
     */
    private void connectCustomer() {
        // The span runs from index 8 to 12, which covers the last four characters of this
        // 12-character text, 平台客服. Only that part is coloured, underlined and tappable to dial.
        SpannableString spannableString = new SpannableString("如有疑问，请联系平台客服");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.orange));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                PhoneUtils.dial("400-000-0000");
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvConnectCustomer.setText(spannableString);
        //去掉高亮部分
        mTvConnectCustomer.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text would look
        // styled but do nothing.
        mTvConnectCustomer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        requestAgentProfit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CASH:
                if (resultCode == Activity.RESULT_OK) {
                    requestAgentProfit();
                    MoneyManageActivity.sendRefreshEvent();
                }
                break;
        }
    }

    /**
     * Relies on YZHApp.sShopData already holding the current shop when this request is made.
     */
    private void requestAgentProfit() {
        ((MoneyPresenter) mPresenter).requestAgentProfit(YZHApp.sShopData.getShopId());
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


    /**
     * Doubles the size of everything before the last decimal point and leaves the point and the
     * decimals at normal size. For "1,234.56", lastIndexOf gives 5, so "1,234" is enlarged and
     * ".56" is not.
     */
    public static SpannableString getRelativePrice(String price) {
        SpannableString spannableString = new SpannableString(price);
        int dotIndex = price.lastIndexOf(".");
        //前面整数部分
        RelativeSizeSpan span = new RelativeSizeSpan(2f);
        spannableString.setSpan(span, 0, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Handles the four views that the binding wires for clicks. Both history links open
     * BrandBusinessEarningsLogActivity, with 1 for the distributed side and 0 for the
     * undistributed side. The distributed withdraw link only shows an in-development notice.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_distributed_income_bill_history:
                BrandBusinessEarningsLogActivity.actionStart(this, 1);
                break;
            case R.id.tv_distributed_income_withdraw_deposit:
                showAlertDialog(getString(R.string.new_functions_are_being_developed));
                break;
            case R.id.tv_undistributed_income_bill_history:
                BrandBusinessEarningsLogActivity.actionStart(this, 0);
                break;
        }
    }

    @Override
    public void requestAgentProfitSuccess(GetAgentProfitResponse.DataBean response) {
        // Only a visible value of exactly 1 shows the undistributed block and fills in its amount.
        // Any other value hides the block with GONE, so it takes no layout space.
        mDataBean = response;
        mDistributedIncomeTv.setText(getRelativePrice(DoubleUtil.formatPriceSplitByComma(mDataBean.getDistributionMoney())));
        //是否展示未分配的收益
        if (mDataBean.getVisible() == 1) {
            mUnDistributedRl.setVisibility(View.VISIBLE);
            mUnDistributedIncomeTv.setText(getRelativePrice(DoubleUtil.formatPriceSplitByComma(mDataBean.getUnDistributionMoney())));
        } else {
            mUnDistributedRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestAgentProfitFailed(String s) {
        ToastShow.showMessage(s);
    }
}
