/*
 * Shows the goods search results as a paged, pull-to-refresh list with four sort tabs. The filters
 * (keywords, category ids, shop, coupon, sync and shop type) come from the fragment arguments and
 * can be changed later through setKeyWords and setFlitrate. Every tab click, refresh and load-more
 * ends in requestGoodsList, which hands the filter and sort state to GoodsPresenter. The presenter
 * answers through the IRequestGoodsListView callbacks, and dealGoodsList merges each page into
 * mGoodsList, which the adapter renders. initView must run before initData and before any tab
 * click, because it builds the adapter and sets the Boolean tab tags that the click handlers
 * unbox.
 */
package com.galtevia.yezonghui.main.home.search.goods;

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
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.goods.request.GoodsService;
import com.galtevia.yezonghui.main.home.goods.view.IRequestGoodsListView;
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.main.home.search.SearchGoodsActivity;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.ShopTypeView;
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

public class SearchGoodsFragment extends BaseFragment implements IRequestGoodsListView {

    /**
     * tab1:综合  默认降序排序
     * tab2:价格  先升序排序，再次点击降序排序
     * tab3:销量  先升序排序，再次点击降序排序
     * tab4:新品  默认降序排序
     */
    public static final String ORDERBY_DEFAULT = "default";
    public static final String ORDERBY_PRICE = "price";
    public static final String ORDERBY_SALES = "sales";
    public static final String ORDERBY_NEW_PRODUCT = "createTime";
    public static String SEARCH_GOODS_CLASSIFYID = "&@";

    /**
     * Assigned by SearchGoodsFragment_ViewBinding and set back to null on unbind, so these views
     * are only usable between bind and unbind.
     */
    TextView txtTab1;
    LinearLayout llayoutTab1;
    TextView txtTab2;
    ImageView imgTab2SortUp;
    ImageView imgTab2SortDown;
    LinearLayout llayoutTab2;
    TextView txtTab3;
    ImageView imgTab3SortUp;
    ImageView imgTab3SortDown;
    LinearLayout llayoutTab3;
    TextView txtTab4;
    LinearLayout llayoutTab4;
    SmartRefreshLayout srlayout_main;
    RecyclerView mRecyclerView;

    /**
     * Renders mGoodsList directly, so any change to the list must be followed by
     * notifyDataSetChanged on the adapter attached to the RecyclerView.
     */
    private CommonAdapter<GoodsListResponse.DataBean.ListBean> mSearchGoodsAdapter;
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * Wraps mSearchGoodsAdapter and shows the no-match view while the list is empty; it is the
     * adapter actually attached to the RecyclerView.
     */
    private EmptyWrapper mEmptyWrapperAdapter;
    /**
     * The next page to request. It is reset to 1 by refresh, tab changes and filter changes, and
     * advanced only when a page returns at least one item.
     */
    private int mPage = 1;
    /**
     * Together with orderSort, holds the sort order of the last tab click; requestGoodsList sends
     * both unchanged.
     */
    private String orderBy = ORDERBY_DEFAULT;
    private String orderSort = "DESC";
    private String mClassifyIds;
    private String mKeyWords;
    private String mShopId = null;
    private String mCouponId = "";
    private int color_orange;
    private int color_black;
    private GoodsService goodsService;
    private String mSyncType;
    private String mShopType;

    /**
     * Starts again from page 1 with new category ids. The visible list is cleared only when the
     * page-1 response reaches dealGoodsList.
     */
    public void setFlitrate(String classifyIds) {
        mPage = 1;
        mClassifyIds = classifyIds;
        requestGoodsList();
    }

