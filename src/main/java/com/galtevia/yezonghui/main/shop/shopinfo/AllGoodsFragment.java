/*
 * Shows a shop's goods in a two-column grid, sorted by one of four tabs and loaded 20 items per
 * page through GoodsPresenter. initData reads the shop and filter ids from the arguments written
 * by newInstance, builds the adapter over goodsList and loads the default tab. Every tab click and
 * every public filter setter first empties goodsList and resets page to 1 via resetALlSortTab,
 * then sets orderBy and orderSort and calls requestGoodsList. Results come back through the
 * IRequestGoodsListView callbacks into dealGoodsList, which appends them and advances page, so
 * later load-more scrolls fetch the next pages with the same sort and filters.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * des:全部商品
 */
public class AllGoodsFragment extends BaseFragment implements IRequestGoodsListView {

    /**
     * Values sent as orderBy: tab 1 uses default, tab 2 price, tab 3 sales and tab 4 createTime.
     */
    public final static String ORDERBY_DEFAULT = "default";//默认
    public final static String ORDERBY_PRICE = "price";//价格
    public final static String ORDERBY_SALES = "sales";//销量
    public final static String ORDERBY_TIME = "createTime";//上市时间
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
    @BindView(R.id.llayout_tab4_sort)
    LinearLayout llayoutTab4Sort;
    @BindView(R.id.llayout_tab4)
    LinearLayout llayoutTab4;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Filters passed unchanged with every request; initData fills them from the arguments, and the
     * setters can replace keyWords, supplierId and classifyId later.
     */
    private String shopId;
    private String keyWords;
    private String shopGroupId;
    private String supplierId;
    private String classifyId;//分类id
    /**
     * Rows shown by the grid; the item click listener uses the tapped position directly as an
     * index here, so every change must be followed by notifyDataSetChanged to keep positions in
     * step.
     */
    private List<GoodsListResponse.DataBean.ListBean> goodsList = new ArrayList<>();
    private String orderBy;
    /**
     * Holds ASC or DESC, always set together with orderBy by the click methods.
     */
    private String orderSort;//排序规则
    /**
     * Next page to request, starting at 1; dealGoodsList advances it only when a response has
     * items, and resetALlSortTab puts it back to 1.
     */
    private int page = 1;//当前页
    /**
     * Text colors for the selected tab and for the other tabs; color_black holds R.color.grey3.
     */
    private int color_orange;
    private int color_black;
    private GoodsService goodsService;

