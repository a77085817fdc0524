/*
 * Screen with four top tabs: publish ad, rush goods, recommend goods and a coupon tab. Each tab
 * shows one list page directly, not a nested tab fragment. initView styles and fills the tab bar,
 * takes over any pages the support fragment manager restored under the tags ad, rush, recommend
 * and coupon, and shows tab 0. The listener from initEvent sends later selections to
 * switchFragment. Unlike ApplyFailedActivity, initView makes no login check of its own.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.coupon.ShopCouponFragment;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class ApplySuccessActivity extends BaseActivity {

    /**
     * Assigned by ApplySuccessActivity_ViewBinding.
     */
    TextView txtTitle;
    TabLayout tablayout;

    /**
     * Created with the activity, or taken from the fragment manager when restored. Positions 0..3 in switchFragment map to these four fields in
     * declaration order.
     */
    private PublishedADWithStatusFragment publishedADWithStatusFragment = PublishedADWithStatusFragment.newInstance(1, 20);
    private PublishedRushGoodsWithStatusFragment publishedRushGoodsWithStatusFragment = PublishedRushGoodsWithStatusFragment.newInstance(40, 1);
    private PublishedRecommendGoodsWithStatusFragment publishedRecommendGoodsWithStatusFragment = PublishedRecommendGoodsWithStatusFragment.newInstance(40, 1);
    private ShopCouponFragment shopCouponFragment = ShopCouponFragment.newInstance(4);

    public static void actionStart(Context context) {
        // The screen opens only when isAlreadyLoggedInWithJump returns true for this context.
        if (isAlreadyLoggedInWithJump(context)) {
            context.startActivity(new Intent(context, ApplySuccessActivity.class));
        }
    }

    @Override protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override public int getResLayoutId() {
        // Same layout as ApplyFailedActivity, so the same ids are used: txt_title, tablayout and
        // flayout_main.
        return R.layout.activity_apply_status;
    }

    @Override public void initView() {
        txtTitle.setText(R.string.apply_success);
        initTabLayout();
        tablayout.addTab(tablayout.newTab().setText(R.string.publish_ad));
        tablayout.addTab(tablayout.newTab().setText(R.string.rush_goods));
        tablayout.addTab(tablayout.newTab().setText(R.string.recommend_goods));
        // The fourth tab's text is a literal rather than a string resource, and its position 3
        // must stay aligned with the coupon case in switchFragment.
        tablayout.addTab(tablayout.newTab().setText("\u63a8\u5e7f\u4f18\u60e0\u5238"));
        FragmentManager fm = getSupportFragmentManager();
        // Each tag here must equal the tag used in the matching add call in switchFragment. If
        // they differed, the restored page would stay in place while a new instance was added
        // again into flayout_main.
        if (fm.findFragmentByTag("ad") != null)
            publishedADWithStatusFragment = (PublishedADWithStatusFragment) fm.findFragmentByTag("ad");
        if (fm.findFragmentByTag("rush") != null)
            publishedRushGoodsWithStatusFragment = (PublishedRushGoodsWithStatusFragment) fm.findFragmentByTag("rush");
        if (fm.findFragmentByTag("recommend") != null)
            publishedRecommendGoodsWithStatusFragment = (PublishedRecommendGoodsWithStatusFragment) fm.findFragmentByTag("recommend");
        if (fm.findFragmentByTag("coupon") != null)
            shopCouponFragment = (ShopCouponFragment) fm.findFragmentByTag("coupon");
        switchFragment(0);
    }

    @Override public void initData() {

    }

    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorHeight(0);
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // The first child of a TabLayout is the horizontal strip that holds the tabs, so its
        // dividers fall between the four tabs, inset by 15 dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    @Override public void initEvent() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 follow the addTab order in initView.
                switchFragment(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            // A reselect changes nothing.
            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void switchFragment(int index) {
        // Hides all four pages, then adds the selected one on first use and shows it, all in one
        // transaction. Example: index 3 the first time adds shopCouponFragment under tag coupon
        // and shows it. Selecting tab 0 afterwards hides the coupon page and shows the ad page
        // without removing either. An index outside 0 to 3 leaves every page hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(publishedADWithStatusFragment);
        transaction.hide(publishedRushGoodsWithStatusFragment);
        transaction.hide(publishedRecommendGoodsWithStatusFragment);
        transaction.hide(shopCouponFragment);
        switch (index) {
            case 0:
                if (!publishedADWithStatusFragment.isAdded()) {
                    transaction.add(R.id.flayout_main, publishedADWithStatusFragment, "ad");
                }
                transaction.show(publishedADWithStatusFragment);
                break;
            case 1:
                if (!publishedRushGoodsWithStatusFragment.isAdded()) {
                    transaction.add(R.id.flayout_main, publishedRushGoodsWithStatusFragment, "rush");
                }
                transaction.show(publishedRushGoodsWithStatusFragment);
                break;
            case 2:
                if (!publishedRecommendGoodsWithStatusFragment.isAdded())
                    transaction.add(R.id.flayout_main, publishedRecommendGoodsWithStatusFragment, "recommend");
                transaction.show(publishedRecommendGoodsWithStatusFragment);
                break;
            case 3:
                if (!shopCouponFragment.isAdded())
                    transaction.add(R.id.flayout_main, shopCouponFragment, "coupon");
                transaction.show(shopCouponFragment);
                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread, so the switch is not yet visible
        // when this method returns.
        transaction.commit();
    }
}