    /**
     * Category search with fixed syncType and shopType strings, which requestGoodsList passes to
     * the presenter as they are.
     */
    public static SearchGoodsFragment newInstance(String keyWords, String classifyIds) {
        Bundle b = new Bundle();
        b.putString("keyWords", keyWords);
        b.putString("classifyIds", classifyIds);
        b.putString("syncType", "1");
        b.putString("shopType", "7");
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Keyword-only search. shopId, couponId and the other arguments are left out, so initView
     * reads them as null.
     */
    public static SearchGoodsFragment newInstance(String keyWords) {
        Bundle b = new Bundle();
        b.putString("keyWords", keyWords);
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Shop-scoped search: show becomes the keyword and couponId is stored. A non-empty couponId
     * alone is enough to let requestGoodsList send a request.
     */
    public static SearchGoodsFragment newInstance(String shopId, boolean isShow, String show, String couponId) {
        Bundle b = new Bundle();
        b.putString("shopId", shopId);
        b.putString("keyWords", show);
        b.putString("couponId", couponId);
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments is non-null only for instances built through a newInstance factory. Missing
        // keys come back as null.
        mKeyWords = getArguments().getString("keyWords");
        mClassifyIds = getArguments().getString("classifyIds");
        mSyncType = getArguments().getString("syncType");
        mShopType = getArguments().getString("shopType");
        mShopId = getArguments().getString("shopId");
        mCouponId = getArguments().getString("couponId");

        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);
        goodsService = ApiRetrofit.create(GoodsService.class);

        // Sets a static, process-wide default header factory for SmartRefreshLayout, so it affects
        // more than this fragment.
        setDefaultRefreshCreaters();
        mSearchGoodsAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext,
                R.layout.item_goods_recommend, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean item, int position) {
                ((ShopTypeView) holder.getView(R.id.shop_type_view)).setViewByShopType(item.getShopType());
                holder.setText(R.id.tv_shop_name, item.getShopName());

                ImageView imgHead = holder.getView(R.id.img_head);
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);

                int userType = YZHApp.sUserData.getUserType();
                int syncType = item.getSyncType();
                if (GoodsUtils.isShowRebateTag(userType, item.getShopType(), syncType)) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                // goodsImg is a comma-separated list of URLs and only the first is shown. With no
                // URL the drawable is cleared so a recycled row does not keep another item's
                // image.
                List<String> urlList = StringUtils.getStringListFromSplitByComma(item.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(urlList) && urlList.size() > 0)
                    ImageLoader.loadByUrl(mContext, urlList.get(0), imgHead, 4);
                else
                    imgHead.setImageDrawable(null);
                holder.setText(R.id.tv_name, item.getGoodsName());

                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                // A common user sees a struck-through zero price when the item's priceCommonSee
                // says the normal retail price is hidden. Otherwise the four price tiers are
                // reduced to one, by identity for central-warehouse shops and through
                // getCurrentPrice for the others.
                if (UserTypeUtils.isCommonUser(mContext)
                        && GoodsUtils.isNotShowNormalRetailPrice(item.getPriceCommonSee())) {
                    tvPrice.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else {
                    //中央仓商品，按当前身份显示价格
                    if (ShopUtil.isCentralWarehouse(item.getShopType())) {
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice
                                (item.getPriceCommon(), item.getPriceShop(), item.getPriceVip(),
                                        item.getPriceAgent())));
                    } else {
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice
                                (item.getPriceCommon(), item.getPriceShop(), item.getPriceVip(),
                                        item.getPriceAgent())));
                    }
                }

                holder.setText(R.id.tv_count, "已售:" +item.getSales() + "件");
            }
        };
        mSearchGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Bounds check on the clicked position, so a position outside the current
                // mGoodsList is ignored rather than read.
                if (position >= 0 && position < mGoodsList.size()) {
                    GoodsListResponse.DataBean.ListBean dataListBean = mGoodsList.get(position);
                    GoodsDetailActivity.actionStart(mContext, dataListBean.getId(), dataListBean.getShopId(), 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The adapter is not attached here. requestGoodsList attaches it on the first request it
        // actually sends, so the empty view does not appear before any search has been made.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEmptyWrapperAdapter = new EmptyWrapper(mSearchGoodsAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action,
                mRecyclerView, false);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        txtTitle.setText("抱歉,暂无符合的商品");
        txtActionTitle.setVisibility(View.GONE);
        // The shop-search action is shown only in a SearchActivity host other than
        // SearchGoodsActivity. Its handler casts the host to SearchActivity, so whenever it is
        // visible the host must be a SearchActivity.
        if (getActivity() instanceof SearchGoodsActivity || !(getActivity() instanceof SearchActivity)) {
            txtAction.setVisibility(View.GONE);
        } else {
            txtAction.setVisibility(View.VISIBLE);
        }
        txtAction.setText("搜索店铺");
        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch2SearchShop();
            }
        });
        mEmptyWrapperAdapter.setEmptyView(emptyView);

        // Must stay after the views are bound and before initData, because each clickTabNSort
        // unboxes the tag as a Boolean.
        initSetTabTag();
    }

    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applies to each header the factory creates: the primary colour is white and the
                // accent colour is grey3.
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, while load-more keeps mPage, which
                // dealGoodsList has already moved to the next page.
                mPage = 1;
                requestGoodsList();
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // The first load always uses the default sort, descending.
        clickTab1Sort();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_tab1:
                clickTab1Sort();
                break;
            case R.id.llayout_tab2:
                clickTab2Sort();
                break;
            case R.id.llayout_tab3:
                clickTab3Sort();
                break;
            case R.id.llayout_tab4:
                clickTab4Sort();
                break;
        }
    }

    /**
     * The cast holds because the empty view only shows this action when the host is a
     * SearchActivity.
     */
    private void switch2SearchShop() {
        ((SearchActivity) getActivity()).switch2SearchShop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    private void requestGoodsList() {
        // && binds tighter than ||, so a request is sent when couponId is non-empty, or when
        // keywords are non-empty and couponId is null. Example: keywords "tea" with couponId ""
        // sends nothing. When no request is sent, the else branch stops the refresh spinner.
        if (StringUtils.isTextNotEmpty(mCouponId) ||
                StringUtils.isTextNotEmpty(mKeyWords) && mCouponId == null) {
            if (mRecyclerView.getAdapter() == null)
                mRecyclerView.setAdapter(mEmptyWrapperAdapter);

            ((GoodsPresenter) mPresenter).requestGoodsList(mPage, 20, mKeyWords, orderBy,
                    orderSort, mShopId, null, null, null, null, mClassifyIds, mSyncType, mShopType, mCouponId);
        } else {
            srlayout_main.finishRefresh();
        }
    }

    private void dealGoodsList(GoodsListResponse response) {
        // Page 1 replaces the list and ends a refresh, while any later page appends and ends a
        // load-more. This check runs before mPage is advanced below.
        if (mPage == 1) {
            mGoodsList.clear();
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        mGoodsList.addAll(response.getData().getList());
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Example: page 1 returns 20 items, so mPage becomes 2 and the next load-more asks for
        // page 2. An empty later page keeps mPage and shows the no-more toast instead.
        if (response.getData().getList().size() != 0) {
            mPage++;
        } else {
            if (mPage != 1)
                ToastShow.showMessage(R.string.just_no_more);
        }
        // Load-more is switched off as soon as the server marks the page as the last, whatever its
        // size.
        srlayout_main.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    /**
     * Only a non-empty keyword resets the tabs and searches again. An empty one just stores the
     * value and leaves the current list on screen.
     */
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
        if (StringUtils.isTextNotEmpty(mKeyWords))
            clickTab1Sort();
    }

    /**
     * 初始化设置Tab点击的标志
     */
    private void initSetTabTag() {
        // The tags hold the ascending flag for each tab. After a reset the next click on tab 2 or
        // 3 flips the flag to true, which means ascending.
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * Called first by every tab click: colours and arrows return to neutral, the list is emptied
     * at once and the page returns to 1, so results of the old sort never mix with the new one.
     */
    private void resetAllSortTab() {
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);

        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);

        mGoodsList.clear();
        if (ObjectUtils.isObjectNotNull(mRecyclerView.getAdapter()))
            mRecyclerView.getAdapter().notifyDataSetChanged();
        mPage = 1;
    }

    /**
     * The clicked tab's own tag is not reset, so clicking it again flips its direction, while the
     * other tabs start from ascending on their next click.
     */
    private void resetOtherSortTabTag(int clickTabIndex) {
        switch (clickTabIndex) {
            case 1:
                txtTab2.setTag(false);
                txtTab3.setTag(false);
                txtTab4.setTag(false);
                break;
            case 2:
                txtTab1.setTag(false);
                txtTab3.setTag(false);
                txtTab4.setTag(false);
                break;
            case 3:
                txtTab1.setTag(false);
                txtTab2.setTag(false);
                txtTab4.setTag(false);
                break;
            case 4:
                txtTab1.setTag(false);
                txtTab2.setTag(false);
                txtTab3.setTag(false);
                break;
        }
    }

    /**
     * 综合排序
     */
    private void clickTab1Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(1);

        txtTab1.setTextColor(color_orange);
        orderBy = ORDERBY_DEFAULT;
        orderSort = "DESC";
        requestGoodsList();
    }

    /**
     * 价格排序
     */
    private void clickTab2Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(2);

        txtTab2.setTextColor(color_orange);
        // The flag flips on each click: first click true, giving ASC with the up arrow lit; second
        // click false, giving DESC with the down arrow lit.
        Boolean up = (Boolean) txtTab2.getTag();
        up = !up;
        txtTab2.setTag(up);
        if (up) {//升序
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {//降序
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_PRICE;
        requestGoodsList();
    }

    /**
     * 销量排序
     */
    private void clickTab3Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(3);

        txtTab3.setTextColor(color_orange);
        // Same toggle as the price tab, but stored in txtTab3's own tag so the two tabs keep
        // separate directions.
        Boolean up = (Boolean) txtTab3.getTag();
        up = !up;
        txtTab3.setTag(up);
        if (up) {//升序
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {//降序
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_SALES;
        requestGoodsList();
    }

    /**
     * 新品排序
     */
    private void clickTab4Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(4);

        txtTab4.setTextColor(color_orange);
        // This tab flips its tag like the others, but orderSort is always set to DESC below, so
        // repeated clicks do not change the order.
        Boolean up = (Boolean) txtTab4.getTag();
        up = !up;
        txtTab4.setTag(up);
        orderSort = "DESC";
        orderBy = ORDERBY_NEW_PRODUCT;
        requestGoodsList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void showLoading() {
        // Called by the presenter around the request.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String errorStr) {
        ToastShow.showMessage(errorStr);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse loginResponse) {
        dealGoodsList(loginResponse);
    }

    @Override
    public void requestGoodsListFailed(int requestCode, String errorStr) {
        // Ends the same spinner that dealGoodsList would have ended for this page. mPage is
        // unchanged, so the next load-more asks for the same page again.
        if (mPage == 1)
            srlayout_main.finishRefresh();
        else
            srlayout_main.finishLoadmore();
        ResponseUtils.dealRequesetFaildToast(requestCode, errorStr);
    }
}
