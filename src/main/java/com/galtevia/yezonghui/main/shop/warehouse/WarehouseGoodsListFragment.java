/*
 * Shows a paged list of one shop's warehouse goods, filtered by a status code (40, 20 or -1) given
 * at creation, with pull-to-refresh and load-more wired to ShopPresenter. page holds the next page
 * to request: a refresh or a matching refresh event resets it to 1, and each successful response
 * that carries a list advances it by one. Rows whose status is neither 40 nor 20 offer
 * apply-for-shelf and delete actions; a delete stores the row index in actionPosition so that the
 * success callback can remove that entry. The fragment listens on EventBus from initData until
 * onDestroyView, and reloads when an event's status matches its own.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.response.WarehouseGoodsListResponse;
import com.galtevia.yezonghui.main.shop.view.IDeleteUndercarriageGoodsView;
import com.galtevia.yezonghui.main.shop.view.IGetWarehouseGoodsListView;
import com.galtevia.yezonghui.main.shop.warehouse.event.WarehouseGoodsListRefreshEvent;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 仓库商品
 */
public class WarehouseGoodsListFragment extends BaseFragment implements IGetWarehouseGoodsListView, IDeleteUndercarriageGoodsView {


    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;

    TextView txtAddGoods;

    /**
     * The next page to request, starting at 1; it is reset to 1 before any full reload.
     */
    private int page = 1;

