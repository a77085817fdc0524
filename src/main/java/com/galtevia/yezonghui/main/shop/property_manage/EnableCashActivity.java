/*
 * Shows the shop's two balances, the invoiced (bill) balance and the shop balance, and lets the
 * user start a withdrawal from either one. initData asks MoneyPresenter for the home data, and the
 * presenter calls back into requestMoneyHomeDataSuccess, which stores the DataBean and renders
 * both amounts through getRelativePrice. onViewClicked sends the withdrawal clicks to CashActivity
 * for a result, and they need mDataBean, so they only go ahead after a successful load. A
 * RESULT_OK under REQUEST_CODE_CASH reloads the balances and tells MoneyManageActivity to refresh
 * too.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.MoneyHomeDataResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestMoneyHomeDataView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ToastShow;

/**
 * Filename: EnableCashActivity.java
 * Description: 店铺余额（可提现）
 */
public class EnableCashActivity extends BaseActivity implements IRequestMoneyHomeDataView {

    /**
     * onActivityResult reacts only to this request code combined with RESULT_OK; any other pair is
     * ignored.
     */
    public static final int REQUEST_CODE_CASH = 0;

    /**
     * These views are assigned by EnableCashActivity_ViewBinding by layout id and are set back to
     * null when it unbinds.
     */
    ImageButton mIbtnLeft;
    TextView mTxtTitle;
    TextView mRightTv;
    TextView mTvInvoiceMoney;
    TextView mTvInvoiceMoneyCash;
    TextView mTvNoInvoiceMoney;
    TextView mTvNoInvoiceMoneyCash;
    TextView mTvConnectCustomer;

    /**
     * Read from the "money" extra written by actionStart; it is 0.0 when the extra is absent.
     */
    private double money;
    /**
     * Stays null until the first successful load, so the two withdrawal branches check it before
     * reading a balance.
     */
    private MoneyHomeDataResponse.DataBean mDataBean;

    /**
     * Uses plain startActivity, so no result comes back to the caller; the extra key must match
     * the one read in initView.
     */
    public static void actionStart(Context context, double money) {
        Intent intent = new Intent(context, EnableCashActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_enable_cash;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("店铺余额");
        mRightTv.setText("明细");
        money = getIntent().getDoubleExtra("money", 0.0);

        // The span covers indices 8 to 12 (end exclusive), which are the last four characters of
        // this 12-character text; if the text changes, these indices must change with it or
        // setSpan will reject an out-of-range end.
        SpannableString spannableString = new SpannableString("如有疑问，请联系平台客服");
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the span in orange with an underline so it reads as a link.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.orange));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Tapping dials the hard-coded service number through PhoneUtils.
                        PhoneUtils.dial("400-000-0000");
                    }
                },
                8, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvConnectCustomer.setText(spannableString);
        // A transparent highlight keeps a tap from leaving a coloured block behind the link text.
        mTvConnectCustomer.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan, so the
        // span would be drawn but never clicked.
        mTvConnectCustomer.setMovementMethod(LinkMovementMethod.getInstance());

        //店铺类型为 7 时隐藏有票提现
        if (YZHApp.sShopData.getShopType() == 7) {
            // The shop type comes from the shared YZHApp.sShopData; only the withdrawal button is
            // hidden, and the invoiced balance text still shows.
            mTvInvoiceMoneyCash.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // This is the first load; the result arrives in requestMoneyHomeDataSuccess or
        // requestMoneyHomeDataFailed.
        requestBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a withdrawal both this screen and the money management screen reload, so the two
        // balances stay in step.
        if (requestCode == REQUEST_CODE_CASH && resultCode == RESULT_OK) {
            //刷新
            requestBalance();

            //刷新店铺管理余额
            MoneyManageActivity.sendRefreshEvent();
        }
    }

    /**
     * The cast relies on createPresenter returning a MoneyPresenter.
     */
    private void requestBalance() {
        ((MoneyPresenter) mPresenter).requestMoneryHomeData();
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

    /**
     * Doubles the text size of everything before the last '.', so "1,234.50" shows "1,234" at
     * twice the size and ".50" at normal size; the price must contain a '.', because the span ends
     * at that index.
     */
    public static SpannableString getRelativePrice(String price) {
        SpannableString spannableString = new SpannableString(price);
        int i = price.lastIndexOf(".");
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(
                relativeSizeSpan,
                0, i,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void requestMoneyHomeDataSuccess(MoneyHomeDataResponse response) {
        // The DataBean is kept so that onViewClicked can pass the current balance on to
        // CashActivity.
        mDataBean = response.getData();
        // The bill balance goes into the invoiced amount view and the shop balance into the other
        // one, each formatted with comma grouping before it is enlarged.
        mTvInvoiceMoney.setText(getRelativePrice(
                DoubleUtil.formatPriceSplitByComma(mDataBean.getBillBalance())));

        //店铺余额
        mTvNoInvoiceMoney.setText(getRelativePrice(
                DoubleUtil.formatPriceSplitByComma(mDataBean.getShopBalance())));
    }

    @Override
    public void requestMoneyHomeDataFailed(int resultCode, String msg) {
        ToastShow.showMessage(msg);
    }

    /**
     * The binding class calls this for the four clickable views; the "明细" action opens
     * BillingDetailsActivity with 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                //明细
                BillingDetailsActivity.actionStart(mContext, 0);
                break;
            case R.id.tv_no_invoice_money_cash:
                //无票金额提现
                if (ObjectUtils.isObjectNotNull(mDataBean)) {
                    // The shop balance is sent with 0 as the second argument, and the invoiced
                    // branch below sends the bill balance with 1.
                    CashActivity.actionStartForResult(this, mDataBean.getShopBalance(),
                            0, 0);
                } else {
                    // This alert is reached when no load has succeeded yet, for example after
                    // requestMoneyHomeDataFailed.
                    showAlertDialog("资金账户获取失败,无法发起提现");
                }
                break;
            case R.id.tv_invoice_money_cash:
                //有票金额提现
                if (ObjectUtils.isObjectNotNull(mDataBean)) {
                    CashActivity.actionStartForResult(this, mDataBean.getBillBalance(),
                            1, 0);
                } else {
                    showAlertDialog("资金账户获取失败,无法发起提现");
                }
                break;
            default:
                break;
        }
    }
}
