/*
 * Wallet screen that shows the balance and switches between an income list and an expense list,
 * each a WalletDealListFragment. tabLocation records the visible tab. Pull-to-refresh and
 * load-more on the shared refresh layout are forwarded to the fragment that matches it.
 * setBalance, finishRefresh and finishLoadMore are public so callers can update the balance and
 * end the layout's animations. When the recharge screen returns RESULT_OK, the list refreshes
 * automatically.
 */
package com.galtevia.yezonghui.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.wallet.recharge.RechargeActivity;
import com.galtevia.yezonghui.main.shop.property_manage.BrandPartnerBenefitActivity;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

public class WalletActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the result of the recharge screen.
     */
    public static final int REQUEST_CODE_RECHARGE = 0;

    //收支类型
    public static final int TAB_LOCATION_IN = 0;
    public static final int TAB_LOCATION_OUT = 1;

    /**
     * -1 matches neither tab, so the first swtichTab(0) both colors the tabs and shows the income
     * fragment.
     */
    private int tabLocation = -1;

    /**
     * Both fragments are created once with the activity and reused on every tab switch, instead of
     * new instances being made per switch.
     */
    WalletDealListFragment walletDealListFragmentIn = WalletDealListFragment.newInstance(TAB_LOCATION_IN);
    WalletDealListFragment walletDealListFragmentOut = WalletDealListFragment.newInstance(TAB_LOCATION_OUT);
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView mRightTv;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.txt_balance)
    TextView txt_balance;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.txt_recharge_shopping_money)
    TextView txt_recharge_shopping_money;

    /**
     * Opens the wallet only for a logged-in user; otherwise the login screen is started instead.
     */
    public static void actionStart(Context context) {
        if (YZHApp.isAlreadyLoggedIn()) {
            context.startActivity(new Intent(context, WalletActivity.class));
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public void initView() {
        txtTitle.setText("我的钱包");
        txtTab1.setText("收入");
        txtTab2.setText("支出");
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Any value other than 0 sends the refresh to the expense fragment, as does
                // load-more below.
                if (tabLocation == 0) {
                    walletDealListFragmentIn.refresh();
                } else {
                    walletDealListFragmentOut.refresh();
                }
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (tabLocation == 0) {
                    walletDealListFragmentIn.requestInOutList();
                } else {
                    walletDealListFragmentOut.requestInOutList();
                }
            }
        });
    }

    @Override
    public void initData() {
        swtichTab(0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * One handler serves all five ids; each one also needs a matching listener in the binding
     * class.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_right,R.id.txt_tab1,R.id.txt_tab2,R.id.txt_recharge_shopping_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                BrandPartnerBenefitActivity.actionStart(mContext);
                break;
            case R.id.txt_tab1:
                swtichTab(0);
                break;
            case R.id.txt_tab2:
                swtichTab(1);
                break;
            case R.id.txt_recharge_shopping_money:
                // Started for a result so that a successful recharge reaches onActivityResult
                // below.
                RechargeActivity.actionStartForResult(this,REQUEST_CODE_RECHARGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the list as it is. autoRefresh runs the refresh listener, which
        // reloads whichever tab is visible.
        if (requestCode == REQUEST_CODE_RECHARGE && resultCode == RESULT_OK) {
            //充值成功，刷新UI
            srlayout_main.autoRefresh();
        }
    }

    /**
     * Colors are set first because swtichTabTextColor compares against the old tabLocation. For
     * example, going from 0 to 1 swaps the colors, sets tabLocation to 1 and replaces the income
     * fragment with the expense one. Tapping the tab already selected changes nothing.
     */
    private void swtichTab(int location) {
        swtichTabTextColor(location);
        if (tabLocation != location) {
            tabLocation = location;
            if (tabLocation == 0) {
                switchFragment(walletDealListFragmentIn);
            } else {
                switchFragment(walletDealListFragmentOut);
            }
        }

    }

    private void swtichTabTextColor(int location) {
        if (tabLocation != location) {
            if (location == 0) {
                txtTab1.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                txtTab2.setTextColor(ContextCompat.getColor(mContext,R.color.grey3));
            } else {
                txtTab2.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                txtTab1.setTextColor(ContextCompat.getColor(mContext,R.color.grey3));
            }
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one. commit
        // runs asynchronously and throws if called after the activity has saved its state.
        fragmentTransaction.replace(R.id.flayout_main, fragment);
        //提交切换
        fragmentTransaction.commit();
    }

    public void setBalance(double balance) {
        txt_balance.setText(DoubleUtil.formatPrice(balance));
    }

    /**
     * The screen has no presenter logic of its own, so an empty anonymous BasePresenter satisfies
     * the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    /**
     * finishRefresh and finishLoadMore end the header and footer animations started by the refresh
     * and load-more gestures.
     */
    public void finishRefresh() {
        srlayout_main.finishRefresh();
    }

    public void finishLoadMore() {
        srlayout_main.finishLoadmore();
    }
}
