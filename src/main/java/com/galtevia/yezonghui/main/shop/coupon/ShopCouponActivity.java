/*
 * Shows the shop's coupons in two swipeable tabs, each a ShopCouponFragment created with a
 * different type argument (0 first, then 3). actionStart opens the screen only for a logged-in
 * user and otherwise sends them to login. initView styles the TabLayout, and initData builds the
 * fragment list and links the ViewPager to the tabs through an inner FragmentPagerAdapter. Tab
 * titles are taken from each fragment's getFragmentTitle.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.galtevia.yezonghui.main.mine.coupon.CouponExplainActivity;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家优惠券
 */
public class ShopCouponActivity extends BaseActivity {
    private static final String TAG = "ShopCouponActivity";
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton mImgBtnRight;
    ViewPager mViewPager;
    TabLayout mTabLayout;

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Page order comes from insertion order in initData: the 0 fragment is index 0 and the 3
     * fragment is index 1, even though the 3 fragment is created first.
     */
    private List<BaseFragment> mBaseFragments;
    private ShopCouponFragment mAvailableCouponFragment;
    private ShopCouponFragment mDisabledCouponFragment;

    private int orangeColor;
    private int grayColor;


    public static void actionStart(Context context) {
        // Users who are not logged in are sent to the login screen with argument 0 and never reach
        // this activity.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ShopCouponActivity.class);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        // Both colors are read before initTabLayout, which uses them for the tab text and the
        // indicator.
        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);
        txtTitle.setText(R.string.coupon);
        mImgBtnRight.setImageResource(R.drawable.ic_doubt);
        // The help button is hidden, so the img_right case below is reached only if something
        // shows it again.
        mImgBtnRight.setVisibility(View.GONE);
        initTabLayout();
    }

    @Override
    public void initData() {
        mBaseFragments = new ArrayList<>();
        mDisabledCouponFragment = ShopCouponFragment.newInstance(3);
        mAvailableCouponFragment = ShopCouponFragment.newInstance(0);
        mBaseFragments.add(mAvailableCouponFragment);
        mBaseFragments.add(mDisabledCouponFragment);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter, so the titles come from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ----------");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                CouponExplainActivity.actionStart(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.setTabTextColors(grayColor, orangeColor);
        mTabLayout.setSelectedTabIndicatorColor(orangeColor);
        // The TabLayout's first child is the strip that holds the tabs; setting a middle divider
        // there draws a separator between tabs, inset by 15dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,
                R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));
        //添加切换事件监听
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initTabLayout has created the
        // listener.
        if (mOnTabSelectedListener != null) {
            mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }
        super.onDestroy();
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are served straight from mBaseFragments, so getItem and getCount depend on
            // initData having filled the list before the adapter is set.
            return mBaseFragments.get(position);
        }

        @Override
        public int getCount() {
            return mBaseFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The cast works because initData adds only ShopCouponFragment instances to the list.
            ShopCouponFragment item = (ShopCouponFragment) getItem(position);
            return item.getFragmentTitle();
        }
    }
}
