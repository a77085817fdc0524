/*
 * Shows the shop's refund orders page by page in mOrderRefundBeanList, the list the adapter was
 * built with. Pull-to-refresh sets mPage to 1 and load-more adds one, then getOrderRefundList asks
 * OrderPresenter for that page. The presenter answers through the IGetOrderRefundListView methods
 * below. These stop the refresh or load indicator and move mPage back after a failed load-more or
 * a no-more answer. They then replace or extend the list before notifying the adapter. Coming back
 * from the trace screen with RESULT_OK reloads page 1.
 */
package com.galtevia.yezonghui.main.shop.refund_sale_after_seller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderRefundListView;
import com.galtevia.yezonghui.main.shop.order_manager.OrderDetailSellerActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import im.common.CCPAppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家的退款/售后列表：本店收到的退款单，每页 10 条。点一行进入退款跟踪（RefundTraceSellerActivity），
 * 卖家在那里同意或拒绝退款、同意退货、确认收到退货。
 */
public class RefundSaleAfterSellerActivity extends BaseActivity implements IGetOrderRefundListView {
    //退款跟踪页面的请求码
    public static final int REQUEST_CODE_REFUND_TRACE = 2;

    /**
     * Handed to the adapter in initRecyclerView and changed in place by the callbacks, never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<OrderRefundBean> mOrderRefundBeanList = new ArrayList<>();
    /**
     * Page number of the last request, starting at 1. With pages 1 and 2 shown, a pull-up makes it
     * 3; a no-more answer sets it back to 2, so the next pull-up asks for 3 again.
     */
    private int mPage = 1;

    TextView mTitleTv;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRefundRv;

    /**
     * Starts the list without waiting for a result, unlike the trace screen this list opens.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RefundSaleAfterSellerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_refund_sale_after_seller;
    }

    @Override
    public void initView() {
        mTitleTv = findViewById(R.id.txt_title);
        mSmartRefreshLayout = findViewById(R.id.srlayout_main);
        mRefundRv = findViewById(R.id.rv_refund_sale_after);
        findViewById(R.id.ibtn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleTv.setText(R.string.refund_sale_after_seller);
        // Runs after the findViewById calls because the adapter setup needs mRefundRv.
        initRecyclerView();
    }

    @Override
    public void initEvent() {
        // Load-more advances the page before requesting it, so a failed or empty load must undo
        // that step, as requestFailed and requestOrderRefundListNoMore do.
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getOrderRefundList();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page, so the success callback replaces the list instead of
                // appending.
                mPage = 1;
                getOrderRefundList();
            }
        });
    }

    @Override
    public void initData() {
        // Starts a refresh, which is meant to fire the listener set in initEvent and load page 1;
        // without that listener, no request would be made.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // Binds one row per refund; each listener captures the final orderRefundBean of its row,
        // so a click acts on that row's order.
        CommonAdapter<OrderRefundBean> adapter = new CommonAdapter<OrderRefundBean>(mContext, R.layout.item_refund_seller, mOrderRefundBeanList) {
            @Override
            protected void convert(ViewHolder holder, final OrderRefundBean orderRefundBean, int position) {
                holder.setText(R.id.tv_order_user_name, orderRefundBean.getUserName());
                holder.setText(R.id.tv_order_status, OrderUtil.getRefundStatusString(orderRefundBean.getRefundStatus()));
                // getRefundMoney() is turned into a double for the format string; a refund of 12.5
                // is passed as 12.5.
                holder.setText(R.id.tv_order_summary, String.format(getString(R.string.order_refund_summary),
                        orderRefundBean.getRefundMoney().doubleValue()));
                ImageLoader.loadByUrl(mContext, orderRefundBean.getSubImg(), (ImageView) holder.getView(R.id.iv_goods), 4);
                holder.setText(R.id.tv_name, orderRefundBean.getGoodsName());
                holder.setText(R.id.tv_version, "产品型号:" + orderRefundBean.getAttrValue());
                holder.setText(R.id.tv_refund_type, OrderUtil.getRefundType(orderRefundBean.getRefundType()));
                // Both the whole row and the refund-detail text open the trace screen for a result
                // with REQUEST_CODE_REFUND_TRACE, so either path can trigger the reload in
                // onActivityResult.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefundTraceSellerActivity.actionStartForResult(RefundSaleAfterSellerActivity.this, REQUEST_CODE_REFUND_TRACE, orderRefundBean);
                    }
                });
                holder.getView(R.id.tv_refund_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefundTraceSellerActivity.actionStartForResult(RefundSaleAfterSellerActivity.this, REQUEST_CODE_REFUND_TRACE, orderRefundBean);
                    }
                });
                holder.getView(R.id.tv_order_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the order by its number without asking for a result, so coming
                        // back from it does not reload the list.
                        OrderDetailSellerActivity.actionStart(mContext, orderRefundBean.getOrderNo());
                    }
                });
                holder.getView(R.id.tv_contact_buyer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a chat with the buyer, using the buyer's IM id and user name from
                        // this refund.
                        CCPAppManager.startChattingAction(RefundSaleAfterSellerActivity.this, orderRefundBean.getBuyerIm(), orderRefundBean.getUserName());
                    }
                });
            }
        };
        mRefundRv.setLayoutManager(new LinearLayoutManager(mContext));
        // After this, the RecyclerView's adapter is the wrapper, so getAdapter() in the callbacks
        // returns it. The wrapper can then show layout_no_order when the list is empty.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        // Inflating with the RecyclerView as parent but false for attach gives the empty view the
        // right layout params without adding it to the list.
        emptyWrapper.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_no_order, mRefundRv, false));
        mRefundRv.setAdapter(emptyWrapper);
    }

    /**
     * Asks for page mPage on the shop side at 10 rows per page; the cast holds because
     * createPresenter returns an OrderPresenter.
     */
    private void getOrderRefundList() {
        ((OrderPresenter) mPresenter).getRefundOrderList("shop", mPage, 10);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * Stops whichever indicator is running. When neither is, as after the reload from
     * onActivityResult, it does nothing.
     */
    private void finishRefreshOrLoad() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
        // Checked before finishRefreshOrLoad, while the load-more state is still set, so only a
        // failed load-more undoes its increment; a failed refresh leaves mPage at 1.
        if (mSmartRefreshLayout.isLoading()) {
            mPage--;
        }
        finishRefreshOrLoad();
    }

    @Override
    public void requestOrderRefundListSuccess(List<OrderRefundBean> orderRefundList) {
        finishRefreshOrLoad();
        // Page 1 replaces the list and any later page is appended; with 10 rows shown, a page 2 of
        // 4 rows leaves 14.
        if (mPage == 1) {
            mOrderRefundBeanList.clear();
        }
        mOrderRefundBeanList.addAll(orderRefundList);
        mRefundRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestOrderRefundListNoMore() {
        finishRefreshOrLoad();
        // Undoes the load-more increment so the same page is asked for next time.
        mPage--;
    }

    @Override
    public void requestOrderRefundListNoData() {
        finishRefreshOrLoad();
        // Empties the list so the wrapper can show its empty view; mPage is left as it is.
        mOrderRefundBeanList.clear();
        mRefundRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 退款单在跟踪页被处理后重新加载第一页
        if (requestCode == REQUEST_CODE_REFUND_TRACE && resultCode == RESULT_OK) {
            // This reload skips autoRefresh, so no indicator runs. Setting mPage to 1 makes the
            // success callback drop any later pages before adding page 1.
            mPage = 1;
            getOrderRefundList();
        }
    }
}
