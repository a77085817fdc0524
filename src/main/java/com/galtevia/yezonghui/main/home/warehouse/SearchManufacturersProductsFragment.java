/*
 * Shows a paged, sortable list of goods for a keyword, brand base id and shop id. The goods are
 * fetched through CentralWarehousePresenter and drawn by a CommonAdapter over mGoodsList. Each of
 * the four sort tabs clears the list, sets orderBy and orderSort, and requests page 1;
 * pull-to-refresh reloads page 1 and load-more asks for the next page. The presenter answers
 * through the IGetManufacturersGoodsListView callbacks, which close the matching spinner, adjust
 * mPage and then replace, extend or empty the list. mPage, orderBy, orderSort and the three search
 * fields are the state shared between requests and callbacks.
 */
package com.galtevia.yezonghui.main.home.warehouse;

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
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetManufacturersGoodsListView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

public class SearchManufacturersProductsFragment extends BaseFragment implements IGetManufacturersGoodsListView {

    /**
     * Values sent to the presenter as orderBy: tab 1 uses default, tab 2 price, tab 3 sales and
     * tab 4 createTime.
     */
    public static final String ORDERBY_DEFAULT = "default"; //综合排序
    public static final String ORDERBY_SALES = "sales";//销量
    public static final String ORDERBY_PRICE = "price";//价格
    public static final String ORDERBY_NEW_PRODUCT = "createTime";//新品

    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.img_tab2_sort_up)
    ImageView imgTab2SortUp;
    @BindView(R.id.img_tab2_sort_down)
    ImageView imgTab2SortDown;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayoutTab2;
    @BindView(R.id.txt_tab3)
    TextView txtTab3;
    @BindView(R.id.img_tab3_sort_up)
    ImageView imgTab3SortUp;
    @BindView(R.id.img_tab3_sort_down)
    ImageView imgTab3SortDown;
    @BindView(R.id.llayout_tab3)
    LinearLayout llayoutTab3;
    @BindView(R.id.txt_tab4)
    TextView txtTab4;
    @BindView(R.id.llayout_tab4)
    LinearLayout llayoutTab4;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private CommonAdapter<GoodsListResponse.DataBean.ListBean> mCommonAdapter;
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * The 1-based page last requested. Refresh, any tab click and setKeyword reset it to 1,
     * load-more increments it, and it steps back on failure or when there is no more data.
     */
    private int mPage = 1;

    private String orderBy = ORDERBY_DEFAULT; //综合排序
    /**
     * Either "ASC" or "DESC"; it is sent together with orderBy on every request.
     */
    private String orderSort = "DESC"; //降序

    /**
     * Both are resolved in initView. The selected tab's text uses color_orange and the others use
     * color_black, which holds R.color.grey3.
     */
    private int color_orange;
    private int color_black;

    private String mKeyword;
    private String mBrandBaseId;
    private String mShopId;

    /**
     * These argument keys must match the ones read back in initView; a missing key reads back as
     * null.
     */
    public static SearchManufacturersProductsFragment newInstance(String searchKey, String brandBaseId, String shopId) {
        Bundle args = new Bundle();
        args.putString("keyWord", searchKey);
        args.putString("brandBaseId", brandBaseId);
        args.putString("shopId", shopId);
        SearchManufacturersProductsFragment fragment = new SearchManufacturersProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void initView() {
        mKeyword = getArguments().getString("keyWord");
        mBrandBaseId = getArguments().getString("brandBaseId");
        mShopId = getArguments().getString("shopId");

        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        setDefaultRefreshCreaters();

        // Binds each goods entry into item_goods_recommend: shop type badge, shop name, rebate
        // tag, first image, name, price and sales count.
        mCommonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_goods_recommend, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean listBean, int position) {
                ShopTypeView shopTypeView = ((ShopTypeView) holder.getView(R.id.shop_type_view));
                shopTypeView.setViewByShopType(listBean.getShopType());

                holder.setText(R.id.tv_shop_name, listBean.getShopName());
                ImageView imgHead = holder.getView(R.id.img_head);
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the logged-in user's type from
                // YZHApp.sUserData plus the item's shop type and sync type. Both branches set
                // visibility because view holders are reused for other items.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), listBean.getShopType(), listBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }
                // Only the first comma-separated image URL is shown. With no URLs, the image view
                // is cleared.
                List<String> splitArray = StringUtils.getStringListFromSplitByComma(listBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(splitArray) && splitArray.size() > 0) {
                    ImageLoader.loadByUrl(mContext, splitArray.get(0), imgHead, 4);
                } else {
                    imgHead.setImageDrawable(null);
                }
                holder.setText(R.id.tv_name, listBean.getGoodsName());

                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                // There are three price cases. A common user viewing an item whose priceCommonSee
                // hides the retail price gets the struck-through zero price. Central-warehouse
                // items use getCurrentIdentityPrice, and every other item uses getCurrentPrice;
                // both are formatted by formatPriceWithRMB.
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(listBean.getPriceCommonSee())) {
                    tvPrice.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else {
                    if (ShopUtil.isCentralWarehouse(listBean.getShopType())) { //如果是中心仓,按当前身份的价格显示
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(listBean.getPriceCommon(), listBean.getPriceShop(),
                                listBean.getPriceVip(), listBean.getPriceAgent())));
                    } else {
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(listBean.getPriceCommon(), listBean.getPriceShop(),
                                listBean.getPriceVip(), listBean.getPriceAgent())));
                    }
                }

                // For example, a sales value of 12 shows as 已售:12件.
                holder.setText(R.id.tv_count, "已售:" + listBean.getSales() + "件");
            }
        };

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside mGoodsList are ignored; only an in-range tap opens
                // GoodsDetailActivity with that item's id and shop id.
                if (position >= 0 && position < mGoodsList.size()) {
                    GoodsListResponse.DataBean.ListBean shopListBean = mGoodsList.get(position);
                    GoodsDetailActivity.actionStart(mContext, shopListBean.getId(), shopListBean.getShopId(), 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCommonAdapter);

        // The tags must be set before clickTab2Sort, clickTab3Sort or clickTab4Sort cast them to
        // boolean, because an unset tag is null and unboxing it throws NullPointerException.
        initSetTabTag();
    }

    /**
     * Registers a process-wide default header factory on SmartRefreshLayout. Each header it
     * creates sets the layout's primary colours to white and grey3 and is a ClassicsHeader that
     * moves along with the content (SpinnerStyle.Translate).
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
    }

    /**
     * 显示没有品牌商的分类商品视图
     */
    private void showNoManufacturersProductsView() {
        // Replaces the RecyclerView's adapter with an EmptyWrapper around mCommonAdapter that
        // carries layout_no_match_with_action. From then on mRecyclerView.getAdapter() returns the
        // wrapper, so later notifyDataSetChanged calls go through it.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(mCommonAdapter);
        View recyclerViewEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, mRecyclerView, false);
        ImageView imgEmpty = recyclerViewEmptyView.findViewById(R.id.img_empty);
        TextView txtTitle = recyclerViewEmptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = recyclerViewEmptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = recyclerViewEmptyView.findViewById(R.id.txt_action);
        txtTitle.setText("抱歉,暂无符合的商品");
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setText("搜索店铺");
        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch2SearchShop();
            }
        });

        //隐藏搜索店铺按钮
        txtAction.setVisibility(View.GONE);

        emptyWrapper.setEmptyView(recyclerViewEmptyView);
        mRecyclerView.setAdapter(emptyWrapper);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so requestGoodsListSuccess replaces the list
                // instead of appending to it.
                mPage = 1;
                requestGoodsList();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The load-more spinner is closed before the request goes out. mPage is advanced
                // first so the request asks for the next page, e.g. page 2 after the first page.
                mSmartRefreshLayout.finishLoadmore();
                mPage++;
                requestGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses the default sort, descending, on page 1.
        clickTab1Sort();
    }

    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3, R.id.llayout_tab4})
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

    @Override
    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    /**
     * Sends the current page, sort and search fields; the result arrives through one of the view
     * callbacks further down.
     */
    private void requestGoodsList() {
        ((CentralWarehousePresenter) mPresenter).requestBrandManufacturersGoodsList(mPage, orderBy, orderSort, mKeyword, mBrandBaseId, mShopId);
    }

    /**
     * A new keyword restarts from the default tab and page 1, which drops the current list and any
     * chosen price or sales direction.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        clickTab1Sort();
    }

    /**
     * Casts the host activity, so this only works while the fragment is hosted by SearchActivity.
     */
    private void switch2SearchShop() {
        ((SearchActivity) getActivity()).switch2SearchShop();
    }

    private void initSetTabTag() {
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * Resets text colours, sort arrows and the list and sets mPage to 1, so every tab click starts
     * a fresh first-page request. Notifying through getAdapter() also reaches the EmptyWrapper
     * once it has been installed.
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
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mPage = 1;
    }

    /**
     * Clears the direction tags of the three tabs other than the given position, so returning to
     * price or sales later starts ascending again. Positions outside 1 to 4 change nothing.
     */
    private void resetOtherSortTabTag(int position) {
        switch (position) {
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

    private void clickTab1Sort() {
        resetAllSortTab();

        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        orderBy = ORDERBY_DEFAULT;
        orderSort = "DESC";

        requestGoodsList();
    }

    private void clickTab2Sort() {
        resetAllSortTab();

        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        //标识 true 代表升序, false 代表降序;
        boolean priceSort = !((boolean) txtTab2.getTag());
        txtTab2.setTag(priceSort);
        if (priceSort) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC"; //升序
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC"; //降序
        }
        orderBy = ORDERBY_PRICE;

        requestGoodsList();
    }

    private void clickTab3Sort() {
        resetAllSortTab();

        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);
        //标识 true 代表升序, false 代表降序;
        boolean isAscending = !((boolean) txtTab3.getTag());
        txtTab3.setTag(isAscending);
        if (isAscending) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC"; //升序
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC"; //降序
        }
        orderBy = ORDERBY_SALES;

        requestGoodsList();
    }

    private void clickTab4Sort() {
        resetAllSortTab();

        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);
        //标识 true 代表升序, false 代表降序;
        boolean isAscending = !((boolean) txtTab4.getTag());
        txtTab4.setTag(isAscending);

        // The newest tab always requests createTime DESC, whatever its tag holds.
        orderSort = "DESC"; //降序
        orderBy = ORDERBY_NEW_PRODUCT;

        requestGoodsList();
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
    public void requestFailed(String failStr) {
        controlSmartRefreshLayout();
        // Steps back one page so the failed page is requested again by the next load-more. For
        // example, if page 3 fails, mPage returns to 2 and the next load-more asks for 3. mPage
        // never drops below 1.
        if (mPage > 1) {
            mPage--;
        }
        ToastShow.showMessage(failStr);
    }

    @Override
    public void requestGoodsListSuccess(List<GoodsListResponse.DataBean.ListBean> goodsList, boolean loadMore) {
        controlSmartRefreshLayout();
        // Page 1 replaces the list and later pages append to it; loadMore decides whether the
        // load-more gesture stays enabled.
        if (mPage == 1) {
            mGoodsList.clear();
        }
        mGoodsList.addAll(goodsList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadmore(loadMore);
    }

    @Override
    public void requestGoodsListNoMore(String msg) {
        controlSmartRefreshLayout();
        // Steps back the same way as requestFailed, so mPage stays on the last page that returned
        // data.
        if (mPage > 1) {
            mPage--;
        }
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestGoodsListNoData(String failStr) {
        controlSmartRefreshLayout();
        // The toast only appears for a non-empty keyword, while the empty layout is shown in every
        // case.
        if (StringUtils.isTextNotEmpty(mKeyword)) {
            ToastShow.showMessage(failStr);
        }
        showNoManufacturersProductsView();
    }

    private void controlSmartRefreshLayout() {
        // Picks which spinner to close from mPage: page 1 means a refresh and any higher page
        // means a load-more. Each spinner is closed only if it is still running.
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()){
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (mSmartRefreshLayout.isLoading()){
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }
}
