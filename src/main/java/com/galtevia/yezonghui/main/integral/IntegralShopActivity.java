/*
 * Shows a two-column grid of goods priced in 液豆 and cash, fetched page by page through
 * IntegralPresenter and sorted by one of four tabs. A tab click sets orderBy and orderSort,
 * restyles the tabs and triggers the refresh layout. The refresh layout's refresh listener resets
 * page to 1 and requests data, while load-more requests the next page with the same sort. Results
 * arrive in getGoodsListSuccess or getGoodsListFailed, which fill mIntegralGoodsBeanList (the list
 * the adapter reads) and advance page. Tapping a goods item opens its detail page, and an order
 * returned from there is passed back to this screen's caller.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.presenter.IntegralPresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsListResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsListView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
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

/**
 * Acts as the view side of IntegralPresenter, which reports loading state and list results back
 * through the IGetIntegralGoodsListView methods below.
 */
public class IntegralShopActivity extends BaseActivity implements IGetIntegralGoodsListView {

    /**
     * Assigned by IntegralShopActivity_ViewBinding from the activity_integral_shop layout; every
     * use below expects them to be non-null.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtRight;
    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;
    // 综合排序
    TextView txtTab1;
    // 销量
    TextView txtTab2;
    /**
     * Up/down arrow pair for each tab: resetAllSortTab puts all of them back to the unchecked
     * drawables, and each clickTabNSort then marks a single arrow as checked.
     */
    ImageView imgTab1SortUp;
    ImageView imgTab1SortDown;
    LinearLayout llayoutTab1;
    ImageView imgTab2SortUp;
    ImageView imgTab2SortDown;
    LinearLayout llayoutTab2;
    // 液豆价
    TextView txtTab3;
    // 现金价
    TextView txtTab4;
    ImageView imgTab3SortUp;
    ImageView imgTab3SortDown;
    ImageView imgTab4SortUp;
    ImageView imgTab4SortDown;

    /**
     * Resolved once in initView; color_orange marks the selected tab's text and color_black is
     * applied to the others.
     */
    private int color_orange;
    private int color_black;

    /**
     * Next page to request, counting from 1. It is set to 1 on refresh and in resetAllSortTab, and
     * incremented after each successful load. Example: after a refresh and one load-more both
     * succeed, it is 3, so the next load-more asks for page 3.
     */
    private int page;
    /**
     * Sort key and direction sent with every request. Only the clickTabNSort methods set them: the
     * key is "default", "sales", "priceCredit" or "price", and the direction is "ASC" or "DESC".
     */
    private String orderBy;
    private String orderSort;
    /**
     * Given to the adapter in initData and only ever changed in place with clear/addAll, so the
     * adapter keeps reading this same list.
     */
    private List<IntegralGoodsBean> mIntegralGoodsBeanList = new ArrayList<>();

    /**
     * 启动当前Activity
     * @param context
     */
    public static void actionStart(Context context) {
        // A logged-out user is sent to the login screen instead of this one, with 0 passed to it.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, IntegralShopActivity.class);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    /**
     * 启动当前Activity
     * @param activity
     * @param requestCode 请求码
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        // Same login gate as actionStart. On the logged-in path, the caller's onActivityResult
        // later receives the order chosen here under requestCode.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(activity, IntegralShopActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(activity, 0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new IntegralPresenter();
    }

