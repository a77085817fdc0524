/*
 * Shows one paged list of flash-sale goods for a category and a time slot, loaded through
 * GoodsPresenter into a RecyclerView that is wrapped with an empty view and a footer. The slot
 * decides how each row is drawn: "lastDate" draws ended goods, "preDate" draws goods on sale now,
 * and any other value draws goods that have not started. Each loaded batch goes through dealData,
 * which works out every item's phase and left time and, outside the "lastDate" slot, starts a
 * one-second CountDownTimer per item. The adapter hooks a TimeCountListener onto an item when its
 * row is attached and removes it when the row is detached, so timer ticks only redraw rows on
 * screen through changeState. When a countdown ends, the list refreshes itself and posts an
 * ActiveGoodsListRefreshEvent so the instance showing the other slot reloads too.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.goods.view.IActiveGoodsListView;
import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;
import com.galtevia.yezonghui.main.home.specialgoods.event.ActiveGoodsListRefreshEvent;
import com.galtevia.yezonghui.main.shop.marketing_promotion.SelectPublishRushTypeActivity;
import com.galtevia.yezonghui.utils.AppUtils;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.TextViewUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.SaleProgressView;
import com.galtevia.yezonghui.view.TimeTextView;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class SpecialGoodsListFragment extends BaseFragment implements IActiveGoodsListView {
    public static final int REQUEST_CODE_SCARE_BUYING = 5;
    private static final String TAG = "SpecialGoodsListFragment";
    /**
     * Items of all pages loaded so far. The adapter is built on this same instance, so it is only
     * changed in place with clear and addAll and is never reassigned.
     */
    private List<ActiveGoodsBean> mActiveGoodsBeanList = new ArrayList<>();

    /**
     * One-based page number sent with each request. It is raised before a load-more and lowered
     * again by requestFailed and requestNoMoreActiveGoodsListSuccess.
     */
    private int mActiveGoodsPage = 1;

    /**
     * Time taken by the last dealData run. changeState compares start times against it, so it must
     * be set before rows bind. Being static, it is shared by every instance of this fragment, and
     * the most recent batch of any of them sets it.
     */
    public static Date sNowDate;

    /**
     * Sent unchanged as the keyword argument of every request. It is empty by default and is also
     * overwritten by setGoodsOrderByAndRequestGoodsList.
     */
    private String keyWords = "";

    /**
     * Slot read from the "goodsTime" argument. It selects the branch in changeState, decides in
     * dealData whether timers start, and filters refresh events. It is used with equals, so it
     * must not be null.
     */
    private String mGoodsRushTime;

    private String mCategoryListBeanId;

    private View emptyView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Footer content. dispatchBottomRecommendViewState shows it only while the list holds items.
     */
    private View bottomRecommendView;

    /**
     * Stores the id and slot under the keys that initView reads back. The id is put with
     * putSerializable but read with getString, which works because a String value is stored.
     */
    public static SpecialGoodsListFragment newInstance(String categoryListBeanId, String goodsRushTime) {
        Bundle bundle = new Bundle();
        SpecialGoodsListFragment fragment = new SpecialGoodsListFragment();
        bundle.putSerializable("categoryListBeanId", categoryListBeanId);
        bundle.putString("goodsTime", goodsRushTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory, but takes the id from a menu entry, so listBean must not be null.
     */
    public static SpecialGoodsListFragment newInstance(ActiveMenuResponse.DataBean.ListBean listBean, String goodsRushTime) {
        Bundle bundle = new Bundle();
        SpecialGoodsListFragment fragment = new SpecialGoodsListFragment();
        bundle.putSerializable("categoryListBeanId", listBean.getId());
        bundle.putString("goodsTime", goodsRushTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the page is reset here. The items already shown stay until a response arrives and
     * requestActiveGoodsListSuccess replaces them.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        // A new keyword restarts from the first page. A list whose view is not created yet has no
        // presenter; its initData loads with the keyword.
        mActiveGoodsPage = 1;
        if (mPresenter != null) requestActiveGoodsList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_special_goods_list;
    }

    @Override
    public void initView() {
        // The arguments are read first because changeState and dealData depend on the slot, and
        // both can run as soon as data arrives.
        mCategoryListBeanId = getArguments().getString("categoryListBeanId");
        mGoodsRushTime = getArguments().getString("goodsTime");
        // This sets a process-wide default on SmartRefreshLayout, so it also applies to other
        // refresh layouts that use the default header after this call.
        setDefaultRefreshCreaters();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.Adapter adapter = new CommonAdapter<ActiveGoodsBean>(mContext, R.layout.item_special_goods, mActiveGoodsBeanList) {

            @Override
            protected void convert(ViewHolder holder, ActiveGoodsBean activeGoodsBean, int position) {
                // Holders are never recycled for another item, so the countdown listener wired in
                // onViewAttachedToWindow always draws into the row of its own goods.
                holder.setIsRecyclable(false);
                holder.setText(R.id.tv_name, activeGoodsBean.getGoodsName());
                ImageView imgRebateTagView = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the current user's type and the goods'
                // shop and sync types. YZHApp.sUserData must already be set.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), activeGoodsBean.getShopType(), activeGoodsBean.getSyncType())) {
                    imgRebateTagView.setVisibility(View.VISIBLE);
                } else {
                    imgRebateTagView.setVisibility(View.GONE);
                }
                ImageView imgHead = holder.getView(R.id.img_head);
                // goodsImg holds comma-separated URLs and only the first is loaded. With none, the
                // image view keeps whatever the layout or an earlier bind put there.
                List<String> mGoodsImgList = StringUtils.getStringListFromSplitByComma(activeGoodsBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(mGoodsImgList) && mGoodsImgList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, mGoodsImgList.get(0), imgHead, 4);
                }
                SaleProgressView mSaleProgressView = holder.getView(R.id.sale_pgv);
                // The bar total is stock plus sales. For example, stock 30 and sales 70 give a
                // total of 100 with 70 filled.
                mSaleProgressView.setTotalAndCurrentCount(activeGoodsBean.getStock() + activeGoodsBean.getSales(), activeGoodsBean.getSales());
                holder.setText(R.id.tv_buyed_count, "已抢" + activeGoodsBean.getSales() + activeGoodsBean.getUnits());
                holder.setText(R.id.tv_left_count, "剩余" + activeGoodsBean.getStock() + activeGoodsBean.getUnits());
                holder.setText(R.id.tv_price_now, DoubleUtil.formatPriceWithRMB(activeGoodsBean.getPriceDis()));//当前价格
                holder.setText(R.id.tv_price_old, DoubleUtil.formatPriceWithRMB(activeGoodsBean.getPriceOld()));//原价
                TextViewUtils.addThru((TextView) holder.getView(R.id.tv_price_old));
                holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActiveGoodsDetailActivity.actionStart(SpecialGoodsListFragment.this.getActivity(),
                                activeGoodsBean.getId(), activeGoodsBean.getShopId(), activeGoodsBean.getCategoryId(),
                                activeGoodsBean.getApplyId(), 0);
                    }
                });
            }

            @Override
            public void onViewAttachedToWindow(ViewHolder holder) {
                super.onViewAttachedToWindow(holder);

                // Only a footer follows the items and there is no header, so item rows have
                // positions equal to list indices. The bounds check skips NO_POSITION (-1) and any
                // position past the last item.
                int adapterPosition = holder.getAdapterPosition();

                final TextView mBuyButton = (TextView) holder.getView(R.id.tv_buy);

                if (adapterPosition >= 0 && adapterPosition < mActiveGoodsBeanList.size()) {
                    final ActiveGoodsBean activeGoodsBean = mActiveGoodsBeanList.get(adapterPosition);

                    // The row is drawn once at once, so it is correct before the first timer tick
                    // arrives.
                    changeState(holder, activeGoodsBean);

                    // This replaces any earlier listener on the bean. The bean's timer from
                    // dealData calls it only while it is non-null.
                    activeGoodsBean.setTimeCountListener(new ActiveGoodsBean.TimeCountListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            changeState(holder, activeGoodsBean);
                        }

                        @Override
                        public void onFinish() {
                            // A zero left time makes the row show a finished countdown. It also
                            // makes dealData recompute the phase from the start and end times if
                            // this bean is processed again.
                            activeGoodsBean.setLeftTime(0);
                            changeState(holder, activeGoodsBean);
                            // In the live list the countdown runs to the end, so the item ended
                            // while on screen and the ended list is told to reload. Otherwise the
                            // countdown to the start ran out and the live list reloads. This list
                            // also reloads itself through autoRefresh.
                            if ("preDate".equals(mGoodsRushTime)) {
                                mBuyButton.setEnabled(false);
                                mBuyButton.setText(R.string.sale_over);
                                mBuyButton.setBackgroundResource(R.color.grey2);
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.autoRefresh();
                                }
                                // The event carries the slot that should reload. Each instance's
                                // handleActiveGoodsListRefreshEvent compares it with its own
                                // mGoodsRushTime.
                                ActiveGoodsListRefreshEvent.sendActiveGoodsListRefreshEvent("lastDate");
                            } else {
                                mBuyButton.setEnabled(true);
                                mBuyButton.setText(R.string.scare_buying_now);
                                mBuyButton.setBackgroundResource(R.color.red_scare_buying);
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.autoRefresh();
                                }
                                ActiveGoodsListRefreshEvent.sendActiveGoodsListRefreshEvent("preDate");
                            }
                        }
                    });
                }
            }

            @Override
            public void onViewDetachedFromWindow(ViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < mActiveGoodsBeanList.size()) {
                    ActiveGoodsBean activeGoodsBean = mActiveGoodsBeanList.get(adapterPosition);
                    activeGoodsBean.setTimeCountListener(null);
                }
            }
        };
        //0、空view
        adapter = addEmptyRecommendView(adapter);
        //1、底部“我要推荐”
        adapter = addBottomRecommendView(adapter);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Every header created after this call uses the translate spinner style with white and grey3
     * primary colors.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    private RecyclerView.Adapter addEmptyRecommendView(RecyclerView.Adapter adapter) {
        // Inflating against mRecyclerView without attaching it gives the view layout params that
        // fit the list.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
        EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(adapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView emptyTitle = emptyView.findViewById(R.id.txt_title);
        TextView emptyActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView emptyAction = emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_sale);
        emptyTitle.setText(R.string.i_want_to_be_here_too);
        emptyActionTitle.setVisibility(View.GONE);
        emptyAction.setText(R.string.I_want_to_recommend_myself);
        emptyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispathActionClick();
            }
        });
        mEmptyWrapper.setEmptyView(emptyView);
        return mEmptyWrapper;
    }

    /**
     * Both the empty-view action and the footer action come here. An open shop means shop data
     * whose status is "success"; central-warehouse shops get a toast and every other shop opens
     * SelectPublishRushTypeActivity.
     */
    private void dispathActionClick() {
        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && "success".equals(YZHApp.sShopData.getStatus())) {

            if (ShopUtil.isCentralWarehouse(YZHApp.sShopData.getShopType())) {
                ToastShow.showMessage("中心仓店铺无法申请该活动");
            } else {
                SelectPublishRushTypeActivity.actionStart(mContext);
            }

        } else {
            ToastShow.showMessage(R.string.please_open_shop_first);
        }
    }

    private RecyclerView.Adapter addBottomRecommendView(RecyclerView.Adapter adapter) {
        bottomRecommendView = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_i_want_recommend, mRecyclerView, false);
        HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        // The footer view sits inside a RelativeLayout with centered gravity, so it is centered in
        // the row.
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        layout.addView(bottomRecommendView);
        headerAndFooterWrapper.addFootView(layout);

        ImageView imgRecommend = bottomRecommendView.findViewById(R.id.img_recommend);
        TextView txtTitleRecommend = bottomRecommendView.findViewById(R.id.txt_title_recommend);
        TextView txtSearchGoAllPlatform = bottomRecommendView.findViewById(R.id.txt_search_go_all_platform);
        TextView txtGoSearch = bottomRecommendView.findViewById(R.id.txt_go_search);

        imgRecommend.setImageResource(R.drawable.img_sale);
        txtTitleRecommend.setText(R.string.i_want_to_be_here_too);
        txtSearchGoAllPlatform.setVisibility(View.GONE);
        txtGoSearch.setText(R.string.I_want_to_recommend_myself);
        txtGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispathActionClick();
            }
        });
        return headerAndFooterWrapper;
    }

    /**
     * 改变商品状态
     */
    private void changeState(ViewHolder holder, ActiveGoodsBean activeGoodsBean) {
        // Timer callbacks can still arrive after the fragment is detached. The guard skips them
        // before getContext and the color lookups run.
        if (!isAdded())
            return;

        TextView tvAction = holder.getView(R.id.tv_buy);
        TextView tvBuyedCount = holder.getView(R.id.tv_buyed_count);
        TextView tvLeftCount = holder.getView(R.id.tv_left_count);
        TextView tvPriceNow = holder.getView(R.id.tv_price_now);
        TextView tvScareBuyingResult = holder.getView(R.id.tv_scare_buying_result);
        TimeTextView tvTime = holder.getView(R.id.tv_time);
        SaleProgressView saleProgressView = holder.getView(R.id.sale_pgv);
        if (mGoodsRushTime.equals("lastDate")) {//已抢完
            tvTime.setVisibility(View.GONE);
            tvAction.setEnabled(false);
            tvAction.setBackgroundResource(R.color.grey2);
            tvAction.setText(R.string.sale_over);
            tvBuyedCount.setText("已抢" + activeGoodsBean.getSales() + activeGoodsBean.getUnits());
            tvBuyedCount.setTextColor(ContextCompat.getColor(getContext(), R.color.red_scare_buying));
            tvPriceNow.setTextColor(ContextCompat.getColor(getContext(), R.color.red_scare_buying));
            tvScareBuyingResult.setVisibility(View.VISIBLE);
            tvLeftCount.setVisibility(View.VISIBLE);
            tvLeftCount.setText("剩余" + activeGoodsBean.getStock() + activeGoodsBean.getUnits());
            // Despite the names, mSystemDate is the end time and mRobOverDate is the sell time.
            // With no stock left, the text reports the time from start to sell time, for example
            // 10:00 to 10:25 gives 25 minutes. Otherwise it reports the time from start to end.
            long mSystemDate = DateUtil.getDate(activeGoodsBean.getEndTime()).getTime();
            long mRobOverDate = DateUtil.getDate(activeGoodsBean.getSellTime()).getTime();
            long mStartDate = DateUtil.getDate(activeGoodsBean.getStartTime()).getTime();
            tvScareBuyingResult.setText(activeGoodsBean.getStock() == 0 ? DateUtil.getDayHourMinTimeFromMsec(mRobOverDate - mStartDate) + "抢完了" + activeGoodsBean.getSales() + activeGoodsBean.getUnits() + "!" : DateUtil.getDayHourMinTimeFromMsec(mSystemDate - mStartDate) + "抢了" + activeGoodsBean.getSales() + activeGoodsBean.getUnits() + "!");
            activeGoodsBean.setSnapUpProgress(2);//已结束
            saleProgressView.setVisibility(View.GONE);
        } else if (mGoodsRushTime.equals("preDate")) {//抢购中
            tvScareBuyingResult.setVisibility(View.GONE);
            tvLeftCount.setVisibility(View.GONE);
            // In this slot the left time counts down to the end of the sale.
            holder.setText(R.id.tv_time, "剩余时间 " + DateUtil.getLeftFormatTimeFromMsec(activeGoodsBean.getLeftTime()));
            tvBuyedCount.setText("已抢" + activeGoodsBean.getSales() + activeGoodsBean.getUnits());
            tvBuyedCount.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.red_scare_buying));
            tvPriceNow.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.red_scare_buying));
            // A live item with no stock is drawn as ended, and its sell time gives the time it
            // took to sell out.
            if (activeGoodsBean.getStock() == 0) {//抢购中-无货
                tvAction.setText(R.string.sale_over);
                tvAction.setEnabled(false);
                tvAction.setBackgroundResource(R.color.grey2);
                saleProgressView.setVisibility(View.GONE);
                long mRobOverDate = DateUtil.getDate(activeGoodsBean.getSellTime()).getTime();
                long mStartDate = DateUtil.getDate(activeGoodsBean.getStartTime()).getTime();
                tvScareBuyingResult.setText(DateUtil.getDayHourMinTimeFromMsec(mRobOverDate - mStartDate) + "抢完了" + activeGoodsBean.getSales() + activeGoodsBean.getUnits() + "!");
                tvScareBuyingResult.setVisibility(View.VISIBLE);
                activeGoodsBean.setSnapUpProgress(2);//已结束
            } else {
                tvAction.setText(R.string.scare_buying_now);
                tvAction.setEnabled(true);
                tvAction.setBackgroundResource(R.color.red_scare_buying);
                saleProgressView.setVisibility(View.VISIBLE);
                tvScareBuyingResult.setVisibility(View.GONE);
                activeGoodsBean.setSnapUpProgress(1);//抢购中
            }
        } else {
            // Upcoming slot. Here the button stays enabled and the progress bar is always hidden.
            tvAction.setEnabled(true);
            tvTime.setVisibility(View.VISIBLE);
            tvLeftCount.setVisibility(View.GONE);
            tvScareBuyingResult.setVisibility(View.GONE);
            long mStartDate = DateUtil.getDate(activeGoodsBean.getStartTime()).getTime();
            // The delay is measured against sNowDate, the time of the last batch, not the current
            // clock. Because of that, the branch chosen stays the same until the next load, and
            // the countdown text itself comes from the ticking left time.
            long mDelayTime = mStartDate - sNowDate.getTime();
            // When the start time is not after sNowDate, only the visibility changes above apply,
            // and the row keeps the texts and colors set at bind time.
            if (mDelayTime > 0) {//准备抢
                holder.setText(R.id.tv_time, "开抢倒计时 " + DateUtil.getLeftFormatTimeFromMsec(activeGoodsBean.getLeftTime()));
                tvAction.setText(R.string.ready_scare_buying);
                tvAction.setBackgroundResource(R.color.green_expect_scare_buying);
                tvBuyedCount.setText("可抢" + activeGoodsBean.getStock() + activeGoodsBean.getUnits());
                tvBuyedCount.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.green_expect_scare_buying));
                tvPriceNow.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.green_expect_scare_buying));
                activeGoodsBean.setSnapUpProgress(0);//未开始
            }
            saleProgressView.setVisibility(View.GONE);
        }

    }


    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新时重置页码
                mActiveGoodsPage = 1;
                // Page 1 goes through requestActiveGoodsListSuccess, which replaces the whole
                // list.
                requestActiveGoodsList();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request. The failure and no-more callbacks lower
                // it again, so the same page is retried.
                mActiveGoodsPage++;
                requestActiveGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        refreshActiveGoodsList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels every item timer so no countdown calls back into the destroyed fragment.
        clearActiveGoodsBeanList();
        super.onDestroy();
    }

    private void requestActiveGoodsList() {
        ((GoodsPresenter) mPresenter).getActiveGoodsListNew(mCategoryListBeanId, mGoodsRushTime, keyWords, mActiveGoodsPage, 20);
    }

    /**
     * Unlike clearActiveGoodsBeanList, this only detaches listeners and does not cancel the items'
     * timers. It also does not notify the adapter.
     */
    private void refreshActiveGoodsList() {//重置变量,清除计时回调
        mActiveGoodsPage = 1;
        for (int i = 0; i < mActiveGoodsBeanList.size(); i++) {
            mActiveGoodsBeanList.get(i).setTimeCountListener(null);
        }
        mActiveGoodsBeanList.clear();
        requestActiveGoodsList();
    }


    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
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
    public void requestFailed(String result) {
        ToastShow.showMessage(result);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
        if (mActiveGoodsPage > 1) {
            mActiveGoodsPage--;
        }
    }

    @Override
    public void requestActiveGoodsListSuccess(List<ActiveGoodsBean> activeGoodsBeanList) {
        clearActiveGoodsBeanList();
        dealData(activeGoodsBeanList);
        mActiveGoodsBeanList.addAll(activeGoodsBeanList);
        dispatchBottomRecommendViewState();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.finishRefresh();
    }

    private void dispatchBottomRecommendViewState() {
        if (mActiveGoodsBeanList.size() == 0) {
            bottomRecommendView.setVisibility(View.GONE);
        } else {
            bottomRecommendView.setVisibility(View.VISIBLE);
        }
    }

    private void clearActiveGoodsBeanList() {//释放所有定时器
        for (int i = 0; i < mActiveGoodsBeanList.size(); i++) {
            ActiveGoodsBean activeGoodsBean = mActiveGoodsBeanList.get(i);
            //取消timerTick回调
            activeGoodsBean.setTimeCountListener(null);
            //结束倒计时
            CountDownTimer countDownTimer = activeGoodsBean.getTimer();
            if (ObjectUtils.isObjectNotNull(countDownTimer)) {
                countDownTimer.cancel();
            }
        }
        mActiveGoodsBeanList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleActiveGoodsListRefreshEvent(ActiveGoodsListRefreshEvent event) {
        // The event is handled on the main thread because autoRefresh touches views. Only the
        // instance whose slot matches the event reloads.
        if (event.getActiveType().equals(mGoodsRushTime))
            mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void requestActiveGoodsListNoData() {
        // The list is cleared and redrawn only when it holds items. The footer is then hidden
        // because the list is empty.
        if (ArrayUtils.isAvailable(mActiveGoodsBeanList)) {
            clearActiveGoodsBeanList();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        mSmartRefreshLayout.finishRefresh();
        dispatchBottomRecommendViewState();
    }


    @Override
    public void requestMoreActiveGoodsListSuccess(List<ActiveGoodsBean> activeGoodsBeanList) {
        mSmartRefreshLayout.finishLoadmore();
        dealData(activeGoodsBeanList);
        mActiveGoodsBeanList.addAll(activeGoodsBeanList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestNoMoreActiveGoodsListSuccess() {
        mSmartRefreshLayout.finishLoadmore();
        // The empty page is stepped back, for example from 4 to 3, so a later load-more asks for
        // page 4 again.
        mActiveGoodsPage--;
        ToastShow.showMessage(R.string.no_more_active_goods_just_now);
    }

    /**
     * The sort rule is stored in keyWords and sent in the keyword position of the request,
     * starting again from page 1.
     */
    public void setGoodsOrderByAndRequestGoodsList(String sortRule) {//排序切换
        keyWords = sortRule;
        mActiveGoodsPage = 1;
        requestActiveGoodsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void dealData(List<ActiveGoodsBean> activeGoodsBeanList) {
        // One instant is used for the whole batch, so every item's phase is measured from the same
        // time.
        sNowDate = new Date();
        for (int i = 0; i < activeGoodsBeanList.size(); i++) {
            final ActiveGoodsBean activeGoodsBean = activeGoodsBeanList.get(i);
            // Only items with a zero left time are computed here; items that already have a left
            // time keep it. For example, with now at 12:00, start at 12:10 and end at 13:00, the
            // phase is 0 and the left time is 600000 ms. At 12:30 the phase is 1 and the left time
            // is 1800000 ms. At 13:05 the left time is 0 and the phase is 2.
            if (activeGoodsBean.getLeftTime() == 0) {
                long mStartDate = DateUtil.getDate(activeGoodsBean.getStartTime()).getTime();
                long mDelayTime = mStartDate - sNowDate.getTime();
                long mSystemDate = DateUtil.getDate(activeGoodsBean.getEndTime()).getTime();
                long mLeftDate = mSystemDate - sNowDate.getTime();
                if (mLeftDate > 0) {//抢购未结束
                    if (mDelayTime <= 0) {//抢购中
                        activeGoodsBean.setSnapUpProgress(1);//抢购中
                        activeGoodsBean.setLeftTime(mLeftDate);
                    } else {//未开始
                        activeGoodsBean.setSnapUpProgress(0);//未开始
                        activeGoodsBean.setLeftTime(mDelayTime);
                    }
                } else {//已结束
                    activeGoodsBean.setLeftTime(0);
                    activeGoodsBean.setSnapUpProgress(2);//已结束
                }
            }
            if (!mGoodsRushTime.equals("lastDate")) {//已结束列表不启动倒计时
                // Each item gets a timer over its left time that ticks every second. A zero left
                // time makes start call onFinish at once.
                activeGoodsBean.setTimer(new CountDownTimer(activeGoodsBean.getLeftTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks update the left time and redraw only while a row has a listener on
                        // this bean.
                        if (ObjectUtils.isObjectNotNull(activeGoodsBean.getTimeCountListener())) {
                            activeGoodsBean.setLeftTime(millisUntilFinished);
                            activeGoodsBean.getTimeCountListener().onTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (ObjectUtils.isObjectNotNull(activeGoodsBean.getTimeCountListener())) {
                            activeGoodsBean.getTimeCountListener().onFinish();
                        }
                    }
                }.start());
            }
        }

        //释放计时回调
        for (int i = 0; i < mActiveGoodsBeanList.size(); i++) {
            mActiveGoodsBeanList.get(i).setTimeCountListener(null);
        }
    }


}
