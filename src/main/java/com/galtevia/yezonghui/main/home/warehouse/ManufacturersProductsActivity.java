/*
 * Shows one brand's products searched by keyword, with the product list supplied by an embedded
 * fragment. actionStart passes the keyword, brand id, brand name and shop id as intent extras, or
 * opens the login screen if no user is logged in. initView reads those extras back, and initData
 * creates the fragment from them and places it in the main container. Later searches from the
 * keyboard or the search text push the edited keyword into that same fragment instance.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ToastShow;

import im.common.utils.KeybordUtil;

public class ManufacturersProductsActivity extends BaseActivity {

    /**
     * 根据关键词来搜索商品信息的Fragment
     */
    SearchManufacturersProductsFragment mSearchManufacturersProductsFragment;

    private String mKeyword;
    private String mBrandBaseId;
    private String mBrandName;
    private String mShopId;

    /**
     * Extras are stored under the same string keys that initView reads. Renaming a key on only one
     * side leaves the matching field null.
     */
    public static void actionStart(Context context, String keywords, String brandBaseId, String brandName, String shopId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ManufacturersProductsActivity.class);
            intent.putExtra("keywords", keywords);
            intent.putExtra("brandBaseId", brandBaseId);
            intent.putExtra("brandName", brandName);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        } else {
            // When not logged in, the extras are dropped and this screen is not opened after login
            // from here.
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.flayout_main)
    FrameLayout flayoutMain;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_manufacturers_products;
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter satisfies BaseActivity and adds no behaviour of its own.
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        // Any extra not supplied by the caller comes back null.
        mKeyword = getIntent().getStringExtra("keywords");
        mBrandBaseId = getIntent().getStringExtra("brandBaseId");
        mBrandName = getIntent().getStringExtra("brandName");
        mShopId = getIntent().getStringExtra("shopId");

        mTitleTv.setText(mBrandName);

        mSearchEt.setText(mKeyword);
    }

    @Override
    public void initEvent() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The search runs before the keyboard is hidden. Returning true consumes the
                    // action, and any other action id returns false and is left to default
                    // handling.
                    doSearchProducts();

                    KeybordUtil.hideSoftKeyboard(mSearchEt);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The null check keeps an existing fragment if initData runs again on this instance, and
        // replace then reattaches it to flayout_main.
        if (mSearchManufacturersProductsFragment == null) {
            mSearchManufacturersProductsFragment = SearchManufacturersProductsFragment.newInstance(mKeyword, mBrandBaseId, mShopId);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, mSearchManufacturersProductsFragment).commit();
    }

    @OnClick({R.id.ibtn_left, R.id.tv_search})
    public void onViewClicked(View view) {
        // Both ids come from the @OnClick list, so no other view reaches this switch.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_search:
                doSearchProducts();
                break;
        }
    }

    /**
     * Reads the current text instead of the initial keyword, so mKeyword holds the last attempt
     * even when it is empty. An empty entry only shows a prompt, and the fragment keeps its
     * previous keyword.
     */
    private void doSearchProducts() {
        mKeyword = mSearchEt.getText().toString();

        if (TextUtils.isEmpty(mKeyword)) {
            ToastShow.showMessage(R.string.please_input_search_content);
        } else {
            // 开始搜索
            if (mSearchManufacturersProductsFragment != null) {
                // 设置Fragment中的关键词
                mSearchManufacturersProductsFragment.setKeyword(mKeyword);
            }
        }
    }
}
