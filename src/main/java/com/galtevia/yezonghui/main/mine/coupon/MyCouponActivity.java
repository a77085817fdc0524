/*
 * Shows the user's coupons as two swipeable pages, available first and disabled second, under a
 * fixed TabLayout. A user who is not logged in is sent through login first, with a follow-up
 * intent that carries the coupon ids and an auto-claim flag. initData then asks CouponPresenter to
 * claim those coupons before building the pager. The ids are kept in the static sCouponIds, which
 * every instance shares and onDestroy resets, and initData reads them from there rather than from
 * the intent.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.app.Activity;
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
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.view.IGetCenterCouponView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements IGetCenterCouponView {
    /**
     * Static, so it outlives the activity: it is set before launch and read again in initData.
     */
    public static String sCouponIds;//优惠券ID
    ImageButton ibtnLeft;
    ImageButton mImgBtnRight;
    TextView txtTitle;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    private List<BaseFragment> mBaseFragments;
    private CouponFragment mDisabledCouponFragment;//失效的优惠券页面数据
    private CouponFragment mAvailableCouponFragment;//可用的优惠券页面数据
    private int orangeColor, grayColor;
    /**
     * True only when the launching intent carries auto_receive_coupon, and only the logged-out
     * path of actionStart adds that extra.
     */
    private boolean mIsAutoReceiveCoupon = false;//是否自动领取优惠券

    /**
     * Stores the ids in the static field first, because the overload below reads them from there.
     */
    public static void actionStart(Activity context, String couponIds) {
        sCouponIds = couponIds;
        actionStart(context);
    }

    /**
     * A logged-in user gets an intent with no extras, so no automatic claim happens. A logged-out
     * user is sent to login with code 7 and this intent, which carries the ids and the auto-claim
     * flag only when sCouponIds has text.
     */
    public static void actionStart(Activity activity) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(activity, MyCouponActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MyCouponActivity.class);
            if (StringUtils.isTextNotEmpty(sCouponIds)) {
                intent.putExtra("couponId", sCouponIds);
                intent.putExtra("auto_receive_coupon", true);
            }
            LoginAndRegisterActivity.actionStart(activity, 7, intent);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        // These colors must be read before initTabLayout below, which passes them to the
        // TabLayout; until then they are 0.
        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);
        txtTitle.setText(R.string.coupon_my);
        mImgBtnRight.setImageResource(R.drawable.ic_doubt);
        initTabLayout();
    }

    @Override
    public void initData() {
        // The claim call uses sCouponIds rather than the couponId extra, and it reads the id from
        // YZHApp.sUserData.
        mIsAutoReceiveCoupon = getIntent().getBooleanExtra("auto_receive_coupon", false);
        //进入该界面的时候自动请求领取优惠券接口
        if (ObjectUtils.isObjectNotNull(sCouponIds) && mIsAutoReceiveCoupon) {
            ((CouponPresenter) mPresenter).getCenterCoupon(YZHApp.sUserData.getId(), sCouponIds);
        }
        // The list order sets the page and tab order: available coupons at position 0 and disabled
        // at 1; the adapter serves these same instances.
        mBaseFragments = new ArrayList<>();
        mDisabledCouponFragment = CouponFragment.newInstance(2);
        mAvailableCouponFragment = CouponFragment.newInstance(1);

        mBaseFragments.add(mAvailableCouponFragment);
        mBaseFragments.add(mDisabledCouponFragment);

        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Builds one tab per adapter page, titled through getPageTitle, and keeps the selected tab
        // and page in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Back closes the screen and the help icon opens CouponExplainActivity; any other id falls to
     * the default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                CouponExplainActivity.actionStart(mContext);
                break;
            default:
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
        //直接设置固定tab,不可滑动
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //直接设置固定,tab平分屏幕宽度
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //正常时tab颜色为灰色,选中时tab颜色orange
        mTabLayout.setTabTextColors(grayColor, orangeColor);
        //设置下划线颜色
        mTabLayout.setSelectedTabIndicatorColor(orangeColor);
        // The TabLayout's first child is taken as the LinearLayout that holds the tabs. Dividers
        // are drawn only between tabs, with a padding of 15 dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);  //设置分割线的位置
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));

        // Kept in a field so onDestroy can remove this same instance; all three callbacks are
        // empty.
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
    protected void onDestroy() {
        if (mOnTabSelectedListener != null) {
            mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }
        // Resetting the static ids here keeps this launch's ids out of a later launch that uses
        // the one-argument actionStart.
        sCouponIds = "";
        super.onDestroy();
    }

    /**
     * The claim result callbacks from the presenter; neither success nor failure changes the
     * screen.
     */
    @Override
    public void requestGetCenterCouponSuccess() {

    }

    @Override
    public void requestGetCenterCouponFailed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void requestFailed(String msg) {

    }

    /**
     * getPageTitle casts each entry to CouponFragment, which holds because initData adds only
     * CouponFragment instances.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mBaseFragments.get(position);
        }

        @Override
        public int getCount() {
            return mBaseFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((CouponFragment) getItem(position)).getFragmentTitle();
        }


    }
}