    // 40: in the warehouse, 20: waiting to enter, -1: not in the warehouse
    private int goodsStatus = 40;
    /**
     * The adapter binds this list directly, so it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private List<WarehouseGoodsListResponse.DataBean.ListBean> goodsList = new ArrayList<>();

    private String shopId;
    /**
     * Set from the adapter position at the moment delete is tapped, and read only in
     * requestDeleteUndercarriageGoodsSuccess.
     */
    private int actionPosition = 0;//当前操作的索引，用于删除下架


    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter(ApiRetrofit.create(ShopService.class), ApiRetrofit.create(PayService.class));
    }

    /**
     * Fragment arguments survive when the system re-creates the fragment, and initView reads them
     * back from here.
     */
    public static WarehouseGoodsListFragment newInstance(int goodsStatus, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsStatus", goodsStatus);
        bundle.putString("shopId", shopId);
        WarehouseGoodsListFragment fragment = new WarehouseGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_warehouse_goods_list;
    }

    @Override
    public void initView() {
        // Falls back to 40 when the argument is missing.
        goodsStatus = getArguments().getInt("goodsStatus", 40);
        shopId = getArguments().getString("shopId");
        // Only the in-warehouse list (status 40) shows the add-goods button.
        if (goodsStatus == 40) {
            txtAddGoods.setVisibility(View.VISIBLE);
        } else {
            txtAddGoods.setVisibility(View.GONE);
        }

        setDefaultRefreshCreaters();
    }

    /**
     * This is a static setter on SmartRefreshLayout, so it sets a default header for the whole
     * class, not just for this fragment's layout.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray03);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from page 1, and requestGetWarehouseGoodsListSuccess
                // then drops the old rows.
                page = 1;
                requestWarehouseGoodsList();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page value, which already points one past the last
                // page loaded.
                requestWarehouseGoodsList();
            }
        });
    }

    private void requestWarehouseGoodsList() {
        ((ShopPresenter) mPresenter).requestWarehouseGoodsList(shopId, goodsStatus, page);
    }

    @Override
    public void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Because the adapter wraps goodsList itself, rows appear only after responses fill that
        // list.
        CommonAdapter commonAdapter = new CommonAdapter<WarehouseGoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_warehouse_goods, goodsList) {
            @Override
            protected void convert(ViewHolder holder, final WarehouseGoodsListResponse.DataBean.ListBean item, final int position) {

                ImageView imgThumb = holder.getView(R.id.img_goods_thumb);
                TextView txtGoodsName = holder.getView(R.id.txt_goods_name);
                SellerThreePriceView tpvTop = holder.getView(R.id.tpv_top);
                TextView txtSaledCount = holder.getView(R.id.txt_saled_count);
                TextView txtStockCount = holder.getView(R.id.txt_stock_count);

                LinearLayout llayoutMenu = holder.getView(R.id.llayout_menu);
                LinearLayout llayoutTab1 = holder.getView(R.id.llayout_tab1);
                ImageView imgTab1 = holder.getView(R.id.img_tab1);
                TextView txtTab1 = holder.getView(R.id.txt_tab1);
                LinearLayout llayoutTab2 = holder.getView(R.id.llayout_tab2);
                ImageView imgTab2 = holder.getView(R.id.img_tab2);
                TextView txtTab2 = holder.getView(R.id.txt_tab2);

                ImageLoader.loadByUrl(mContext, item.getSubImg(), imgThumb, 4);
                txtGoodsName.setText(item.getGoodsName());
                tpvTop.initFourPrice(item.getPriceCommon(), item.getPriceShop(), item.getPriceVip(), item.getPriceAgent());
                txtSaledCount.setText("已售" + item.getSales() + "件");
                txtStockCount.setText("库存:" + item.getStock());
                // Statuses 40 and 20 hide the action menu; every other status, including -1, shows
                // the apply and delete actions.
                if (goodsStatus == 40 || goodsStatus == 20) {
                    llayoutMenu.setVisibility(View.GONE);
                } else {

                    //申请上架
                    llayoutMenu.setVisibility(View.VISIBLE);
                    llayoutTab2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请上架
                            ApplyShelvesActivity.actionStart(mContext, shopId, item, 2);
                        }
                    });

                    //删除
                    if (item.getStock() == 0) {
                        // With zero stock, delete is active and its label uses the normal color.
                        imgTab1.setImageResource(R.drawable.ic_delete);
                        txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
                        llayoutTab1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //删除
                                actionPosition = position;
                                ((ShopPresenter) mPresenter).requestDeleteUndercarriageGoods(item.getId());

                            }
                        });
                    } else {
                        // With stock above zero, the row keeps the same icon but uses the disabled
                        // color and clears the listener, so a recycled row does not keep a delete
                        // listener from an earlier zero-stock item.
                        imgTab1.setImageResource(R.drawable.ic_delete);
                        txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.disable));
                        llayoutTab1.setOnClickListener(null);
                    }
                }

            }
        };
        // Item clicks do nothing, and a long click returns false, so it is not treated as
        // consumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Inflated with the RecyclerView as parent for layout params but not attached to it;
        // EmptyWrapper shows this view when goodsList is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        ImageView emptyImage = emptyView.findViewById(R.id.img_empty);
        TextView emptyTitle = emptyView.findViewById(R.id.txt_title);
        TextView emptyActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView emptyAction = emptyView.findViewById(R.id.txt_action);
        emptyImage.setImageResource(R.drawable.ic_warehouse_enable);
        // The empty-state text depends on the status, and any other status keeps the layout's
        // default texts.
        switch (goodsStatus) {
            case 40:
                emptyTitle.setText("还没有您的在售商品哦～");
                emptyActionTitle.setText("点击底部添加按钮开始上架商品吧～");
                emptyAction.setVisibility(View.GONE);
                break;

            case 20:
                //待入仓
                emptyTitle.setText("没有此类申请～");
                emptyActionTitle.setVisibility(View.GONE);
                emptyAction.setVisibility(View.GONE);
                break;


            case -1:
                //未入仓
                emptyTitle.setText("没有此类商品～");
                emptyActionTitle.setVisibility(View.GONE);
                emptyAction.setVisibility(View.GONE);
                break;
        }

        EmptyWrapper mEmptyWrapper = new EmptyWrapper(commonAdapter);
        mEmptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(mEmptyWrapper);

        // EventBus refuses to register the same subscriber twice, so this call relies on
        // onDestroyView having unregistered before initData runs again.
        EventBus.getDefault().register(this);
        requestWarehouseGoodsList();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Every subscribed fragment whose goodsStatus equals this value reloads from page 1, and the
     * others ignore the event.
     */
    public static void sendRefreshEvent(int goodsStatus) {
        EventBus.getDefault().post(new WarehouseGoodsListRefreshEvent(goodsStatus));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(WarehouseGoodsListRefreshEvent event) {
        // For example, sendRefreshEvent(20) reloads only the fragment created with status 20.
        if (goodsStatus == event.getStatus()) {
            page = 1;
            requestWarehouseGoodsList();
        }
    }


    /**
     * Opens the shelf-application flow for this shop to add new goods.
     */
    public void onViewClicked() {
        ApplyShelvesActivity.actionStartForJoin(mContext, shopId);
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
    }

    @Override
    public void requestGetWarehouseGoodsListSuccess(WarehouseGoodsListResponse response) {

        // page still holds the number just requested, so 1 means a refresh: the refresh spinner
        // stops and the old rows are dropped.
        if (page == 1) {
            srlayoutMain.finishRefresh();
            goodsList.clear();

        } else {
            srlayoutMain.finishLoadmore();
        }

        List<WarehouseGoodsListResponse.DataBean.ListBean> list = response.getData().getList();
        // A null list leaves page unchanged. For example, after page 1 arrives page is 2; if page
        // 2 then returns a null list, the next load-more asks for page 2 again.
        if (list != null) {
            page++;
            goodsList.addAll(list);
        }
        recyclerview.getAdapter().notifyDataSetChanged();
        // Load-more stays enabled until the server marks the last page.
        srlayoutMain.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    @Override
    public void requestGetWarehouseGoodsListFailed(int code, String message) {

        // page is not advanced on failure, so a retry requests the same page again.
        if (page == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }

        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    @Override
    public void requestDeleteUndercarriageGoodsSuccess(BaseResponse response) {
        // Removes the entry at the index recorded when delete was tapped, then redraws the whole
        // list.
        goodsList.remove(actionPosition);
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestDeleteUndercarriageGoodsFailed(int code, String message) {
        // Delete failures appear as a dialog, whereas list-load failures use a toast.
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }
}
