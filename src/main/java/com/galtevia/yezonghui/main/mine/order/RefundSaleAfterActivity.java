/*
 * Shows the user's refund and after-sales orders as a paged list that can be pulled to refresh or
 * to load more, ten items per request. initRecyclerView builds the adapter over
 * mOrderRefundBeanList and calls autoRefresh. The refresh and load-more listeners set or advance
 * mPage and ask OrderPresenter for that page. The view callbacks below end the refresh or load
 * animation, replace the list on page 1 or append to it, and step mPage back when a later page
 * fails or comes back empty. A RESULT_OK return from the refund trace or logistics screens reloads
 * from page 1.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderRefundListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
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

public class RefundSaleAfterActivity extends BaseActivity implements IGetOrderRefundListView {
    private static final String TAG = "RefundSaleAfterActivity";
    /**
     * This backing list is shared with mAdapter. Every change to it is followed by
     * notifyDataSetChanged on the RecyclerView's adapter, which is the empty wrapper.
     */
    private List<OrderRefundBean> mOrderRefundBeanList = new ArrayList<>();
    private CommonAdapter<OrderRefundBean> mAdapter;
    /**
     * Wraps mAdapter so that the no-order layout shows when the list is empty.
     */
    private EmptyWrapper mEmptyWrapper;
    //分页请求数据的页码
    private int mPage = 1;
    //退款跟踪页面的请求码
    public static final int REQUEST_CODE_REQUEST_REFUND_TRACE = 2;

    /**
     * Starts the screen without extras; the list loads itself once the screen is shown.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RefundSaleAfterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by RefundSaleAfterActivity_ViewBinding from txt_title, srlayout_main and recyclerview.
     */
    TextView mTitleTv;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRefundSaleAfterRv;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_refund_sale_after;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.refund_sale_after);
        initRecyclerView();
    }

    @Override
    public void initData() {
        //设置加载更多
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load animation ends right away, so controlSmartRefreshLayout later finds
                // isLoading false for this page.
                mSmartRefreshLayout.finishLoadmore();
                // The page is advanced before the request. requestFailed and
                // requestOrderRefundListNoMore step it back; for example, if page 3 fails, mPage
                // returns to 2 and the next pull asks for page 3 again.
                mPage++;
                getOrderRefundList();
            }
        });
        //设置刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is not cleared here. Old rows stay visible until the page 1 response
                // arrives.
                mPage = 1;
                getOrderRefundList();
            }
        });

    }

    @Override
    public void initEvent() {

    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);
        //创建适配器
        mAdapter = new CommonAdapter<OrderRefundBean>(mContext, R.layout.item_order_refund, mOrderRefundBeanList) {

            // Binds one refund row: the shop type badge, status text, refund amount, image, rebate
            // tag, name, model, price and count. It then attaches the click handlers and shows the
            // buttons that match the status.
            @Override
            protected void convert(ViewHolder holder, final OrderRefundBean orderRefundBean, int position) {

                CheckBox cbox = holder.getView(R.id.cbox_select_order);
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(orderRefundBean.getShopType());
                TextView tv_tax = holder.getView(R.id.tv_tax);
                // The tax label is hidden for every row in this list.
                tv_tax.setVisibility(View.GONE);
                holder.setText(R.id.tv_order_shop_name, orderRefundBean.getShopName());
                //退款单状态
                holder.setText(R.id.tv_order_status, OrderUtil.getRefundStatusString(orderRefundBean.getRefundStatus()));
                TextView tv_order_summary = holder.getView(R.id.tv_order_summary);
                // order_refund_summary is a format string that takes the refund money as a double.
                tv_order_summary.setText(
                        String.format(getString(R.string.order_refund_summary),
                                orderRefundBean.getRefundMoney().doubleValue()));
                //商品图片
                ImageLoader.loadByUrl(mContext, orderRefundBean.getSubImg(), (ImageView) holder.getView(R.id.iv_goods), 4);
                //是否显示返利标识
                ImageView rebateTagView = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the logged-in user type from
                // YZHApp.sUserData together with the row's shop type and sync type.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), orderRefundBean.getShopType(), orderRefundBean.getSyncType())) {
                    rebateTagView.setVisibility(View.VISIBLE);
                } else {
                    rebateTagView.setVisibility(View.GONE);
                }
                //商品名称
                holder.setText(R.id.tv_name, orderRefundBean.getGoodsName());
                //商品型号
                holder.setText(R.id.tv_version, "产品型号:" + orderRefundBean.getAttrValue());
                holder.setText(R.id.tv_price, OrderUtil.getMoney(mContext, orderRefundBean.getPrice().doubleValue()));
                holder.setText(R.id.tv_goods_num, "x" + String.valueOf(orderRefundBean.getGoodsNum()));
                //整条item的点击监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole row and the refund detail button open the same trace screen
                        // for a result, so a RESULT_OK return from it reloads the list from page
                        // 1.
                        RefundTraceActivity.actionStartForResult(RefundSaleAfterActivity.this, REQUEST_CODE_REQUEST_REFUND_TRACE, orderRefundBean);
                    }
                });
                TextView tv_contact_seller = holder.getView(R.id.tv_contact_seller);
                //联系卖家
                tv_contact_seller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CCPAppManager.startChattingAction(RefundSaleAfterActivity.this, orderRefundBean.getSellerIm(), orderRefundBean.getShopName());
                    }
                });
                TextView tv_refund_detail = holder.getView(R.id.tv_refund_detail);
                //退款详情
                tv_refund_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefundTraceActivity.actionStartForResult(RefundSaleAfterActivity.this, REQUEST_CODE_REQUEST_REFUND_TRACE, orderRefundBean);
                    }
                });
                TextView tv_order_detail = holder.getView(R.id.tv_order_detail);
                //订单详情
                tv_order_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入订单详情
                        OrderDetailActivity.actionStart(mContext, orderRefundBean.getOrderNo());
                    }
                });
                TextView tv_fill_logistics = holder.getView(R.id.tv_fill_logistics);
                //填写物流单号，请求码16
                tv_fill_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's end time and id. Request code 16 is the value matched
                        // in onActivityResult.
                        ReturnLogisticsFillActivity.actionStartForResult(RefundSaleAfterActivity.this, 16,
                                orderRefundBean.getEndTime(), orderRefundBean.getId());
                    }
                });
                // All four buttons are reset to gone before the switch, because a recycled holder
                // keeps the visibility set for an earlier row.
                tv_contact_seller.setVisibility(View.GONE);
                tv_refund_detail.setVisibility(View.GONE);
                tv_order_detail.setVisibility(View.GONE);
                tv_fill_logistics.setVisibility(View.GONE);
                // Statuses 20 and 24 show contact, detail and logistics. Statuses 50, 25, 26, 27,
                // 400 and 502 show detail only. Statuses 10, 11, 21, 30, 500 and 501 show contact
                // and detail. Any other status shows contact only. For example, a row with status
                // 24 ends up with three visible buttons.
                switch (orderRefundBean.getRefundStatus()) {
                    case 10:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 50:
                        //退款详情按钮显示
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 20:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        //填写物流单号按钮显示
                        tv_fill_logistics.setVisibility(View.VISIBLE);
                        break;
                    case 21:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 24:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        //填写物流单号按钮显示
                        tv_fill_logistics.setVisibility(View.VISIBLE);
                        break;
                    case 30:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 25:
                    case 26:
                    case 27:
                    case 400:
                        //退款详情按钮显示
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 500:
                    case 501:
                        //联系卖家和退款详情按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    case 502:
                        //退款详情按钮显示
                        tv_refund_detail.setVisibility(View.VISIBLE);
                        break;
                    default:
                        //联系卖家按钮显示
                        tv_contact_seller.setVisibility(View.VISIBLE);
                        break;
                }
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefundSaleAfterRv.setLayoutManager(layoutManager);
        //包裹空布局
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        // The empty view is inflated with the RecyclerView as parent but not attached, so its
        // layout params come from the list.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_order, mRefundSaleAfterRv, false);
        mEmptyWrapper.setEmptyView(emptyView);
        // The wrapper, not mAdapter, is set as the RecyclerView adapter, so the getAdapter() calls
        // below return the wrapper.
        mRefundSaleAfterRv.setAdapter(mEmptyWrapper);
        //获取数据和更新界面
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Requests the current mPage with type "user" and a page size of 10. The results arrive
     * through the IGetOrderRefundListView callbacks below.
     */
    private void getOrderRefundList() {
        LogUtils.e(TAG, "getOrderRefundList: 获取的订单列表：" + "mPage:  " + mPage + "type: " + "user");
        ((OrderPresenter) mPresenter).getRefundOrderList("user", mPage, 10);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * Ends the refresh animation on page 1 and the load-more animation on later pages, checking
     * first that each is running. It runs before mPage is stepped back, so it checks the page that
     * was actually requested; page 2 rolled back to 1 first would wrongly look at the refresh
     * state.
     */
    private void controlSmartRefreshLayout() {
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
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
        controlSmartRefreshLayout();
        // Only pages past the first are stepped back, so a failed refresh stays at page 1.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void requestOrderRefundListSuccess(List<OrderRefundBean> orderRefundList) {
        controlSmartRefreshLayout();
        // Page 1 replaces the list and later pages append to it. For example, refreshing with 25
        // rows shown and receiving 10 leaves 10 rows.
        if (mPage == 1) {
            mOrderRefundBeanList.clear();
        }
        mOrderRefundBeanList.addAll(orderRefundList);
        mRefundSaleAfterRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestOrderRefundListNoMore() {
        // With no more results, the load-more page is undone so the next load asks for the same
        // page again.
        controlSmartRefreshLayout();
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void requestOrderRefundListNoData() {
        // An empty response clears the rows, which lets the empty wrapper show the no-order
        // layout.
        controlSmartRefreshLayout();
        mOrderRefundBeanList.clear();
        mRefundSaleAfterRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改订单状态返回
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REQUEST_REFUND_TRACE:
                    refreshOrderRefundList();
                    break;
                // This code matches the request code used to start ReturnLogisticsFillActivity
                // from the fill-logistics button.
                case 16:
                    refreshOrderRefundList();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Unlike pull-to-refresh, this clears the rows at once before requesting page 1, and it goes
     * straight to the request without starting a refresh animation.
     */
    private void refreshOrderRefundList() {
        mPage = 1;
        mOrderRefundBeanList.clear();
        mRefundSaleAfterRv.getAdapter().notifyDataSetChanged();
        getOrderRefundList();
    }
}
