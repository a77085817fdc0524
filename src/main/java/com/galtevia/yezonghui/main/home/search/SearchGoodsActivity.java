/*
 * Search screen for goods only, optionally scoped to a shop and coupon passed in the intent.
 * initView reads the extras and fills the search box, initData puts a single SearchGoodsFragment
 * built from them into the container, and the search button hands new keywords to that fragment.
 * Like SearchActivity, it is reachable only after login.
 */
package com.galtevia.yezonghui.main.home.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.goods.SearchGoodsFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ToastShow;

/**
 * 搜索商品
 *
 */

public class SearchGoodsActivity extends BaseActivity {

    SearchGoodsFragment mSearchGoodsFragment;

    ImageButton ibtnLeft;
    EditText etxtSearch;
    TextView txtRight;


    private String mKeyWords;
    private String mShopId;
    /**
     * The empty default is replaced in initView by the couponId extra, which can be null if the
     * caller passed null.
     */
    private String mCouponId = "";


    /**
     * Without a login the login screen opens instead and none of the arguments are carried over.
     */
    public static void actionStart(Context context, String keyWords, String shopId, String couponId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, SearchGoodsActivity.class);
            intent.putExtra("keyWords", keyWords);
            intent.putExtra("shopId", shopId);
            intent.putExtra("couponId", couponId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }

    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void initView() {
        mKeyWords = getIntent().getStringExtra("keyWords");
        mShopId = getIntent().getStringExtra("shopId");
        mCouponId = getIntent().getStringExtra("couponId");
        etxtSearch.setHint("搜索商品");
        etxtSearch.setText(mKeyWords);
    }


    @Override
    public void initData() {
        // replace removes any fragment already in flayout_main before adding this one, so the
        // container holds only the fragment referenced by mSearchGoodsFragment.
        if (mSearchGoodsFragment == null)
            mSearchGoodsFragment = SearchGoodsFragment.newInstance(mShopId, true, mKeyWords, mCouponId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_main, mSearchGoodsFragment)
                .commit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // An empty search shows a toast and keeps the fragment's previous keywords.
                mKeyWords = etxtSearch.getText().toString();
                if (TextUtils.isEmpty(mKeyWords)) {
                    ToastShow.showMessage(R.string.please_input_search_content);
                    return;
                }
                if (mSearchGoodsFragment != null)
                    mSearchGoodsFragment.setKeyWords(mKeyWords);
                break;
        }
    }
}
