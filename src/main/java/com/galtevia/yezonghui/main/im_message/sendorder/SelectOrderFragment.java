/*
 * Shows the user's orders as a checkable list, one page at a time, and returns the checked ones to
 * the host activity as its result. Whether "bought" or "sold" orders are fetched comes from the
 * TYPE argument. The presenter answers through the IGetChatOrderListView callbacks. Those
 * callbacks share mPage and mChatOrderBeanList with the refresh and load-more listeners. Page 1
 * replaces the list and later pages append to it. Each check is stored on its ChatOrderBean, and
 * sendOrder collects the checked beans from the whole list.
 */
package com.galtevia.yezonghui.main.im_message.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.ChatOrderBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetChatOrderListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderFragment extends BaseFragment implements IGetChatOrderListView {
    private static final String TAG = "SelectOrderFragment";
    /**
     * Key for the type int in the arguments bundle. newInstance writes it, and initView and
     * initData read it back with TYPE_I_BOUGHT as the default.
     */
    public static final String TYPE = "type";
    public static final int TYPE_I_BOUGHT = 0;/* 我买到的 */
    public static final int TYPE_I_SOLD = 1;/* 我卖出的 */
    /**
     * These three views are filled by SelectOrderFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable while bound.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView mSendTv;
    private CommonAdapter<ChatOrderBean> mChatOrdersAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * The adapter renders this same list object, so every clear or addAll here must be followed by
     * a notify to change what is shown.
     */
    private List<ChatOrderBean> mChatOrderBeanList = new ArrayList<>();
    /**
     * 1-based page sent to the presenter. Value 1 means a refresh, and controlSmartRefreshLayout
     * and the success and no-data callbacks branch on it.
     */
    private int mPage = 1;
    private String mShopId;
    private int mFragmentType;

    /**
     * type should be TYPE_I_BOUGHT or TYPE_I_SOLD. Any other value makes getChatOrderList send no
     * request. shopId is stored under "shop_id" and passed to the bought-orders request; the sold
     * one takes the host's "user_id" extra.
     */
    public static SelectOrderFragment newInstance(int type, String shopId) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString("shop_id", shopId);
        SelectOrderFragment fragment = new SelectOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_select_goods;
    }

    @Override
    public void initView() {
        /* 通过传的类型判断显示 买到的 还是 卖出的 */
        mFragmentType = getArguments().getInt(TYPE, TYPE_I_BOUGHT);
        /* 取商铺id */
        mShopId = getArguments().getString("shop_id");

        mSendTv.setText(R.string.send_order);

        // Needs the bound mRecyclerView and mSmartRefreshLayout, and sets the adapter that the
        // request callbacks later notify through getAdapter().
        initRecyclerView();
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishLoadmore();
                // The page is raised before the request. requestFailed lowers it again, so a
                // failed load-more can be retried for the same page.
                mPage += 1;
                getChatOrderList();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshChatOrderList();
            }
        });
    }

    @Override
    public void initData() {
        // getChatOrderList switches on this field. It is read again here so that the initial
        // request uses the argument's type.
        mFragmentType = getArguments().getInt(TYPE, TYPE_I_BOUGHT);
        getChatOrderList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // getChatOrderList casts mPresenter to OrderPresenter, so this must keep returning one.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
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
    public void requestFailed(String msg) {
        controlSmartRefreshLayout();
        // Undoes the increment made by load-more. For example, if loading page 3 fails, mPage goes
        // back to 2 and the next load-more asks for 3 again. On page 1 it stays at 1.
        if (mPage > 1) {
            mPage -= 1;
        }
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestChatOrderListSuccess(List<ChatOrderBean> chatOrdersList) {
        controlSmartRefreshLayout();
        // A page-1 result replaces the old rows, and any later page is appended after them.
        if (mPage == 1) {
            mChatOrderBeanList.clear();
        }

        mChatOrderBeanList.addAll(chatOrdersList);
        // getAdapter() returns the EmptyWrapper installed last in initRecyclerView. Notifying it
        // redraws either the wrapped rows or the empty view.
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // The send button is shown once there are orders. requestChatOrderListNoData hides it
        // again.
        mSendTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestChatOrderListNoMore() {
        controlSmartRefreshLayout();

        ToastShow.showMessage("没有更多订单");
    }

    @Override
    public void requestChatOrderListNoData() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("暂无交易的订单");

        // The list is cleared only for page 1. An empty later page leaves the rows already loaded
        // in place.
        if (mPage == 1) {
            mChatOrderBeanList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }

        // The send button is hidden here whatever the page.
        mSendTv.setVisibility(View.GONE);
    }

    /* Private Method */
    /* 初始化RecyclerView */
    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);

        // The adapter is bound to mChatOrderBeanList, so row position n shows the n-th bean of
        // that list.
        mChatOrdersAdapter = new CommonAdapter<ChatOrderBean>(mContext, R.layout.item_select_order, mChatOrderBeanList) {
            @Override
            protected void convert(ViewHolder holder, final ChatOrderBean bean, int position) {
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvOrderNo = holder.getView(R.id.tv_order_no);
                CheckBox cboxSelectOrder = holder.getView(R.id.cbox_select_order);

                // createTime is formatted as a year-month-day string. The order number is inserted
                // into the order_des format string.
                tvDate.setText(DateUtil.getItemYearMonthDay(bean.getCreateTime()));
                tvName.setText(bean.getOrderName());
                tvOrderNo.setText(String.format(getString(R.string.order_des), bean.getOrderNo()));

                cboxSelectOrder.setVisibility(View.VISIBLE);

                /* 复用的CheckBox上仍挂着上一条数据的监听, 先移除再设置选择状况 */
                cboxSelectOrder.setOnCheckedChangeListener(null);
                // The box state is taken from the bean and not from the recycled view, so a
                // checked order stays checked after it scrolls off and back.
                if (bean.isSelected()) {/* 根据固有属性设置选择状况 */
                    cboxSelectOrder.setChecked(true);
                } else {
                    cboxSelectOrder.setChecked(false);
                }

                cboxSelectOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        /* 保存当前状态 */
                        bean.setSelected(isChecked);

                        mChatOrdersAdapter.notifyDataSetChanged();

                        // The send button is enabled only while at least one bean in the whole
                        // list is checked, and unchecking the last one disables it.
                        if (getSelectedOrderBeanList().size() == 0) {
                            mSendTv.setEnabled(false);
                        } else {
                            mSendTv.setEnabled(true);
                        }
                    }
                });

            }

        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        // This adapter is replaced by the wrapper a few lines down. Only the wrapper stays on the
        // RecyclerView.
        mRecyclerView.setAdapter(mChatOrdersAdapter);

        /* 以下 设置空数据处理 */
        mEmptyWrapper = new EmptyWrapper<>(mChatOrdersAdapter);
        // The view is inflated against mRecyclerView for its layout params but is not attached to
        // it. The wrapper adds it as a row when the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match, mRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.tv_describe)).setText(R.string.no_matching_order);
        mEmptyWrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mEmptyWrapper);
    }

    private void controlSmartRefreshLayout() {
        // Page 1 can only be an ongoing refresh and any higher page a load-more, so only the
        // matching indicator is stopped.
        if (mPage == 1) {/* 刷新 */
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {/* 加载更多 */
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * 获取订单列表
     */
    private void getChatOrderList() {
        /* 通过传的类型判断显示 买到的 还是 卖出的 */
        switch (mFragmentType) {
            case TYPE_I_BOUGHT:
                ((OrderPresenter) mPresenter).getBoughtOrderList(mShopId, mPage, 10);
                break;
            case TYPE_I_SOLD:
                ((OrderPresenter) mPresenter).getSoldOrderList(getActivity().getIntent().getStringExtra("user_id"), mPage, 10);
                break;
            default:
                break;
        }
    }

    /**
     * Public, so the host can reload from the first page. The list itself is replaced when the
     * page-1 result arrives.
     */
    public void refreshChatOrderList() {
        mPage = 1;
        getChatOrderList();
    }

    /**
     * 发送选中的订单, 结束当前Activity
     */
    private void sendOrder() {
        FragmentActivity activity = getActivity();

        Intent intent = new Intent();
        // The key "selected_order_list" is what the caller reads from the result. The beans must
        // be Parcelable to go into the intent.
        intent.putParcelableArrayListExtra("selected_order_list", getSelectedOrderBeanList());
        // The checked orders reach the caller only through this result. Finishing ends the whole
        // host activity, not just this fragment.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private ArrayList<ChatOrderBean> getSelectedOrderBeanList() {
        // A fresh list is built on each call, in display order. It is empty when nothing is
        // checked.
        ArrayList<ChatOrderBean> selectedOrderBeansList = new ArrayList<>();
        for (ChatOrderBean orderBean : mChatOrderBeanList) {
            if (orderBean.isSelected()) {
                selectedOrderBeansList.add(orderBean);
            }
        }
        return selectedOrderBeansList;
    }
}
