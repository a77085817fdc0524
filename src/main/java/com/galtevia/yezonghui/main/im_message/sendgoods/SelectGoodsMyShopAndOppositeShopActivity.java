/*
 * Hosts two SelectGoodsFragment tabs, one for the user's own shop and one for the shop named by
 * the caller's shop id. Callers open it for a result through actionStartForResult. initData reads
 * the shop id, sets the labels and shows the first tab. Tab clicks go through swtichTab, which
 * recolours the labels, creates the fragment on first use and shows it while hiding all other
 * fragments. The result itself is set by the fragment when goods are sent.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import java.util.List;

public class SelectGoodsMyShopAndOppositeShopActivity extends BaseActivity {

    private static final String TAG = "SelectGoodsMyShopAndOppositeShopActivity";

    public static final int TYPE_MINE_AND_OTHER = 0;
    public static final int TYPE_MINE = 1;

    /**
     * Positions passed to swtichTab and compared against tabLocation.
     */
    public static final int TAB_LOCATION_MINE = 0;
    public static final int TAB_LOCATION_OTHER = 1;

    private String mShopId = "";

    SelectGoodsFragment mineSelectGoodsFragment;
    SelectGoodsFragment otherSelectGoodsFragment;

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtTab1;
    TextView txtTab2;
    LinearLayout llayoutTab;

    /**
     * -1 matches no tab, so the first swtichTab call made from initData is never skipped as a
     * repeat.
     */
    private int tabLocation = -1;

    /**
     * Both overloads put the shop id under "shop_id", the key initData reads. This one starts the
     * activity from the fragment, so the result comes back to that fragment's onActivityResult.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, String shopId) {
        Intent intent = new Intent(fragment.getActivity(), SelectGoodsMyShopAndOppositeShopActivity.class);
        intent.putExtra("shop_id", shopId);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Activity activity, int requestCode, String shopId) {
        Intent intent = new Intent(activity, SelectGoodsMyShopAndOppositeShopActivity.class);
        intent.putExtra("shop_id", shopId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Null if the caller left out the extra; the other-shop fragment then sends an empty shop
        // id.
        mShopId = getIntent().getStringExtra("shop_id");

        txtTitle.setText(R.string.select_goods);
        txtTab1.setText(R.string.my_shop);
        txtTab2.setText(R.string.other_shop);
        llayoutTab.setVisibility(View.VISIBLE);
        // Fragments restored with the activity are reused instead of being added again.
        mineSelectGoodsFragment = (SelectGoodsFragment) getSupportFragmentManager().findFragmentByTag("mine");
        otherSelectGoodsFragment = (SelectGoodsFragment) getSupportFragmentManager().findFragmentByTag("other");
        // 0 is TAB_LOCATION_MINE, so the own-shop list is shown first.
        swtichTab(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_tab1:
                swtichTab(TAB_LOCATION_MINE);
                break;
            case R.id.txt_tab2:
                swtichTab(TAB_LOCATION_OTHER);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The fragments load data through their own presenters, so this presenter adds no
        // behaviour.
        return new BasePresenter() {

        };
    }

    /**
     * The text colour is set before tabLocation changes, because swtichTabTextColor compares
     * against the old value. For example, with tabLocation 0, tapping the first tab returns early
     * from both methods.
     */
    private void swtichTab(int location) {
        swtichTabTextColor(location);
        if (tabLocation == location) {//点击相同
            return;
        }

        tabLocation = location;

        if (location == TAB_LOCATION_MINE) {
            if (mineSelectGoodsFragment == null) {
                mineSelectGoodsFragment = SelectGoodsFragment.newInstance(SelectGoodsFragment.TYPE_MINE, mShopId);
            }
            switchFragment(mineSelectGoodsFragment, "mine");
        } else {
            if (otherSelectGoodsFragment == null) {
                otherSelectGoodsFragment = SelectGoodsFragment.newInstance(SelectGoodsFragment.TYPE_OTHER, mShopId);
            }
            switchFragment(otherSelectGoodsFragment, "other");
        }
    }

    private void swtichTabTextColor(int location) {
        if (tabLocation == location) {//点击相同
            return;
        }

        if (location == TAB_LOCATION_MINE) {
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        } else {
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }
    }

    /**
     * Hides every fragment the manager holds, adds the target under its tag only on first use,
     * then shows it. The tags "mine" and "other" must match the ones initData looks up to reuse
     * fragments restored with the activity.
     */
    private void switchFragment(Fragment showFragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        List<Fragment> fragmentList = manager.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : manager.getFragments()) {
                transaction.hide(fragment);
            }
        }

        if (!showFragment.isAdded()) {
            transaction.add(R.id.flayout_main, showFragment, tag);
        }
        transaction.show(showFragment);
        transaction.commit();
    }
}
