/*
 * Shows a paged, pull-to-refresh list of recommended goods for one recommendation menu entry
 * passed in the launching intent. initView builds the row adapter over mRecommendGoodsBeanList and
 * wraps it in an EmptyWrapper. initEvent wires refresh and load-more, and initData issues the
 * first request through GoodsPresenter. The presenter calls back into the IGetRecommendGoodsView
 * methods, which merge results into the shared list, advance recommendGoodsPage, stop the refresh
 * animations and choose between the empty view and a footer-wrapped adapter. recommendGoodsPage
 * ties request and response together: it names the page to fetch and decides whether a response
 * clears the list before adding.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.bean.RecommendGoodsBean;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetRecommendGoodsView;
import com.galtevia.yezonghui.main.home.response.RecommendMenuResponse;
import com.galtevia.yezonghui.main.home.search.SearchActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：推荐商品列表详情
 */
public class RecommendGoodsListActivity extends BaseActivity implements IGetRecommendGoodsView {
    private static final String TAG = "RecommendGoodsListActivity";

    ImageButton ibtnLeft;
    TextView txtTitle;
    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;

    /**
     * 无更多符合条件的商品
     */
    View llayoutNoMatchGoods;
    /**
     * 装推荐商品列表的集合
     */
    private List<RecommendGoodsBean> mRecommendGoodsBeanList = new ArrayList<>();
    private CommonAdapter<RecommendGoodsBean> mGoodsListAdapter;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1 and each successful response
     * increments it, so after page 1 loads it is 2 and load-more asks for page 2. A failed
     * response leaves it unchanged.
     */
    private int recommendGoodsPage = 1;
    /**
     * Wraps the row adapter so the empty view shows while the list has no rows; it stays the inner
     * adapter even when a footer wrapper is put around it.
     */
    private EmptyWrapper emptyWrapper;

    /**
     * Menu entry read from the intent; its name sets the title and the search keyword, and its id
     * filters the goods request.
     */
    private RecommendMenuResponse.DataBean.ArraysBean recommendMenuBean;

