/*
 * Shows a paged, pull-to-refresh list of goods for one category, optionally limited to one shop,
 * with four sort tabs above it. initView reads the arguments written by newInstance, builds the
 * adapter and clears the tab tags, and initData then loads the default sort. Each tab click clears
 * the list, resets the page to 1, sets mOrderBy and mOrderSort, and calls
 * requestClassifyGoodsList, which passes category id, sort, page and shop id to ClassifyPresenter.
 * The presenter answers through the IClassifyGoodsListView callbacks, which replace or append
 * rows, advance mClassifyGoodsPage and stop the refresh or load-more spinner.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.bean.GoodsListBean;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.home.classify.request.ClassifyService;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyGoodsListResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyGoodsListView;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ArrayUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 分类商品列表
 */

public class ClassifyGoodsListFragment extends BaseFragment implements IClassifyGoodsListView
{
    /**
     * Each sort tab has a text label and, for tabs 2 to 4, up and down arrow images; the label's
     * view tag holds a Boolean recording whether the last click on that tab chose ascending order.
     */
    @BindView(R.id.txt_tab1)
    TextView  txtTab1;          //默认
    @BindView(R.id.llayout_tab1)
    LinearLayout  llayoutTab1;
    @BindView(R.id.txt_tab2)
    TextView  txtTab2;         //价格
    @BindView(R.id.img_tab2_sort_up)
    ImageView imgTab2SortUp;
    @BindView(R.id.img_tab2_sort_down)
    ImageView imgTab2SortDown;
    @BindView(R.id.llayout_tab2)
    LinearLayout  llayoutTab2;
    @BindView(R.id.txt_tab3)
    TextView  txtTab3;         //销量
    @BindView(R.id.img_tab3_sort_up)
    ImageView imgTab3SortUp;
    @BindView(R.id.img_tab3_sort_down)
    ImageView imgTab3SortDown;
    @BindView(R.id.llayout_tab3)
    LinearLayout  llayoutTab3;
    @BindView(R.id.txt_tab4)
    TextView  txtTab4;         //距离
    @BindView(R.id.img_tab4_sort_up)
    ImageView imgTab4SortUp;
    @BindView(R.id.img_tab4_sort_down)
    ImageView imgTab4SortDown;
    @BindView(R.id.llayout_tab4)
    LinearLayout  llayoutTab4;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView      mRecyclerView;
    /**
     * Category read from the arguments; its id goes with every request and its name becomes the
     * search query from the empty view.
     */
    private ClassifyChildBean classifyChildBean;
    /**
     * Besides the listed values, the default tab sends "default".
     */
    private String            mOrderBy;       //排序类型 排序类型：sales:销量 price:价格 createTime:创建时间 range:距离最近
    private String            mOrderSort;     //ASC:正序 DESC:倒序
    /**
     * Null when created through the one-argument factory; a non-empty value also turns the fourth
     * tab into a newest-first tab.
     */
    private String            mShopId;        //店铺id 如果有，则显示该店铺下的商品列表
    /**
     * Page to request next: set to 1 by refresh and by every tab click, and advanced only after a
     * successful response, so a failed load-more retries the same page.
     */
    private int               mClassifyGoodsPage         = 1;
    /**
     * Backing list shared with the adapter; rows are cleared and added in place and the adapter is
     * told through notifyDataSetChanged.
     */
    private List<GoodsListBean> mClassifyGoodsList        = new ArrayList<>();
    private CommonAdapter<GoodsListBean> mClassifyGoodsListAdapter;
    /**
     * Resolved once in initView before any tab is styled; the selected tab uses orange and the
     * others use the grey3 colour held in color_black.
     */
    private int color_orange;   //橙色
    private int color_black;   //黑色


