/*
 * Shows one shop's coupons in a single CouponFragment placed in flayout_main, using the shop id
 * that actionStart passes as an intent extra. createPresenter returns an anonymous BasePresenter
 * with no overrides.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

public class ShopCouponActivity extends BaseActivity {
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    private CouponFragment mCouponFragment;

    /**
     * A logged-out user is sent to login with code 0, and the shop id is not passed along.
     */
    public static void actionStart(Context context, String shopId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ShopCouponActivity.class);
            intent.putExtra("shop_id", shopId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_coupon;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.coupon);
        imgRight.setImageResource(R.drawable.ic_doubt);
    }

    @Override
    public void initData() {
        // A fragment restored from saved state is kept instead of adding a second one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_main) != null) {
            // In this case mCouponFragment stays null and the restored fragment is used as it is.
            return;
        }
        // Passes 5, the shop_id extra (null if it is absent) and 0.0 to the fragment factory.
        mCouponFragment = CouponFragment.newInstance(5, getIntent().getStringExtra("shop_id"), 0.0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flayout_main, mCouponFragment);
        transaction.show(mCouponFragment);
        transaction.commit();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Back closes the screen and the help icon opens CouponExplainActivity; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                CouponExplainActivity.actionStart(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // An anonymous subclass with no overrides, so this screen makes no presenter calls of its
        // own.
        return new BasePresenter() {
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