    /**
     * Sets the fixed texts and colours, then initialises all tab tags to false. The tags must
     * exist before any clickTabNSort runs, because those methods unbox the tag to boolean and a
     * null tag would throw.
     */
    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        txtTitle.setText("液豆商城");
        txtRight.setText("我的液豆");
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.gray);
        txtTab1.setText("综合排序");
        txtTab2.setText("销量");
        txtTab3.setText("液豆价");
        txtTab4.setText("现金价");
        initSetTabTag();

        setDefaultRefreshCreaters();
    }

    /**
     * Registers the header factory statically on SmartRefreshLayout rather than on srlayoutMain.
     * It therefore applies to any refresh layout that takes its header from the default creator: a
     * classic header in white/gray that translates with the content.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        // 刷新，加载监听
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            // Fires on pull-to-refresh and on the autoRefresh call made by every tab click, so
            // each sort change restarts from page 1.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 重置page
                page = 1;
                requestGoodsList();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Uses page as already advanced by the last success, which fetches the following page.
            // After a failed load, page is unchanged, so the same page is requested again.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // Two goods per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));

        // 配置适配器
        CommonAdapter adapter = new CommonAdapter<IntegralGoodsBean>(mContext,
                R.layout.item_integral_goods, mIntegralGoodsBeanList) {
            @Override
            protected void convert(ViewHolder holder, IntegralGoodsBean integralGoodsBean, int position) {
                ImageView imgHead = holder.getView(R.id.img_head);
                // thumbImg holds comma-separated image URLs, and only the first one is loaded into
                // the item image.
                List<String> bannerList = StringUtils.getStringListFromSplitByComma(
                        integralGoodsBean.getThumbImg());
                if (ObjectUtils.isObjectNotNull(bannerList) && bannerList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, bannerList.get(0), imgHead, 4);
                }

                holder.setText(R.id.txt_name, integralGoodsBean.getGoodsName());
                TextView txtPrice = holder.getView(R.id.txt_price);
                // The price line combines the credit price and the cash price through
                // StringUtils.getIntegralPrice.
                txtPrice.setText(StringUtils.getIntegralPrice(integralGoodsBean.getPriceCredit(),
                        integralGoodsBean.getPrice()));
                TextView txtSaled = holder.getView(R.id.txt_saled);
                txtSaled.setText("已售" + integralGoodsBean.getSales() + "件");
            }
        };
        // 设置item监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside the list. The detail page is opened for result with
                // request code 2, which onActivityResult handles.
                if (position >= 0 && position < mIntegralGoodsBeanList.size()) {
                    IntegralGoodsDetailActivity.actionStartForResult(IntegralShopActivity.this,
                            mIntegralGoodsBeanList.get(position).getId(),
                            2);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 设置空布局
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3,
                recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        ImageView imgEmpty = (ImageView) empty_view.findViewById(R.id.img_empty);
        // This local txtTitle shadows the field of the same name and refers to the empty view's
        // title, not the page title.
        TextView txtTitle = (TextView) empty_view.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) empty_view.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) empty_view.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(empty_view);

        // The wrapper, not the CommonAdapter, is installed, so the notifyDataSetChanged calls made
        // through getAdapter() go to the wrapper.
        recyclerview.setAdapter(emptyWrapper);

        // 默认选中综合排序
        clickTab1Sort();
    }

    /**
     * Click target for the back button, the right title text and the four tab containers, wired by
     * IntegralShopActivity_ViewBinding; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // 去我的液豆
                MyIntegralActivity.actionStart(mContext);
                break;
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
     * 设置tab标签，用于点击时高亮切换
     * Tab1：综合排序，默认正序，orderSort：ASC,orderBy:default，tag：false
     * Tab2：销量，默认正序，orderSort：ASC,orderBy:sales，tag：false
     * Tab3：液豆，默认正序，orderSort：ASC,orderBy:priceCredit，tag：false
     * Tab4：现金，默认正序，orderSort：ASC,orderBy:price，tag：false
     */
    private void initSetTabTag() {
        // Each tag stores the direction the tab last showed, where true means ascending. Starting
        // from false makes the first click on any tab sort ascending.
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
        txtTab4.setTag(false);
    }

    /**
     * 重置所有排序tab为黑色文字、正序逆序为未选择状态
     */
    private void resetAllSortTab() {
        // Clears every highlight before the clicked tab sets its own. It also resets page so the
        // refresh that follows starts from page 1.
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        txtTab4.setTextColor(color_black);
        imgTab1SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab1SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);
        imgTab4SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab4SortDown.setImageResource(R.drawable.ic_sort_down);
        // 重置page
        page = 1;
    }

    /**
     * 重置未选中的tag
     * @param checkedTab 选中的tab
     */
    private void resetOtherSortTabTag(int checkedTab) {
        // The clicked tab keeps its tag so a second click on it flips the direction, while every
        // other tab returns to false and will start ascending. Example: tab 2 gives ASC, then tab
        // 3 is clicked, then tab 2 again gives ASC, not DESC.
        switch (checkedTab) {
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
     * 单击Tab1综合排序
     */
    private void clickTab1Sort() {
        resetAllSortTab();
        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        // Toggles the stored direction. Going from false to true gives ASC with the up arrow
        // checked; going from true to false gives DESC with the down arrow checked.
        boolean isShowAsc = (boolean) txtTab1.getTag();
        isShowAsc = !isShowAsc;
        txtTab1.setTag(isShowAsc);
        if (isShowAsc) {
            imgTab1SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab1SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = "default";
        // 刷新
        srlayoutMain.finishRefresh();
        // Any refresh or load-more still showing is finished first. autoRefresh then fires the
        // refresh listener, which resets page and requests with the new orderBy and orderSort.
        srlayoutMain.finishLoadmore();
        srlayoutMain.autoRefresh();
    }

    /**
     * 单击Tab2销量
     */
    private void clickTab2Sort() {
        // Same steps as clickTab1Sort, using tab 2's views and the sales key.
        resetAllSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        boolean isShowAsc = (boolean) txtTab2.getTag();
        isShowAsc = !isShowAsc;
        txtTab2.setTag(isShowAsc);
        if (isShowAsc) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = "sales";
        // 刷新
        srlayoutMain.finishRefresh();
        srlayoutMain.finishLoadmore();
        srlayoutMain.autoRefresh();
    }

    /**
     * 单击Tab3液豆
     */
    private void clickTab3Sort() {
        // Same steps as clickTab1Sort, using tab 3's views and the priceCredit key.
        resetAllSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);
        boolean isShowAsc = (boolean) txtTab3.getTag();
        isShowAsc = !isShowAsc;
        txtTab3.setTag(isShowAsc);
        if (isShowAsc) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = "priceCredit";
        // 刷新
        srlayoutMain.finishRefresh();
        srlayoutMain.finishLoadmore();
        srlayoutMain.autoRefresh();
    }

    /**
     * 单击Tab4现金
     */
    private void clickTab4Sort() {
        // Same steps as clickTab1Sort, using tab 4's views and the price key.
        resetAllSortTab();
        resetOtherSortTabTag(4);
        txtTab4.setTextColor(color_orange);
        boolean isShowAsc = (boolean) txtTab4.getTag();
        isShowAsc = !isShowAsc;
        txtTab4.setTag(isShowAsc);
        if (isShowAsc) {
            imgTab4SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab4SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = "price";
        // 刷新
        srlayoutMain.finishRefresh();
        srlayoutMain.finishLoadmore();
        srlayoutMain.autoRefresh();
    }

    /**
     * 请求商品列表
     */
    private void requestGoodsList() {
        ((IntegralPresenter)mPresenter).getGoodsList(page, 20, orderBy,
                orderSort, 40);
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
    public void requestFailed(String errMsg) {
    }

    /**
     * Page 1 replaces the list and ends the refresh, while later pages append and end the
     * load-more. Load-more is disabled when the response flags the last page, then page advances.
     * Example: a refresh returns a page that is not the last, so the list holds page 1, page
     * becomes 2 and load-more stays enabled.
     */
    @Override
    public void getGoodsListSuccess(IntegralGoodsListResponse integralGoodsListResponse) {
        // 首次刷新，清除列表视图，更新刷新状态
        if (page == 1) {
            mIntegralGoodsBeanList.clear();
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        mIntegralGoodsBeanList.addAll(integralGoodsListResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        // 判断是否为最后一页，是的自动禁用加载，否则自动启用加载
        srlayoutMain.setEnableLoadmore(!integralGoodsListResponse.getData().isIsLastPage());
        // 页数+1
        page++;
    }

    /**
     * A failed first page empties the list, so items from an earlier sort are not left on screen.
     * A failed later page keeps the loaded items and leaves page unchanged. In both cases
     * ResponseUtils shows a toast for the code and message.
     */
    @Override
    public void getGoodsListFailed(int code, String msg) {
        // 首页请求失败时，清空列表
        if (page == 1) {
            srlayoutMain.finishRefresh();
            // 列表数据重置
            mIntegralGoodsBeanList.clear();
            recyclerview.getAdapter().notifyDataSetChanged();
        } else {
            srlayoutMain.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    /**
     * Request code 2 is the detail page opened from a grid item. When it returns OK with data, the
     * order under "integralGoodsOrderBean" is forwarded as this activity's result under the same
     * key, and the shop closes so the order reaches the caller directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 商品详情页返回
            case 2:
                if (resultCode == RESULT_OK && ObjectUtils.isObjectNotNull(data)) {
                    // 接收到订单信息，作为结果返回给上一页
                    IntegralGoodsOrderResponse.DataBean.ListBean integralGoodsOrderBean =
                            (IntegralGoodsOrderResponse.DataBean.ListBean)data
                                    .getSerializableExtra("integralGoodsOrderBean");
                    Intent intent = new Intent();
                    intent.putExtra("integralGoodsOrderBean", integralGoodsOrderBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Layout whose ids IntegralShopActivity_ViewBinding looks up.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_shop;
    }
}
