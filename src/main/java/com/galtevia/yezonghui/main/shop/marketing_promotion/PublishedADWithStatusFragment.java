/*
 * Lists the current shop's published ads, filtered by the isCheck and isPay values given to
 * newInstance, and shows an empty-state view when there are none. initView must run before
 * initData, because it reads the arguments and installs the adapter that
 * requestGetPublishedAdListSuccess later notifies. Requests go from requestData through
 * ShopPresenter and come back into the IGetPublishedAdListView callbacks, which refill adList, the
 * list shared with the adapter. A PublishedAdListRefreshEvent posted through sendRefresh reloads
 * the list while the view exists, since the fragment is registered with EventBus from initData
 * until onDestroyView.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.event.PublishedAdListRefreshEvent;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedAdListView;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.PublishedAdListResponse;
import com.galtevia.yezonghui.utils.BannerUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishedADWithStatusFragment extends BaseFragment implements IGetPublishedAdListView {


    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;

    /**
     * Filters copied from the arguments in initView and sent unchanged with every list request.
     */
    private int isCheck;
    private int isPay;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place. Assigning a
     * new list would leave the adapter rendering the old one.
     */
    private List<PublishedAdListResponse.DataBean.ListBean> adList = new ArrayList<>();

    /**
     * The values go into the arguments bundle rather than into fields, so they survive when the
     * system recreates the fragment.
     */
    public static PublishedADWithStatusFragment newInstance(int isCheck, int isPay) {
        Bundle args = new Bundle();
        args.putInt("isCheck", isCheck);
        args.putInt("isPay", isPay);
        PublishedADWithStatusFragment fragment = new PublishedADWithStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {
        // Assumes the fragment was made through newInstance, since the arguments bundle is read
        // here without a check.
        isCheck = getArguments().getInt("isCheck");
        isPay = getArguments().getInt("isPay");

        // Pull-to-refresh and load-more are both turned off. The list reloads only through
        // requestData, once at start and then on each refresh event.
        srlayoutMain.setEnableRefresh(false);
        srlayoutMain.setEnableLoadmore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter commonAdapter;
        commonAdapter = new CommonAdapter<PublishedAdListResponse.DataBean.ListBean>(mContext, R.layout.item_published_ad, adList) {
            @Override
            protected void convert(ViewHolder holder, PublishedAdListResponse.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.txt_title, "发布位置:" + BannerUtils.getBannerLocationNameByLocation(listBean.getPosition()));
                ImageView imgAd = holder.getView(R.id.img_ad);
                ImageLoader.loadByUrl(mContext, listBean.getImgUrl(), imgAd, 5);
                String time;
                // The date line depends on the item's own isCheck and isPay. An item with 1 and 20
                // shows its begin and end dates. An item with 1 and 0, or 0 and 20, falls to the
                // else branch and shows its creation time.
                if (listBean.getIsCheck() == 1 && listBean.getIsPay() == 20) {
                    // Server dates in yyyy-MM-dd HH:mm:ss are shown as yyyy/MM/dd HH:mm, so the
                    // seconds are dropped.
                    time = "展示期:" + DateUtil.reFormat(listBean.getBegdate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm") + "-" + DateUtil.reFormat(listBean.getEnddate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                } else {
                    time = "申请时间:" + DateUtil.reFormat(listBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                }
                holder.setText(R.id.txt_end_date, time);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the ad editor for the tapped item, looking up its id by position in the
                // same adList the adapter renders.
                PublishADActivity.actionStart(mContext, adList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Inflated with the RecyclerView as parent so it gets matching layout params, but it is
        // not attached. EmptyWrapper shows it in place of the items while adList is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commonAdapter);
        ImageView imgEmpty = (ImageView) view.findViewById(R.id.img_empty);
        TextView txtEmptyTitle = (TextView) view.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) view.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) view.findViewById(R.id.txt_action);

        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtEmptyTitle.setText(R.string.no_this_type_data_just_now);
        // The shared empty layout's action prompt and button are hidden, leaving only the image
        // and the message.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(view);

        // The wrapper, not commonAdapter, is installed as the RecyclerView's adapter. getAdapter()
        // therefore returns the wrapper, and notifying it updates both the item list and the empty
        // state.
        recyclerview.setAdapter(emptyWrapper);
    }

    @Override
    public void initData() {
        // Pairs with the unregister call in onDestroyView. EventBus throws if the same subscriber
        // is registered twice, so initData must not run again without onDestroyView in between.
        EventBus.getDefault().register(this);
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so handleRefresh cannot start a request that
        // would later update a recyclerview that no longer exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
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
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void requestGetPublishedAdListSuccess(PublishedAdListResponse publishedAdListResponse) {
        // Replaces rather than appends, which matches the disabled load-more. An empty result
        // leaves adList empty, and the empty view appears.
        adList.clear();
        adList.addAll(publishedAdListResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestGetPublishedAdListFailed(int code, String error) {
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(PublishedAdListRefreshEvent event) {
        requestData();
    }

    /**
     * Static, so any screen can reload every registered instance of this fragment without holding
     * a reference to it.
     */
    public static void sendRefresh() {
        EventBus.getDefault().post(new PublishedAdListRefreshEvent());
    }

    private void requestData() {
        // When no user is logged in, shopId stays null and the request is still sent with it.
        String shopId = null;
        if (YZHApp.isAlreadyLoggedIn()) {
            shopId = YZHApp.sUserData.getShopId();
        }
        ((ShopPresenter) mPresenter).requestPublishedAdList(shopId, isCheck, isPay);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    @Override public void initEvent() {

    }
}
