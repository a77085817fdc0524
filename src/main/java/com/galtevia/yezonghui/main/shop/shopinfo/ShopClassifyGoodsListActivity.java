/*
 * Shows a two-column grid of a shop's goods for one category or search, fetched page by page
 * through GoodsPresenter in a chosen sort order. Each of the four sort tabs clears the list,
 * resets to page 1 and sends a fresh request. The load-more gesture asks for the next page with
 * the same filters and order. Results arrive in requestGoodsListSuccess, which replaces or appends
 * to mGoodsList (the list the grid adapter renders) and advances mPage. Filter fields come from
 * the launching Intent, and the adapter must be attached before the first tab call because every
 * reset notifies it.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.goods.view.IRequestGoodsListView;
import com.galtevia.yezonghui.main.home.search.SearchHotActivity;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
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

/**
 * 商品分类商品列表
 */
public class ShopClassifyGoodsListActivity extends BaseActivity implements IRequestGoodsListView {

    /**
     * These are the values sent as the orderBy argument of the goods request; each sort tab puts
     * one of them into mOrderBy.
     */
    public static final String ORDERBY_DEFAULT = "default";
    public static final String ORDERBY_SALES = "sales";
    public static final String ORDERBY_PRICE = "price";
    public static final String ORDERBY_NEW_PRODUCT = "createTime";
    ImageButton ibtnLeft;
    TextView mTitleTv;
    ImageButton mRightIbtn;
    LinearLayout llayoutTab1;
    TextView txtTab1;
    LinearLayout llayoutTab2;
    TextView txtTab2;
    ImageView imgTab2SortUp;
    ImageView imgTab2SortDown;
    LinearLayout llayoutTab3;
    TextView txtTab3;
    ImageView imgTab3SortUp;
    ImageView imgTab3SortDown;
    LinearLayout llayoutTab4;
    TextView txtTab4;
    SmartRefreshLayout srlayout_main;
    RecyclerView recyclerview;

    /**
     * The grid adapter shares this list: it is changed in place and the adapter is notified after
     * each change, so it must not be swapped for a new list object.
     */
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();

    private String mShopId;
    private String mKeyWords;
    private String mShopGroupId;
    private String mSupplierId;
    private String mClassifyId;
    private String mOrderBy;
    private String mOrderSort;
    /**
     * Next page to request, starting at 1; every tab reset puts it back to 1, and each non-empty
     * response advances it by one.
     */
    private int mPage = 1;
    private String mShopGoodsClassifyId;
    /**
     * Passed on to the search screen; launches that do not supply it fall back to the default of 1
     * read in initData.
     */
    private int mShopType;

    /**
     * Each launcher writes its arguments as Intent extras under the same keys initData reads back;
     * extras a shorter overload leaves out come back as null, and shopType as 1.
     */
    public static void actionStart(Context context, String shopId, String keyWords, String shopGroupId,
                                   String supplierId, String classifyId, String shopGoodsClassifyId, int shopType) {
        Intent starter = new Intent(context, ShopClassifyGoodsListActivity.class);
        starter.putExtra("shopId", shopId);
        starter.putExtra("keyWords", keyWords);
        starter.putExtra("shopGroupId", shopGroupId);
        starter.putExtra("supplierId", supplierId);
        starter.putExtra("classifyId", classifyId);
        starter.putExtra("shopGoodsClassifyId", shopGoodsClassifyId);
        starter.putExtra("shopType", shopType);
        context.startActivity(starter);
    }

    public static void actionStart(Context context, String shopId, String keyWords, String shopGroupId,
                                   String supplierId, String classifyId, String shopGoodsClassifyId) {
        Intent starter = new Intent(context, ShopClassifyGoodsListActivity.class);
        starter.putExtra("shopId", shopId);
        starter.putExtra("keyWords", keyWords);
        starter.putExtra("shopGroupId", shopGroupId);
        starter.putExtra("supplierId", supplierId);
        starter.putExtra("classifyId", classifyId);
        starter.putExtra("shopGoodsClassifyId", shopGoodsClassifyId);
        context.startActivity(starter);
    }

    /**
     * shopGroupId, supplierId and classifyId are not put in the Intent here, so the goods request
     * receives them as null.
     */
    public static void actionStart(Context context, String shopId, String keyWords, String shopGoodsClassifyId) {
        Intent starter = new Intent(context, ShopClassifyGoodsListActivity.class);
        starter.putExtra("shopId", shopId);
        starter.putExtra("keyWords", keyWords);
        starter.putExtra("shopGoodsClassifyId", shopGoodsClassifyId);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_classify_goods_list;
    }

