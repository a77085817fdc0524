/*
 * Shows one paged list of in-trading orders, fetched through MoneyPresenter 20 items per page with
 * the billing flag from the fragment arguments. Pull-to-refresh resets mPage to 1, and load-more
 * increments it before each request. The presenter's callbacks stop the matching spinner, replace
 * or append to tradingList, and turn load-more on or off from the last-page flag. The adapter
 * reads tradingList directly, so changing it and notifying the EmptyWrapper redraws the rows or
 * the empty view.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.InTradingResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetTradingListView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易中/普通订单或者开票订单
 */

public class TradingFragment extends BaseFragment implements IGetTradingListView {
    RecyclerView mRecyclerview;
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds 0 or 1, read from the arguments in initView and sent with every list request.
     */
    private int isBilling;
    /**
     * The 1-based page number of the latest request; it also tells controlSmartRefreshLayout
     * whether a refresh or a load-more is in flight.
     */
    private int mPage = 1;
    /**
     * The adapter in initData holds this same list, so it must be changed in place, not
     * reassigned.
     */
    private List<InTradingResponse.DataBean.ListBean> tradingList = new ArrayList<>();

    /**
     * 交易中/普通订单或者开票订单
     *
     * @param isBilling 是否开票订单,0=普通订单;1=开票订单
     */
    public static TradingFragment newInstance(int isBilling) {
        Bundle bundle = new Bundle();
        bundle.putInt("isBilling", isBilling);

        TradingFragment fragment = new TradingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initView() {
        isBilling = getArguments().getInt("isBilling", 0);

        initRefreshView();
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestTradingList();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request so that the request asks for the next page;
                // getTradingListFailed undoes this on error.
                ++mPage;
                requestTradingList();
            }
        });
    }

    /**
     * 初始化刷新布局
     */
    private static void initRefreshView() {
        // The header creator is a static default on SmartRefreshLayout, so this setting applies to
        // refresh layouts in general, not only to this fragment's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.shadow, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initData() {
        CommonAdapter<InTradingResponse.DataBean.ListBean> commonAdapter = new CommonAdapter<InTradingResponse.DataBean.ListBean>
                (mContext, R.layout.item_trading, tradingList) {
            @Override
            protected void convert(ViewHolder viewHolder, InTradingResponse.DataBean.ListBean item, int position) {
                ImageView imLogo = viewHolder.getView(R.id.img_logo);
                ImageLoader.loadByUrl(mContext, item.getHeadImg(), imLogo, 4);

                viewHolder.setText(R.id.txt_nickname, item.getNickname());
                viewHolder.setText(R.id.txt_content, "订单号:" + item.getOrderNo());
                // Creation times arriving as yyyy-MM-dd HH:mm:ss are shown as a date only, in
                // yyyy/MM/dd form.
                viewHolder.setText(R.id.txt_date, DateUtil.reFormat(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                viewHolder.setText(R.id.txt_money, DoubleUtil.formatPrice(item.getTotalMoney()));
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerview.setLayoutManager(layoutManager);

        // Inflating with the recycler view as parent, without attaching, gives the empty view its
        // layout params. EmptyWrapper shows it only while the list has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerview, false);
        EmptyWrapper<InTradingResponse.DataBean.ListBean> emptyWrapper = new EmptyWrapper<>(commonAdapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtEmptyTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtActionMessage = emptyView.findViewById(R.id.txt_action);

        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtEmptyTitle.setText(R.string.no_this_type_data_just_now);

        txtActionTitle.setVisibility(View.GONE);
        txtActionMessage.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        mRecyclerview.setAdapter(emptyWrapper);

        // autoRefresh fires the refresh listener set in initEvent, so the first page loads through
        // the same path as a manual pull.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    /**
     * 请求交易中列表
     */
    private void requestTradingList() {
        ((MoneyPresenter) mPresenter).requestTradingList(isBilling, mPage, 20);
    }

    @Override
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void getTradingListSuccess(InTradingResponse response) {
        // Runs while mPage still identifies the request that just finished, so the right spinner
        // is stopped.
        controlSmartRefreshLayout();

        // a refresh reloads the first page, so drop the old items
        if (1 == mPage)
            tradingList.clear();
        tradingList.addAll(response.getData().getList());
        // Load-more stays enabled only while the server reports more pages.
        mSmartRefreshLayout.setEnableLoadmore(!response.getData().isIsLastPage());

        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getTradingListFailed(int code, String error) {
        // Called before mPage is restored. For a failed page-2 load, mPage is still 2, so the
        // load-more spinner is finished. Decrementing first would make it check the refresh
        // spinner instead and leave load-more spinning.
        controlSmartRefreshLayout();
        // This returns mPage to the last page that loaded, so the next load-more retries the same
        // page. For example, a failed page 3 leaves mPage at 2 and asks for 3 again; a failed
        // refresh keeps 1.
        if (mPage > 1)
            --mPage;

        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    /**
     * 控制刷新或者加载状态
     */
    private void controlSmartRefreshLayout() {
        if (1 == mPage) {
            if (mSmartRefreshLayout.isRefreshing())
                mSmartRefreshLayout.finishRefresh();

        } else {
            if (mSmartRefreshLayout.isLoading())
                mSmartRefreshLayout.finishLoadmore();

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
