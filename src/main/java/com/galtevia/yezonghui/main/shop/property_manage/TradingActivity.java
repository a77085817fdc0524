/*
 * Hosts two tabs that each show a TradingFragment. Selecting a tab calls switchTab, which creates
 * that position's fragment on first use with 0 or 1 as its billing flag, then swaps it into
 * R.id.flayout_main. The left button's click reaches onViewClicked through
 * TradingActivity_ViewBinding.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class TradingActivity extends BaseActivity {
    ImageButton ibtnLeft;
    TextView txtTitle;
    TabLayout mTabLayout;

    /**
     * Each is created on first selection and reused afterwards, so switching back does not build a
     * new fragment instance.
     */
    private TradingFragment notBillingTradingFragment, billingTradingFragment;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TradingActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no requests of its own, so an empty presenter satisfies the base class.
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText("交易中");

        initTabLayout();
        mTabLayout.addTab(mTabLayout.newTab().setText("普通订单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("开票订单"));
    }

    @Override
    public void initEvent() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Adding the first tab in initView selects it without a user click, so the first fragment
        // is shown by calling switchTab directly rather than through the tab listener.
        switchTab(0);
    }

    private void switchTab(int position) {
        // Positions other than 0 and 1 fall through without changing the shown fragment.
        switch (position) {
            case 0:
                if (null == notBillingTradingFragment)
                    notBillingTradingFragment = TradingFragment.newInstance(0);

                switchFragment(notBillingTradingFragment);
                break;

            case 1:
                if (null == billingTradingFragment)
                    billingTradingFragment = TradingFragment.newInstance(1);

                switchFragment(billingTradingFragment);
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flayout_main, fragment)
                .commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_trading;
    }

    /**
     * The view binding class calls this when the left image button is clicked.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2),
                ContextCompat.getColor(mContext, R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));

        //use SHOW_DIVIDER_MIDDLE
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // The TabLayout's first child is the strip holding the tab views, so dividers set here
        // appear between tabs. Because the strip is horizontal, the 15 dp padding, converted to
        // pixels, shortens each divider at top and bottom.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));
    }
}