    private int color_orange;
    private int color_black;

    @Override
    public void initView() {
        // Orange marks the selected tab and grey3 the others; resetALlSortTab and the tab handlers
        // read these fields, so they must be loaded before any tab is selected.
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        // Pull-to-refresh is disabled, so page 1 is reloaded only through the sort tabs and the
        // setters, while the load-more gesture fetches later pages.
        srlayout_main.setEnableRefresh(false);
        mRightIbtn.setImageResource(R.drawable.ic_search_grey0);

        // Every tab tag must hold a Boolean before any click, because the sales and price handlers
        // unbox the tag with a cast and a null tag would throw.
        initSetTabTag();
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Reads the current mPage, mOrderBy and mOrderSort, so the appended page keeps the
                // sort last chosen by a tab.
                requestGoodsList();
            }
        });
    }

    /**
     * Each setter replaces one filter and reloads from page 1 with the default sort; clickTab1Sort
     * clears the list and resets the page itself.
     */
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;

        mPage = 1;
        clickTab1Sort();
    }

    public void setSupplierId(String supplierId) {
        mSupplierId = supplierId;

        mPage = 1;
        clickTab1Sort();
    }

    public void setClassifyId(String classifyId) {
        mClassifyId = classifyId;

        mPage = 1;
        clickTab1Sort();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        mKeyWords = intent.getStringExtra("keyWords");
        mShopGroupId = intent.getStringExtra("shopGroupId");
        mSupplierId = intent.getStringExtra("supplierId");
        mClassifyId = intent.getStringExtra("classifyId");
        mShopGoodsClassifyId = intent.getStringExtra("shopGoodsClassifyId");
        // If the launcher did not supply shopType, it defaults to 1.
        mShopType = intent.getIntExtra("shopType", 1);

        mTitleTv.setText(mKeyWords);

        CommonAdapter<GoodsListResponse.DataBean.ListBean> mAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_recommend, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, final GoodsListResponse.DataBean.ListBean bean, int position) {
                holder.setText(R.id.txt_name, bean.getGoodsName());
                ImageView imgRepeatTag = holder.getView(R.id.iv_rebate_tag);
                // Both branches are needed because holders are recycled, so a tag shown for one
                // item must be hidden again for the next.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), bean.getShopType(), bean.getSyncType())) {
                    imgRepeatTag.setVisibility(View.VISIBLE);
                } else {
                    imgRepeatTag.setVisibility(View.GONE);
                }

                ImageView imgView = holder.getView(R.id.img_head);
                List<String> img = StringUtils.getStringListFromSplitByComma(bean.getGoodsImg());
                // Only the first of the comma-separated image URLs is shown. Goods with no image
                // get an empty image view.
                if (img != null && !img.isEmpty())
                    ImageLoader.loadByUrl(ShopClassifyGoodsListActivity.this.mContext, img.get(0), imgView, 4);
                else
                    imgView.setImageDrawable(null);

                TextView txtView = holder.getView(R.id.txt_price);
                // A common user viewing an item whose priceCommonSee hides the retail price gets
                // the struck-through zero-price text. Otherwise central-warehouse items show the
                // identity price and other shops the current price, both chosen from the same four
                // price tiers.
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(bean.getPriceCommonSee())) {
                    txtView.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else {
                    if (ShopUtil.isCentralWarehouse(bean.getShopType())) {
                        txtView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(bean.getPriceCommon(), bean.getPriceShop(), bean.getPriceVip(), bean.getPriceAgent())));
                    } else {
                        txtView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(bean.getPriceCommon(), bean.getPriceShop(), bean.getPriceVip(), bean.getPriceAgent())));
                    }
                }

                holder.setText(R.id.txt_sale_count, "已售:" + bean.getSales());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter renders the same mGoodsList, so the clicked position indexes it
                // directly.
                GoodsDetailActivity.actionStart(mContext, mGoodsList.get(position).getId(),
                        mGoodsList.get(position).getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(mAdapter);

        // The adapter is set above before this call because resetALlSortTab notifies
        // recyclerview.getAdapter(); this first call loads page 1 with the default sort.
        clickTab1Sort();
    }

    /**
     * Receives clicks from the back button, the search button and the four tabs; the search button
     * passes the shop id, shop goods category and shop type on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                SearchHotActivity.actionStart(mContext, mShopId, mShopGoodsClassifyId, mShopType);
                break;
            case R.id.llayout_tab1:
                clickTab1Sort();
                break;
            case R.id.llayout_tab2:
                clickTabSalesSort();
                break;
            case R.id.llayout_tab3:
                clickTabPriceSort();
                break;
            case R.id.llayout_tab4:
                clickNewProductSort();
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    /**
     * The page size is fixed at 20; the remaining arguments are the current filter, order and sort
     * fields or null.
     */
    private void requestGoodsList() {
        ((GoodsPresenter) mPresenter).requestGoodsList(mPage, 20, null, mOrderBy, mOrderSort, mShopId,
                mShopGroupId, mSupplierId, mClassifyId, mShopGoodsClassifyId,
                null, null, null, null);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse response) {
        dealGoodsList(response);
    }

    @Override
    public void requestGoodsListFailed(int code, String message) {
        // Ends whichever indicator the failed request started from: page 1 ends the refresh state,
        // and later pages end load-more.
        if (mPage == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * 刷新商品列表UI
     */
    private void dealGoodsList(GoodsListResponse response) {
        // Page 1 replaces the list and later pages append to it; either way the matching refresh
        // or load-more indicator is finished first.
        if (mPage == 1) {
            mGoodsList.clear();

            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }

        mGoodsList.addAll(response.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();

        // Example: page 1 returns 20 items and mPage goes from 1 to 2; load-more then asks for
        // page 2, and if that is empty mPage stays at 2 and the "no more" toast shows. An empty
        // first page shows no toast.
        if (response.getData().getList().size() != 0) {
            mPage++;
        } else {
            if (mPage != 1) {
                ToastShow.showMessage(R.string.just_no_more);
            }
        }

        // Load-more stays on until the response is flagged as the last page, separately from the
        // empty-page check above.
        srlayout_main.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    /**
     * 初始化tab的tag,固定为boolean类型
     * false表示初始化，对应降序或者升序显示
     */
    private void initSetTabTag() {
        // false means the next click on the sales or price tab selects ascending order.
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * 重置所有的tab排序，恢复默认
     */
    private void resetALlSortTab() {
        // Resets both look and data: all tabs go grey, arrows are unchecked, the page returns to 1
        // and the list is emptied so the next response starts fresh.
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);

        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);

        mPage = 1;
        mGoodsList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 重置非当前点击的tab的tag，恢复默认
     */
    private void resetOtherSortTabTag(int tag) {
        // The clicked tab keeps its own tag, so clicking it again flips its order, while every
        // other tab restarts from its first state.
        switch (tag) {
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
     * 点击tab1
     */
    private void clickTab1Sort() {
        resetALlSortTab();
        resetOtherSortTabTag(1);

        txtTab1.setTextColor(color_orange);

        // The default tab always asks for descending order and never toggles.
        mOrderBy = ORDERBY_DEFAULT;
        mOrderSort = "DESC";

        requestGoodsList();
    }

    /**
     * 点击tab2
     * 销量点击切换顺序
     */
    private void clickTabSalesSort() {
        resetALlSortTab();
        resetOtherSortTabTag(2);

        txtTab2.setTextColor(color_orange);

        // Trace: the tag starts false, so the first click flips it to true and gives ASC with the
        // up arrow checked. A second click gives false, DESC and the down arrow. After another tab
        // is chosen the tag is false again, so the next sales click is ASC.
        boolean tags = (boolean) txtTab2.getTag();
        tags = !tags;
        txtTab2.setTag(tags);

        if (tags) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            mOrderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            mOrderSort = "DESC";
        }

        mOrderBy = ORDERBY_SALES;

        requestGoodsList();
    }

    /**
     * 点击tab3
     * 价格点击切换顺序
     */
    private void clickTabPriceSort() {
        resetALlSortTab();
        resetOtherSortTabTag(3);

        txtTab3.setTextColor(color_orange);

        // Toggles the same way as the sales tab, keeping its own tag on txtTab3.
        boolean tags = (boolean) txtTab3.getTag();
        tags = !tags;
        txtTab3.setTag(tags);

        if (tags) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            mOrderSort = "ASC";
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            mOrderSort = "DESC";
        }

        mOrderBy = ORDERBY_PRICE;

        requestGoodsList();
    }

    /**
     * 点击tab4
     */
    private void clickNewProductSort() {
        resetALlSortTab();
        resetOtherSortTabTag(4);

        txtTab4.setTextColor(color_orange);

        // Always sorts by creation time, descending, with no toggle.
        mOrderBy = ORDERBY_NEW_PRODUCT;
        mOrderSort = "DESC";

        requestGoodsList();
    }

}
