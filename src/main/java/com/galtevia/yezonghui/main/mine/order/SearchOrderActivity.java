/*
 * Screen that searches orders as either buyer or seller. actionStart passes the order type as an
 * extra. initView reads it and installs one of two search-mode fragments in the main container,
 * and a tap on the search button hands the trimmed keyword to that same fragment. The left button
 * goes back through onBackPressed.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.shop.order_manager.OrderFragment;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.OrderUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchOrderActivity extends BaseActivity {
    private static final String TAG = "SearchOrderActivity";
    /** 买家的订单类型 */
    public static final int ORDER_TYPE_BUYER = 0;
    /** 卖家的订单类型 */
    public static final int ORDER_TYPE_SELLER = 1;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.tv_search)
    TextView mSearchTv;

    private int mOrderType;
    /**
     * Only one of these two fragment fields is set, chosen by mOrderType in initView; the other
     * stays null.
     */
    private MyOrderFragment mMyOrderFragment;
    private OrderFragment mOrderFragment;

    /**
     * Callers should pass ORDER_TYPE_BUYER or ORDER_TYPE_SELLER; the value travels under the
     * "orderType" key that initView reads back.
     */
    public static void actionStart(Context context, int orderType) {
        Intent searchOrderIntent = new Intent(context, SearchOrderActivity.class);
        searchOrderIntent.putExtra("orderType", orderType);
        context.startActivity(searchOrderIntent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView() {
        // A missing extra defaults to buyer; any value other than 0, not just 1, takes the seller
        // branch.
        mOrderType = getIntent().getIntExtra("orderType", 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(mOrderType == ORDER_TYPE_BUYER){
            mMyOrderFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.SEARCH);
            fragmentTransaction.replace(R.id.flayout_main, mMyOrderFragment);
        }else{
            mOrderFragment = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.SEARCH);
            fragmentTransaction.replace(R.id.flayout_main, mOrderFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void initData() { }

    @Override
    public void initEvent() { }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the order presenter over a Retrofit client for OrderService.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.ibtn_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_search:
                searchOrder();
                break;
        }
    }

    private void searchOrder(){
        // Trimmed, so surrounding spaces are ignored; an empty keyword is still passed on as is.
        String keyword = mSearchEt.getText().toString().trim();
        // Must match the branch taken in initView, since only that fragment field is non-null.
        if(mOrderType == ORDER_TYPE_BUYER){
            mMyOrderFragment.doSearchOrder(keyword);
        }else{
            mOrderFragment.doSearchOrder(keyword);
        }
    }
}
