/*
 * Screen with three top tabs: publish ad, rush goods and recommend goods. Each tab shows an
 * ApplyAuditingFailedAndPayFailedFragment built with the matching type, and that fragment holds
 * its own auditing-failed and pay-failed tabs. initView styles and fills the tab bar. When YZHApp
 * reports a login, it reuses any pages the support fragment manager restored under the tags ad,
 * rush and recommend and shows tab 0; otherwise it opens LoginAndRegisterActivity and closes.
 * Later tab selections reach switchFragment through the listener from initEvent, which adds a page
 * on first use and afterwards only hides and shows it.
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
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ToastShow;

public class ApplyFailedActivity extends BaseActivity {

    /**
     * Both fields are assigned by ApplyFailedActivity_ViewBinding.
     */
    TextView txtTitle;
    TabLayout tablayout;

    /**
     * One page for each top tab, in tab order; the type constant decides which pair of inner pages
     * each one shows.
     */
    private ApplyAuditingFailedAndPayFailedFragment applyAuditingFailedAndPayFailedFragmentAD = ApplyAuditingFailedAndPayFailedFragment.newInstance(ApplyAuditingFailedAndPayFailedFragment.TYPE_AD);
    private ApplyAuditingFailedAndPayFailedFragment applyAuditingFailedAndPayFailedFragmentRushGoods = ApplyAuditingFailedAndPayFailedFragment.newInstance(ApplyAuditingFailedAndPayFailedFragment.TYPE_RUSH_GOODS);
    private ApplyAuditingFailedAndPayFailedFragment applyAuditingFailedAndPayFailedFragmentRecommendGoods = ApplyAuditingFailedAndPayFailedFragment.newInstance(ApplyAuditingFailedAndPayFailedFragment.TYPE_RECOMMEND_GOODS);

    public static void actionStart(Context context) {
        // The activity is started only when isAlreadyLoggedInWithJump returns true for this
        // context.
        if (isAlreadyLoggedInWithJump(context)) {
            context.startActivity(new Intent(context, ApplyFailedActivity.class));
        }
    }

    @Override protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override public int getResLayoutId() {
        // Layout shared with ApplySuccessActivity; it must contain txt_title and tablayout for the
        // binding, and flayout_main as the page container.
        return R.layout.activity_apply_status;
    }

    @Override public void initView() {
        txtTitle.setText(R.string.apply_failed);
        initTabLayout();
        tablayout.addTab(tablayout.newTab().setText(R.string.publish_ad));
        tablayout.addTab(tablayout.newTab().setText(R.string.rush_goods));
        tablayout.addTab(tablayout.newTab().setText(R.string.recommend_goods));
        // Checked again here because initView runs however the activity was started, not only
        // through actionStart.
        if (YZHApp.isAlreadyLoggedIn()) {
            FragmentManager fm = getSupportFragmentManager();
            // After recreation the fragment manager already holds pages under these tags; taking
            // them over keeps switchFragment from adding a second copy into flayout_main.
            if (fm.findFragmentByTag("ad") != null)
                applyAuditingFailedAndPayFailedFragmentAD = (ApplyAuditingFailedAndPayFailedFragment) fm.findFragmentByTag("ad");
            if (fm.findFragmentByTag("rush") != null)
                applyAuditingFailedAndPayFailedFragmentRushGoods = (ApplyAuditingFailedAndPayFailedFragment) fm.findFragmentByTag("rush");
            if (fm.findFragmentByTag("recommend") != null)
                applyAuditingFailedAndPayFailedFragmentRecommendGoods = (ApplyAuditingFailedAndPayFailedFragment) fm.findFragmentByTag("recommend");
            switchFragment(0);
        } else {
            // In this branch no page is shown: the tabs are built, but the activity finishes right
            // after opening the login screen with argument 0.
            ToastShow.showMessage("\u8bf7\u5148\u767b\u5f55");
            LoginAndRegisterActivity.actionStart(mContext, 0);
            finish();
        }
    }

    @Override public void initData() {

    }

    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorHeight(0);
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // Same strip styling as in the fragment: dividers between the tabs with 15 dp padding, and
        // no indicator.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    @Override public void initEvent() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 follow the addTab order in initView.
                switchFragment(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void switchFragment(int index) {
        // All three pages are hidden first, so one page is visible after the commit when index is
        // 0 to 2, and none is visible for any other index. Example: index 2 on first use adds the
        // recommend page under tag recommend and shows it; on a later call it is only shown again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(applyAuditingFailedAndPayFailedFragmentAD);
        transaction.hide(applyAuditingFailedAndPayFailedFragmentRushGoods);
        transaction.hide(applyAuditingFailedAndPayFailedFragmentRecommendGoods);
        switch (index) {
            case 0:
                if (!applyAuditingFailedAndPayFailedFragmentAD.isAdded()) {
                    transaction.add(R.id.flayout_main, applyAuditingFailedAndPayFailedFragmentAD, "ad");
                }
                transaction.show(applyAuditingFailedAndPayFailedFragmentAD);
                break;
            case 1:
                if (!applyAuditingFailedAndPayFailedFragmentRushGoods.isAdded()) {
                    transaction.add(R.id.flayout_main, applyAuditingFailedAndPayFailedFragmentRushGoods, "rush");
                }
                transaction.show(applyAuditingFailedAndPayFailedFragmentRushGoods);
                break;
            case 2:
                if (!applyAuditingFailedAndPayFailedFragmentRecommendGoods.isAdded())
                    transaction.add(R.id.flayout_main, applyAuditingFailedAndPayFailedFragmentRecommendGoods, "recommend");
                transaction.show(applyAuditingFailedAndPayFailedFragmentRecommendGoods);
                break;
            default:
                break;
        }
        // The transaction runs asynchronously on the main thread, after this method returns.
        transaction.commit();
    }
}
