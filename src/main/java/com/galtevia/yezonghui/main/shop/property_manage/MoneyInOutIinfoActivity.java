/*
 * Shows the income and expense detail screen: a title, a two-tab bar, and a container
 * (R.id.flayout_main) that holds one MoneyInOutIinfoTabFragment per tab. initData first recovers
 * any fragments the fragment manager already holds under the tags "notBilling" and "billing", then
 * shows the not-billing one. Selecting a tab later swaps in the matching fragment through
 * switchFragment, which hides everything else in the manager. The three view fields are assigned
 * by MoneyInOutIinfoActivity_ViewBinding, which also routes the back button to onViewClicked.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ScreenUtils;

/**
 * 作用：收支明细
 */
public class MoneyInOutIinfoActivity extends BaseActivity {

    /**
     * Assigned by MoneyInOutIinfoActivity_ViewBinding; the binding also gives this button a click
     * listener that calls onViewClicked.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TabLayout tablayout;


    /**
     * Both tab fragments are created with the activity, or taken from the fragment manager when
     * restored. The argument 0 or 1 becomes their isBilling, and tab position 0 or 1 picks the
     * matching one in onTabSelected.
     */
    private MoneyInOutIinfoTabFragment mMoneyInOutIinfoTabFragmentNotBilling = MoneyInOutIinfoTabFragment.newInstance(0);
    private MoneyInOutIinfoTabFragment mMoneyInOutIinfoTabFragmentBilling = MoneyInOutIinfoTabFragment.newInstance(1);

    @Override
    protected BasePresenter createPresenter() {
        // This screen issues no requests of its own, so an empty presenter is enough for the base
        // class.
        return new BasePresenter() {
        };
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MoneyInOutIinfoActivity.class));
    }

    @Override
    public void initView() {
        txtTitle.setText("收支明细");
        initTabLayout();

        // Tab order matters: position 0 is the plain-order tab and position 1 the billing tab,
        // matching the cases in onTabSelected.
        tablayout.addTab(tablayout.newTab().setText("普通订单"));
        tablayout.addTab(tablayout.newTab().setText("开票订单"));
    }

    @Override
    public void initEvent() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int positon = tab.getPosition();
                // Only two tabs exist, so any other position falls through and does nothing.
                switch (positon) {
                    case 0:
                        switchFragment(mMoneyInOutIinfoTabFragmentNotBilling, "notBilling");
                        break;
                    case 1:
                        switchFragment(mMoneyInOutIinfoTabFragmentBilling, "billing");
                        break;
                }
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
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager still holds the fragments added
        // under these tags, while the fields hold fresh instances that were never added. Reusing
        // the found ones keeps a second copy from being added to the container.
        if (fm.findFragmentByTag("notBilling") != null)
            mMoneyInOutIinfoTabFragmentNotBilling = (MoneyInOutIinfoTabFragment) fm.findFragmentByTag("notBilling");
        if (fm.findFragmentByTag("billing") != null)
            mMoneyInOutIinfoTabFragmentBilling = (MoneyInOutIinfoTabFragment) fm.findFragmentByTag("billing");
        // The not-billing fragment is shown first, matching tab position 0.
        switchFragment(mMoneyInOutIinfoTabFragmentNotBilling, "notBilling");
    }


    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext,R.color.grey2),ContextCompat.getColor(mContext,R.color.orange));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.orange));
        // The TabLayout's first child is taken as the LinearLayout that holds the tab views, so
        // dividers can be drawn between the tabs; the cast fails if that child is of another type.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线的样式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));//设置分割线的Drawable
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));//设置分割线间隔

    }
    /**
     * 切换 fragment
     *
     * @param targetFragment
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        // Hides every fragment the manager holds, adds the target under its tag if it is not yet
        // added, and shows it, all in one commit. For example, the first switch to billing hides
        // notBilling, adds billing with tag "billing" and shows it; switching back afterwards only
        // hides and shows.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
        }

        // The tag given here is what initData looks up after recreation.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.flayout_main, targetFragment, tag);
        }
        transaction.show(targetFragment);
        transaction.commit();
    }

    /**
     * Called by the back button's click listener set in the view binding.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_monery_inout_iinfo;
    }
}
