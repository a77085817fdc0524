/*
 * Lists the shops where a given coupon can be used, with a search box. actionStart passes the
 * coupon id as an intent extra, or opens login when the user is signed out. initView reads the id
 * and places a ShopListFragment built with it. Tapping the right-hand text sends the typed
 * keywords to that fragment.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.shop.ShopListFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 优惠券可用商家列表界面
 */
public class CouponShopListActivity extends BaseActivity {

    public static void actionStart(Context context, String couponId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, CouponShopListActivity.class);
            intent.putExtra("couponId", couponId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.etxt_search)
    EditText etxtSearch;//文本搜索
    @BindView(R.id.txt_right)
    TextView txtRight;

    /**
     * 优惠券Id
     */
    private String mCouponId;
    private ShopListFragment mShopListFragment;


    public CouponShopListActivity() {
    }

    @Override
    public int getResLayoutId() {
        // Reuses the nearby screen's layout, which provides the search box and the flayout_main
        // container the fragment is placed in.
        return R.layout.activity_near_by;
    }

    @Override
    public void initView() {
        // Read from the extra that actionStart sets; it is null if the intent lacks it.
        mCouponId = getIntent().getStringExtra("couponId");

        etxtSearch.setHint(R.string.search_shop);
        mShopListFragment = ShopListFragment.newInstance(0, -1, "", mCouponId);
        // 跳转界面
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, mShopListFragment).commit();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @OnClick({R.id.ibtn_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left://返回按钮
                onBackPressed();
                break;
            case R.id.txt_right:
                // mShopListFragment is set in initView, so the search relies on initView having
                // run. An empty box passes an empty string.
                mShopListFragment.setKeyWords(etxtSearch.getText().toString());
                break;
        }
    }
}
