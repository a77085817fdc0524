/*
 * Shows the coupon usage text under a fixed title, and its only action is the back button. It
 * needs no data, so actionStart takes just a context and createPresenter returns an empty
 * BasePresenter.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 优惠券说明界面
 */
public class CouponExplainActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CouponExplainActivity.class));
    }

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;

    public CouponExplainActivity() {
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_coupon_explain;
    }

    @Override
    public void initView() {
        txtTitle.setText("优惠券");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // An anonymous empty subclass fills the createPresenter slot without adding any requests.
        return new BasePresenter() {
        };
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
