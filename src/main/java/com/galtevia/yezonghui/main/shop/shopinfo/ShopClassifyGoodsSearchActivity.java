/*
 * Shows a paged, sortable list of a shop's goods, filtered by keyword, shop, shop group, supplier,
 * category and shop goods category, all read from the launching Intent. initData builds the row
 * adapter inside an EmptyWrapper and starts the first request through clickTab1Sort. Each sort tab
 * and each setter resets paging to page 1, clears the list and asks GoodsPresenter for that page
 * again. Results return through the IRequestGoodsListView callbacks, where dealGoodsList appends
 * rows and advances mPage, and load-more then pulls the next page with the same filters and sort.
 * Pull-to-refresh is turned off, so sort changes, searches and load-more are the only ways to
 * request data.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 店铺 自定义分类商品查询界面
 *
 */

public class ShopClassifyGoodsSearchActivity extends BaseActivity implements IRequestGoodsListView {


    /**
     * 默认排序
     */
   public  static final String ORDERBY_DEFAULT = "default";

    /**
     * 价格排序
     */
    public static final String ORDERBY_PRICE = "price";
    /**
     * 销量排序
     */
    public static final String ORDERBY_SALES = "sales";

    /**
     * 新品排序
     */
   public static final String ORDERBY_NEW_PRODUCT = "createTime";


    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;


    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayoutTab2;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;

    /**
     * Arrow pair for the sales tab: resetALlSortTab restores both to unchecked, and
     * clickTabSalesSort checks only the one matching the new direction.
     */
    @BindView(R.id.img_tab2_sort_up)
    ImageView imgTab2SortUp;
    @BindView(R.id.img_tab2_sort_down)
    ImageView imgTab2SortDown;


    @BindView(R.id.llayout_tab3)
    LinearLayout llayoutTab3;
    @BindView(R.id.txt_tab3)
    TextView txtTab3;
    /**
     * Arrow pair for the price tab, reset and checked the same way as the sales pair.
     */
    @BindView(R.id.img_tab3_sort_up)
    ImageView imgTab3SortUp;
    @BindView(R.id.img_tab3_sort_down)
    ImageView imgTab3SortDown;

    @BindView(R.id.llayout_tab4)
    LinearLayout llayoutTab4;
    @BindView(R.id.txt_tab4)
    TextView txtTab4;
    /**
     * Container around the list that owns the load-more gesture; dealGoodsList switches load-more
     * off once the server reports the last page.
     */
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Source of the keyword when the search text is tapped; initData pre-fills it from the
     * Intent's keyWords extra.
     */
    @BindView(R.id.etxt_search)
    EditText mSearchEt;
    @BindView(R.id.txt_right)
    TextView mSearchTv;


