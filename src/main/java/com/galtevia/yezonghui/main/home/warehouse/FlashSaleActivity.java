/*
 * Hosts three flash-sale goods lists for a shop in swipeable tabs: ended, ongoing and upcoming.
 * initData reads the shopId extra, styles the tab strip, creates one FlashSaleGoodsListFragment
 * per tab with arguments 1, 2 and 3 in tab order, and opens on the middle tab. The fragments are
 * not given the shop id here; getShopId exposes it to code that holds this activity.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.warehouse.adapter.FragmentsViewPagerAdapter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

import java.util.ArrayList;

public class FlashSaleActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView mTitleTv;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    public static void actionStart(Context context, String shopId){
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context, FlashSaleActivity.class);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        }else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    FlashSaleGoodsListFragment mLastFragment;
    FlashSaleGoodsListFragment mCurrentFragment;
    FlashSaleGoodsListFragment mNextFragment;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The titles are passed to the adapter in the same order as mFragments: index 0 is the ended
     * list, 1 the ongoing list and 2 the upcoming list.
     */
    private String[] mTabs = {"已结束", "进行中", "待开始"};

    private String mShopId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @Override
    public void initData() {
        mShopId = getIntent().getStringExtra("shopId");
        initTabLayout();
        mLastFragment = FlashSaleGoodsListFragment.newInstance(1);
        mCurrentFragment = FlashSaleGoodsListFragment.newInstance(2);
        mNextFragment = FlashSaleGoodsListFragment.newInstance(3);
        mFragments.clear();
        mFragments.add(mLastFragment);
        mFragments.add(mCurrentFragment);
        mFragments.add(mNextFragment);
        // With a limit of 1 and the pager starting on the middle page, both neighbours are kept,
        // so all three fragments stay alive at once.
        mViewPager.setOffscreenPageLimit(1);
        FragmentsViewPagerAdapter adapter = new FragmentsViewPagerAdapter(getSupportFragmentManager(), mFragments, mContext, mTabs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Index 1 is the ongoing tab, so the screen opens on sales in progress.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void initView() {
        mTitleTv.setText("限时抢购");
    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests of its own, so an empty anonymous presenter satisfies the
        // base class.
        return new BasePresenter() {
        };
    }

    private void initTabLayout(){
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext,R.color.grey2),ContextCompat
                .getColor(mContext,R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));

        //更改tabLayout分割线样式
        LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);
        tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
    }

    /**
     * Returns the shop id from the launch intent, or null before initData runs or when no extra
     * was given.
     */
    public String getShopId(){
        return mShopId;
    }
}
