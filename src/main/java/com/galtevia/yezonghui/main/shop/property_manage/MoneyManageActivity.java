/*
 * Shows the shop's money management screen: it loads a summary of balances from a presenter, fills
 * the labels with it, and opens a detail screen for each tapped row. A refresh starts from a
 * pull-down, from the automatic refresh in initData, or from a MoneyManageRefreshEvent posted on
 * the EventBus; each path ends in requestMoneryHomeData. The presenter reports back through the
 * IRequestMoneyHomeDataView callbacks, and a successful load stores its data in mDataBean. Some
 * row clicks read that field and do nothing until a load has succeeded. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.property_manage.event.MoneyManageRefreshEvent;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.MoneyHomeDataResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestMoneyHomeDataView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyManageActivity extends BaseActivity implements IRequestMoneyHomeDataView {
    private static final String TAG = "MoneyManageActivity";
    ImageButton ibtnLeft;
    TextView txtTitle;
    SmartRefreshLayout srlayout_main;
    TextView txtAllMakeMonery;
    TextView txtBond;
    LinearLayout llayoutBond;
    TextView txtTrading;
    LinearLayout llayoutTrading;
    TextView txtEnableCash;
    LinearLayout llayout_shop_balance;
    TextView txtCashed;
    LinearLayout llayoutCashed;
    TextView txtBankCard;
    LinearLayout llayoutBankCard;
    TextView txtInOutInfo;
    LinearLayout llayoutInOutInfo;
    TextView txtTechnologyMonery;
    LinearLayout llayoutTechnologyMonery;
    TextView tv_total_income_hint;
    LinearLayout mBrandBusinessEarningsLl;
    TextView mEarningsTv;
    LinearLayout mSpecialFundsLl;
    TextView mSpecialFundsTv;
    /**
     * Latest summary from the presenter, null until the first successful load; the shop balance,
     * special funds and brand business clicks are ignored while it is null.
     */
    private MoneyHomeDataResponse.DataBean mDataBean;

    /**
     * Only a logged-in user reaches this screen; anyone else is sent to the login and register
     * screen with argument 0 instead.
     */
    public static void actionStart(Context context) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, MoneyManageActivity.class);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }


    @Override
    public void initView() {
        txtTitle.setText("资金管理");
        // Registration here must be matched by the unregister in onDestroy, otherwise the bus
        // keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static, so any screen can post it without a reference to this activity; every registered
     * instance reloads its data in response.
     */
    public static void sendRefreshEvent() {
        EventBus.getDefault().post(new MoneyManageRefreshEvent());
    }

    /**
     * MAIN thread mode delivers the event on the UI thread even when it is posted from a
     * background thread, so the later view updates run where Android allows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(MoneyManageRefreshEvent event) {
        requestMoneryHomeData();
    }


    @Override
    public void initEvent() {
        // Only pull-down refresh is used, because the summary is a single response with no pages
        // to load.
        srlayout_main.setEnableLoadmore(false);
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestMoneryHomeData();
            }

        });
    }

    @Override
    public void initData() {
        // Shows the refresh header and fires the OnRefreshListener, which starts the first
        // request; without the listener set in initEvent, no data would load.
        srlayout_main.autoRefresh();

    }




    /**
     * Single click handler for every bound row; each case opens a detail screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_bond:
                //保证金
                BondMoneyActivity.actionStart(mContext);
                break;
            // Requires data to be loaded but passes none of it on, unlike the shop balance and
            // special funds cases.
            case R.id.ll_brand_business_earnings:
                //品牌商务收益
                if (ObjectUtils.isObjectNotNull(mDataBean))
                    BrandPartnerBenefitActivity.actionStart(mContext);
                break;
            case R.id.llayout_in_out_info:
                //收支明细
                MoneyInOutIinfoActivity.actionStart(mContext);
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_bank_card:
                //我的提现账户
                MyCashAccountActivity.actionStart(mContext);
                break;

            case R.id.llayout_trading:
                //交易中
                TradingActivity.actionStart(mContext);
                break;
            case R.id.llayout_technology_monery:
                //技术使用费
                TechnologyMoneryActivity.actionStart(mContext);
                break;
            case R.id.llayout_cashed:
                //已提现
                CashLogActivity.actionStart(mContext);
                break;
            case R.id.llayout_shop_balance:
                //可提现余额点击进入可提现余额界面
                if (ObjectUtils.isObjectNotNull(mDataBean))
                    EnableCashActivity.actionStart(mContext, mDataBean.getShopBalance());
                break;
            case R.id.llayout_special_funds:
                //专项资金
                if (ObjectUtils.isObjectNotNull(mDataBean))
                SpecialFundsActivity.actionStart(mContext,mDataBean.getSpecialBalance());
                break;
            case R.id.tv_total_income_hint:
                //收益提示
                showTotalIncomeDialog();
                break;
            default:
                break;
        }
    }

    private void showTotalIncomeDialog() {
        showAlertDialog("总收入包括开票订单收入和普通订单收入。");
    }


    private void requestMoneryHomeData() {
        ((MoneyPresenter) mPresenter).requestMoneryHomeData();
    }

    /**
     * Copies each amount from the response into its label through DoubleUtil.formatPrice. It also
     * toggles the agent-only rows, marks a usage-fee validity that ends soon, and shows whether a
     * bank card is bound. Every getter below reads mDataBean, so the response must carry data.
     */
    private void dealMoneryHomeDataResponse(MoneyHomeDataResponse response) {
        mDataBean = response.getData();
        txtAllMakeMonery.setText(DoubleUtil.formatPrice(mDataBean.getSellAmount()));//实际总收益
        txtBond.setText(DoubleUtil.formatPrice(mDataBean.getDepositBalance()));//保证金
        txtTrading.setText(DoubleUtil.formatPrice(mDataBean.getSellPending()));//交易中金额
        // The withdrawable figure is the sum of two balances, for example a bill balance of 100.5
        // and a shop balance of 20 display as 120.5 after formatting.
        txtEnableCash.setText(DoubleUtil.formatPrice(mDataBean.getBillBalance()+mDataBean.getShopBalance()));//可提现金额
        // Math.abs makes the amount positive before display, so a stored -300 is shown as 300.
        txtCashed.setText(DoubleUtil.formatPrice(Math.abs(mDataBean.getShopBalanceUsed())));//已提现金额
        // The brand business earnings row and the special funds row appear only for agent
        // permission and are hidden with GONE otherwise, so they leave no gap in the layout.
        if (UserTypeUtils.isAgentPermission(mContext)) {
            //代理权限
            mBrandBusinessEarningsLl.setVisibility(View.VISIBLE);
            mEarningsTv.setText(DoubleUtil.formatPrice(Math.abs(mDataBean.getDistributionMoney())));//收益金额
        } else {
            mBrandBusinessEarningsLl.setVisibility(View.GONE);
        }
        if (UserTypeUtils.isAgentPermission(mContext)) {
            //代理权限
            mSpecialFundsLl.setVisibility(View.VISIBLE);
            mSpecialFundsTv.setText(DoubleUtil.formatPrice(Math.abs(mDataBean.getSpecialBalance())));//专项资金
        } else {
            mSpecialFundsLl.setVisibility(View.GONE);
        }
        // Keeps only the date part of the validity time, so the label and the parse below both
        // work on a plain yyyy-MM-dd string.
        String validDate = DateUtil.reFormat(mDataBean.getRealValidTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        txtTechnologyMonery.setText("有效期:" + validDate);//有效期
        txtTechnologyMonery.setTextColor(ContextCompat.getColor(mContext, R.color.gray02));
        // When parsing returns null, the default gray validity label set just above stays in
        // place.
        Date effectiveDate = DateUtil.getDateFromFormat(validDate);
        if (ObjectUtils.isObjectNotNull(effectiveDate)) {
            Date nowDate = new Date();
            long remainingMillis = effectiveDate.getTime() - nowDate.getTime();
            // The threshold is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, above the int maximum
            // of 2,147,483,647, so the long literal 30L prevents overflow. A date already in the
            // past gives a negative difference and also takes the orange branch.
            if (remainingMillis < 30L * 24 * 60 * 60 * 1000) {
                //剩余不足30天，设置文字橙色提示
                txtTechnologyMonery.setText("即将到期:" + validDate);//有效期
                txtTechnologyMonery.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else {
                txtTechnologyMonery.setText("有效期:" + validDate);//有效期
                txtTechnologyMonery.setTextColor(ContextCompat.getColor(mContext, R.color.gray02));
            }
        }
        // Any count above zero counts as bound; zero or a negative count shows the unbound text.
        if (mDataBean.getBindBankNum() > 0) {
            //已绑定银行卡
            txtBankCard.setText("已绑定");
        } else {
            txtBankCard.setText("未绑定");
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        // Also ends the pull-down refresh animation, so whichever path started the request, the
        // header closes when loading is hidden.
        srlayout_main.finishRefresh();
    }

    @Override
    public void requestFailed(String msg) {
        // Shows the message as it is, while requestMoneyHomeDataFailed passes both the code and
        // the message to ResponseUtils for its toast.
        ToastShow.showMessage(msg);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_monery_manage;
    }

    @Override
    public void requestMoneyHomeDataSuccess(MoneyHomeDataResponse response) {
        dealMoneryHomeDataResponse(response);
    }

    @Override
    public void requestMoneyHomeDataFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code,msg);
    }


}
