/*
 * Lists the stock suppliers of one shop, optionally filtered by supplier name, and returns the
 * chosen supplier to the hosting activity. initView sets up the RecyclerView with an adapter that
 * shares the supplierList instance, and initData sends the first request using the arguments. The
 * presenter answers through requestStockSupplierListSuccess, which refills that list in place and
 * refreshes the adapter. search repeats the request with a new name, and tapping a row sets
 * RESULT_OK with "supplierId" on the host and finishes it.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.StockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.view.IGetStockSupplierListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class StockSipplierListFragment extends BaseFragment implements IGetStockSupplierListView {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private String shopId;
    private String supplierName;
    /**
     * The adapter keeps this same list object, so it must be changed in place and never
     * reassigned, or the adapter keeps showing the old rows.
     */
    private List<StockSupplierListResponse.DataBean.ListBean> supplierList = new ArrayList<>();


    /**
     * supplierName may be null; initData then reads it as "", because Bundle.getString with a
     * default also returns the default for a null value.
     */
    public static StockSipplierListFragment newInstance(String shopId, String supplierName) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("supplierName", supplierName);
        StockSipplierListFragment fragment = new StockSipplierListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView() {
        // The success callback uses the adapter attached here, so the list must be set up before
        // any response arrives.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        CommonAdapter<StockSupplierListResponse.DataBean.ListBean> adapter = new CommonAdapter<StockSupplierListResponse.DataBean.ListBean>(mContext, R.layout.layout_singleline_left_right_all_text, supplierList) {
            @Override
            protected void convert(ViewHolder holder, StockSupplierListResponse.DataBean.ListBean s, int position) {
                // Each row gets a white background explicitly.
                holder.getConvertView().setBackgroundColor(Color.WHITE);

                holder.setText(R.id.txt_left, s.getShopName());
                // A goods amount of 12 is shown as "12件商品".
                holder.setText(R.id.txt_right, s.getGoodsAmount() + "件商品");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes supplierList, the same list the adapter draws from, so it picks
                // the tapped supplier.
                intent.putExtra("supplierId", supplierList.get(position).getId());
                // The host activity returns the intent with "supplierId" to whoever started it for
                // a result.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Missing or null values become "", so the request never receives null.
        shopId = getArguments().getString("shopId", "");
        supplierName = getArguments().getString("supplierName", "");

        ((ShopPresenter) mPresenter).requestStockSuppilerList(shopId, supplierName);
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void requestStockSupplierListSuccess(StockSupplierListResponse response) {
        // Clear-then-add replaces the previous results; a search with no matches empties the list.
        supplierList.clear();
        supplierList.addAll(response.getData().getList());
        // Refreshes the adapter, which holds this same list.
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestStockSupplierListFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    @Override
    public void requestFailed(String message) {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Keeps the new name so later requests use it; shopId stays as first read, and results replace
     * the list through the same success callback.
     */
    public void search(String supplierName) {
        this.supplierName = supplierName;
        ((ShopPresenter) mPresenter).requestStockSuppilerList(shopId, this.supplierName);
    }
}
