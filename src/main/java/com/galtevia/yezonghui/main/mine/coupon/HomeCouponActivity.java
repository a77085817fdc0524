/*
 * Shows the coupon home screen: a looping image banner at the top and two tabs that swap between
 * two CouponFragment pages in one container. actionStart lets only logged-in users in, initView
 * fills the banner, and initData selects the first tab. Tab clicks reach onViewClicked. From there
 * swtichTab updates the tab colors and creates the chosen fragment the first time it is needed,
 * and switchFragment hides both pages and shows the chosen one. The field tabLocation holds the
 * current tab, so a repeated tap on that tab does nothing.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponActivity extends BaseActivity {
    /**
     * Values passed to swtichTab; any value other than 0 is treated as the "my coupons" tab.
     */
    public final static int TAB_LOCATION_UNRECEIVE = 0;//可领取优惠券位置
    public final static int TAB_LOCATION_RECEIVED = 1;//我的优惠券位置
    /**
     * These views are assigned by HomeCouponActivity_ViewBinding, so they are null until binding
     * runs and null again after unbind.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    TextView txtTab1;
    TextView txtTab2;
    ConvenientBanner convenientBanner;
    /**
     * Each page is created the first time its tab is chosen, or recovered by tag after a restore,
     * so either may still be null.
     */
    private CouponFragment mCanReceiveCouponFragment, mMyCouponFragment;
    private List<String> imgUrlList = new ArrayList<>();//轮播图数据源
    /**
     * Starts at -1, which matches neither tab, so the first swtichTab call always repaints the
     * tabs and shows a fragment.
     */
    private int tabLocation = -1;

    /**
     * Logged-in users open this screen directly; others are sent to the login screen with code 0,
     * and this screen is not started.
     */
    public static void actionStart(Context context) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, HomeCouponActivity.class);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_home_coupon;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.coupon);
        imgRight.setImageResource(R.drawable.ic_doubt);
        txtTab1.setText("可领取");
        txtTab2.setText("我的优惠券");

        // Three entries make the list longer than one, so initBanner below turns on looping, page
        // dots and auto-paging.
        imgUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504686072888&di=e8a97285fc8d7f60dfc43eb52b074bf0&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01272455c9be556ac7255808c21ea9.jpg%40900w_1l_2o_100sh.jpg");
        imgUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504686072887&di=a59547dc66b8c81bbacff1cf16c3f649&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01d36956d7f43232f875520fbac098.jpg%40900w_1l_2o_100sh.jpg");
        imgUrlList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504686072885&di=b87e56dde4aa8e68db2f80a09f220b98&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0152fc5732a9c400000021bda63d77.png%40900w_1l_2o_100sh.jpg");
        initBanner(convenientBanner);
    }

    @Override
    public void initData() {
        // Opens on the claimable tab; since tabLocation is still -1, this call creates and shows
        // that fragment.
        switch2UnReceived();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Back closes the screen, the help icon opens CouponExplainActivity, and the two tabs switch
     * pages; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                CouponExplainActivity.actionStart(mContext);
                break;
            case R.id.txt_tab1:
                switch2UnReceived();//切换到可领取
                break;
            case R.id.txt_tab2:
                switch2Received();//切换到我的优惠券
                break;
        }
    }

    @Override
    protected void onResume() {
        // After this, auto-paging restarts every 5000 ms, because onStop halts it whenever the
        // screen leaves view.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds a CouponPresenter over a CouponService created through ApiRetrofit.
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onResume so the banner does not keep paging while the screen is hidden.
        convenientBanner.stopTurning();
    }

    /**
     * 广告轮播
     *
     * @param convenientBanner 轮播控件
     */
    private void initBanner(ConvenientBanner convenientBanner) {
        //设置图片加载器
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolderView_String createHolder(View itemView) {
                // Each banner page is inflated from layout_image and filled by
                // BannerImageHolderView_String with one string from imgUrlList.
                return new BannerImageHolderView_String(itemView, mContext);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_image;
            }
        }, imgUrlList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})//设置两个point position
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // With two or more images the banner loops, shows dots and pages every 5000 ms; with one
        // image or none there is nothing to cycle, so paging stops and dots are hidden.
        if (imgUrlList != null && imgUrlList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    /**
     * 切换选项卡
     *
     * @param location 0代表可领取 1代表我的优惠券
     */
    private void swtichTab(int location) {
        // The colors are updated first, while tabLocation still holds the old value.
        // swtichTabTextColor compares against that value, so setting tabLocation earlier would
        // stop the colors from ever changing.
        swtichTabTextColor(location);
        //如果当前选中的tab位置和上一次不同的话才需要切换fragment
        if (tabLocation != location) {
            // Example: on the claimable tab (tabLocation 0), a tap on the second tab sets
            // tabLocation to 1. If no page exists yet, it creates one with argument 4 and adds it
            // tagged coupon_mine, then hides both pages and shows that one. A second tap finds
            // tabLocation already 1 and does nothing.
            tabLocation = location;
            // Reuse fragments the system has already restored from saved state, if any.
            if (mCanReceiveCouponFragment == null) {
                // After a restore, the fragment manager may already hold pages under these tags;
                // reusing them keeps a second copy from being added to flayout_main.
                mCanReceiveCouponFragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag("coupon_can_receive");
            }
            if (mMyCouponFragment == null) {
                mMyCouponFragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag("coupon_mine");
            }
            //根据选中位置创建对应的fragment
            if (location == TAB_LOCATION_UNRECEIVE) {//可领取页面
                //判断是否创建了相关fragment
                if (mCanReceiveCouponFragment == null) {
                    // The tag given here is the one looked up above, so a later restore finds this
                    // instance.
                    mCanReceiveCouponFragment = CouponFragment.newInstance(3);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.flayout_main, mCanReceiveCouponFragment, "coupon_can_receive");
                    transaction.commit();
                }
                //显示fragment
                switchFragment(mCanReceiveCouponFragment);
            } else {//我的优惠券页面
                //判断是否创建了相关fragment
                if (mMyCouponFragment == null) {
                    // Same pattern as the claimable page, with argument 4 and the tag coupon_mine.
                    mMyCouponFragment = CouponFragment.newInstance(4);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.flayout_main, mMyCouponFragment, "coupon_mine");
                    transaction.commit();
                }
                //显示fragment
                switchFragment(mMyCouponFragment);
            }
        }
    }

    /**
     * 切换TAB时切换对应的字体的颜色
     *
     * @param location 位置，0是可领取，1是我的优惠券
     */
    private void swtichTabTextColor(int location) {
        // Repaints only when the tab changes: the chosen tab turns orange and the other grey3.
        if (tabLocation != location) {
            if (location == TAB_LOCATION_UNRECEIVE) {
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            } else {
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            }
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment showFragment) {
        // Every existing page is hidden and the target shown in one transaction, so only the
        // target stays visible; a page whose tab has not been opened yet is null and skipped. A
        // page added just before this was committed in an earlier transaction, so it exists when
        // this one runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCanReceiveCouponFragment != null) {
            transaction.hide(mCanReceiveCouponFragment);
        }
        if (mMyCouponFragment != null) {
            transaction.hide(mMyCouponFragment);
        }
        transaction.show(showFragment);
        transaction.commit();
    }

    /**
     * 选中可领取的TAB
     */
    public void switch2UnReceived() {
        // Also called from initData; a repeat call while this tab is selected changes nothing.
        swtichTab(TAB_LOCATION_UNRECEIVE);
    }

    /**
     * 选中已领取的TAB
     */
    public void switch2Received() {
        // A repeat call while this tab is already selected changes nothing.
        swtichTab(TAB_LOCATION_RECEIVED);
    }
}
