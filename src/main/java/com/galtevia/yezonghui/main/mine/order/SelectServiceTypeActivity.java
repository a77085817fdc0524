/*
 * Screen for picking an after-sale service type. It sets the title, binds the goods image, name
 * and version views and the two option rows, and builds an order presenter; clicks on either row
 * arrive at onClick.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

public class SelectServiceTypeActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.iv_goods)
    ImageView mGoodsIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_version)
    TextView mVersionTv;
    @BindView(R.id.ll_only_refunds)
    LinearLayout mOnlyRefundsLl;
    @BindView(R.id.ll_return_refunds)
    LinearLayout mReturnRefundsLl;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_service_type;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.select_service_type);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Same presenter setup as the search screen: an OrderPresenter over a Retrofit client for
        // OrderService.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * Both option rows route here and are told apart by view id.
     */
    @OnClick({R.id.ll_only_refunds, R.id.ll_return_refunds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_only_refunds:
                break;
            case R.id.ll_return_refunds:
                break;
        }
    }
}
