/*
 * Fragment that shows a list of nearby shops in a RecyclerView, wrapped so that an empty list
 * shows a no-matching-shop layout. newInstance stores a content type in the arguments. initView
 * reads that type, installs a global refresh header factory, fills the list with ten generated
 * names and binds each row, choosing the entry button label by type. Tapping any row opens
 * ShopActivity.
 */
package com.galtevia.yezonghui.main.home.nearby;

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
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 各种位置分类下面的周边列表显示
 */
public class NearByFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayoutMain;

    /**
     * Content types passed to newInstance; any value other than TYPE_STORE gets the shop label.
     */
    public static final int TYPE_STORE = 0;
    public static final int TYPE_SHOP = 1;
    /**
     * Backing list shared with the adapter; items added to it later need an adapter refresh before
     * they show.
     */
    private List<String> shopList = new ArrayList<>();
    private int type;
    private CommonAdapter<String> commonAdapter;

    public static NearByFragment newInstance(int contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", contentType);
        NearByFragment fragment = new NearByFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_near_by;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance; a missing key falls back to TYPE_STORE.
        type = arguments.getInt("type", TYPE_STORE);

        // Sets a static default on SmartRefreshLayout, so it applies to every refresh layout
        // created afterwards, not only this one.
        setDefaultRefreshCreaters();

        // Produces ten rows named 店铺名称:0 to 店铺名称:9, so the empty view does not appear.
        for (int i = 0; i < 10; i++) {
            shopList.add("店铺名称:" + i);
        }
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_shop, shopList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_shop_name, s);
                TextView txtDistance = (TextView) holder.getView(R.id.txt_distance);
                // Set on every bind, so a recycled row always shows its distance view.
                txtDistance.setVisibility(View.VISIBLE);
                TextView txtInShop = (TextView) holder.getView(R.id.txt_in_shop);
                if (type == TYPE_STORE) {
                    txtInShop.setText("进入仓库");
                } else {
                    txtInShop.setText("进入店铺");
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every row makes the same ShopActivity call; the clicked position is not passed.
                ShopActivity.actionStart(mContext, null, 0, null);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper, not commonAdapter, goes on the RecyclerView, so it can swap in the empty
        // view when the list has no items.
        EmptyWrapper<String> emptyWrapper = new EmptyWrapper<>(commonAdapter);
        // Inflated with the RecyclerView as parent for layout params but not attached; the wrapper
        // inserts it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, recyclerview, false);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        txtTitle.setText("抱歉,暂无符合的店铺");
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setText("搜索商品");
        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);
    }

    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applies these header colors to each layout the factory serves.
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }
}