    public AllGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the five ids under the same keys initData reads back, so a key renamed here must be
     * renamed there too.
     */
    public static AllGoodsFragment newInstance(
            String shopId, String keyWords, String shopGroupId, String supplierId, String classifyId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("keyWords", keyWords);
        args.putString("shopGroupId", shopGroupId);
        args.putString("supplierId", supplierId);
        args.putString("classifyId", classifyId);
        AllGoodsFragment fragment = new AllGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);
        // The new-items tab shows no sort arrows because clickTab4Sort always requests DESC.
        llayoutTab4Sort.setVisibility(View.GONE);
        goodsService = ApiRetrofit.create(GoodsService.class);
        // Pull-to-refresh is off; the first page comes from tab clicks and the filter setters,
        // later pages from load-more.
        srlayout_main.setEnableRefresh(false);
        txtTab4.setText("新品");
        // Each tab tag starts as Boolean false; the click methods unbox these tags, so this must
        // run before any tab can be clicked.
        initSetTabTag();

    }

    @Override
    public void initEvent() {
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests page as it stands, which dealGoodsList has already moved past the last
                // page loaded.
                requestGoodsList();
            }
        });
    }

    /**
     * 关键字搜索查询
     *
     * @param keyWords
     */
    public void setKeyWords(String keyWords) {
        // If the fragment is not attached, the value is not stored and no request is made;
        // otherwise the list restarts at page 1 under the default tab, keeping the other filters.
        if (isAdded()) {
            this.keyWords = keyWords;
            this.page = 1;
            clickTab1Sort();
        }
    }

    /**
     * 品牌搜索筛选查询
     *
     * @param supplierId
     */
    public void setSupplierId(String supplierId) {
        // Same restart as setKeyWords, with the new brand id.
        if (isAdded()) {
            this.supplierId = supplierId;
            this.page = 1;
            clickTab1Sort();
        }
    }

    /**
     * 分类筛选查询
     *
     * @param classifyId
     */
    public void setClassifyId(String classifyId) {
        // Ignored unless attached; keyWords and supplierId stay as set, so the filters combine.
        if (isAdded()) {
            this.classifyId = classifyId;
            this.page = 1;
            clickTab1Sort();
        }
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        shopId = bundle.getString("shopId", "");
        keyWords = bundle.getString("keyWords", "");
        shopGroupId = bundle.getString("shopGroupId", "");
        supplierId = bundle.getString("supplierId", "");
        classifyId = bundle.getString("classifyId", "");


        // Fills each item_recommend row with the name, the rebate tag, the first image, a price
        // chosen by user and shop type, and the sales count.
        CommonAdapter<GoodsListResponse.DataBean.ListBean> adapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_recommend, goodsList) {

            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.txt_name, listBean.getGoodsName());

                // 更新标签是否显示
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // Visibility depends on the signed-in user's type from YZHApp.sUserData and on the
                // item's shop and sync type; both branches set it because recycled rows keep the
                // previous item's state.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),
                        listBean.getShopType(),
                        listBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                ImageView imgHead = holder.getView(R.id.img_head);
                // Only the first of the comma-separated images is shown. If there are none, the
                // image view is cleared.
                List<String> listImgs = StringUtils.getStringListFromSplitByComma(listBean.getGoodsImg());
                if (listImgs != null && !listImgs.isEmpty()) {
                    ImageLoader.loadByUrl(mContext, listImgs.get(0), imgHead, 4);
                } else {
                    imgHead.setImageDrawable(null);
                }

                TextView txtPrice = holder.getView(R.id.txt_price);

                // Three price cases: a common user whose item fails the priceCommonSee check gets
                // the struck-through zero price; otherwise a central-warehouse item shows
                // getCurrentIdentityPrice and any other item shows getCurrentPrice, both picked
                // from the same four prices and formatted by DoubleUtil.formatPriceWithRMB.
                if (UserTypeUtils.isCommonUser(mContext)
                        && GoodsUtils.isNotShowNormalRetailPrice(listBean.getPriceCommonSee())) {
                    txtPrice.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else {
                    if (ShopUtil.isCentralWarehouse(listBean.getShopType())) {
                        // 总仓按当前身份价格
                        txtPrice.setText(DoubleUtil.formatPriceWithRMB(
                                UserTypeUtils.getCurrentIdentityPrice(
                                        listBean.getPriceCommon(),
                                        listBean.getPriceShop(),
                                        listBean.getPriceVip(),
                                        listBean.getPriceAgent())));
                    } else {
                        txtPrice.setText(DoubleUtil.formatPriceWithRMB(
                                UserTypeUtils.getCurrentPrice(listBean.getPriceCommon(),
                                        listBean.getPriceShop(),
                                        listBean.getPriceVip(),
                                        listBean.getPriceAgent())));
                    }

                }

                holder.setText(R.id.txt_sale_count, "已售:" + listBean.getSales());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the tapped item's id and shop id, and 0 as the last
                // argument.
                GoodsDetailActivity.actionStart(mContext, goodsList.get(position).getId(), goodsList.get(position).getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

        // Loads page 1 with the default sort and marks tab 1 as selected.
        clickTab1Sort();
    }

    /**
     * Asks for one page of 20 with the current page, sort and filters; the last five arguments are
     * always null here. mPresenter is cast to GoodsPresenter, so createPresenter must return one.
     */
    private void requestGoodsList() {
        ((GoodsPresenter) mPresenter).requestGoodsList(
                page
                , 20
                , keyWords
                , orderBy
                , orderSort
                , shopId
                , shopGroupId
                , supplierId
                , classifyId
                , null
                , null
                , null
                , null
                , null
        );
    }

    /**
     * Page 1 replaces the list and ends a refresh; any other page is appended and ends the
     * load-more animation. A first response of 20 items with isIsLastPage false leaves page at 2
     * with load-more on, so the next scroll fetches page 2. An empty later page shows the no-more
     * toast and leaves page unchanged.
     */
    private void dealGoodsList(GoodsListResponse goodsListResponse) {
        if (page == 1) {
            goodsList.clear();
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        goodsList.addAll(goodsListResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        if (goodsListResponse.getData().getList().size() != 0) {
            page++;
        } else if (page != 1) {
            ToastShow.showMessage(R.string.just_no_more);
        }
        // Load-more stays on until the response marks the last page, whether or not this page had
        // items.
        srlayout_main.setEnableLoadmore(!goodsListResponse.getData().isIsLastPage());
    }

    private void initSetTabTag() {
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * 重置所有排序状态
     */
    private void resetALlSortTab() {
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);
        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);
        page = 1;
        goodsList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置其他按钮升降序状态
     *
     * @param tabIndex
     */
    private void resetOtherSortTabTag(int tabIndex) {
        switch (tabIndex) {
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
            default:
                break;
        }
    }

    /**
     * 综合点击事件
     */
    private void clickTab1Sort() {
        // The default order always sends DESC and has no direction to toggle.
        resetALlSortTab();
        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        orderBy = ORDERBY_DEFAULT;
        orderSort = "DESC";
        requestGoodsList();
    }

    /**
     * 价格排序事件
     */
    private void clickTab2Sort() {
        resetALlSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        // Flips the stored direction: from false, the starting value or the value after another
        // tab was picked, a click gives true and ASC with the up arrow checked; a second click
        // gives false and DESC with the down arrow checked.
        boolean isTab2Up = !(boolean) txtTab2.getTag();
        txtTab2.setTag(isTab2Up);
        if (isTab2Up) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_PRICE;
        requestGoodsList();
    }

    /**
     * 销量排序事件
     */
    private void clickTab3Sort() {
        resetALlSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);
        // Same toggle as the price tab, applied to sales.
        boolean isTab3Up = !(boolean) txtTab3.getTag();
        txtTab3.setTag(isTab3Up);
        if (isTab3Up) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_SALES;
        requestGoodsList();
    }

    /**
     * 新品排序事件
     */
    private void clickTab4Sort() {
        resetALlSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);
        boolean isTab4Up = (boolean) txtTab4.getTag();
        txtTab4.setTag(!isTab4Up);
        // The new-items tab always requests createTime in DESC order.
        orderSort = "DESC";
        orderBy = ORDERBY_TIME;
        requestGoodsList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_all_goods;
    }


    /**
     * Each tap on a tab reloads from page 1; tapping the price or sales tab again reverses its
     * direction.
     */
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
            default:
                break;
        }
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
    public void requestFailed(String errorInfo) {
        // Shows the error text as given; unlike requestGoodsListFailed, it does not end the
        // refresh or load-more animation.
        ToastShow.showMessage(errorInfo);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse goodsListResponse) {
        dealGoodsList(goodsListResponse);
    }

    @Override
    public void requestGoodsListFailed(int code, String errorInfo) {
        // Ends whichever animation the current page implies; page is not advanced, so the next
        // load-more retries the same page.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, errorInfo);
    }
}
