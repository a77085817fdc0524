/*
 * Hosts three WarehouseGoodsListFragment lists for one shop, one for each goods status (40, 20,
 * -1), and switches between them with a title radio group. initData finds each fragment by its
 * status tag or creates a new one, then shows the first. switchFragment hides all three and adds
 * the chosen fragment on first use, tagged with its status so that a later findOrCreate can find
 * it again. shopId is read from the Intent in initView and must be set before initData creates the
 * fragments.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * 我的仓库商品列表
 */
public class WarehouseGoodsActivity extends BaseActivity {


    ImageButton ibtnLeft;
    RadioGroup rgroupTitle;

    private String shopId;


    private WarehouseGoodsListFragment warehouseGoodsListFragmentJoined;
    private WarehouseGoodsListFragment warehouseGoodsListFragmentJoining;
    private WarehouseGoodsListFragment warehouseGoodsListFragmentNoJoin;


    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter, because this screen makes no requests of its own.
        return new BasePresenter() {
        };
    }

    public static void actionStart(Context context, String shopId) {
        Intent intent = new Intent(context, WarehouseGoodsActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_warehouse_goods;
    }

    @Override
    public void initView() {
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void initEvent() {
        // The radio ids map to positions 0, 1 and 2, which switchFragment maps to statuses 40, 20
        // and -1 in that order; any other id does nothing.
        rgroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_1:
                        switchFragment(0);
                        break;

                    case R.id.rbtn_2:
                        switchFragment(1);
                        break;
                    case R.id.rbtn_3:
                        switchFragment(2);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // 40: in the warehouse, 20: waiting to enter, -1: not in the warehouse
        warehouseGoodsListFragmentJoined = findOrCreate(40);
        warehouseGoodsListFragmentJoining = findOrCreate(20);
        warehouseGoodsListFragmentNoJoin = findOrCreate(-1);
        switchFragment(0);
    }

    /**
     * Looks up the same tag string that switchFragment uses when adding, e.g. status 20 gives tag
     * "20", so a fragment the manager already holds is reused rather than duplicated.
     */
    private WarehouseGoodsListFragment findOrCreate(int status) {
        WarehouseGoodsListFragment fragment = (WarehouseGoodsListFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(status));
        // New fragments receive the shopId read in initView; if initView has not run, they receive
        // null.
        return fragment != null ? fragment : WarehouseGoodsListFragment.newInstance(status, shopId);
    }

    public void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // All three fragments are hidden first, so after the commit only the chosen one is
        // visible.
        fragmentTransaction.hide(warehouseGoodsListFragmentJoined);
        fragmentTransaction.hide(warehouseGoodsListFragmentJoining);
        fragmentTransaction.hide(warehouseGoodsListFragmentNoJoin);
        switch (position) {
            case 0:
                // The fragment is added only once: tapping the first radio button twice adds the
                // "40" fragment on the first tap and only shows it on the second.
                if (!warehouseGoodsListFragmentJoined.isAdded()) {
                    fragmentTransaction.add(R.id.flayout_main, warehouseGoodsListFragmentJoined, "40");
                }
                fragmentTransaction.show(warehouseGoodsListFragmentJoined);
                break;

            case 1:
                if (!warehouseGoodsListFragmentJoining.isAdded()) {
                    fragmentTransaction.add(R.id.flayout_main, warehouseGoodsListFragmentJoining, "20");
                }
                fragmentTransaction.show(warehouseGoodsListFragmentJoining);
                break;
            case 2:
                if (!warehouseGoodsListFragmentNoJoin.isAdded()) {
                    fragmentTransaction.add(R.id.flayout_main, warehouseGoodsListFragmentNoJoin, "-1");
                }
                fragmentTransaction.show(warehouseGoodsListFragmentNoJoin);
                break;
        }

        // The hide, add and show steps are applied together in this single transaction.
        fragmentTransaction.commit();
    }


    /**
     * Bound to the back button's click, and simply leaves the screen.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
