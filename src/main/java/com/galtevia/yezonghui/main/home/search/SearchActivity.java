/*
 * Search screen with two tabs, goods and shops, each shown as a fragment in one container.
 * initData picks up fragments restored under the tags "goods" and "shop", then opens the goods
 * tab. Tab taps go through swtichTab, which recolours the labels, creates the tab's fragment on
 * first use and shows it while hiding every other fragment. The search button pushes the typed
 * keywords into whichever fragments exist, and the screen is opened only for a logged-in user.
 */
package com.galtevia.yezonghui.main.home.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import com.galtevia.yezonghui.main.home.search.shop.ShopListFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ToastShow;

/**
 * 主页搜索
 *
 */

public class SearchActivity extends BaseActivity {

    /**
     * Each is created on the first visit to its tab, or taken from the fragment manager when
     * restored, and reused on later switches; either may still be null.
     */
    SearchGoodsFragment searchGoodsFragment;
    ShopListFragment searchShopFragment;

    /**
     * tab的位置
     */
    public static final int TAB_LOCATION_GOODS = 0;
    public static final int TAB_LOCATION_SHOP = 1;
    ImageButton ibtnLeft;
    EditText etxtSearch;
    TextView txtRight;
    TextView txtTab1;
    TextView txtTab2;

    private String keyWords;
    /**
     * -1 matches neither tab, so the first swtichTab call from initData always recolours the
     * labels and shows a fragment.
     */
    private int tabLocation = -1;



    /**
     * Opens the screen only for a logged-in user; otherwise the login screen is started with
     * argument 0 and the keywords are dropped.
     */
    public static void actionStart(Context context, String keyWords) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("keyWords", keyWords);
            context.startActivity(intent);
        }else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }

    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // May be null when the extra was not put; it seeds the search box and any fragment created
        // later by swtichTab.
        keyWords = getIntent().getStringExtra("keyWords");
        txtTab1.setText("商品");
        txtTab2.setText("店铺");
        etxtSearch.setText(keyWords);
    }


    @Override
    public void initData() {
        // Fragments restored with the activity are reused instead of being added again.
        searchGoodsFragment = (SearchGoodsFragment) getSupportFragmentManager().findFragmentByTag("goods");
        searchShopFragment = (ShopListFragment) getSupportFragmentManager().findFragmentByTag("shop");
        switch2SearchGoods();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }


    /**
     * Click target for the four views wired in SearchActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_tab1:
                swtichTab(TAB_LOCATION_GOODS);
                break;
            case R.id.txt_tab2:
                swtichTab(TAB_LOCATION_SHOP);
                break;
            case R.id.txt_right:
                // An empty box shows a toast and leaves both fragments on their old keywords;
                // otherwise only fragments already created get the new words, and a fragment
                // created later takes keyWords through newInstance instead.
                keyWords = etxtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWords)) {
                    ToastShow.showMessage(R.string.please_input_search_content);
                    return;
                }
                if (searchGoodsFragment != null)
                    searchGoodsFragment.setKeyWords(keyWords);
                if (searchShopFragment != null)
                    searchShopFragment.setKeyWords(keyWords);
                break;
        }
    }

    /**
     * Label colours must change before this.tabLocation is updated, since swtichTabTextColor
     * returns early when its argument equals the stored tab; tapping the tab already shown does
     * nothing at all.
     */
    private void swtichTab(int tabLocation) {
        swtichTabTextColor(tabLocation);
        if (this.tabLocation != tabLocation) {
            this.tabLocation = tabLocation;
            if (tabLocation == TAB_LOCATION_GOODS) {
                if (searchGoodsFragment == null)
                    searchGoodsFragment = SearchGoodsFragment.newInstance(keyWords);
                switchFragment(searchGoodsFragment, "goods");
            } else {
                if (searchShopFragment == null)
                    searchShopFragment = ShopListFragment.newInstance(1, -1, keyWords, "");
                switchFragment(searchShopFragment, "shop");
            }
        }

    }

    private void swtichTabTextColor(int tabLocation) {
        if (this.tabLocation == tabLocation) return;
        if (tabLocation == TAB_LOCATION_GOODS) {
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        } else {
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }

    }

    /**
     * Hides every fragment the manager holds, including the target, then adds the target under its
     * tag only if it is not yet added and shows it, all in one committed transaction, so fragments
     * keep their state between tab switches.
     */
    private void switchFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                transaction.hide(f);
            }
        }
        // The tag is what initData looks up after a restore; adding an already added fragment
        // throws, hence the isAdded check.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flayout_main, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * 切换到搜索商品列表
     */
    public void switch2SearchGoods() {
        swtichTab(TAB_LOCATION_GOODS);

    }

    /**
     * 切换到搜索商铺列表
     */
    public void switch2SearchShop() {
        swtichTab(TAB_LOCATION_SHOP);
    }
}
