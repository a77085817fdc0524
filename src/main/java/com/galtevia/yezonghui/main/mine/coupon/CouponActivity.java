/*
 * Hosts a CouponFragment in one of two modes: receiving coupons for a shop, or picking one of the
 * user's coupons at checkout and returning it as an activity result. The static starters write the
 * shop id, amount, goods ids, prices and a type into static fields, then launch the activity.
 * initView reads those fields to choose the mode, so it sees the values from the latest starter
 * call. Both starters send a user who is not logged in to the login screen instead of opening this
 * one.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 优惠券(我的优惠券、领取优惠券)
 */
public class CouponActivity extends BaseActivity {
    // 跳转进入的类型
    public static int sType = -1;
    // 商铺Id
    public static String sShopId;
    // 消费金额
    public static double sAmountMoney;
    // 商品Id
    public static String sGoodsIds;
    // 商品价格
    public static String sPrices;

    /**
     * Resets sType to -1 and the amount to 0, so initView opens receive mode even after an earlier
     * checkout launch. sGoodsIds and sPrices are left as they are, since that branch does not read
     * them.
     */
    public static void actionStart(Context context, String shopId) {
        sType = -1;
        sAmountMoney = 0;
        sShopId = shopId;
        if (YZHApp.isAlreadyLoggedIn()) {
            context.startActivity(new Intent(context, CouponActivity.class));
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    /**
     * 用于结算中心界面选择一个优惠券
     *
     * @param requestCode 请求码，同时作为界面的类型
     * @param shopId      商铺Id
     * @param amountMoney 消费金额
     */
    public static void actionStartForResult(Activity activity, int requestCode, String shopId, double amountMoney,
                                            String goodsIds, String prices) {
        // The static fields are written only when logged in. Otherwise the login screen opens, and
        // the caller's request code gets no result from this screen.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(activity, CouponActivity.class);
            sShopId = shopId;
            sAmountMoney = amountMoney;
            // The request code doubles as the type, and any value other than -1 selects the
            // checkout branch in initView.
            sType = requestCode;
            sGoodsIds = goodsIds;
            sPrices = prices;
            activity.startActivityForResult(intent, requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(activity, 0);
        }
    }

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.img_right)
    ImageButton mImgBtnRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.contain_fl)
    FrameLayout mFrameLayout;

    /**
     * 领取优惠券
     */
    private CouponFragment mGetCouponFragment;

    /**
     * 选择优惠券时，显示已领取的优惠券
     */
    private CouponFragment mSelectCouponFragment;

    public CouponActivity() {
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        // Only actionStart or the initial field value leave sType at -1, so any other value means
        // the screen was opened for a result.
        if (sType == -1) {
            txtTitle.setText(R.string.get_coupon);
            // 领取优惠券
            mGetCouponFragment = CouponFragment.newInstance(5, sShopId, sAmountMoney);
            getSupportFragmentManager().beginTransaction().replace(R.id.contain_fl, mGetCouponFragment)
                    .commit();
        } else {
            txtTitle.setText(R.string.coupon_my);
            // 我的优惠券，用于结算时选择优惠券
            mSelectCouponFragment = CouponFragment.newInstance(6, sShopId, sAmountMoney, sGoodsIds, sPrices);
            getSupportFragmentManager().beginTransaction().replace(R.id.contain_fl, mSelectCouponFragment)
                    .commit();
        }

        // 使用说明
        mImgBtnRight.setImageResource(R.drawable.ic_doubt);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter around a Retrofit-created CouponService.
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }

    @OnClick({R.id.ibtn_left, R.id.img_right})
    public void onViewClicked(View view) {
        // Both bound buttons route here: the left one backs out and the right one opens the coupon
        // explanation screen.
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
    protected void onStop() {
        super.onStop();
    }
}
