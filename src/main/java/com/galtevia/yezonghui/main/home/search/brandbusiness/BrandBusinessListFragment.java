/*
 * Shows a paged, sortable list of brand businesses that match the search keywords, loaded through
 * ShopPresenter into a RecyclerView under a SmartRefreshLayout. Four tabs choose the sort field,
 * and tabs 2–4 also toggle between ascending and descending; each tab click clears the list,
 * resets page to 1 and starts a request. Pull-to-refresh restarts at page 1 and load-more asks for
 * the next page. All of these go through requestShopList, which keeps one request in flight at a
 * time and replays the latest state when a reply turns out to be stale. Replies come back through
 * the IRequestBrandBusinessView callbacks, which append rows and advance page.
 */
package com.galtevia.yezonghui.main.home.search.brandbusiness;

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
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.main.home.search.brandbusiness.response.BrandListResponse;
import com.galtevia.yezonghui.main.home.search.view.IRequestBrandBusinessView;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 品牌商列表
 */

public class BrandBusinessListFragment extends BaseFragment implements IRequestBrandBusinessView {


    //默认排序
    public static final String ORDERBY_DEFAULT = "band_sort";
    //评论排序
    public static final String ORDERBY_COMMENTNUM = "comment_num";
    //销量排序
    public static final String ORDERBY_SALES = "sales";
    //区域范围
    public static final String ORDERBY_RANGE = "range";

    /**
     * The matching _ViewBinding class binds these views from the layout. Each tab is a clickable
     * LinearLayout holding a TextView, and tabs 2–4 also hold up and down arrows that mark the
     * chosen direction.
     */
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
    @BindView(R.id.img_tab4_sort_up)
    ImageView imgTab4SortUp;
    @BindView(R.id.img_tab4_sort_down)
    ImageView imgTab4SortDown;
    @BindView(R.id.llayout_tab4)
    LinearLayout llayoutTab4;
    /**
     * Pull-to-refresh and load-more container. Each reply must call finishRefresh or
     * finishLoadmore on it to stop the matching spinner.
     */
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Search text sent with every request; initView takes it from the arguments and setKeyWords
     * replaces it.
     */
    private String keyWords;

    /**
     * The adapter holds this same list by reference, so clearing or appending here and then
     * notifying the adapter updates the rows.
     */
    private List<BrandListResponse.DataBean.ListBean> shopList = new ArrayList<>();
    private CommonAdapter<BrandListResponse.DataBean.ListBean> commonAdapter;

    ShopService shopService;

    /**
     * Next page number to request, starting at 1. dealShopList increments it only when a reply has
     * rows, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * Only one page request is in flight at a time. A request made meanwhile marks the pending
     * reply as stale; that reply is dropped and the request is sent again with the current state.
     */
    private boolean requesting, requestStale;
    /**
     * Page number sent with the request in flight. A dropped reply uses it to tell whether it was
     * a load-more whose spinner must still be stopped.
     */
    private int requestPage;

    private int color_orange;
    private int color_black;

    /**
     * Sort field (one of the ORDERBY constants) and direction ("ASC" or "DESC") sent with each
     * request; the tab click handlers set both just before they request.
     */
    private String orderBy, orderSort;

