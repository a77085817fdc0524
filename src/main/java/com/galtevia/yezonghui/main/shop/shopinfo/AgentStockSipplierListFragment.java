/*
 * Loads the supplier shops for one shop id through ShopPresenter and shows each one as a row with
 * the shop name and its goods count. Tapping a row ends the host activity with that row's id.
 * newInstance stores the shop id and name filter as arguments. initData reads them and sends the
 * first request, and search() repeats the request with a new name. The success callback refills
 * the shared shopList and redraws, so it depends on the adapter that initView attached. Because
 * the fragment finishes its host itself, any activity that embeds it returns RESULT_OK with a
 * "shopId" extra.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.AgentStockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.view.IGetAgentStockSupplierListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class AgentStockSipplierListFragment extends BaseFragment implements IGetAgentStockSupplierListView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private String shopId;
    private String shopName;

    /**
     * Backing list handed to the adapter in initView. It is only changed in place, so the adapter
     * always sees the same object.
     */
    private List<AgentStockSupplierListResponse.DataBean.ListBean> shopList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        CommonAdapter<AgentStockSupplierListResponse.DataBean.ListBean> adapter = new CommonAdapter<AgentStockSupplierListResponse.DataBean.ListBean>(mContext, R.layout.layout_singleline_left_right_all_text, shopList) {
            @Override
            protected void convert(ViewHolder holder, AgentStockSupplierListResponse.DataBean.ListBean bean, int position) {
                holder.getConvertView().setBackgroundColor(0xffffffff);
                holder.setText(R.id.txt_left, bean.getShopName());
                // The count is joined to a fixed suffix, so a bean with goodsAmount 12 shows
                // "12件商品" in the right-hand text.
                holder.setText(R.id.txt_right, bean.getGoodsAmount() + "件商品");
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The clicked position indexes shopList directly, so the list must match what the
                // adapter is showing. The id goes back under "shopId", the same key callers use to
                // pass a shop id in.
                intent.putExtra("shopId", shopList.get(position).getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Bundle.getString with a default also returns "" when the stored value is null, so
        // newInstance(id, null) from the list screen reaches the presenter as an empty name.
        shopId = getArguments().getString("shopId", "");
        shopName = getArguments().getString("shopName", "");
        ((ShopPresenter) mPresenter).requestAgentStockSuppilerList(shopId, shopName);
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

    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview;
    }

    public static AgentStockSipplierListFragment newInstance(String shopId, String shopName) {
        AgentStockSipplierListFragment fragment = new AgentStockSipplierListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("shopName", shopName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the shop id from the arguments and only swaps the name before requesting again; the
     * next success callback replaces the visible rows.
     */
    public void search(String name) {
        shopName = name;
        ((ShopPresenter) mPresenter).requestAgentStockSuppilerList(shopId, shopName);
    }

    @Override
    public void requestAgentStockSupplierListSuccess(AgentStockSupplierListResponse response) {
        // Replaces rather than appends, so a new search shows only its own results. getAdapter()
        // is the adapter set in initView, which must have run before this callback arrives.
        shopList.clear();
        shopList.addAll(response.getData().getList());
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestAgentStockSupplierListFailed(int code, String message) {
        // A failure only shows a toast; the rows from the previous success stay on screen.
        ResponseUtils.dealRequesetFaildToast(code, message);
    }
}
