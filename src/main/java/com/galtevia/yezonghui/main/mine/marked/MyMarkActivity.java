/*
 * Hosts the goods and shop mark lists as two tabs sharing one fragment container, with a title-bar
 * button that toggles edit mode for the visible tab. Each tab keeps its own edit flag and its own
 * can-edit flag. The fragments report the can-edit flag through setMenuStatus(boolean, int), and
 * the button is shown only for the visible tab's value. Fragments are created on first switch and
 * afterwards hidden and shown, not replaced, so their lists and modes persist across tab changes.
 */
package com.galtevia.yezonghui.main.mine.marked;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class MyMarkActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtTab1;
    TextView txtTab2;
    TextView txtRight;

    MarkedGoodsListFragment goodsMarkedFragment;
    MarkedShopsListFragment shopMarkedFragment;

    /**
     * Per-tab flags toggled by the title button, which choose its label on each press.
     */
    private boolean isEditModeTab1 = false;
    private boolean isEditModeTab2 = false;

    /**
     * Last value reported by each tab's fragment. It is replayed into the button's visibility when
     * the user switches to that tab.
     */
    private boolean canUseEditTab1 = false;
    private boolean canUseEditTab2 = false;

    public static final int TAB_LOCATION_GOODS = 0;
    public static final int TAB_LOCATION_SHOP = 1;
    /**
     * -1 means no tab is shown yet, so the first switch2Goods in initView is not skipped by the
     * same-tab checks.
     */
    private int tabLocation = -1;

    /**
     * Returns without starting the screen when isAlreadyLoggedInWithJump is false.
     */
    public static void actionStart(Context context) {
        if (!isAlreadyLoggedInWithJump(context)) {
            return;
        }

        Intent intent = new Intent(context, MyMarkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_mark;
    }

    @Override
    public void initView() {
        txtTitle.setText("我的收藏");
        txtRight.setText("管理");
        txtTab1.setText("商品");
        txtTab2.setText("店铺");

        switch2Goods();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // Any location other than goods, including the initial -1, toggles the shop tab.
                if (tabLocation == TAB_LOCATION_GOODS) {
                    isEditModeTab1 = !isEditModeTab1;
                    if (isEditModeTab1)
                        txtRight.setText("完成");
                    else
                        txtRight.setText("管理");

                    if (goodsMarkedFragment != null) {
                        goodsMarkedFragment.setEditMode(isEditModeTab1);
                    }
                } else {
                    isEditModeTab2 = !isEditModeTab2;
                    if (isEditModeTab2)
                        txtRight.setText("完成");
                    else
                        txtRight.setText("管理");

                    if (shopMarkedFragment != null) {
                        shopMarkedFragment.setEditMode(isEditModeTab2);
                    }
                }
                break;
            case R.id.txt_tab1:
                switch2Goods();
                setMenuStatus(canUseEditTab1);
                // The label is read from the fragment's current mode rather than from
                // isEditModeTab1.
                if (goodsMarkedFragment.isEditMode()) {
                    txtRight.setText("完成");
                } else {
                    txtRight.setText("管理");
                }
                break;
            case R.id.txt_tab2:
                switch2Shop();
                setMenuStatus(canUseEditTab2);
                if (shopMarkedFragment.isEditMode()) {
                    txtRight.setText("完成");
                } else {
                    txtRight.setText("管理");
                }
                break;
        }
    }

    public void setMenuStatus(boolean can) {
        if (can) {
            txtRight.setVisibility(View.VISIBLE);
        } else {
            txtRight.setVisibility(View.GONE);
        }
    }

    /**
     * Applies visibility only when the reporting tab is the visible one, meaning both or neither
     * are the goods tab. Example: tabLocation 1 and location 0 give false == true, so only
     * canUseEditTab1 is stored.
     */
    public void setMenuStatus(boolean can, int location) {
        if ((location == TAB_LOCATION_GOODS) == (tabLocation == TAB_LOCATION_GOODS)) {
            setMenuStatus(can);
        }

        if (location == TAB_LOCATION_GOODS) {
            canUseEditTab1 = can;
        } else {
            canUseEditTab2 = can;
        }
    }

    /**
     * Colors are handled first. A repeat switch to the current tab then returns before any
     * fragment work.
     */
    private void swtichTab(int location) {
        swtichTabTextColor(location);
        if (tabLocation == location) {
            return;
        }
        tabLocation = location;
        if (tabLocation == TAB_LOCATION_GOODS) {
            if (goodsMarkedFragment == null) {
                goodsMarkedFragment = MarkedGoodsListFragment.newInstance();
            }
            switchFragment(goodsMarkedFragment);
        } else {
            if (shopMarkedFragment == null) {
                shopMarkedFragment = MarkedShopsListFragment.newInstance();
            }
            switchFragment(shopMarkedFragment);
        }
    }

    private void swtichTabTextColor(int location) {
        if (tabLocation == location) {
            return;
        }
        if (location == TAB_LOCATION_GOODS) {
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        } else {
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }
    }

    /**
     * Hides every fragment the manager holds, adds the target only on its first use, then shows
     * it, all within one commit.
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.getFragments() != null){
            for (Fragment fr : fm.getFragments()){
                ft.hide(fr);
            }
        }
        if (!fragment.isAdded() ){
            ft.add(R.id.flayout_main,fragment);
        }
        ft.show(fragment);
        ft.commit();
    }

    public void switch2Goods() {
        swtichTab(TAB_LOCATION_GOODS);
    }

    public void switch2Shop() {
        swtichTab(TAB_LOCATION_SHOP);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns an empty anonymous BasePresenter, as this screen issues no requests of its own.
        return new BasePresenter() {
        };
    }
}
