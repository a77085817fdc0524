/*
 * Opens the shopping cart for logged-in users and sends others to login. Once open, it hosts a
 * ShoppingCartFragment in its frame, passing on the cart type from the intent.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

public class ShoppingCartActivity extends BaseActivity {

    ShoppingCartFragment mShoppingCartFragment;

    private int mCartType;

    /**
     * The login check happens before the intent is built, so a logged-out caller never reaches
     * this activity from here; it opens the login screen with 0 instead.
     */
    public static void actionStart(Context context, int cartType) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            intent.putExtra("cartType", cartType);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        // Without the extra the cart type is 1. The fragment gets a fixed first argument of 1 and
        // the cart type second, and replace swaps out whatever already fills flayout_main.
        mCartType = getIntent().getIntExtra("cartType", 1);
        mShoppingCartFragment = ShoppingCartFragment.newInstance(1, mCartType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flayout_main, mShoppingCartFragment);
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

}
