/*
 * Shows the "applying" progress screen as three tabs (ads, rush goods, recommended goods), each
 * backed by one status fragment placed in R.id.flayout_main. actionStart opens the screen only for
 * a logged-in user. initView styles the tab bar, adds the three tabs, recovers fragments the
 * FragmentManager already holds by tag, and shows the ad fragment. initEvent sends every tab
 * selection to switchFragment. The three fragment fields are shared state, so restoreFragments
 * must run before switchFragment; otherwise re-created fragments would be added a second time
 * under the same tag.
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
import com.galtevia.yezonghui.utils.ScreenUtils;

/**
 * 申请中的申请进度页面
 */

public class ApplyingActivity extends BaseActivity {

    /**
     * Assigned by ApplyingActivity_ViewBinding; both must be bound before initView runs or the
     * calls on them throw.
     */
    TextView txtTitle;
    TabLayout tablayout;

    /**
     * Created when the field is initialized so switchFragment always has an instance;
     * restoreFragments swaps it for the one tagged "publishedAD" if the FragmentManager already
     * holds it.
     */
    private PublishedADWithStatusFragment publishedADWithStatusFragment =
            PublishedADWithStatusFragment.newInstance(0, 20);

    private PublishedRushGoodsWithStatusFragment publishedRushGoodsWithStatusFragment =
            PublishedRushGoodsWithStatusFragment.newInstance(20,1);

    private PublishedRecommendGoodsWithStatusFragment publishedRecommendGoodsWithStatusFragment =
            PublishedRecommendGoodsWithStatusFragment.newInstance(20,1);

    /**
     * Starts the screen only when isAlreadyLoggedInWithJump returns true; otherwise no activity is
     * started here.
     */
    public static void actionStart(Context context){
        if(isAlreadyLoggedInWithJump(context)){
            Intent intent = new Intent(context,ApplyingActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter fills the createPresenter hook; nothing in this class calls
        // it.
        return new BasePresenter() {

        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_status;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.applying);

        initTabLayout();
        tablayout.addTab(tablayout.newTab().setText(R.string.publish_ad));
        tablayout.addTab(tablayout.newTab().setText(R.string.rush_goods));
        tablayout.addTab(tablayout.newTab().setText(R.string.recommend_goods));
        // Must precede switchFragment(0). For example, after the activity is re-created the
        // manager already holds "publishedAD"; without this step the field would keep a fresh,
        // unadded instance and case 0 would add a second copy.
        restoreFragments();
        // Shows the ad fragment to match tab 0, the first tab added.
        switchFragment(0);
    }

    private void restoreFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // Uses the same tags that switchFragment adds with; a null lookup means that fragment was
        // never added, so the field keeps its own instance.
        if (fm.findFragmentByTag("publishedAD") != null) {
            publishedADWithStatusFragment = (PublishedADWithStatusFragment) fm.findFragmentByTag("publishedAD");
        }
        if (fm.findFragmentByTag("publishedRushGoods") != null) {
            publishedRushGoodsWithStatusFragment = (PublishedRushGoodsWithStatusFragment) fm.findFragmentByTag("publishedRushGoods");
        }
        if (fm.findFragmentByTag("publishedRecommendGoods") != null) {
            publishedRecommendGoodsWithStatusFragment = (PublishedRecommendGoodsWithStatusFragment) fm.findFragmentByTag("publishedRecommendGoods");
        }
    }

    private void initTabLayout() {
        // Fixed mode with fill gravity gives each of the three tabs an equal share of the width.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Unselected tabs use grey2 text and the selected tab uses orange; with the indicator
        // height at 0, this colour is the only mark of selection.
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorHeight(0);//设置选中标签底部的线高为0，即不显示
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.orange));
        // 设置 tab间分隔线
        LinearLayout root = (LinearLayout) tablayout.getChildAt(0);
        // Relies on the TabLayout's first child being a LinearLayout (the cast throws otherwise);
        // SHOW_DIVIDER_MIDDLE draws dividers only between tabs, not at the ends.
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        root.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.shape_vertical_virgule));
        // 15 dp is converted to pixels and trims the divider at top and bottom.
        root.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    @Override
    public void initEvent() {
        // Only a new selection switches fragments; reselecting the current tab changes nothing.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Hides all three fragments and shows the chosen one in a single transaction; an index outside
     * 0–2 leaves all three hidden.
     */
    private void switchFragment(int switchIndex) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        /* 先全部隐藏 */
        transaction.hide(publishedADWithStatusFragment);
        transaction.hide(publishedRushGoodsWithStatusFragment);
        transaction.hide(publishedRecommendGoodsWithStatusFragment);

        /* 显示想要显示的 */
        switch (switchIndex) {
            case 0:
                // Adds the fragment only on first use and tags it so restoreFragments can find it
                // later.
                if (!publishedADWithStatusFragment.isAdded()) {
                    transaction.add(R.id.flayout_main, publishedADWithStatusFragment, "publishedAD");
                }
                transaction.show(publishedADWithStatusFragment);
                break;
            case 1:
                if (!publishedRushGoodsWithStatusFragment.isAdded()) {
                    transaction.add(R.id.flayout_main, publishedRushGoodsWithStatusFragment, "publishedRushGoods");
                }
                transaction.show(publishedRushGoodsWithStatusFragment);
                break;
            case 2:
                if (!publishedRecommendGoodsWithStatusFragment.isAdded()) {
                    transaction.add(R.id.flayout_main, publishedRecommendGoodsWithStatusFragment, "publishedRecommendGoods");
                }
                transaction.show(publishedRecommendGoodsWithStatusFragment);
                break;
        }
        transaction.commit();
    }
}