    /**
     * Backing list shared by the adapter and the item click handler; cleared on every sort or
     * filter reset and on page-1 results, and appended to for later pages.
     */
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it rises only after a non-empty page arrives, so a
     * failed or empty load-more asks for the same page again.
     */
    private int mPage = 1;
    private int color_orange;
    private int color_black;
    /**
     * Filter values are passed unchanged to every request; any extra absent from the Intent stays
     * null.
     */
    private String mKeyWords;
    /**
     * Set by the tab handlers to one of the ORDERBY_ constants, and mOrderSort to "ASC" or "DESC",
     * just before each request.
     */
    private String mOrderBy;
    private String mOrderSort;
    private String mShopId;
    private String mShopGoodsClassifyId;
    private String mSupplierId;
    private String mClassifyId;
    private String mShopGroupId;

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter(); 
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_classify_goods_search;
    }

    @Override
    public void initView() {
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        //禁用掉刷新
        srlayout_main.setEnableRefresh(false);
        // Must run before a sales or price tab is clicked: those handlers unbox the tag as a
        // boolean, and the toggle starts from false.
        initSetTabTag();
    }

    @Override
    public void initEvent() {

        // Each load-more gesture requests mPage, which dealGoodsList has already moved past the
        // last page it received.
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                requestGoodsList();
            }
        });
    }

    /**
     * 设置关键字
     * @param keyWords
     */
    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
        mPage = 1;
        // Any new filter restarts from page 1 with the default sort; clickTab1Sort calls
        // recyclerview.getAdapter(), so these setters need the adapter already attached by
        // initData.
        clickTab1Sort();
    }

    public void setSupplierId(String supplierId) {
        this.mSupplierId = supplierId;
        // Same reset-and-reload path as setKeyWords, with the supplier filter changed instead.
        mPage = 1;
        clickTab1Sort();
    }

    public void setClassifyId(String classifyId) {
        this.mClassifyId = classifyId;
        // Same reset-and-reload path, with the category filter changed.
        mPage = 1;
        clickTab1Sort();
    }

    @Override
    public void initData() {
        // Extras absent from the Intent come back null; the four-argument actionStart leaves shop
        // group, supplier and category unset, so they reach the request as null.
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        mKeyWords = intent.getStringExtra("keyWords");
        mShopGroupId = intent.getStringExtra("shopGroupId");
        mSupplierId = intent.getStringExtra("supplierId");
        mClassifyId = intent.getStringExtra("classifyId");
        mShopGoodsClassifyId = intent.getStringExtra("shopGoodsClassifyId");

        // The search box is filled only with a non-empty keyword; otherwise it keeps its inflated
        // state.
        if (StringUtils.isTextNotEmpty(mKeyWords)){
            mSearchEt.setText(mKeyWords);
        }

        // Binds one goods row per ListBean; rows are recycled, so every branch below sets its view
        // explicitly (visibility, image, price) instead of relying on earlier state.
        CommonAdapter adapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(
                mContext, R.layout.item_goods_recommend, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean listBean, int position) {

                //显示供应商类型的View
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(listBean.getShopType());


                //设置店铺名称
                holder.setText(R.id.tv_shop_name, listBean.getShopName());
                //设置商品图片
                ImageView img_head = holder.getView(R.id.img_head);

                //显示返利的标签
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // Rebate tag visibility combines the signed-in user's type from YZHApp.sUserData
                // with the goods' shop type and sync type.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), listBean.getShopType(), listBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                List<String> imageList = StringUtils.getStringListFromSplitByComma(listBean.getGoodsImg());
                // Only the first comma-separated image is shown; with no images the image view is
                // cleared.
                if (ObjectUtils.isObjectNotNull(imageList) && imageList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, imageList.get(0), img_head, 4);
                } else {
                    img_head.setImageDrawable(null);
                }
                //商品名称
                holder.setText(R.id.tv_name, listBean.getGoodsName());

                //商品价格
                TextView priceTv = holder.getView(R.id.tv_price);


                //普通用户直接显示0元
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(listBean.getPriceCommonSee())){
                    // A common user sees a struck-through zero price when the goods'
                    // priceCommonSee flag marks the retail price as hidden; everyone else gets a
                    // computed price below.
                    priceTv.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                }else {

                    // Central-warehouse goods are priced through getCurrentIdentityPrice and other
                    // goods through getCurrentPrice; both take the same four price tiers, and the
                    // result is formatted by DoubleUtil.formatPriceWithRMB.
                    if (ShopUtil.isCentralWarehouse(listBean.getShopType())){

                        //设置中心仓的价格

                        //获取当前身份能看到价格

                        double normalPrice = UserTypeUtils.getCurrentIdentityPrice(listBean.getPriceCommon(),
                                listBean.getPriceShop(), listBean.getPriceVip(), listBean.getPriceAgent());

                        priceTv.setText(DoubleUtil.formatPriceWithRMB(normalPrice));

                    }else {

                        //普通商品的价格呈现

                        double normalPrice = UserTypeUtils.getCurrentPrice(listBean.getPriceCommon(),
                                listBean.getPriceShop(), listBean.getPriceVip(), listBean.getPriceAgent());

                        priceTv.setText(DoubleUtil.formatPriceWithRMB(normalPrice));

                    }
                }


                //商品出售的份数
                holder.setText(R.id.tv_count, "已售:"+listBean.getSales()+"件");

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Checks the clicked position against the current list size before indexing
                // mGoodsList, so a stale position after a reset has cleared the list cannot throw.
                if (position >= 0 && position < mGoodsList.size()) {

                    GoodsListResponse.DataBean.ListBean bean = mGoodsList.get(position);
                    GoodsDetailActivity.actionStart(mContext,
                            bean.getId(),bean.getShopId(),0 );

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


        /**
         * emptyWrapper添加无数据的视图
         */
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // recyclerview holds this wrapper rather than the CommonAdapter, so
        // getAdapter().notifyDataSetChanged() elsewhere refreshes through the wrapper.
        EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(adapter);

        //设置空界面
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, recyclerview, false);
        final ImageView imgEmpty = view.findViewById(R.id.img_empty);
        final TextView txtTitle = view.findViewById(R.id.txt_title);
        final TextView txtActionTitle = view.findViewById(R.id.txt_action_title);
        final TextView txtAction = view.findViewById(R.id.txt_action);

        txtTitle.setText("抱歉,暂无符合的商品");
        //隐藏一些不需要的东西
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        mEmptyWrapper.setEmptyView(view);

        // The adapter must be attached before the first clickTab1Sort, because resetALlSortTab
        // calls getAdapter() on recyclerview.
        recyclerview.setAdapter(mEmptyWrapper);

        //请求网络
        clickTab1Sort();

    }

    /**
     * 请求网络数据
     */
    private void requestGoodsList() {
        ((GoodsPresenter) mPresenter).requestGoodsList(mPage,
                20,
                mKeyWords, mOrderBy, mOrderSort,
                mShopId,
                mShopGroupId,
                mSupplierId,
                mClassifyId,
                mShopGoodsClassifyId,
               null, null,null,null);
    }

    /**
     * 处理请求成功返回的数据
     */
    private void dealGoodsList(GoodsListResponse response) {
        // Page 1 replaces the list and ends the refresh indicator; any later page ends the
        // load-more indicator and appends. Example: a first response with 20 rows and isLastPage
        // false leaves 20 rows, mPage 2 and load-more enabled.
        if (mPage == 1) {
            mGoodsList.clear();
            //刷新结束
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }

        mGoodsList.addAll(response.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();

        // mPage advances only on a non-empty page; an empty later page shows the no-more toast and
        // keeps mPage, while an empty first page stays silent and the empty view appears.
        if (response.getData().getList().size() != 0) {
            mPage++;
        } else {
            if (mPage != 1) {
                ToastShow.showMessage(R.string.just_no_more);
            }
        }
        //如果已经是最后一页了
        boolean isLastPage = response.getData().isIsLastPage();
        // Load-more follows the server's last-page flag rather than the row count, so a final page
        // of 20 rows still disables it.
        srlayout_main.setEnableLoadmore(!isLastPage);
    }

    /**
     * 初始化设置Tag
     */
    private void initSetTabTag() {
        //默认排序没用
        txtTab1.setTag(false);
        // Tabs 2 and 3 store their last direction in the tag (true means ascending); starting from
        // false makes the first click ascending.
        txtTab2.setTag(false);
        txtTab3.setTag(false);

    }

    /**
     * 重置所有的排序的View
     */
    private void resetALlSortTab() {
        // Restores every tab's color and arrow icons, then drops to page 1 with an empty list;
        // each sort handler calls this first, so only the chosen tab is highlighted afterwards.
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);

        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);

        // Clearing here keeps rows from the previous ordering from mixing with the new page 1.
        mPage = 1;
        mGoodsList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 重置其他分类的tag
     */
    private void resetOtherSortTabTag(int tabIndex) {
        // Clears the direction tags of every tab except tabIndex, so going back to sales or price
        // after another tab starts again at ascending; an index outside 1 to 4 changes nothing.
        switch (tabIndex) {
            case 1: //点击第一个时重置2,3,4的tag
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
     * 点击第一个默认排序
     */
    private void clickTab1Sort() {
        // Default order always sends DESC, and its own tag is never read.
        resetALlSortTab();
        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        //排序的字段
        mOrderBy = ORDERBY_DEFAULT;
        //排序的方向
        mOrderSort = "DESC";
        requestGoodsList();

    }

    /**
     * 点击第二个销量排序
     */
    private void clickTabSalesSort() {
        resetALlSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);

        //获取tag的值
        boolean tag_txtTab2 = !((boolean) txtTab2.getTag());
        // Toggles the stored direction: with the tag false, the first click gives true and ASC
        // with the up arrow checked; a second click in a row gives false and DESC with the down
        // arrow checked.
        txtTab2.setTag(tag_txtTab2);
        if (tag_txtTab2) {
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
     * 点击第三个的价格排序
     */
    private void clickTabPriceSort() {
        resetALlSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);

        //获取tag的值
        boolean tag_txtTab3 = !((boolean) txtTab3.getTag());
        // Same toggle as the sales tab, applied to price; the stored direction lasts only until
        // another tab's click resets it.
        txtTab3.setTag(tag_txtTab3);
        if (tag_txtTab3) {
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
     * 新品排序
     */
    private void clickNewProductSort() {
        resetALlSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);
        // New-product order is fixed to createTime descending, with no arrow toggle.
        mOrderBy = ORDERBY_NEW_PRODUCT;
        mOrderSort = "DESC";
        requestGoodsList();
    }


    @OnClick({R.id.ibtn_left, R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3, R.id.llayout_tab4,R.id.txt_right})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks from the six bound views here; the search-text tap goes
        // through setKeyWords, so it reuses the reset-and-default-sort path.
        switch (view.getId()) {
            case R.id.ibtn_left:
                //后退
                onBackPressed();
                break;
            case R.id.llayout_tab1:
                //默认排序
                clickTab1Sort();
                break;
            case R.id.llayout_tab2:
                //销量排序
                clickTabSalesSort();
                break;
            case R.id.llayout_tab3:
                clickTabPriceSort();
                break;
            case R.id.llayout_tab4:
                clickNewProductSort();
                break;
            case R.id.txt_right:
                searchClassifyGoods();
                break;
        }
    }

    /**
     * 按输入的关键字搜索
     */
    private void searchClassifyGoods() {
        // The raw text is used as is, so an empty box searches with an empty keyword and the
        // default sort.
        String keyWords = mSearchEt.getText().toString();
        setKeyWords(keyWords);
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
    public void requestGoodsListSuccess(GoodsListResponse response) {
        dealGoodsList(response);
    }

    @Override
    public void requestGoodsListFailed(int code, String msg) {
        // Ends whichever indicator the failed page started; mPage is untouched, so the next
        // load-more retries the same page.
        if (mPage == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    /**
     * 启动界面
     */
    public static void actionStart(Context context,
                                   String shopId, String keyWords, String shopGroupId, String supplierId, String classifyId, String shopGoodsClassifyId) {

        // Keys here must match the names initData reads with getStringExtra.
        Intent intent = new Intent(context, ShopClassifyGoodsSearchActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("keyWords", keyWords);
        intent.putExtra("shopGroupId", shopGroupId);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("shopGoodsClassifyId", shopGoodsClassifyId);

        context.startActivity(intent);

    }

    /**
     * 按店铺自定义分类启动界面
     * @param context
     * @param shopId
     * @param shopGoodsClassifyId
     * @param keyWords
     */
    public static void actionStart(Context context,
                                   String shopId, String shopGoodsClassifyId,String keyWords) {

        // Only shop, shop goods category and keyword are sent; initData reads the remaining extras
        // as null.
        Intent intent = new Intent(context, ShopClassifyGoodsSearchActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopGoodsClassifyId", shopGoodsClassifyId);
        intent.putExtra("keyWords", keyWords);

        context.startActivity(intent);

    }

}
