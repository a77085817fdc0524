/*
 * Shows the coupon title and two release choices, home-and-shop or shop-only, whose taps reach
 * onViewClicked. The screen can be opened plainly or for a result. When a screen it started with
 * request code 5 returns RESULT_OK, it reports RESULT_OK to its own caller and closes, passing a
 * successful coupon addition back up the chain.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.LogUtils;

public class ShopCouponTypeSelectActivity extends BaseActivity {

    private static final String TAG = "ShopCouponActivity";

    @BindView(R.id.txt_title)
    TextView mTitleTv;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShopCouponTypeSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Use this form when the caller needs to learn that a coupon was added; the result comes back
     * under the requestCode given here.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ShopCouponTypeSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.coupon);

    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ----------");

    }

    @OnClick({R.id.ll_release_home_shop, R.id.ll_release_shop_only})
    public void onViewClicked(View view) {
        view.getId();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no server calls, so an empty anonymous presenter satisfies the base
        // class.
        return new BasePresenter() {
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 equals the fragment's REQUEST_CODE_ADD_COUPON. Any other code, or a cancelled result,
        // leaves this screen open.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {//新增优惠券成功
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_coupon_type_select;
    }

}
