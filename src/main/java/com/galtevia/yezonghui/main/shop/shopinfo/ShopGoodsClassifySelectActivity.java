/*
 * Shows the goods-category picker of GoodsClassifyFragment in shop mode for the shop id that
 * actionStart puts in the intent. initData reads that id, builds the fragment and passes it to
 * switchFragment, which hides every fragment the manager already holds, adds the new one only once
 * and then shows it. initView sets the title and the back button calls onBackPressed. The screen
 * needs no presenter logic, so createPresenter returns an empty BasePresenter.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.GoodsClassifyFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopGoodsClassifySelectActivity extends BaseActivity {
    /**
     * The "shopId" key written here must match the key initData reads back.
     */
    public static void actionStart(Context context, String shopId, int shopType) {
        Intent intent = new Intent(context, ShopGoodsClassifySelectActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopType", shopType);
        context.startActivity(intent);
    }

    /**
     * These fields are filled by ShopGoodsClassifySelectActivity_ViewBinding, which assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.ibtn_left)
    ImageButton mBackIbtn;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.txt_right)
    TextView mRightTv;

    private GoodsClassifyFragment mGoodsClassifyFragment;
    private String mShopId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_goods_classify_select;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.select_goods_classify);
    }

    @Override
    public void initData() {
        mShopId = getIntent().getStringExtra("shopId");
        // mShopId is null if the activity was started without the "shopId" extra, and the fragment
        // receives it as is.
        mGoodsClassifyFragment = GoodsClassifyFragment.newInstance(GoodsClassifyFragment.COME_TYPE_SHOP, mShopId);
        switchFragment(mGoodsClassifyFragment);
    }

    private void switchFragment(Fragment fragment) {
        // Hides all current fragments and then shows the given one, so only one fragment in the
        // container is visible at a time.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Guards against the manager returning no list before any fragment was added.
        if (fm.getFragments() != null) {
            for (Fragment individualFragment : fm.getFragments()) {
                ft.hide(individualFragment);
            }
        }
        // Adding a fragment that is already added throws an IllegalStateException, so a repeated
        // call only shows it.
        if (!fragment.isAdded()) { // 先判断是否被add过
            ft.add(R.id.flayout_main, fragment); // 隐藏当前的fragment，add下一个到Activity中
        }
        ft.show(fragment); // 隐藏当前的fragment，显示下一个
        // commit schedules the transaction to run later on the main thread rather than at once.
        ft.commit();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }
}
