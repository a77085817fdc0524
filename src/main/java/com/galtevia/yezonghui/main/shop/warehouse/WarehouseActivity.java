/*
 * Shows the central warehouse screen: a fixed three-tab TabLayout above a frame in which one of
 * three WarehouseListFragment lists is visible at a time. Selecting a tab calls switchFragment,
 * which looks the fragments up by tag first so it reuses instances the fragment manager restored.
 * It then hides all three and adds the chosen one on first use before showing it. The tabs are
 * added in initTabLayout in the same order as the switch cases, so tab positions and fragment
 * cases must stay aligned.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
 * 仓库
 */
public class WarehouseActivity extends BaseActivity {
    TextView txtTitle;
    TabLayout tablayout;
    ImageButton ibtnLeft;

    /**
     * The three fragments are built with the activity, or taken back from the fragment manager
     * after a restore, and reused on every tab switch. Tab 0
     * uses Joined, tab 1 Joining and tab 2 NoJoin, matching switchFragment.
     */
    private WarehouseListFragment warehouseFragmentJoined = WarehouseListFragment.newInstance(1);
    private WarehouseListFragment warehouseFragmentNoJoin = WarehouseListFragment.newInstance(-1);
    private WarehouseListFragment warehouseFragmentJoining = WarehouseListFragment.newInstance(0);

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so an empty presenter satisfies BaseActivity.
        return new BasePresenter() {
        };
    }

    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, WarehouseActivity.class));
    }

    @Override
    public void initView() {
        txtTitle.setText("中心仓");
        initTabLayout();
    }

    /**
     * getChildAt(0) is taken to be the LinearLayout strip holding the tab views, and the divider
     * settings are applied to it. The tab order here fixes positions 0, 1 and 2 used by
     * switchFragment.
     */
    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        //设置tab之间分割线
        LinearLayout linearTab = (LinearLayout) tablayout.getChildAt(0);
        linearTab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearTab.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearTab.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
        tablayout.addTab(tablayout.newTab().setText("已加入"));
        tablayout.addTab(tablayout.newTab().setText("审核中"));
        tablayout.addTab(tablayout.newTab().setText("未加入"));
    }

    @Override
    public void initEvent() {
        // Only a change of selection switches the list; reselecting the current tab does nothing.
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

    @Override
    public void initData() {
        // Puts the first list on screen directly, without waiting for a tab selection event.
        switchFragment(0);
    }

    /**
     * getTabAt returns null for a position outside 0 to 2, which would make select() throw.
     */
    public void switchTab(int position) {
        tablayout.getTabAt(position).select();
    }

    /**
     * The tag lookups run on every call, so after a restore the fragments held by the manager
     * replace the fresh instances and are not added a second time. A position other than 0 to 2
     * leaves all three hidden. commit() applies the change asynchronously.
     */
    private void switchFragment(int position) {
        warehouseFragmentJoined = restored(warehouseFragmentJoined, "joined");
        warehouseFragmentJoining = restored(warehouseFragmentJoining, "joining");
        warehouseFragmentNoJoin = restored(warehouseFragmentNoJoin, "nojoin");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.hide(warehouseFragmentJoined);
        beginTransaction.hide(warehouseFragmentJoining);
        beginTransaction.hide(warehouseFragmentNoJoin);
        switch (position) {
            case 0:
                if (!warehouseFragmentJoined.isAdded()) {
                    beginTransaction.add(R.id.flayout_main, warehouseFragmentJoined, "joined");
                }
                beginTransaction.show(warehouseFragmentJoined);
                break;
            case 1:
                if (!warehouseFragmentJoining.isAdded()) {
                    beginTransaction.add(R.id.flayout_main, warehouseFragmentJoining, "joining");
                }
                beginTransaction.show(warehouseFragmentJoining);
                break;
            case 2:
                if (!warehouseFragmentNoJoin.isAdded()) {
                    beginTransaction.add(R.id.flayout_main, warehouseFragmentNoJoin, "nojoin");
                }
                beginTransaction.show(warehouseFragmentNoJoin);
                break;
        }
        beginTransaction.commit();
    }

    /**
     * Tags must match the ones used when adding in switchFragment. When no fragment has the tag,
     * the given instance is kept.
     */
    private WarehouseListFragment restored(WarehouseListFragment fragment, String tag) {
        Fragment found = getSupportFragmentManager().findFragmentByTag(tag);
        return found instanceof WarehouseListFragment ? (WarehouseListFragment) found : fragment;
    }

    /**
     * The back button acts the same as the system back key.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_warehouse;
    }
}
