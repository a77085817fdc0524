/*
 * Shows a paged list of recommended goods for the status passed in its arguments, loaded through
 * ShopPresenter and reported back through this view interface. initView reads the arguments, picks
 * the refresh header style and builds an adapter over goodsList wrapped in an EmptyWrapper.
 * initEvent wires pull-to-refresh and load-more, and initData registers on EventBus and requests
 * the first page. Each request sends the current page with size 20; on success the list is cleared
 * only when page is 1, then the rows are appended and page advances, so page always holds the next
 * page to fetch.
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
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedRecommendGoodsListView;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.PublishedRecommendGoodsListResponse;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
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

public class PublishedRecommendGoodsWithStatusFragment extends BaseFragment implements
        IGetPublishedRecommendGoodsListView {

    /**
     * Values for comeType: COME_TYPE_ORANGE (0) selects the primary-colored refresh header, and
     * any other value selects the white and grey one.
     */
    public static final int COME_TYPE_ORANGE = 0;
    public static final int COME_TYPE_WHITE = 1;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayoutMain;
    private int status;
    private int comeType;

    /**
     * Backing list shared by the adapter and the item click handler, which indexes it directly
     * with the adapter position.
     */
    private List<PublishedRecommendGoodsListResponse.DataBean.ListBean> goodsList = new ArrayList<>();

    /**
     * Arguments are stored in a Bundle so they survive fragment recreation; initView reads them
     * back under the same keys.
     */
    public static PublishedRecommendGoodsWithStatusFragment newInstance(int status, int comeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("comeType", comeType);
        PublishedRecommendGoodsWithStatusFragment fragment = new PublishedRecommendGoodsWithStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {

        // Missing arguments fall back to status 40 and comeType 0, which is the orange style.
        status = getArguments().getInt("status", 40);
        comeType = getArguments().getInt("comeType", 0);

        // The header creator is set through a static SmartRefreshLayout method, so it is not tied
        // to srlayoutMain, and a later call from another instance replaces it.
        setDefaultRefreshCreaters(comeType == COME_TYPE_ORANGE);


        //------------------1.配置recyclerview相关，使用自带的空布局------------------
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //普通adapter
        CommonAdapter commonAdapter = new CommonAdapter<PublishedRecommendGoodsListResponse.DataBean.ListBean>(
                mContext, R.layout.item_published_goods, goodsList) {

            @Override
            protected void convert(ViewHolder holder, PublishedRecommendGoodsListResponse.DataBean.ListBean data, int position) {
                holder.setText(R.id.txt_title, "推荐位置:" + data.getCateName());
                //图片
                ImageView imgThumb = (ImageView) holder.getView(R.id.img_thumb);
                // Goods images arrive as one comma-separated string and only the first is shown.
                // If there are none, the image view is cleared.
                List<String> thumbList = StringUtils.getStringListFromSplitByComma(data.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(thumbList) && thumbList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, thumbList.get(0), imgThumb, 4);
                } else {
                    imgThumb.setImageDrawable(null);
                }

                //主播返利角标
                int userType = YZHApp.sUserData.getUserType();
                // User type and shop type come from app-wide static data, so that data must be
                // loaded before any row binds.
                int shopType = YZHApp.sShopData.getShopType();
                int syncType = data.getSyncType();
                ImageView ivReBateTag = (ImageView) holder.getView(R.id.iv_rebate_tag);
                // The rebate tag is shown or hidden on every bind, so a recycled row never keeps
                // the previous item's visibility.
                boolean isShowRebateTag = GoodsUtils.isShowRebateTagAgent(userType, shopType, syncType);
                if (isShowRebateTag) {
                    ivReBateTag.setVisibility(View.VISIBLE);
                } else {
                    ivReBateTag.setVisibility(View.GONE);
                }

                holder.setText(R.id.txt_goods_name, data.getGoodsName());
                // The model line is always blanked for this list.
                holder.setText(R.id.txt_goods_model, "");

                boolean isOnOrOff = data.getRecStatus() != 40;//状态不为40时显示申请时间
                // For example, recStatus 30 shows "申请时间:" followed by the create time, and
                // recStatus 40 shows "展示期:" with start and end joined by "-". Each time is
                // reformatted from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm.
                holder.setText(R.id.txt_end_date, isOnOrOff ?
                        "申请时间:" + DateUtil.reFormat(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm") : "展示期:" + DateUtil.reFormat(data.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm") + "-" + DateUtil.reFormat(data.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));

            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the publish screen with the tapped row's data object taken from goodsList.
                PublishRecommendGoodsActivity.actionStart(mContext, goodsList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 最外层使用EmptyWrapper包装
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper mEmptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        // The empty view shows only the image and the title; the action title and action below are
        // hidden.
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        mEmptyWrapper.setEmptyView(emptyView);
        // 设置adapter和相关属性
        recyclerview.setAdapter(mEmptyWrapper);
    }

    /**
     * Both branches install a ClassicsHeader with Translate spinner style and differ only in the
     * primary and accent colors applied to the layout.
     */
    private static void setDefaultRefreshCreaters(boolean orange) {
        if (orange) {
            //刷新下拉控件
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                    return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header

                }
            });
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                    return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header

                }
            });
        }
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success callback clear the list and end the
                // refresh instead of appending.
                page = 1;
                requestData();
            }
        });

        //加载更多
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which the last success has already advanced
                // past the page shown.
                requestData();
            }
        });

    }

    @Override
    public void initData() {
        //eventBus注册
        EventBus.getDefault().register(this);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must not run again for the same view without that unregister.
        requestData();
    }

    @Override
    public void onDestroyView() {
        //eventBus取消注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //在主线程中接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(PublishedRushGoodsListRefreshEvent event) {
        // Handled like a pull-to-refresh: the list restarts from page 1.
        page = 1;
        requestData();
    }

    //发送通知
    public static void sendRefresh() {
        // Posts on the default bus, so every registered instance of this fragment reloads its
        // first page.
        EventBus.getDefault().post(new PublishedRushGoodsListRefreshEvent(
        ));
    }

    private int page = 1;//默认起始页

    @Override
    public void requestGetPublishedRecommendGoodsListSuccess(PublishedRecommendGoodsListResponse response) {
        //结束下拉刷新，和下拉加载更多
        if (page == 1) {
            goodsList.clear();
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }

        goodsList.addAll(response.getData().getList());
        // The RecyclerView's adapter is the EmptyWrapper, so notifying it lets the wrapper switch
        // between the empty view and the rows.
        recyclerview.getAdapter().notifyDataSetChanged();
        page++;

        //设置是否可以加载更多
        srlayoutMain.setEnableLoadmore(!response.getData().isIsLastPage());

    }

    @Override
    public void requestGetPublishedRecommendGoodsListFailed(int code, String message) {
        // page is not advanced on failure, so the next load-more asks for the same page again, and
        // the spinner matching the gesture still stops.
        if (page == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * The page size is fixed at 20 rows per request.
     */
    private void requestData() {
        ((ShopPresenter) mPresenter).requestPublishedRecommendGoodsList(status, page, 20);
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
    public void requestFailed(String errorMessage) {
        ToastShow.showMessage(errorMessage);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }
}
