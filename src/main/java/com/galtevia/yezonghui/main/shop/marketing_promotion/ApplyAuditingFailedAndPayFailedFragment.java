/*
 * Child page that shows a two-tab switch, auditing failed and pay failed, for one kind of
 * published item chosen by the type argument: ad, rush goods or recommend goods. initView reads
 * type, styles and fills the tab bar, and swaps each page field for any instance the child
 * fragment manager restored under its tag. It then shows tab 0, and the tab listener from
 * initEvent calls switchFragment on later selections. switchFragment adds a page under its tag the
 * first time it is shown and afterwards only hides and shows it, so each page keeps its state
 * between tab switches.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class ApplyAuditingFailedAndPayFailedFragment extends BaseFragment {
    /**
     * Values for the type argument; ApplyFailedActivity creates one instance for each value.
     */
    public static final int TYPE_AD = 0;
    public static final int TYPE_RUSH_GOODS = 1;
    public static final int TYPE_RECOMMEND_GOODS = 2;

    /**
     * Assigned by ApplyAuditingFailedAndPayFailedFragment_ViewBinding.
     */
    TabLayout tablayout;

    private int type;

    /**
     * All six pages are created with every instance, but switchFragment only adds the two that
     * match type. The tag each page is added under must equal the tag passed to restored for that
     * field in initView.
     */
    private PublishedADWithStatusFragment publishedADWithStatusFragmentAuditingFailed = PublishedADWithStatusFragment.newInstance(2, 30);
    private PublishedADWithStatusFragment publishedADWithStatusFragmentPayFailed = PublishedADWithStatusFragment.newInstance(0, 10);

    private PublishedRushGoodsWithStatusFragment publishedRushGoodsWithStatusFragmentAuditingFailed = PublishedRushGoodsWithStatusFragment.newInstance(30, 1);
    private PublishedRushGoodsWithStatusFragment publishedRushGoodsWithStatusFragmentPayFailed = PublishedRushGoodsWithStatusFragment.newInstance(10, 1);

    private PublishedRecommendGoodsWithStatusFragment publishedRecommendGoodsWithStatusFragmentAuditingFailed = PublishedRecommendGoodsWithStatusFragment.newInstance(30, 1);
    private PublishedRecommendGoodsWithStatusFragment publishedRecommendGoodsWithStatusFragmentPayFailed = PublishedRecommendGoodsWithStatusFragment.newInstance(10, 1);

    /**
     * Passes type through the arguments bundle, so it is still available when the fragment is
     * recreated from saved state.
     */
    public static ApplyAuditingFailedAndPayFailedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ApplyAuditingFailedAndPayFailedFragment fragment = new ApplyAuditingFailedAndPayFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getResLayoutId() {
        return R.layout.fragment_apply_auditing_failed_and_pay_failed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override public void initView() {
        // A missing key falls back to 0, which is TYPE_AD.
        type = getArguments().getInt("type", 0);
        initTabLayout();
        tablayout.addTab(tablayout.newTab().setText(R.string.auditing_failed));
        tablayout.addTab(tablayout.newTab().setText(R.string.pay_failed));
        // Pages restored with this fragment are reused rather than added a second time.
        publishedADWithStatusFragmentAuditingFailed = restored(publishedADWithStatusFragmentAuditingFailed, "adAuditingFailed");
        publishedADWithStatusFragmentPayFailed = restored(publishedADWithStatusFragmentPayFailed, "adPayFailed");
        publishedRushGoodsWithStatusFragmentAuditingFailed = restored(publishedRushGoodsWithStatusFragmentAuditingFailed, "rushAuditingFailed");
        publishedRushGoodsWithStatusFragmentPayFailed = restored(publishedRushGoodsWithStatusFragmentPayFailed, "rushPayFailed");
        publishedRecommendGoodsWithStatusFragmentAuditingFailed = restored(publishedRecommendGoodsWithStatusFragmentAuditingFailed, "recommendAuditingFailed");
        publishedRecommendGoodsWithStatusFragmentPayFailed = restored(publishedRecommendGoodsWithStatusFragmentPayFailed, "recommendPayFailed");
        // Shows the auditing-failed page of the current type directly instead of waiting for the
        // tab listener.
        switchFragment(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(T fragment, String tag) {
        Fragment found = getChildFragmentManager().findFragmentByTag(tag);
        return found != null ? (T) found : fragment;
    }

    @Override public void initData() {

    }

    @Override public void initEvent() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Positions follow the addTab order in initView: 0 is auditing failed, 1 is pay
            // failed.
            @Override public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the visible tab leaves the page as it is.
            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabLayout() {
        // Fixed mode with fill gravity spreads the two tabs across the full width.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        // A zero indicator height hides the underline, so the selected tab is marked only by its
        // orange text; the indicator color shows only if a height is set later.
        tablayout.setSelectedTabIndicatorHeight(0);
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // The first child of a TabLayout is the strip that holds the tab views, so a divider drawn
        // between its children separates the tabs, inset by 15 dp converted to pixels at each end.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    private void switchFragment(int index) {
        // Builds one transaction that first hides both pages of the current type, then adds the
        // selected page if needed and shows it. Example: type TYPE_RUSH_GOODS with index 1 hides
        // both rush pages, adds the pay-failed rush page into flayout_main under tag rushPayFailed
        // on first use, and shows it. An index other than 0 or 1 leaves both pages hidden, and a
        // type other than the three constants commits an empty transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (type == TYPE_AD) {
            transaction.hide(publishedADWithStatusFragmentAuditingFailed);
            transaction.hide(publishedADWithStatusFragmentPayFailed);
            switch (index) {
                case 0:
                    // isAdded keeps a page from being added twice; a page taken over in initView
                    // is already added and is only shown.
                    if (!publishedADWithStatusFragmentAuditingFailed.isAdded()) {
                        transaction.add(R.id.flayout_main, publishedADWithStatusFragmentAuditingFailed, "adAuditingFailed");
                    }
                    transaction.show(publishedADWithStatusFragmentAuditingFailed);
                    break;
                case 1:
                    if (!publishedADWithStatusFragmentPayFailed.isAdded()) {
                        transaction.add(R.id.flayout_main, publishedADWithStatusFragmentPayFailed, "adPayFailed");
                    }
                    transaction.show(publishedADWithStatusFragmentPayFailed);
                    break;
                default:
                    break;
            }
        } else if (type == TYPE_RUSH_GOODS) {
            transaction.hide(publishedRushGoodsWithStatusFragmentAuditingFailed);
            transaction.hide(publishedRushGoodsWithStatusFragmentPayFailed);
            switch (index) {
                case 0:
                    if (!publishedRushGoodsWithStatusFragmentAuditingFailed.isAdded()) {
                        transaction.add(R.id.flayout_main, publishedRushGoodsWithStatusFragmentAuditingFailed, "rushAuditingFailed");
                    }
                    transaction.show(publishedRushGoodsWithStatusFragmentAuditingFailed);
                    break;
                case 1:
                    if (!publishedRushGoodsWithStatusFragmentPayFailed.isAdded()) {
                        transaction.add(R.id.flayout_main, publishedRushGoodsWithStatusFragmentPayFailed, "rushPayFailed");
                    }
                    transaction.show(publishedRushGoodsWithStatusFragmentPayFailed);
                    break;
                default:
                    break;
            }
        } else if (type == TYPE_RECOMMEND_GOODS) {
            transaction.hide(publishedRecommendGoodsWithStatusFragmentAuditingFailed);
            transaction.hide(publishedRecommendGoodsWithStatusFragmentPayFailed);
            switch (index) {
                case 0:
                    if (!publishedRecommendGoodsWithStatusFragmentAuditingFailed.isAdded())
                        transaction.add(R.id.flayout_main, publishedRecommendGoodsWithStatusFragmentAuditingFailed, "recommendAuditingFailed");
                    transaction.show(publishedRecommendGoodsWithStatusFragmentAuditingFailed);
                    break;
                case 1:
                    if (!publishedRecommendGoodsWithStatusFragmentPayFailed.isAdded()) {
                        transaction.add(R.id.flayout_main, publishedRecommendGoodsWithStatusFragmentPayFailed, "recommendPayFailed");
                    }
                    transaction.show(publishedRecommendGoodsWithStatusFragmentPayFailed);
                    break;
                default:
                    break;
            }
        }
        // commit is asynchronous, so the change is applied on a later pass of the main thread, not
        // before this method returns.
        transaction.commit();
    }
}