    /**
     * Stores the category under the "classifyChildBean" key that initGetBundle reads back; with no
     * shop id the list covers the whole category.
     */
    public static ClassifyGoodsListFragment newInstance(ClassifyChildBean classifyChildBean) {
        Bundle args = new Bundle();
        args.putSerializable("classifyChildBean", classifyChildBean);
        ClassifyGoodsListFragment fragment = new ClassifyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param shopId 店铺id 如果有，则显示该店铺下的商品列表
     */
    public static ClassifyGoodsListFragment newInstance(ClassifyChildBean classifyChildBean, String shopId) {
        // Passing a non-empty shop id also relabels the fourth tab and changes what it sorts by.
        Bundle args = new Bundle();
        args.putSerializable("classifyChildBean", classifyChildBean);
        args.putString("shopId", shopId);
        ClassifyGoodsListFragment fragment = new ClassifyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Colours must be read before any method that styles the tabs runs.
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        // Order matters: the adapter must exist before resetAllSortTab, reached from initData
        // through clcikDefaultSort, calls getAdapter(), and every tag must hold a Boolean before a
        // click handler unboxes it, since unboxing a null tag throws a NullPointerException.
        initGetBundle();
        initRefreshView();
        initGoodsAdapter();
        initSetTabTag();
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1 with the current sort; the success callback
                // then replaces the old rows.
                mClassifyGoodsPage = 1;
                requestClassifyGoodsList();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more sends the current page number, which the last successful response
                // already advanced.
                requestClassifyGoodsList();
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_classify_goods_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets a Retrofit-backed ClassifyService; requestClassifyGoodsList casts
        // mPresenter back to ClassifyPresenter to call it.
        return new ClassifyPresenter(ApiRetrofit.create(ClassifyService.class));
    }

    @Override
    public void initData() {
        // The first load uses the default sort, which also highlights tab 1.
        clcikDefaultSort();
    }

    //=============================================================标签切换点击事件================================================================

    @OnClick({
            R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3, R.id.llayout_tab4
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_tab1:  //默认
                clcikDefaultSort();
                break;
            case R.id.llayout_tab2:  //价格
                clickPriceSort();
                break;
            case R.id.llayout_tab3:  //销量
                clickSalesVolumeSort();
                break;
            case R.id.llayout_tab4:  //距离
                clickDistanceSort();
                break;
        }
    }

    //=============================================================接口回调================================================================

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
        // The page number tells which spinner is running: page 1 means a refresh or a tab's first
        // load, any higher page means load-more.
        if (mClassifyGoodsPage == 1) {
            mSmartRefreshLayout.finishRefresh();
        }
        else {
            mSmartRefreshLayout.finishLoadmore();
        }
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestClassifyGoodsListSuccess(ClassifyGoodsListResponse classifyGoodsListResponse) {
        // Expects the response to carry data with a list; the list itself may be empty.
        List<GoodsListBean> mGoodList = classifyGoodsListResponse.getData().getList();
        if (mClassifyGoodsPage == 1) {
            mSmartRefreshLayout.finishRefresh();
            // Page 1 replaces the old rows rather than appending to them.
            mClassifyGoodsList.clear();
            //数据为空时，显示空布局
            if (!ArrayUtils.isAvailable(mGoodList)) {
                // An empty first page swaps the RecyclerView's adapter for an EmptyWrapper around
                // the goods adapter, which shows the inflated view in place of rows; later
                // notifications go through getAdapter() to whichever adapter is set.
                EmptyWrapper mEmptyWrapper = new EmptyWrapper(mClassifyGoodsListAdapter);
                View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, mRecyclerView, false);
                ImageView imgEmpty = (ImageView) mEmptyView.findViewById(R.id.img_empty);
                TextView tvTitle = (TextView) mEmptyView.findViewById(R.id.txt_title);
                TextView tvTitleMsg = (TextView) mEmptyView.findViewById(R.id.txt_action_title);
                TextView tvBtn = (TextView) mEmptyView.findViewById(R.id.txt_action);
                tvTitle.setText("抱歉,暂无符合的商品");
                tvTitleMsg.setVisibility(View.GONE);
                tvBtn.setText("搜索商品");
                tvBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // Opens search with the category name as the query.
                        SearchActivity.actionStart(mContext, classifyChildBean.getName());
                    }
                });
                mEmptyWrapper.setEmptyView(mEmptyView);
                mRecyclerView.setAdapter(mEmptyWrapper);
            }
        }
        else {
            mSmartRefreshLayout.finishLoadmore();
        }
        // Example: page 1 with 10 goods and hasNextPage true leaves 10 rows, sets
        // mClassifyGoodsPage to 2 and keeps load-more on; the next pull-up requests page 2 and
        // appends its rows.
        mClassifyGoodsList.addAll(mGoodList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mClassifyGoodsPage++;
        // Load-more is switched off once the server reports no next page.
        mSmartRefreshLayout.setEnableLoadmore(classifyGoodsListResponse.getData().isHasNextPage());
    }

    @Override
    public void requestClassifyGoodsListFailed(int failedType, String failedMsg) {
        // Same spinner choice as requestFailed; the page number stays as it was, so the next load
        // asks for the same page again.
        if (mClassifyGoodsPage == 1) {
            mSmartRefreshLayout.finishRefresh();
        }
        else {
            mSmartRefreshLayout.finishLoadmore();
        }
        // The toast text depends on failedType, which ResponseUtils handles.
        ResponseUtils.dealRequesetFaildToast(failedType, failedMsg);
    }

    //=============================================================

    /**
     * 获取接收过来的数据
     */
    private void initGetBundle() {
        // Both keys match those written by newInstance; shopId is null when the one-argument
        // factory was used.
        classifyChildBean = (ClassifyChildBean) getArguments().getSerializable("classifyChildBean");
        mShopId = getArguments().getString("shopId");
        //店铺内商品列表时，第四个标签显示为新品
        if (StringUtils.isTextNotEmpty(mShopId)) {
            imgTab4SortUp.setVisibility(View.GONE);
            imgTab4SortDown.setVisibility(View.GONE);
            txtTab4.setText("新品");
        }
    }

    /**
     * 初始化RefreshView
     */

    private static void initRefreshView() {
        // Static and app-wide: the creator is registered on the SmartRefreshLayout class rather
        // than on this fragment's layout instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater()
        {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
    }

    /**
     * 初始化分类商品列表adapter
     */

    private void initGoodsAdapter() {
        // Rows are bound straight from mClassifyGoodsList, so adapter positions equal list
        // indices, which onItemClick relies on.
        mClassifyGoodsListAdapter = new CommonAdapter<GoodsListBean>(mContext, R.layout.item_goods_recommend,
                mClassifyGoodsList)
        {
            @Override
            protected void convert(ViewHolder holder, GoodsListBean goodsListBean, final int position) {
                ShopTypeView shopTypeView = (ShopTypeView) holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(goodsListBean.getShopType());
                ImageView imgHead = (ImageView) holder.getView(R.id.img_head);
                ImageView ivRebateTag = (ImageView) holder.getView(R.id.iv_rebate_tag);
                // 是否显示返利标签
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(),
                        goodsListBean.getShopType(), goodsListBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }
                String url_goodsImages = goodsListBean.getGoodsImg();
                // goodsImg may hold several comma-separated image addresses and only the first is
                // loaded; if splitting yields no list or an empty one, the raw string goes to the
                // loader unchanged.
                List<String> listImages = StringUtils.getStringListFromSplitByComma(url_goodsImages);
                //获取第一张图片
                String img = "";
                if (ObjectUtils.isObjectNotNull(listImages) && listImages.size() > 0) {
                    img = listImages.get(0);
                }
                else {
                    img = url_goodsImages;
                }
                ImageLoader.loadByUrl(mContext, img, imgHead, 2);
                holder.setText(R.id.tv_shop_name, goodsListBean.getShopName());
                holder.setText(R.id.tv_name, goodsListBean.getGoodsName());
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);

                // Branches are checked in order: a common user who must not see the retail price
                // gets a struck-through zero price; otherwise central-warehouse goods show the
                // identity price through formatPriceWithRMB, and all other goods show the current
                // price through formatPrice.
                if(UserTypeUtils.isCommonUser(mContext)
                        && GoodsUtils.isNotShowNormalRetailPrice(goodsListBean.getPriceCommonSee())){
                    //普通用户且不展示普通零售价
                    tvPrice.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                }else if (ShopUtil.isCentralWarehouse(goodsListBean.getShopType())) {//中心仓
                    double currentIdentityPrice = UserTypeUtils.getCurrentIdentityPrice(
                            goodsListBean.getPriceCommon(),
                            goodsListBean.getPriceShop(),
                            goodsListBean.getPriceVip(),
                            goodsListBean.getPriceAgent());
                    tvPrice.setText(DoubleUtil.formatPriceWithRMB(currentIdentityPrice));
                }
                else {
                    //其他普通展示
                    double currentPrice = UserTypeUtils.getCurrentPrice(
                            goodsListBean.getPriceCommon(),
                            goodsListBean.getPriceShop(),
                            goodsListBean.getPriceVip(),
                            goodsListBean.getPriceAgent());
                    tvPrice.setText(DoubleUtil.formatPrice(currentPrice));
                }
                holder.setText(R.id.tv_count, "已售:" + goodsListBean.getSales() + "件");
            }
        };
        mClassifyGoodsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The goods id and the goods' own shop id are passed to the detail screen, not
                // mShopId.
                GoodsListBean goodsListBean = mClassifyGoodsList.get(position);
                GoodsDetailActivity.actionStart(mContext, goodsListBean.getId(),
                        goodsListBean.getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // The goods adapter is set here; the empty-state path may replace it later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mClassifyGoodsListAdapter);
    }

    /**
     * 初始化设置标签
     */
    private void initSetTabTag() {
        //false:假 true:真
        txtTab1.setTag(false);
        // Tags start false, so the first click on a sort tab flips its tag to true and sorts
        // ascending.
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * 分类商品列表
     */
    private void requestClassifyGoodsList() {
        ((ClassifyPresenter) mPresenter).getClassifyGoodsList(classifyChildBean.getId(),
                mOrderBy, mOrderSort, mClassifyGoodsPage, mShopId);
    }

    /**
     * 重置所有排序标签
     */
    private void resetAllSortTab() {
        //重置标签字体颜色
        txtTab1.setTextColor(color_black);
        // Every label goes grey first so that only the clicked tab ends up orange.
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);
        //重置标签升降序图片
        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        // Grey arrows are restored before the clicked tab draws its checked arrow.
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab4SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab4SortDown.setImageResource(R.drawable.ic_sort_down);
        //清空商品
        mClassifyGoodsList.clear();
        // Rows are dropped at once so results from the previous sort do not stay visible while the
        // new request runs, and page 1 makes the success callback take its replace path.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mClassifyGoodsPage = 1;

    }

    /**
     * 重置其他排序标签状态
     */

    private void resetOtherSortTabTag(int selectTab) {
        // Clears the other tabs' direction so that returning to one of them starts at ascending
        // again; the selected tab keeps its tag for its handler to flip. Example: price once gives
        // ASC, then sales, then price again gives ASC rather than DESC, because the sales click
        // reset the price tag.
        switch (selectTab) {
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
     * 默认
     */

    private void clcikDefaultSort() {
        // The "default" and "ASC" pair is sent with no arrow checked.
        resetAllSortTab();
        //请求数据
        mOrderBy = "default";
        mOrderSort = "ASC";
        txtTab1.setTextColor(color_orange);
        requestClassifyGoodsList();
    }

    /**
     * 价格
     */

    private void clickPriceSort() {
        resetAllSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        //true:正序 false:倒序
        boolean isAscending = !(boolean) txtTab2.getTag();
        txtTab2.setTag(isAscending);

        if (isAscending) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            mOrderSort = "ASC";
        }
        else {//false 倒序
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            mOrderSort = "DESC";
        }
        mOrderBy = "price";
        requestClassifyGoodsList();
    }

    /**
     * Same toggle as clickPriceSort, applied to tab 3 and sorting by "sales".
     */
    private void clickSalesVolumeSort() {
        resetAllSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);
        //true:正序 false:倒序
        boolean isAscending = !(boolean) txtTab3.getTag();
        txtTab3.setTag(isAscending);

        if (isAscending) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            mOrderSort = "ASC";
        }
        else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            mOrderSort = "DESC";
        }
        mOrderBy = "sales";
        requestClassifyGoodsList();
    }

    /**
     * Tab 4 has two modes chosen by mShopId: inside a shop it is a fixed newest-first tab,
     * otherwise a toggling distance sort.
     */
    private void clickDistanceSort() {
        resetAllSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);
        // In a shop the fourth tab reads "新品" with its arrows hidden. It sorts by createTime,
        // newest first, and does not toggle its tag.
        if (StringUtils.isTextNotEmpty(mShopId)) {
            mOrderBy = "createTime";
            mOrderSort = "DESC";
        }
        else {
            // Distance sort toggles like the price tab, so it is ascending on the first click
            // after any other tab.
            mOrderBy = "range";
            //true:正序 false:倒序
            boolean isAscending = !(boolean) txtTab4.getTag();
            txtTab4.setTag(isAscending);
            if (isAscending) {
                imgTab4SortUp.setImageResource(R.drawable.ic_sort_up_checked);
                mOrderSort = "ASC";
            }
            else {
                imgTab4SortDown.setImageResource(R.drawable.ic_sort_down_checked);
                mOrderSort = "DESC";
            }
        }
        // Both modes end with the same request, sent from page 1 because resetAllSortTab already
        // ran.
        requestClassifyGoodsList();
    }

}
