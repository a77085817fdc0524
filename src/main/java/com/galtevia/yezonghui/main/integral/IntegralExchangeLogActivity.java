/*
 * Hosts the 液豆 exchange-record screen with four tabs, each backed by an
 * IntegralExchangeLogFragment created with index 0 to 3. Each selection goes through switchTab,
 * which creates that tab's fragment on first use, caches it in a field and swaps it into the
 * flayout_main container. When started with an order bean extra, it also opens that order's detail
 * screen straight away.
 */
package com.galtevia.yezonghui.main.integral;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class IntegralExchangeLogActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * One cached fragment per tab; each is null until its tab is first shown, then reused on every
     * return to it.
     */
    private IntegralExchangeLogFragment allFragment;
    private IntegralExchangeLogFragment pendingPayFragment;
    private IntegralExchangeLogFragment pendingReceiveFragment;
    private IntegralExchangeLogFragment overFragment;
    /**
     * Optional order passed in by the two-argument actionStart; null when the screen is started
     * without it.
     */
    private IntegralGoodsOrderResponse.DataBean.ListBean mIntegralGoodsOrderBean;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, IntegralExchangeLogActivity.class));
    }

    /**
     * The bean travels as a Serializable extra under the same key that initView reads back.
     */
    public static void actionStart(Context context, IntegralGoodsOrderResponse.DataBean.ListBean integralGoodsOrderBean) {
        Intent intent = new Intent(context, IntegralExchangeLogActivity.class);
        intent.putExtra("integralGoodsOrderBean", integralGoodsOrderBean);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests of its own, so an anonymous BasePresenter with no
        // overrides fills the required slot.
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        mIntegralGoodsOrderBean = (IntegralGoodsOrderResponse.DataBean.ListBean) getIntent().getSerializableExtra("integralGoodsOrderBean");
        // The detail screen is started during setup, so backing out of it lands on this list.
        if (ObjectUtils.isObjectNotNull(mIntegralGoodsOrderBean)) {
            IntegralExchangeOrderDetailActivity.actionStart(mContext, mIntegralGoodsOrderBean);
        }

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.orange));

        txtTitle.setText("兑换记录");

        initTabLayout();
        // Tab order must match switchTab's cases: 0 all orders, 1 awaiting payment, 2 awaiting
        // receipt, 3 completed.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部订单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待收货"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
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

            // Reselecting does nothing, so the current fragment is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * 初始化tab
     */
    private void initTabLayout() {
        // Fixed mode with fill gravity spreads the four tabs evenly across the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2),
                ContextCompat.getColor(mContext, R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));

        // The TabLayout's first child is the strip holding the tab views; dividers are drawn only
        // between tabs and inset 15dp at both ends.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15f));
    }

    @Override
    public void initData() {
        // The tab listener reports only selection changes, and tab 0 is already selected once tabs
        // are added, so its fragment is shown directly here.
        switchTab(0);
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Positions outside 0 to 3 match no case and leave the current fragment in place.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                if (allFragment == null) allFragment = IntegralExchangeLogFragment.newInstance(0);
                switchFragment(allFragment);
                break;
            case 1:
                if (pendingPayFragment == null) pendingPayFragment = IntegralExchangeLogFragment.newInstance(1);
                switchFragment(pendingPayFragment);
                break;
            case 2:
                if (pendingReceiveFragment == null) pendingReceiveFragment = IntegralExchangeLogFragment.newInstance(2);
                switchFragment(pendingReceiveFragment);
                break;
            case 3:
                if (overFragment == null) overFragment = IntegralExchangeLogFragment.newInstance(3);
                switchFragment(overFragment);
        }
    }

    private void switchFragment(Fragment fragment) {
        // replace removes whatever fragment is in flayout_main. The transaction is not added to
        // the back stack, so back leaves the activity instead of stepping through tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_main, fragment)
                .commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_exchange_log;
    }

}
