/*
 * Shows withdrawal records in two tabs, each backed by a CashLogTabFragment created with index 0
 * or 1 and kept under the tag "notBilling" or "billing". Selecting a tab calls switchTab, which
 * creates that tab's fragment on first use. switchFragment then hides every fragment in the
 * manager and adds the chosen one if needed before showing it. initData first looks up the
 * fragments by tag, so ones restored with the activity are reused, then shows the first tab.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class CashLogActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView txtTitle;
    TabLayout tablayout;
    private CashLogTabFragment mCashLogTabFragmentNotBilling;
    private CashLogTabFragment mCashLogTabFragmentBilling;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CashLogActivity.class);
        context.startActivity(intent);
    }

    /**
     * This screen makes no requests, so an empty presenter satisfies the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText("提现记录");
        initTabLayout();
        tablayout.addTab(tablayout.newTab().setText("普通订单"));
        tablayout.addTab(tablayout.newTab().setText("开票订单"));
    }

    @Override
    public void initEvent() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // Fragments restored with the activity are reused instead of being added again.
        mCashLogTabFragmentNotBilling = (CashLogTabFragment) getSupportFragmentManager().findFragmentByTag("notBilling");
        mCashLogTabFragmentBilling = (CashLogTabFragment) getSupportFragmentManager().findFragmentByTag("billing");
        // Shows the first tab directly rather than through the tab listener.
        switchTab(0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_cash_log;
    }

    //更新数据
    private void switchTab(int position) {
        switch (position) {
            case 0:
                // The index passed to newInstance selects the record type, and the tag must match
                // the lookup in initData for restoration to find the fragment.
                if (mCashLogTabFragmentNotBilling == null) {
                    mCashLogTabFragmentNotBilling = CashLogTabFragment.newInstance(0);
                }
                switchFragment(mCashLogTabFragmentNotBilling, "notBilling");
                break;
            case 1:
                if (mCashLogTabFragmentBilling == null) {
                    mCashLogTabFragmentBilling = CashLogTabFragment.newInstance(1);
                }
                switchFragment(mCashLogTabFragmentBilling, "billing");
                break;
        }
    }

    //切换Fragment
    private void switchFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //隐藏别的页面
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                ft.hide(f);
            }
        }
        //再切换到指定页面
        if (!fragment.isAdded()) {
            ft.add(R.id.flayout_main, fragment, tag);
        }
        ft.show(fragment);
        ft.commit();
    }

    //初始化Tablayout
    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // A height of 0 hides the indicator, so only the orange text colour marks the selected
        // tab.
        tablayout.setSelectedTabIndicatorHeight(0);
        //设置Tabs分割线
        LinearLayout tabContainer = (LinearLayout) tablayout.getChildAt(0);
        tabContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        tabContainer.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    /**
     * Called by the view binding when the back button is clicked.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