    /**
     * Creates the fragment with the keywords stored under "keyWords" in its arguments, where
     * initView reads them back.
     */
    public static BrandBusinessListFragment newInstance(String keyWords) {
        Bundle args = new Bundle();
        args.putString("keyWords",keyWords);
        BrandBusinessListFragment fragment = new BrandBusinessListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {

        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way throws here.
        keyWords = getArguments().getString("keyWords");
        requesting = false;
        requestStale = false;
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);

        shopService = ApiRetrofit.create(ShopService.class);

        //设置刷新组件
        setDefaultRefreshCreaters();


        // Binds one brand row per item: the logo, the shop name, a line with the goods count and
        // total sales, and the banner background image.
        commonAdapter = new CommonAdapter<BrandListResponse.DataBean.ListBean>(mContext, R.layout.item_brand_business, shopList) {
            @Override
            protected void convert(ViewHolder holder, BrandListResponse.DataBean.ListBean bean, int position) {
                ImageView imgHead = holder.getView(R.id.img_head);
                ImageLoader.loadByUrl(mContext, bean.getLogo(), imgHead, 2);
                holder.setText(R.id.tv_shop_name, bean.getShopName());
                holder.setText(R.id.tv_shop_content, "共" + bean.getGoodsAmount() + "件商品\t总销量" + bean.getSales() + "件");
                ImageView imgBanner = holder.getView(R.id.img_banner);
                ImageLoader.loadByUrl(mContext, bean.getBackgroundUrl(), imgBanner, 5);
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // EmptyWrapper shows emptyView in place of rows when shopList is empty. The wrapper, not
        // commonAdapter, is the adapter attached to the view, so later refreshes notify it through
        // recyclerview.getAdapter().
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, recyclerview, false);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtEmptyTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtEmptyActionTips = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtEmptyAction = (TextView) emptyView.findViewById(R.id.txt_action);

        txtEmptyTitle.setText("抱歉,暂无符合的品牌商");
        txtEmptyActionTips.setVisibility(View.GONE);
        txtEmptyAction.setText("搜索商品");
        // The empty-state action leaves brand search and switches the host screen to goods search.
        txtEmptyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch2SearchGoods();
            }
        });

        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);

        // Every tag must hold Boolean false before any tab click runs, because the click handlers
        // unbox getTag() and a null tag would throw NullPointerException.
        initSetTabTag();
    }

    /**
     * Registers a static, process-wide default header creator for SmartRefreshLayout: a classic
     * header that moves with the content, using white and grey3 as its primary colours.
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

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page, so dealShopList sees page 1 and
                // replaces the list instead of appending.
                page = 1;
                requestShopList();
            }
        });

        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses page, which dealShopList already advanced after the last reply
                // that had rows.
                requestShopList();
            }
        });
    }

    @Override
    public void initData() {

        // The first load goes through tab 1, so the default sort ("band_sort", DESC) is
        // highlighted and requested.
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

    /**
     * Works only when the host activity is a SearchActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private void switch2SearchGoods() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        searchActivity.switch2SearchGoods();
    }

    /**
     * Requests the current page at 20 rows per page with the current keywords and sort. If a
     * request is already running it only sets requestStale, so at most one request is in flight
     * and repeated calls collapse into a single replay.
     */
    private void requestShopList() {
        if (requesting) {
            requestStale = true;
            return;
        }
        requesting = true;
        requestPage = page;
        ((ShopPresenter) mPresenter).requestBrandBusiness(page, 20, keyWords, orderBy, orderSort);
    }

    /**
     * Both reply callbacks call this first. It clears requesting and, if another request came in
     * meanwhile, discards this reply and resends with the current page and sort. Example: while
     * page 3 loads, the user taps tab 3; resetAllSortTab sets page to 1 and requestShopList only
     * marks the reply stale. When the page-3 reply arrives, finishLoadmore runs because
     * requestPage is 3, and page 1 sorted by sales is requested. Returns true when the reply was
     * dropped.
     */
    private boolean dropStaleResponse() {
        requesting = false;
        if (!requestStale) {
            return false;
        }
        requestStale = false;
        if (requestPage != 1) {
            srlayout_main.finishLoadmore();
        }
        requestShopList();
        return true;
    }

    /**
     * Applies a fresh reply: page 1 replaces the list and ends the refresh spinner, while later
     * pages append and end the load-more spinner. Example: page 1 returns 20 rows with
     * isIsLastPage false, so page becomes 2 and load-more stays on. A later empty page 2 leaves
     * page at 2 and shows the no-more toast.
     */
    private void dealShopList(BrandListResponse brandListResponse) {
        if (page == 1) {
            shopList.clear();
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }

        shopList.addAll(brandListResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();

        if (brandListResponse.getData().getList().size() != 0) {
            page++;
        } else {
            if (page != 1) {
                ToastShow.showMessage(R.string.just_no_more);
            }
        }
        // Load-more stays available until the server flags the last page, whether or not this page
        // had rows.
        srlayout_main.setEnableLoadmore(!brandListResponse.getData().isIsLastPage());
    }

    /**
     * New keywords restart the list on tab 1 with the default sort and request page 1.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        clickTab1Sort();
    }




    /**
     * 初始化每个tab的自定义tag
     */
    private void initSetTabTag() {
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
        // Replaces tab 2's label text from the layout.
        txtTab2.setText("信用");
    }

    /**
     * 重置全部tab排序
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
        imgTab4SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab4SortDown.setImageResource(R.drawable.ic_sort_down);

        // Every tab click passes through here, so changing the sort always empties the list and
        // restarts at page 1 before the new request goes out.
        shopList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
        page = 1;
    }

    /**
     * 重置其它排序tag
     */
    private void resetOtherSortTabTag(int i) {
        // Clears the direction flag of every tab except i, so tab i keeps its own flag and a
        // second click on it flips the direction. Values outside 1–4 change nothing.
        switch (i) {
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

        // Tab 1 has no direction toggle and always sorts the default field in descending order.
        orderBy = ORDERBY_DEFAULT;
        orderSort = "DESC";
        requestShopList();
    }

    /**
     * 评论排序
     */
    private void clickTab2Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);

        // The flag flips on each click of this tab. The first click turns false into true, giving
        // ASC with the up arrow checked; the second turns true into false, giving DESC with the
        // down arrow checked. The flag survives because resetAllSortTab resets only icons and
        // colours.
        boolean tag = !(boolean) txtTab2.getTag();
        txtTab2.setTag(tag);
        if (tag) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }

        orderBy = ORDERBY_COMMENTNUM;
        requestShopList();
    }

    /**
     * 销量排序
     */
    private void clickTab3Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);

        // Same direction toggle as tab 2, here ordering by sales.
        boolean tag = !(boolean) txtTab3.getTag();
        txtTab3.setTag(tag);
        if (tag) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }

        orderBy = ORDERBY_SALES;
        requestShopList();
    }

    /**
     * 距离排序
     */
    private void clickTab4Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);

        // Same direction toggle as tab 2, here ordering by range.
        boolean tag = !(boolean) txtTab4.getTag();
        txtTab4.setTag(tag);

        if (tag) {
            imgTab4SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab4SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }

        orderBy = ORDERBY_RANGE;
        requestShopList();
    }

    @Override
    public void requestBrandBusinessSuccess(BrandListResponse brandListResponse) {
        // A stale reply is discarded without touching the list.
        if (dropStaleResponse()) {
            return;
        }
        dealShopList(brandListResponse);
    }

    @Override
    public void requestBrandBusinessFailed(int code, String msg) {
        if (dropStaleResponse()) {
            return;
        }
        // page was not advanced, so repeating the same gesture asks for the same page again.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void requestFailed(String msg) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_search_goods;
    }
}
