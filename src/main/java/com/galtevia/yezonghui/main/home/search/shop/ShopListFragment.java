/*
 * Shows a paged, sortable list of shops from a search, each row with up to three hot goods, inside
 * a pull-to-refresh layout. initView reads the creation arguments and builds the row adapter and
 * the empty view, initEvent wires refresh and load-more, and initData starts the first load
 * through the default sort tab. Every request goes through requestShopList, which passes the
 * current page, sort field and order, keywords, shop type, location and coupon id to
 * ShopPresenter. Results come back through requestShopListSuccess or requestShopListFailed, and
 * dealShopList merges them into mShopList. The page counter, sort field and order, and each sort
 * tab's toggle tag are shared state that the tab click methods reset before each new request.
 */
package com.galtevia.yezonghui.main.home.search.shop;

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
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shop.view.IRequestShopListView;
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
import com.galtevia.yezonghui.view.SquareRelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopListFragment extends BaseFragment implements IRequestShopListView {

    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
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
    @BindView(R.id.img_tab4_sort_up)
    ImageView imgTab4SortUp;
    @BindView(R.id.img_tab4_sort_down)
    ImageView imgTab4SortDown;
    @BindView(R.id.llayout_tab4)
    LinearLayout llayoutTab4;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.llayout_sort_tabs)
    LinearLayout mSortTabsLl;

    /**
     * Backing list for the row adapter, which was built with this instance, so it is cleared and
     * appended in place rather than reassigned. Each change is followed by notifyDataSetChanged on
     * the RecyclerView's adapter.
     */
    private List<SearchShopListResponse.DataBean.ListBean> mShopList = new ArrayList<>();
    private CommonAdapter<SearchShopListResponse.DataBean.ListBean> commonAdapter;
    /**
     * Sent unchanged with every shop list request; it may be null when the caller passed none.
     */
    private String mCouponId;

    /*
     * 来自切换,无数据，界面处理
     * */
    public static final int COME_TYPE_GOOS_AND_SHOP_SWITCH = 1;
    /*
     * 比如从首页过来的，有数据，无界面处理
     * */
    public static final int COME_TYPE_NORMAL = 0;
    /**
     * Chooses the empty view: COME_TYPE_GOOS_AND_SHOP_SWITCH shows a search-goods action, and any
     * other value shows a title chosen by shop type.
     */
    private int mComeType;
    /**
     * -1 when no shop type argument was stored. requestShopList then sends null for the type, and
     * the empty view falls back to the generic title.
     */
    private int mShopType;

    // 排序字段：综合、信用、销量、距离
    public static final String ORDERBY_DEFAULT = "default";
    public static final String ORDERBY_COMMENTNUM = "commentNum";
    public static final String ORDERBY_SALES = "sales";
    public static final String ORDERBY_RANGE = "range";

    /**
     * 1-based number of the next page to request. It is reset to 1 by pull-to-refresh and by every
     * sort tab click, and it is advanced only when a response brings rows.
     */
    private int page = 1;
    private int color_orange;
    private int color_black;

    private String mKeyWords;
    private String orderBy = ORDERBY_DEFAULT;
    /**
     * Either "ASC" or "DESC"; it is sent together with orderBy, which holds one of the ORDERBY_
     * constants.
     */
    private String orderSort = "DESC";
    private boolean mIsHideSortTab;

    /**
     * Only the first element of the varargs flag is read, so an omitted, null or false flag stores
     * false. All values go into the arguments Bundle and are read back in initView.
     */
    public static ShopListFragment newInstance(int comeType, int shopType, String keyWords, String couponId, boolean... isHideSortTab) {

        Bundle bundle = new Bundle();
        bundle.putInt("comeType", comeType);
        bundle.putInt("shopType", shopType);
        bundle.putString("keyWords", keyWords);
        bundle.putString("couponId", couponId);
        if (ObjectUtils.isObjectNotNull(isHideSortTab) && isHideSortTab.length > 0 &&
                isHideSortTab[0]) {
            bundle.putBoolean("isHideSortTab", true);
        } else {
            bundle.putBoolean("isHideSortTab", false);
        }

        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does. A missing shop type falls back to -1.
        mComeType = getArguments().getInt("comeType", COME_TYPE_NORMAL);
        mShopType = getArguments().getInt("shopType", -1);
        mKeyWords = getArguments().getString("keyWords");
        mIsHideSortTab = getArguments().getBoolean("isHideSortTab");
        mCouponId = getArguments().getString("couponId");

        // Resolved once so the tab methods can recolor text without looking the colors up again.
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        setDefaultRefreshCreaters();

        commonAdapter = new CommonAdapter<SearchShopListResponse.DataBean.ListBean>(mContext, R.layout
                .item_shop, mShopList) {

            // Binds one shop row. Because RecyclerView reuses row views, every optional part
            // (logo, tags, goods slots) is set explicitly in both directions, so no state is left
            // over from a previously bound shop.
            @Override
            protected void convert(ViewHolder holder, final SearchShopListResponse.DataBean.ListBean shopBean, final int position) {

                //头像
                ImageView imgHead = holder.getView(R.id.img_head);
                // A missing or empty logo shows the loading placeholder instead of keeping the
                // image from a reused row.
                if (StringUtils.isTextNotEmpty(shopBean.getLogo())) {
                    ImageLoader.loadByUrl(mContext, shopBean.getLogo(), imgHead, 2);
                } else {
                    imgHead.setImageResource(R.drawable.img_loading);
                }
                //标识
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(shopBean.getShopType());

                //名字
                holder.setText(R.id.tv_shop_name, shopBean.getShopName());

                //距离
                TextView txtDistance = holder.getView(R.id.txt_distance);
                // Whatever getRange returns is printed followed by "km"; no rounding or unit
                // conversion is done here.
                txtDistance.setText(shopBean.getRange() + "km");
                txtDistance.setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_shop_content, "共" + shopBean.getGoodsAmount() + "件商品\t总销量" + shopBean.getSales() + "件");

                LinearLayout llayoutGoods = holder.getView(R.id.llayout_goods);
                SquareRelativeLayout rlayoutFirst = holder.getView(R.id.rlayout_first);
                ImageView imgGoodsFirst = holder.getView(R.id.img_goods_first);
                TextView txtGoodsPriceFirst = holder.getView(R.id.txt_goods_price_first);

                SquareRelativeLayout rlayoutSecond = holder.getView(R.id.rlayout_second);
                ImageView imgGoodsSecond = holder.getView(R.id.img_goods_second);
                TextView txtGoodsPriceSecond = holder.getView(R.id.txt_goods_price_second);

                SquareRelativeLayout rlayoutThird = holder.getView(R.id.rlayout_third);
                ImageView imgGoodsThird = holder.getView(R.id.img_goods_third);
                TextView txtGoodsPriceThird = holder.getView(R.id.txt_goods_price_third);

                TextView txtInShop = holder.getView(R.id.txt_in_shop);
                // Shared by the shop info area and the enter button. On click it reads the shop id
                // from mShopList at the bound position, and it takes the shop type from the bound
                // bean. It then opens ShopActivity with 0 and null for the remaining arguments.
                class EnterShopClickListener implements View.OnClickListener {

                    @Override
                    public void onClick(View view) {
                        String mShopId = mShopList.get(position).getId();
                        ShopActivity.actionStart(mContext, mShopId, 0, null, shopBean.getShopType());
                    }
                }

                LinearLayout llShopInfo = holder.getView(R.id.ll_shop_info);
                llShopInfo.setOnClickListener(new EnterShopClickListener());
                // The button label depends on whether ShopUtil treats the shop type as a central
                // warehouse.
                if (ShopUtil.isCentralWarehouse(shopBean.getShopType())) {
                    txtInShop.setText("进入仓库");
                } else {
                    txtInShop.setText("进入店铺");
                }
                txtInShop.setOnClickListener(new EnterShopClickListener());

                List<SearchShopListResponse.DataBean.ListBean.HotGoodsBean> hotGoods = shopBean.getHotGoods();
                // A null or empty hot goods list hides the whole goods strip with GONE, so the row
                // shrinks to the shop info.
                if (hotGoods != null && hotGoods.size() != 0) {
                    llayoutGoods.setVisibility(View.VISIBLE);

                    // Captures the goods id and shop id when the row is bound, so a click opens
                    // GoodsDetailActivity for exactly that slot's goods.
                    class EnterGoodsDetailClickListener implements View.OnClickListener {
                        String goodsId;
                        String shopId;

                        public EnterGoodsDetailClickListener(String goodsId, String shopId) {
                            this.goodsId = goodsId;
                            this.shopId = shopId;
                        }

                        @Override
                        public void onClick(View view) {
                            GoodsDetailActivity.actionStart(mContext, goodsId, shopId, 0);
                        }
                    }

                    // Slots are filled from indices 0, 1 and 2, and goods past the third are
                    // ignored. A missing slot is INVISIBLE, not GONE, so it keeps its space. For
                    // example, with two hot goods the first two slots show and the third stays
                    // blank, so the strip keeps its layout.
                    if (hotGoods.size() > 0) {
                        rlayoutFirst.setVisibility(View.VISIBLE);
                        SearchShopListResponse.DataBean.ListBean.HotGoodsBean bean = hotGoods.get(0);
                        rlayoutFirst.setOnClickListener(new EnterGoodsDetailClickListener(bean.getBaseGoodsId
                                (), shopBean.getId()));
                        List<String> urls = StringUtils.getStringListFromSplitByComma(bean.getGoodsImg
                                ());
                        // Only the first URL of the comma-separated image field is shown. Without
                        // an image the slot shows the placeholder and no rebate tag.
                        if (ArrayUtils.isAvailable(urls)) {
                            ImageLoader.loadByUrl(mContext, urls.get(0), imgGoodsFirst, 4);

                            ImageView ivTag = holder.getView(R.id.iv_rebate_tag1);
                            // The rebate tag depends on the user type in YZHApp.sUserData, the
                            // shop type and the goods sync type, so sUserData must be set before
                            // rows are bound.
                            boolean isShowTag = GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),
                                    shopBean.getShopType(),
                                    bean.getSyncType());
                            if (isShowTag) {
                                ivTag.setVisibility(View.VISIBLE);
                            } else {
                                ivTag.setVisibility(View.GONE);
                            }
                        } else {
                            imgGoodsFirst.setImageResource(R.drawable.img_loading);
                            holder.setVisible(R.id.iv_rebate_tag1, false);
                        }
                        // Price choice per slot: a common user whose shop hides normal retail
                        // prices sees the strike-through zero-price text. Otherwise a central
                        // warehouse formats getCurrentIdentityPrice and any other shop formats
                        // getCurrentPrice. Both are computed from the four tier prices of the
                        // goods and formatted with the RMB sign.
                        if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils
                                .isNotShowNormalRetailPrice(shopBean.getPriceCommonSee())) {
                            txtGoodsPriceFirst.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                        } else if (ShopUtil.isCentralWarehouse(shopBean.getShopType())) {
                            txtGoodsPriceFirst.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentIdentityPrice(bean
                                            .getPriceCommon
                                                    (), bean.getPriceShop(), bean
                                            .getPriceVip(), bean.getPriceAgent())));
                        } else {
                            txtGoodsPriceFirst.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentPrice(bean
                                                    .getPriceCommon
                                                            (), bean.getPriceShop(), bean
                                                    .getPriceVip(),
                                            bean.getPriceAgent())));
                        }
                    } else {
                        rlayoutFirst.setVisibility(View.INVISIBLE);
                    }

                    // Same steps as the first slot, using index 1, the second image and price
                    // views, and rebate tag 2.
                    if (hotGoods.size() > 1) {
                        rlayoutSecond.setVisibility(View.VISIBLE);
                        SearchShopListResponse.DataBean.ListBean.HotGoodsBean bean = hotGoods.get(1);
                        rlayoutSecond.setOnClickListener(new EnterGoodsDetailClickListener(bean
                                .getBaseGoodsId(),
                                shopBean.getId()));
                        List<String> urls = StringUtils.getStringListFromSplitByComma(bean
                                .getGoodsImg());
                        if (ArrayUtils.isAvailable(urls)) {
                            ImageLoader.loadByUrl(mContext, urls.get(0), imgGoodsSecond, 4);

                            ImageView ivTag = holder.getView(R.id.iv_rebate_tag2);
                            boolean isShowTag = GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),
                                    shopBean.getShopType(),
                                    bean.getSyncType());
                            if (isShowTag) {
                                ivTag.setVisibility(View.VISIBLE);
                            } else {
                                ivTag.setVisibility(View.GONE);
                            }
                        } else {
                            imgGoodsSecond.setImageResource(R.drawable.img_loading);
                            holder.setVisible(R.id.iv_rebate_tag2, false);
                        }

                        if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils
                                .isNotShowNormalRetailPrice(shopBean.getPriceCommonSee())) {
                            txtGoodsPriceSecond.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                        } else if (ShopUtil.isCentralWarehouse(shopBean.getShopType())) {
                            txtGoodsPriceSecond.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentIdentityPrice(bean
                                            .getPriceCommon
                                                    (), bean.getPriceShop(), bean
                                            .getPriceVip(), bean.getPriceAgent())));
                        } else {
                            txtGoodsPriceSecond.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentPrice(bean
                                                    .getPriceCommon
                                                            (), bean.getPriceShop(), bean
                                                    .getPriceVip(),
                                            bean.getPriceAgent())));
                        }
                    } else {
                        rlayoutSecond.setVisibility(View.INVISIBLE);
                    }

                    // Same steps again for index 2, with the third slot's views and rebate tag 3.
                    if (hotGoods.size() > 2) {
                        rlayoutThird.setVisibility(View.VISIBLE);
                        SearchShopListResponse.DataBean.ListBean.HotGoodsBean bean = hotGoods.get(2);
                        rlayoutThird.setOnClickListener(new EnterGoodsDetailClickListener(bean
                                .getBaseGoodsId
                                        (), shopBean.getId()));
                        List<String> urls = StringUtils.getStringListFromSplitByComma(bean
                                .getGoodsImg
                                        ());
                        if (ArrayUtils.isAvailable(urls)) {
                            ImageLoader.loadByUrl(mContext, urls.get(0), imgGoodsThird, 4);

                            ImageView ivTag = holder.getView(R.id.iv_rebate_tag3);
                            boolean isShowTag = GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),
                                    shopBean.getShopType(),
                                    bean.getSyncType());
                            if (isShowTag) {
                                ivTag.setVisibility(View.VISIBLE);
                            } else {
                                ivTag.setVisibility(View.GONE);
                            }
                        } else {
                            imgGoodsThird.setImageResource(R.drawable.img_loading);
                            holder.setVisible(R.id.iv_rebate_tag3, false);
                        }

                        if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils
                                .isNotShowNormalRetailPrice(shopBean.getPriceCommonSee())) {
                            txtGoodsPriceThird.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                        } else if (ShopUtil.isCentralWarehouse(shopBean.getShopType())) {
                            txtGoodsPriceThird.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentIdentityPrice(bean
                                            .getPriceCommon(), bean.getPriceShop(), bean
                                            .getPriceVip(), bean.getPriceAgent())));
                        } else {
                            txtGoodsPriceThird.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils
                                    .getCurrentPrice(bean
                                                    .getPriceCommon(), bean.getPriceShop(), bean
                                                    .getPriceVip(),
                                            bean.getPriceAgent())));
                        }
                    } else {
                        rlayoutThird.setVisibility(View.INVISIBLE);
                    }
                } else {
                    llayoutGoods.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // EmptyWrapper shows emptyView in place of rows while commonAdapter has no items. The
        // wrapper is what gets set on the RecyclerView, so later getAdapter() calls notify the
        // wrapper and the empty view updates too.
        EmptyWrapper wrapper = new EmptyWrapper(commonAdapter);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, mRecyclerView, false);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);

        // In switch mode the title is fixed and the action offers a goods search. In every other
        // mode both action views are hidden, and the title depends on the shop type.
        if (COME_TYPE_GOOS_AND_SHOP_SWITCH == mComeType) {
            txtTitle.setText("抱歉,暂无符合的店铺");
            txtActionTitle.setVisibility(View.GONE);
            txtAction.setText("搜索商品");
        } else {
            txtActionTitle.setVisibility(View.GONE);
            txtAction.setVisibility(View.GONE);

            // Codes 2, 6, 3, 7 and 5 each get their own title. -1 and any other code get the
            // generic shop title.
            switch (mShopType) {
                case 2:
                    txtTitle.setText("抱歉,暂无符合的中心仓");
                    break;
                case 6:
                    txtTitle.setText("抱歉,暂无符合的前置仓");
                    break;
                case 3:
                    txtTitle.setText("抱歉,暂无符合的品牌商店铺");
                    break;
                case 7:
                    txtTitle.setText("抱歉,暂无符合的战略合作店铺");
                    break;
                case 5:
                    txtTitle.setText("抱歉,暂无符合的团购");
                    break;
                default:
                    txtTitle.setText("抱歉,暂无符合的店铺");
                    break;

            }
        }

        // The listener is attached in both modes but can only be reached when txtAction is
        // visible, which is switch mode.
        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch2SearchGoods();
            }
        });

        wrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(wrapper);

        // This must run before any tab click method, because those unbox the tag with a (boolean)
        // cast, and a null tag would throw.
        initSetTabTag();

        // Hiding the tab row does not change sorting: initData still applies the default tab 1
        // order.
        if (mIsHideSortTab) {
            hideSortTabLl();
        }

    }

    /**
     * Registers a static default header creator on SmartRefreshLayout. It is global rather than
     * bound to srlayout_main, so it covers any layout that takes the default header. That header
     * uses white and grey3 primary colors and a translating spinner.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. Old rows stay visible until the page 1 response
                // arrives, when dealShopList clears them.
                page = 1;
                requestShopList();
            }
        });

        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is left alone here because dealShopList already advanced it to the next
                // unread page after the last non-empty response.
                requestShopList();
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through tab 1, which resets the list, selects the default DESC order
        // and requests page 1.
        clickTab1Sort();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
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
    public void requestShopListSuccess(SearchShopListResponse response) {
        dealShopList(response);
    }

    @Override
    public void requestShopListFailed(int errCode, String errorMsg) {
        // page is not advanced on failure, so the next refresh or load-more asks for the same
        // page. Only the spinner matching the request kind is stopped.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(errCode, errorMsg);
    }

    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3,
            R.id.llayout_tab4})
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

    /**
     * The host activity must be a SearchActivity for this cast to succeed. It is reached only from
     * the switch-mode empty view.
     */
    private void switch2SearchGoods() {
        ((SearchActivity) getActivity()).switch2SearchGoods();
    }

    private void requestShopList() {
        // Without a known location the request sends 0 for both coordinates. The page size is
        // fixed at 20, and a shop type of -1 is sent as null so the type filter is omitted.
        double longitude = 0, latitude = 0;
        if (ObjectUtils.isObjectNotNull(MainActivity.appLocation)) {
            longitude = MainActivity.appLocation.getLongitude();
            latitude = MainActivity.appLocation.getLatitude();
        }
        ((ShopPresenter) mPresenter).requestShopList(page, 20, mShopType == -1 ? null : String.valueOf(mShopType), mKeyWords, orderBy,
                orderSort, longitude, latitude, mCouponId);
    }

    /**
     * Trace: page 1 returns 20 rows, so the list is replaced and page becomes 2. A load-more then
     * requests page 2; if that returns 0 rows, page stays 2 and the no-more toast shows.
     */
    private void dealShopList(SearchShopListResponse response) {
        if (page == 1) {
            mShopList.clear();
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();

        }
        // getData() and getList() are dereferenced without checks, so a successful response must
        // carry both.
        mShopList.addAll(response.getData().getList());
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (response.getData().getList().size() != 0) {
            page++;
        } else {
            // An empty first page shows no toast; the empty view already tells the user there are
            // no matches.
            if (page != 1) {
                ToastShow.showMessage(R.string.just_no_more);
            }
        }
        // Load-more follows the server's last-page flag alone, independent of how many rows this
        // page returned.
        srlayout_main.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    /**
     * New keywords restart the search from tab 1, dropping any chosen sort and any loaded pages.
     */
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;

        clickTab1Sort();

    }

    /**
     * 初始化 tab 所有按钮是否已选状态
     */
    private void initSetTabTag() {
        // Each tab's tag holds whether its last click chose ascending order. Tab 1 never toggles,
        // but its tag still needs a value.
        txtTab1.setTag(false); // 综合未点击
        txtTab2.setTag(false); // tab2信用未点击
        txtTab3.setTag(false); // tab3销量未点击
        txtTab4.setTag(false); // tab4距离未点击
        txtTab2.setText("信用");
    }

    /**
     * 所有 SortTab 普通状态 （箭头压暗 颜色偏灰）
     */
    private void resetAllSortTab() {
        // Besides restyling every tab, this empties the list and sets page back to 1, so each tab
        // click starts a fresh first page. The notify lets the empty view show while the new
        // request runs.
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);
        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab4SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab4SortDown.setImageResource(R.drawable.ic_sort_down);
        mShopList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        page = 1;
    }

    /**
     * 其他tab已被点击，是否点击过，重置tag
     *
     * @param currentSortTabIndex
     */
    private void resetOtherSortTabTag(int currentSortTabIndex) {
        // Only the other tabs lose their toggle state. The clicked tab keeps its tag, so repeated
        // clicks on it alternate between ascending and descending.
        switch (currentSortTabIndex) {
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

    private void hideSortTabLl() {
        mSortTabsLl.setVisibility(View.GONE);
    }

    private void clickTab1Sort() {
        // Tab 1 has no direction toggle: it always sorts by the default field in DESC order and
        // leaves its own tag unchanged.
        resetAllSortTab();
        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        orderBy = ORDERBY_DEFAULT;
        orderSort = "DESC";
        requestShopList();
    }


    private void clickTab2Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        // The stored tag is flipped on each click. Starting from false, the first click gives
        // ascending (ASC, up arrow), a second click gives DESC with the down arrow, and a click on
        // another tab in between resets the tag so the next click is ascending again.
        boolean isAscendingSort = !(boolean) txtTab2.getTag();
        txtTab2.setTag(isAscendingSort);
        if (isAscendingSort) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }

        orderBy = ORDERBY_COMMENTNUM;
        requestShopList();
    }

    private void clickTab3Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);

        // The same toggle as tab 2, here paired with ORDERBY_SALES. orderSort is derived from the
        // flipped tag after the arrow is chosen.
        boolean isAscendingSort = !(boolean) txtTab3.getTag();
        txtTab3.setTag(isAscendingSort);
        if (isAscendingSort) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
        }
        orderBy = ORDERBY_SALES;
        orderSort = isAscendingSort ? "ASC" : "DESC";
        requestShopList();
    }


    private void clickTab4Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);

        // The same toggle for ORDERBY_RANGE. The request still sends 0 coordinates when no
        // location is known.
        boolean isAscendingSort = !(boolean) txtTab4.getTag();
        txtTab4.setTag(isAscendingSort);
        if (isAscendingSort) {
            imgTab4SortUp.setImageResource(R.drawable.ic_sort_up_checked);
        } else {
            imgTab4SortDown.setImageResource(R.drawable.ic_sort_down_checked);
        }
        orderBy = ORDERBY_RANGE;
        orderSort = isAscendingSort ? "ASC" : "DESC";
        requestShopList();
    }
}
