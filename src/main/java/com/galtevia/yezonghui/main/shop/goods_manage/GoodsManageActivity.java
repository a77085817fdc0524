/*
 * Hosts the goods management screen with three tabs in a radio group, each backed by a fragment
 * placed in the same container. Checking a radio button calls switchTab, which ignores a repeat of
 * the current tab. Otherwise switchFragment hides every fragment the manager holds, adds the
 * target on first use under its tag and shows it. initData swaps in any fragments already restored
 * under those tags before opening the first tab.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class GoodsManageActivity extends BaseActivity {

    ImageButton ibtnLeft;
    RadioGroup rgroupTitle;
    RadioButton rbtn1;

    /**
     * Two instances of the same fragment class that differ only in the value passed to
     * newInstance. The third tab shows the groups of the current shop, whose id is read from
     * YZHApp.sShopData when the activity object is built.
     */
    private GoodsManageFragment goodsManageFragment1 = GoodsManageFragment.newInstance(40);
    private GoodsManageFragment goodsManageFragment2 = GoodsManageFragment.newInstance(-1);
    private GoodsClassifyFragment goodsClassifyFragment = GoodsClassifyFragment.newInstance(GoodsClassifyFragment.COME_TYPE_GOODS_MANAGER, YZHApp.sShopData.getShopId());

    /**
     * Id of the radio button whose tab is showing. The value -1 matches no id, so the first
     * switchTab call always switches.
     */
    private int tabLocation = -1;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GoodsManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        rgroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchTab(checkedId);
            }
        });
    }

    @Override
    public void initData() {
        // Fragments restored with the activity are reused instead of being added again.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("tab1") != null)
            goodsManageFragment1 = (GoodsManageFragment) fm.findFragmentByTag("tab1");
        if (fm.findFragmentByTag("tab2") != null)
            goodsManageFragment2 = (GoodsManageFragment) fm.findFragmentByTag("tab2");
        if (fm.findFragmentByTag("tab3") != null)
            goodsClassifyFragment = (GoodsClassifyFragment) fm.findFragmentByTag("tab3");
        // Shows the first tab directly, since the radio listener fires only when the selection
        // changes.
        switchTab(R.id.rbtn_1);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests itself, so an empty presenter satisfies the base class.
        return new BasePresenter() {
        };
    }

    /**
     * Back button in the title bar, wired by the view binding.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    private void switchFragment(Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every fragment, not only the previous tab, leaves only the target visible after
        // commit.
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
        }
        // Adding only when not yet added keeps a single instance per tag; restored fragments are
        // already added, so they are only shown.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.flayout_main, targetFragment, tag);
        }
        transaction.show(targetFragment);
        transaction.commit();
    }

    public void switchTab(int whichTab) {
        if (tabLocation != whichTab) {
            tabLocation = whichTab;
            switch (whichTab) {
                case R.id.rbtn_1:
                    switchFragment(goodsManageFragment1, "tab1");
                    break;
                case R.id.rbtn_2:
                    switchFragment(goodsManageFragment2, "tab2");
                    break;
                case R.id.rbtn_3:
                    switchFragment(goodsClassifyFragment, "tab3");
                    break;
            }
        }
    }
}
