/*
 * Screen listing a shop's goods groups. The shop id arrives in the launching intent. initData
 * builds an adapter over classifyList and requests the groups through GoodsManagePresenter, and
 * the success callback refills that list and refreshes the adapter. Tapping a group, or the
 * all-goods header, opens ShopActivity for the same shop. The request and the item clicks both
 * read the shopId that initView stores.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetShopGroupListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopAllClassActivity extends BaseActivity implements IGetShopGroupListView {
    private String shopId;
    /**
     * Backing list shared with the adapter. It is refilled in place, so the adapter's reference to
     * it stays valid.
     */
    private List<ShopGroupListResponse.DataBean> classifyList;

    /**
     * These views are package-private so the binding class in the same package can assign them
     * directly.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtRight;
    TextView txtClassName;
    SmartRefreshLayout srlayout_main;
    RecyclerView recyclerview;

    /**
     * Starts the screen with the shop id stored under the "shopId" extra, the key that initView
     * reads back.
     */
    public static void actionStart(Context context, String shopId) {
        Intent intent = new Intent(context, ShopAllClassActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        txtTitle.setText("全部分类");
        shopId = getIntent().getStringExtra("shopId");
        txtClassName.setText("全部商品");
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh is off, so only the load-more gesture re-requests. Because each response
        // replaces the whole list, load-more reloads the full group list rather than appending a
        // next page.
        srlayout_main.setEnableRefresh(false);
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestShopClassify();
            }
        });
    }

    @Override
    public void initData() {
        classifyList = new ArrayList<>();
        CommonAdapter<ShopGroupListResponse.DataBean> memberAdapter = new CommonAdapter<ShopGroupListResponse.DataBean>(mContext, R.layout.item_shop_class, classifyList) {
            @Override
            protected void convert(ViewHolder holder, ShopGroupListResponse.DataBean item, int position) {
                holder.setText(R.id.txt_class_name, item.getName());
            }
        };
        memberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes classifyList directly, which matches the adapter because
                // both share that list after any removal.
                ShopActivity.actionStart(mContext,shopId,0,classifyList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(memberAdapter);


        requestShopClassify();
    }

    private void requestShopClassify(){
        ((GoodsManagePresenter)mPresenter).requestShopGroupList(shopId);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                break;
            case R.id.txt_class_name:
                // Passes null where an item tap would pass a group's id.
                ShopActivity.actionStart(mContext,shopId,0,null);
                break;
        }
    }

    /**
     * Clearing before adding means every response replaces the list. Both finish calls run so that
     * whichever gesture started the request has its spinner stopped.
     */
    private void dealShopClassifyResponse(ShopGroupListResponse response){
        classifyList.clear();
        srlayout_main.finishRefresh();
        srlayout_main.finishLoadmore();
        classifyList.addAll(response.getData());

        // hide the default group from the list
        for (int i = 0; i < classifyList.size(); i++) {
            // Only the first group with exactly this name is removed, and the break also avoids
            // skipping an index after the remove. For names [默认, A, 默认], only index 0 goes,
            // leaving [A, 默认].
            if (classifyList.get(i).getName().equals("默认")){
                classifyList.remove(i);
                break;
            }
        }

        // A full-data notify is used because the list's length and contents may have changed
        // arbitrarily.
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsManagePresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_all_class;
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
    public void requestFailed(String code) {
        ToastShow.showMessage(code);
    }

    @Override
    public void requestShopGroupListSuccess(ShopGroupListResponse shopGroupListResponse) {
        dealShopClassifyResponse(shopGroupListResponse);
    }

    @Override
    public void requestShopGroupListFailed(int code, String msg) {
        // Stops only the load-more spinner, since refresh is disabled; the list keeps its previous
        // contents.
        srlayout_main.finishLoadmore();
        ResponseUtils.dealRequesetFaildToast(code,msg);
    }

}