    /**
     * 启动当前Activity
     */
    public static void actionStart(Context context, RecommendMenuResponse.DataBean.ArraysBean recommendMenuBean) {
        // Only logged-in users reach the list; anyone else is sent to the login screen and this
        // screen is not opened.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, RecommendGoodsListActivity.class);
            // Passed as a Serializable extra; initView reads it back under the same key.
            intent.putExtra("recommendMenuBean", recommendMenuBean);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public void initView() {
        recommendMenuBean = (RecommendMenuResponse.DataBean.ArraysBean) getIntent().getSerializableExtra("recommendMenuBean");
        // The title and the debug log are set only when the extra is present.
        if(ObjectUtils.isObjectNotNull(recommendMenuBean)) {
            txtTitle.setText(recommendMenuBean.getName());
            // 打印数据
            try {
                LogUtils.e(TAG, "initView: " + JacksonJsonUtil.pojo2json(recommendMenuBean));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsListAdapter = new CommonAdapter<RecommendGoodsBean>(mContext, R.layout.item_goods_recommend, mRecommendGoodsBeanList) {
            @Override
            protected void convert(ViewHolder holder, RecommendGoodsBean recommendGoodsBean, int position) {
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(recommendGoodsBean.getShopType());

                // 不需要显示归属区县
                TextView tv_location = holder.getView(R.id.tv_location);
                tv_location.setVisibility(View.GONE);

                ImageView imgHead = holder.getView(R.id.img_head);
                // goodsImg is a comma-separated list and only the first URL is used. For example,
                // "a.jpg,b.jpg" shows a.jpg. With no URL, the image view is cleared.
                List<String> imageUrlList = StringUtils.getStringListFromSplitByComma(recommendGoodsBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(imageUrlList) && imageUrlList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, imageUrlList.get(0), imgHead, 4);
                } else {
                    imgHead.setImageDrawable(null);
                }

                ImageView iv_rebate_tag = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows is decided by GoodsUtils from the logged-in user's
                // type together with the item's shop type and sync type.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), recommendGoodsBean.getShopType(), recommendGoodsBean.getSyncType())) {
                    // 显示“可返佣”角标
                    iv_rebate_tag.setVisibility(View.VISIBLE);
                } else {
                    // 不显示“可返佣”角标
                    iv_rebate_tag.setVisibility(View.GONE);
                }

                //加载商铺名
                holder.setText(R.id.tv_shop_name, recommendGoodsBean.getShopName());
                //商品名称
                holder.setText(R.id.tv_name, recommendGoodsBean.getGoodsName());
                // Price choice, first match wins: a common user whose priceCommonSee hides the
                // retail price sees a struck-through placeholder. Otherwise a central-warehouse
                // item seen by a user with agent permission shows priceAgent, then VIP permission
                // shows priceVip, trade permission priceShop, and anyone else priceCommon. For
                // example, a VIP user viewing a central-warehouse item without agent permission
                // sees priceVip.
                TextView tv_price = holder.getView(R.id.tv_price);

                // priceCommonSee字段控制普通用户看到的零售价
                if (UserTypeUtils.isCommonUser(mContext) &&
                        GoodsUtils.isNotShowNormalRetailPrice(recommendGoodsBean.getPriceCommonSee())) {
                    // 商品单价 显示为中划线价格
                    tv_price.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else {

                    if (ShopUtil.isCentralWarehouse(recommendGoodsBean.getShopType()) && UserTypeUtils.isContainsAgentPermission(mContext)) {
                        // 如果是 共享仓商品
                        // 并且 当前用户具有代理权限，则显示代理价
                        tv_price.setText(DoubleUtil.formatPriceWithRMB(recommendGoodsBean.getPriceAgent()));
                    } else if (UserTypeUtils.isVIPPermission(mContext)) {
                        // 具有VIP权限 显示vip价格
                        tv_price.setText(DoubleUtil.formatPriceWithRMB(recommendGoodsBean.getPriceVip()));
                    } else if (UserTypeUtils.isTradePermission(mContext)) {
                        // 具有贸易权限 显示贸易价格
                        tv_price.setText(DoubleUtil.formatPriceWithRMB(recommendGoodsBean.getPriceShop()));
                    } else {
                        // 其他 显示普通价格
                        tv_price.setText(DoubleUtil.formatPriceWithRMB(recommendGoodsBean.getPriceCommon()));
                    }
                }
                // Shows the raw sales value between a fixed prefix and unit.
                holder.setText(R.id.tv_count, "已售:" + recommendGoodsBean.getSales() + "件");
            }
        };

        //item 的点击事件
        mGoodsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen for the tapped row by its base goods id and shop id.
                RecommendGoodsBean recommendGoodsBean = mRecommendGoodsBeanList.get(position);
                //启动商品的详情
                GoodsDetailActivity.actionStart(mContext, recommendGoodsBean.getBaseGoodsId(), recommendGoodsBean.getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Inflated against the RecyclerView for its layout params but not attached; EmptyWrapper
        // shows it itself when the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        emptyWrapper = new EmptyWrapper<>(mGoodsListAdapter);
        TextView txt_action = emptyView.findViewById(R.id.txt_action);
        // The empty view's action button sends the user to search using the menu name.
        txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去搜索推荐商品
                SearchActivity.actionStart(mContext, recommendMenuBean.getName());
            }
        });
        emptyWrapper.setEmptyView(emptyView);
        // The list starts with the empty wrapper; dealRecommendGoodsListResponse may later swap in
        // a footer wrapper.
        recyclerview.setAdapter(emptyWrapper);
    }

