/*
 * Shows a paged list of published rush goods filtered by one status, with pull-to-refresh and
 * load-more. initView reads the arguments from newInstance to set the status and the header style.
 * initData registers for refresh events and asks ShopPresenter for the first page of 20. The
 * presenter answers through the IGetPublishedRushGoodsListView callbacks, which append rows and
 * advance the page counter. Refresh, load-more, the refresh event and the success callback all
 * share the page field, so a reload first sets it back to 1.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.event.PublishedRushGoodsListRefreshEvent;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedRushGoodsListView;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsListResponse;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishedRushGoodsWithStatusFragment extends BaseFragment implements IGetPublishedRushGoodsListView {
    /**
     * Chooses the refresh header colours in initView: COME_TYPE_ORANGE selects the primary-colour
     * header, and any other value selects the white and grey one.
     */
    public static final int COME_TYPE_ORANGE = 0;
    public static final int COME_TYPE_WHITE = 1;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayoutMain;

    /**
     * Backing list of the adapter, which holds a reference to it, so the list is cleared and
     * refilled in place and never reassigned.
     */
    private List<PublishedRushGoodsListResponse.DataBean.ListBean> goodsList = new ArrayList<>();

    /**
     * initView reads these arguments back, falling back to status 40 and COME_TYPE_ORANGE when a
     * key is missing.
     */
    public static PublishedRushGoodsWithStatusFragment newInstance(int status, int comeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("comeType", comeType);
        PublishedRushGoodsWithStatusFragment fragment = new PublishedRushGoodsWithStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int status;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed request is retried with the same page number.
     */
    private int page = 1, comeType;


    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {
        status = getArguments().getInt("status", 40);
        comeType = getArguments().getInt("comeType", COME_TYPE_ORANGE);

        setDefaultRefreshCreaters(comeType == COME_TYPE_ORANGE);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter adapter = new CommonAdapter<PublishedRushGoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_published_goods, goodsList) {
            @Override
            protected void convert(ViewHolder holder, PublishedRushGoodsListResponse.DataBean.ListBean item, int position) {
                holder.setText(R.id.txt_title, "抢购类型:" + item.getCategoryName());
                ImageView imageView = holder.getView(R.id.img_thumb);
                ImageLoader.loadByUrl(mContext, item.getSubImg(), imageView, 4);

                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // The rebate tag depends on the user type, the shop type and the item's sync type.
                // Both branches set visibility because rows are recycled and would otherwise keep
                // the previous item's state.
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), item.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                holder.setText(R.id.txt_goods_name, item.getGoodsName());
                holder.setText(R.id.txt_goods_model, item.getAttrValue());
                // Items whose orderStatus is not 40 show their application time. Items at 40 show
                // a display period from start to end time. Each time is reformatted from
                // yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm.
                holder.setText(R.id.txt_end_date, item.getOrderStatus() != 40 ? ("申请时间:" + DateUtil.reFormat(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")) : ("展示期:" + DateUtil.reFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm") + "-" + DateUtil.reFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")));
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens PublishRushGoodsActivity for the tapped row, passing its id with -1 and
                // null as the other arguments.
                PublishRushGoodsActivity.actionStart(mContext, -1, null, goodsList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Empty view shown when the list has no data
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // recyclerview.getAdapter() later returns this wrapper, so the notify call in the success
        // callback reaches it and lets it switch between the empty view and the rows.
        EmptyWrapper wrapper = new EmptyWrapper(adapter);

        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);

        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // Only the image and title of the shared empty layout are used here.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        wrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(wrapper);
    }

    /**
     * Installs a default header creator that is static on SmartRefreshLayout, so the last call
     * decides the header of every layout that builds one afterwards. Orange pairs colorPrimary
     * with white, and the other style pairs white with grey3.
     */
    private static void setDefaultRefreshCreaters(boolean orange) {
        if (orange) {
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                    return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
                }
            });
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.white, R.color.grey3);
                    return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the success callback clears the list instead of
                // appending to it.
                page = 1;
                requestData();
            }
        });

        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps the current page, which already points one past the last page loaded.
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so refresh events reach only
        // fragments whose view still exists.
        EventBus.getDefault().register(this);
        requestData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread so it can touch views, and it reloads from page 1 like a
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(PublishedRushGoodsListRefreshEvent event) {
        page = 1;
        requestData();
    }

    /**
     * Every currently registered instance of this fragment receives the event and reloads its
     * first page.
     */
    public static void sendRefresh() {
        EventBus.getDefault().post(new PublishedRushGoodsListRefreshEvent());
    }

    /**
     * Requests the current page, with a page size of 20, for this fragment's status.
     */
    private void requestData() {
        ((ShopPresenter) mPresenter).requestPublishedRushGoodsList(status, page, 20, null);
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
        ToastShow.showMessage(msg);
    }


    @Override
    public void requestGetPublishedRushGoodsListSuccess(PublishedRushGoodsListResponse publishGoodsResponse) {
        // page 1 marks a refresh: old rows are dropped and the refresh animation stops. Otherwise
        // only the load-more animation stops and rows are appended. Example: after the first
        // success page becomes 2, so the next load-more asks for page 2, while a refresh resets it
        // to 1.
        if (page == 1) {
            goodsList.clear();
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        goodsList.addAll(publishGoodsResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        page++;
        // Load-more stays enabled only while the response says this was not the last page.
        srlayoutMain.setEnableLoadmore(!publishGoodsResponse.getData().isIsLastPage());
    }

    @Override
    public void requestGetPublishedRushGoodsListFailed(int errno, String errmsg) {
        // Stops whichever animation started the request, using the same page 1 test, and leaves
        // the list and the page counter unchanged.
        if (page == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(errno, errmsg);
    }


}