    /**
     * Wraps the empty wrapper with a "no more matching goods" footer that opens search when
     * tapped. Each call builds a new wrapper and footer and replaces the adapter. A successful
     * response calls it only when the footer wrapper is not yet in place.
     */
    private void setFooterView() {
        // The footer wraps the empty wrapper, so the chain is footer wrapper, then empty wrapper,
        // then row adapter, all reading the same list.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(emptyWrapper);
        llayoutNoMatchGoods = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_top, recyclerview, false);
        llayoutNoMatchGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去搜索推荐商品
                SearchActivity.actionStart(mContext, recommendMenuBean.getName());
            }
        });
        // The footer view sits in a RelativeLayout with centered gravity so it is centered in the
        // footer row.
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(llayoutNoMatchGoods);
        headerAndFooterWrapper.addFootView(relativeLayout);

        // Replacing the adapter makes the RecyclerView rebind every row.
        recyclerview.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void initEvent() {
        // 刷新、加载更多
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so the response clears the list before adding.
                recommendGoodsPage = 1;
                requestRecommendGoodsList();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page number, which the last success already
                // advanced.
                requestRecommendGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // The first load asks for page 1, since recommendGoodsPage starts there.
        requestRecommendGoodsList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back button is routed here; other ids fall through and do nothing.
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    // --------------- 请求网络 ---------------------

    /**
     * 按条件分页获取商品
     */
    private void requestRecommendGoodsList() {
        ((GoodsPresenter) mPresenter).requestRecommendGoodsList(recommendGoodsPage, recommendMenuBean.getId(), null);
    }

    /**
     * 按条件分页获取商品，处理返回
     */
    private void dealRecommendGoodsListResponse(RecommendGoodsResponse response) {
        // Page 1 means the first load or a refresh, so old rows are dropped first; later pages
        // append.
        if (recommendGoodsPage == 1) {
            // 如果是第一页，则先清除之前的数据
            mRecommendGoodsBeanList.clear();
        }
        List<RecommendGoodsBean> typeGoods = response.getData().getList();
        mRecommendGoodsBeanList.addAll(typeGoods);
        // An empty later page tells the user nothing more arrived; an empty page 1 shows no
        // message and falls through to the empty view below.
        if (recommendGoodsPage != 1 && typeGoods.size() == 0) {
            // 如果不是第一页，并且返回数据集合为0，则表示已经是最后一页；为了体验，这里提示消息
            ToastShow.showMessage(R.string.no_more_recommend_goods_just_now);
        }

        // 判断是否是最后一页，如果是最后一页，则下拉加载无效
        srlayoutMain.setEnableLoadmore(!response.getData().isIsLastPage());
        // 关闭加载 圈圈 动画
        if (recommendGoodsPage == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        // Advanced only on success, so the next load-more asks for the following page; for
        // example, after page 3 arrives the next request is page 4.
        recommendGoodsPage++;

        // No rows shows the bare empty wrapper, removing any footer. Rows with a footer wrapper
        // already in place only refresh. Rows without one get a new footer wrapper from
        // setFooterView.
        if (mRecommendGoodsBeanList.size() == 0) {
            recyclerview.setAdapter(emptyWrapper);
        } else if (recyclerview.getAdapter() instanceof HeaderAndFooterWrapper) {
            // 已有底部布局时只刷新数据，保持滚动位置
            recyclerview.getAdapter().notifyDataSetChanged();
        } else {
            // 当前有数据的时候给“没有更多符合条件的”布局
            setFooterView();
        }
    }

    // -------------- IGetRecommendGoodsView 具体实现 -------------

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
        // General failures only show the message; the list, page and adapters are left as they
        // are.
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestRecommendGoodsSuccess(RecommendGoodsResponse response) {
        // 获取推荐商品列表 成功
        dealRecommendGoodsListResponse(response);
    }

    @Override
    public void requestRecommendGoodsFailed(int statusCode, String msg) {
        // 获取推荐商品列表 失败
        ResponseUtils.dealRequesetFaildToast(statusCode, msg);

        // 关闭加载 圈圈 动画
        if (recommendGoodsPage == 1) {
            // The page was not advanced, so this stops the same animation the request started:
            // refresh for page 1, load-more otherwise.
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }

        // Unlike the success path, existing rows always get a new footer wrapper here, even if one
        // is already set.
        if (mRecommendGoodsBeanList.size() == 0) {
            recyclerview.setAdapter(emptyWrapper);
        } else {
            // 当前有数据的时候给“没有更多符合条件的”布局
            setFooterView();
        }

        // Load-more stays off after a failure; a pull-to-refresh restarts from page 1, and its
        // success re-enables load-more unless that page is the last.
        srlayoutMain.setEnableLoadmore(false);
    }

}
