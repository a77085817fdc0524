/*
 * Drives the home tab of a shopping app: it fills banners, recommend menus, an activity-menu grid,
 * a news ticker, function-module tiles and a paged recommended-goods grid from HomePresenter
 * replies. initView scopes view lookups inside the two banner-menu layouts, and initData attaches
 * adapters to field lists before requesting anything; each reply callback then refills its list
 * and notifies the adapter. requestHomeData starts the full reload and resets the refresh counter
 * and goods page, while load-more asks only for the next goods page. Banners start and stop
 * turning with onResume, onStop and onHiddenChanged. Taps are routed to other activities by
 * numeric link-type codes.
 */
package com.galtevia.yezonghui.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import citypicker.CityPickerActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.library.YLCircleImageView;
import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.kk.imgod.zxing_lib.activity.CaptureActivity;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.classify.ClassifyActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.RecommendGoodsListActivity;
import com.galtevia.yezonghui.main.home.goods.bean.RecommendGoodsBean;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetRecommendGoodsView;
import com.galtevia.yezonghui.main.home.nearby.NearByActivity;
import com.galtevia.yezonghui.main.home.news.NewsActivity;
import com.galtevia.yezonghui.main.home.news.NewsDetailActivity;
import com.galtevia.yezonghui.main.home.news.response.HomeNewsListResponse;
import com.galtevia.yezonghui.main.home.news.view.IGetHomeNewsListView;
import com.galtevia.yezonghui.main.home.presenter.HomePresenter;
import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;
import com.galtevia.yezonghui.main.home.response.CityLocationResponse;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;
import com.galtevia.yezonghui.main.home.response.RecommendMenuResponse;
import com.galtevia.yezonghui.main.home.search.SearchHotActivity;
import com.galtevia.yezonghui.main.home.specialgoods.SpecialGoodsActivity;
import com.galtevia.yezonghui.main.home.view.IGetActiveMenuView;
import com.galtevia.yezonghui.main.home.view.IGetCityLatAndLngByNameView;
import com.galtevia.yezonghui.main.home.view.IGetHomeActivityImgView;
import com.galtevia.yezonghui.main.home.view.IGetHomeFunctionModulesView;
import com.galtevia.yezonghui.main.home.view.IGetRecommendMenuView;
import com.galtevia.yezonghui.main.home.view.IRequestHomeBannerView;
import com.galtevia.yezonghui.main.home.warehouse.FlashSaleActivity;
import com.galtevia.yezonghui.main.integral.IntegralShopActivity;
import com.galtevia.yezonghui.main.integral.MyIntegralActivity;
import com.galtevia.yezonghui.main.mine.coupon.HomeCouponActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.shop.ShopFragment;
import com.galtevia.yezonghui.main.shop.marketing_promotion.MarketingPromotionActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.support.GridPagerSnapHelper;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.CustomConvenientBanner;
import com.galtevia.yezonghui.view.ExpandRecyclerView;
import com.galtevia.yezonghui.view.FloatingView;
import com.galtevia.yezonghui.view.GridSpacingItemDecoration;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.jdad.AdverNotice;
import com.galtevia.yezonghui.view.jdad.JDAdverView;
import com.galtevia.yezonghui.view.jdad.JDViewAdapter;
import com.galtevia.yezonghui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HomeFragment extends BaseFragment implements IGetActiveMenuView, IRequestHomeBannerView, IGetRecommendMenuView, IGetHomeNewsListView, IGetRecommendGoodsView, IGetCityLatAndLngByNameView, IGetHomeFunctionModulesView, IGetHomeActivityImgView {

    /**
     * Tag for the LogUtils.e calls in onResume and the reply handlers.
     */
    private static final String TAG = "HomeFragment";
    public static final String img_url1 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
            "=1504686072888&di=e8a97285fc8d7f60dfc43eb52b074bf0&imgtype=0&src=http%3A%2F%2Fimg" +
            ".zcool.cn%2Fcommunity%2F01272455c9be556ac7255808c21ea9.jpg%40900w_1l_2o_100sh.jpg";
    public static final String img_url2 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
            "=1504686072887&di=a59547dc66b8c81bbacff1cf16c3f649&imgtype=0&src=http%3A%2F%2Fimg" +
            ".zcool.cn%2Fcommunity%2F01d36956d7f43232f875520fbac098.jpg%40900w_1l_2o_100sh.jpg";
    public static final String img_url3 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
            "=1504686072885&di=b87e56dde4aa8e68db2f80a09f220b98&imgtype=0&src=http%3A%2F%2Fimg" +
            ".zcool.cn%2Fcommunity%2F0152fc5732a9c400000021bda63d77.png%40900w_1l_2o_100sh.jpg";

    /**
     * Top carousel, filled by initTopBanner with the banner entries whose position is 1.
     */
    CustomConvenientBanner convenientBanner1;

    /**
     * Carousel inside llayout_banner_menu1, found in initView and filled from the first
     * recommend-menu entry.
     */
    CustomConvenientBanner convenientBanner2;

    /**
     * Carousel inside llayout_banner_menu2, found in initView and filled from the second
     * recommend-menu entry.
     */
    CustomConvenientBanner convenientBanner3;

    /**
     * Bottom carousel, filled by showBanner with the banner entries whose position is 4.
     */
    CustomConvenientBanner convenientBanner4;

    LinearLayout llayout_banner_menu1;// 推荐菜单中含活动菜单轮播和banner
    LinearLayout llayout_banner_menu2;//推荐菜单中不含活动菜单的，只有一个轮播和banner
    LinearLayout llayoutNoMatchGoods;

    JDAdverView jdad_home;
    /**
     * 活动专区 菜单和 标题
     */
    ExpandRecyclerView recyclerview_active;
    ImageView img_active_title;

    /**
     * The six slots of the first recommend menu. Slots 1 and 2 are sized to half the screen width
     * and slots 3 to 6 to a quarter of it.
     */
    YLCircleImageView imgMenu1_1;
    YLCircleImageView imgMenu1_2;
    ImageView imgMenu1_3;// 中
    ImageView imgMenu1_4;// 中
    ImageView imgMenu1_5;// 中
    ImageView imgMenu1_6;// 中
    /**
     * The six slots of the second recommend menu, filled from data.get(1) with the same half and
     * quarter widths as the first menu.
     */
    ImageView imgMenu2_1;
    ImageView imgMenu2_2;
    ImageView imgMenu2_3;
    ImageView imgMenu2_4;
    ImageView imgMenu2_5;
    ImageView imgMenu2_6;
    //底部图片
    ImageView imgBootomMain;
    /**
     * Gets the scan icon in initView. onViewClicked sends its taps through the camera permission
     * check.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_location)
    TextView mLocationTv;

    TextView txtSearch;
    /**
     * Pull-to-refresh reloads all home data and load-more asks for the next goods page. It is
     * shown or hidden opposite llayout_no_wifi, depending on connectivity.
     */
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    /**
     * 推荐商品相关
     */
    @BindView(R.id.img_recommend_title)
    ImageView img_recommend_title;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView mRecommendGoodsRv;
    /**
     * At most one call dialog is kept. showCallPhoneDialog dismisses the old one, if it is
     * showing, before it builds a new one.
     */
    private NormalDialog callPhoneDialog;
    /**
     * Created lazily by showFloatingView, hidden when the fragment is hidden, and destroyed in
     * onDestroy.
     */
    private FloatingView floatingView;
    /**
     * 活动菜单列表
     */
    private List<ActiveMenuResponse.DataBean.ListBean> mActiveMenuList = new ArrayList<>();
    /**
     * 推荐商品列表
     */
    private List<RecommendGoodsBean> mRecommendGoodsBeanList = new ArrayList<>();
    /**
     * The latest recommended-goods reply, stored on each successful page.
     */
    private RecommendGoodsResponse recommendGoodsResponse;
    /**
     * Notices built from the news titles; the JDAdverView ticker scrolls through them.
     */
    private List<AdverNotice> newsList = new ArrayList<>();
    private JDViewAdapter jdViewAdapter;
    /**
     * 刷新成功的数量
     */
    private int refreshOkCount = 0;

    /**
     * 首页请求的总数
     */
    public static final int HOME_REQUEST_MAX_COUNT = 5;
    /*请求到的推荐商品页数*/
    private int recommendGoodsPage = 1;

    /**
     * 轮播banner1
     */
    @BindView(R.id.iv_banner_top_placeholder)
    ImageView mBannerTopPlaceholderIv;
    /**
     * 轮播banner2
     */
    @BindView(R.id.iv_banner_placeholder_2)
    ImageView mBannerPlaceholder2Iv;
    /**
     * 轮播banner3
     */
    @BindView(R.id.iv_banner_placeholder_3)
    ImageView mBannerPlaceholder3Iv;
    /**
     * 轮播banner4
     */
    @BindView(R.id.iv_banner_bottom_placeholder)
    ImageView mBannerBottomPlaceholderIv;
    /**
     * 功能模块列表
     */
    @BindView(R.id.rv_function_modules_expand)
    ExpandRecyclerView mFunctionModulesExpandRv;
    /**
     * Backing list shared with the function-module adapter. A successful reply replaces its
     * contents wholesale.
     */
    private List<FunctionModuleBean> mFunctionModuleBeans = new ArrayList<>();
    /**
     * 最上端轮播集合
     */
    private List<HomeBannerResponse.DataBean> bannerList1 = new ArrayList<>();
    /**
     * 第二个轮播集合
     */
    private List<HomeBannerResponse.DataBean> bannerList2 = new ArrayList<>();
    /**
     * 第三个轮播集合
     */
    private List<HomeBannerResponse.DataBean> bannerList3 = new ArrayList<>();
    /**
     * 第四个轮播集合
     */
    private List<HomeBannerResponse.DataBean> bannerList4 = new ArrayList<>();
    /**
     * Empty-state page shown in place of srlayout_main when there is no network. Its refresh
     * button, set up in initView, retries the load.
     */
    @BindView(R.id.llayout_no_wifi)
    LinearLayout llayout_no_wifi;
    /**
     * Stays hidden until requestGetHomeActivityImgSuccess makes it visible and loads the URL into
     * it.
     */
    @BindView(R.id.iv_home_activity)
    ImageView mHomeActivityIv;
    /**
     * Title, subtitle and action texts of the self-recommend block. initView sets them once and
     * hides the subtitle.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    /**
     * Keeps scan results apart from the city picker, which is started with request code 0.
     * onActivityResult branches on this value.
     */
    public static final int REQUEST_CODE_SCAN = 9999;


    /**
     * The arguments Bundle is empty, and this class reads nothing from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; the fragment shows no separate loading indicator and relies on the refresh
     * header.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The two banner-menu layouts reuse the same child ids, such as convenient_banner,
     * iv_banner_placeholder and img_menu_1..6. Each lookup is therefore made on its own container,
     * so the same id gives a different view for menu 1 and for menu 2.
     */
    @Override
    public void initView() {
        ibtnLeft.setImageResource(R.drawable.ic_scan);
        convenientBanner2 = (CustomConvenientBanner) llayout_banner_menu1.findViewById(R.id.convenient_banner);
        // Overwrites the @BindView value with the placeholder inside the first banner-menu layout,
        // so showBanner toggles the placeholder next to convenientBanner2.
        mBannerPlaceholder2Iv = (ImageView) llayout_banner_menu1.findViewById(R.id.iv_banner_placeholder);

        imgMenu1_1 = (YLCircleImageView) llayout_banner_menu1.findViewById(R.id.img_menu_1);
        imgMenu1_2 = (YLCircleImageView) llayout_banner_menu1.findViewById(R.id.img_menu_2);
        imgMenu1_3 = (ImageView) llayout_banner_menu1.findViewById(R.id.img_menu_3);
        imgMenu1_4 = (ImageView) llayout_banner_menu1.findViewById(R.id.img_menu_4);
        imgMenu1_5 = (ImageView) llayout_banner_menu1.findViewById(R.id.img_menu_5);
        imgMenu1_6 = (ImageView) llayout_banner_menu1.findViewById(R.id.img_menu_6);


        // The same ids as above now resolve to the copies inside llayout_banner_menu2, which
        // belong to the second recommend menu.
        convenientBanner3 = (CustomConvenientBanner) llayout_banner_menu2.findViewById(R.id.convenient_banner);
        mBannerPlaceholder3Iv = (ImageView) llayout_banner_menu2.findViewById(R.id.iv_banner_placeholder);
        imgMenu2_1 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_1);

        imgMenu2_2 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_2);
        imgMenu2_3 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_3);
        imgMenu2_4 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_4);
        imgMenu2_5 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_5);
        imgMenu2_6 = (ImageView) llayout_banner_menu2.findViewById(R.id.img_menu_6);
        imgBootomMain.setImageResource(R.drawable.img_sale);

        txtTitle.setText("我也想出现在这里");
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setText("我要自荐");

        // The empty-state views of the no-network page are reached through their own container,
        // because txt_title and txt_action_title are also bound at fragment level.
        final ImageView img_empty = (ImageView) llayout_no_wifi.findViewById(R.id.img_empty);
        final TextView txt_title = (TextView) llayout_no_wifi.findViewById(R.id.txt_title);
        final TextView action_title = (TextView) llayout_no_wifi.findViewById(R.id.txt_action_title);
        TextView txt_action = (TextView) llayout_no_wifi.findViewById(R.id.txt_action);

        img_empty.setImageResource(R.drawable.img_no_wifi);
        txt_title.setText(R.string.no_network);
        action_title.setText(R.string.dont_worry_please_check_network_and_refresh);
        txt_action.setText(R.string.refresh);

        // Connectivity is checked again on each tap. Only when it is connected are the two pages
        // swapped and requestHomeData fired; otherwise the no-network page stays up.
        txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    srlayout_main.setVisibility(View.VISIBLE);
                    llayout_no_wifi.setVisibility(View.GONE);
                    requestHomeData();
                } else {
                    srlayout_main.setVisibility(View.GONE);
                    llayout_no_wifi.setVisibility(View.VISIBLE);
                }
            }
        });

        // The floating customer-service button is shown as soon as the views exist. It is hidden
        // again only through onHiddenChanged.
        showFloatingView();

        // With auto load-more on, reaching the bottom fires onLoadmore, which asks for
        // recommendGoodsPage.
        srlayout_main.setEnableAutoLoadmore(true);

        // Both title images are stretched to the full screen width while keeping their aspect
        // ratio; see loadTitleImageByScale.
        loadTitleImageByScale(R.drawable.img_active_title, img_active_title);
        loadTitleImageByScale(R.drawable.img_recommend_title, img_recommend_title);

        // The adapter is attached to the empty list here, so requestHomeFunctionModulesSuccess
        // only has to refill the list and notify.
        initFunctionModules();
    }

    /**
     * Sets up the function-module tiles as a horizontally scrolling grid of two rows, with a
     * GridPagerSnapHelper so scrolling snaps page by page. Tapping a tile routes by its linkType.
     */
    private void initFunctionModules() {
        CommonAdapter commonAdapter = new CommonAdapter<FunctionModuleBean>(mContext, R.layout.item_home_function_modules, mFunctionModuleBeans) {
            @Override
            protected void convert(ViewHolder holder, FunctionModuleBean functionModuleBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_content);
                String iconImg = functionModuleBean.getIconImg();
                if (iconImg.contains(".")) {
                    ImageLoader.loadByUrl(mContext, iconImg, imageView, 2);
                } else {
                    imageView.setImageResource(Integer.parseInt(iconImg));
                }
                // The name is trimmed, so stray spaces from the module data don't shift the label.
                holder.setText(R.id.tv_name, functionModuleBean.getName().trim());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes the same list the adapter draws from, so the tapped
                // tile and its bean match.
                FunctionModuleBean functionModuleBean = mFunctionModuleBeans.get(position);
                int linkType = functionModuleBean.getLinkType();
                // Codes 1 to 10 each open one destination. Any other linkType does nothing on tap.
                switch (linkType) {
                    case 1:
                        // Here the link value is a number. A non-numeric value makes
                        // Integer.valueOf throw.
                        NearByActivity.actionStart(mContext, Integer.valueOf(functionModuleBean.getLinkValue()));
                        break;
                    case 2:
                        int shopType = functionModuleBean.getShopType();
                        // Shop type 4 always opens the integral shop and ignores the link value.
                        // dealBannerClick applies the same rule.
                        if (shopType == 4) {
                            IntegralShopActivity.actionStart(mContext);
                        } else {
                            ShopActivity.actionStart(mContext, functionModuleBean.getLinkValue(), 0, null, shopType);
                        }

                        break;
                    case 3:// 跳转新闻详情
                        NewsDetailActivity.actionStart(mContext, functionModuleBean.getLinkValue());
                        break;
                    case 4:// 跳转活动
                        SpecialGoodsActivity.actionStart(mContext, functionModuleBean.getLinkValue());
                        break;
                    case 5:// 分类

                        ClassifyActivity.actionStart(getActivity());
                        break;
                    case 6:// 领券中心
                        HomeCouponActivity.actionStart(mContext);
                        break;
                    case 7:// 我的积分

                        MyIntegralActivity.actionStart(mContext);
                        break;
                    case 8:// 营销推广（小店）
                        // Marketing promotion opens only when shop data exists and ShopFragment
                        // reports its status as successful. Otherwise the host switches to the
                        // third tab.
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && ShopFragment.shopStatusIsSuccess()) {
                            // 有小店并且小店已经通过审核的则进入营销推广页面
                            MarketingPromotionActivity.actionStart(mContext);
                        } else {
                            // 没有小店或者小店没有通过审核的，跳到开通小店页
                            ((MainActivity) getActivity()).switchTab(MainActivity.LOCATION_TAB3);
                        }
                        break;
                    case 9:// 资讯列表
                        NewsActivity.actionStart(mContext);
                        break;
                    case 10:// webview页面
                        String linkValue = functionModuleBean.getLinkValue();
                        // An empty link is ignored, so no blank WebActivity opens.
                        if (StringUtils.isTextNotEmpty(linkValue))
                            WebActivity.actionStart(mContext, linkValue, 0);
                        break;

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Turning off nested scrolling keeps vertical drags for the outer refresh layout instead
        // of this horizontal strip.
        mFunctionModulesExpandRv.setNestedScrollingEnabled(false);
        mFunctionModulesExpandRv.setFocusableInTouchMode(false);
        // With span count 2 and horizontal orientation, the grid fills column by column: item 0
        // goes top-left, item 1 below it, and item 2 starts the next column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView
                .HORIZONTAL, false);
        mFunctionModulesExpandRv.setLayoutManager(gridLayoutManager);
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper(2, 5);
        pagerSnapHelper.attachToRecyclerView(mFunctionModulesExpandRv);
        mFunctionModulesExpandRv.setAdapter(commonAdapter);
    }


    @Override
    public void initEvent() {
        // A pull to refresh repeats the whole first load: every home request, with the goods page
        // reset to 1.
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHomeData();
            }
        });
        // Load-more fetches only the next goods page. Whatever page number recommendGoodsPage
        // holds at that moment is the one requested.
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestRecommendGoodsList();
            }
        });

    }

    /**
     * Routes a banner tap by linkType. 1 opens the web page when the link is not empty, 2 opens
     * the shop or the integral shop, 3 opens goods detail with linkUrl used as the goods id, 4
     * does nothing, and 5 opens flash sale. 0 and unknown codes do nothing.
     */
    private void dealBannerClick(HomeBannerResponse.DataBean dataBean) {
        String linkUrl = dataBean.getLinkUrl();
        // 0:不跳转 1:跳转普通网页 2:跳转专门小店 3:跳转具体商品 4:专区 5:1分钱购
        int linkType = dataBean.getLinkType();
        switch (linkType) {
            case 1:
                if (StringUtils.isTextNotEmpty(linkUrl))
                    WebActivity.actionStart(mContext, linkUrl, 0);
                break;
            case 2:// 跳转进特定商家区去

                int shopType = dataBean.getShopType();
                if (shopType == 4) {
                    IntegralShopActivity.actionStart(mContext);
                } else {
                    ShopActivity.actionStart(mContext, dataBean.getShopId(), 0, null, shopType);
                }
                break;
            case 3:
                GoodsDetailActivity.actionStart(mContext, linkUrl, dataBean.getShopId(), 0);
                break;
            case 4:
                // 跳特殊专区
                break;
            case 5:
                // 跳1分钱购

                if (StringUtils.isTextNotEmpty(linkUrl)) {
                    // Only a case-5 link containing "flashSale" opens FlashSaleActivity for the
                    // banner's shop. Any other case-5 link is ignored.
                    if (linkUrl.contains("flashSale")) {
                        FlashSaleActivity.actionStart(mContext, dataBean.getShopId());
                    }
                }
                break;
        }
    }

    /**
     * Attaches adapters to the field lists mActiveMenuList and mRecommendGoodsBeanList, so later
     * replies only mutate those lists and call notifyDataSetChanged. It then makes the first load,
     * or shows the no-network page.
     */
    @Override
    public void initData() {
        // 初始化专区的活动菜单
        mActiveMenuList.clear();
        CommonAdapter<ActiveMenuResponse.DataBean.ListBean> commonAdapter = new CommonAdapter<ActiveMenuResponse.DataBean.ListBean>(mContext, R.layout.item_active_menu, mActiveMenuList) {
            @Override
            protected void convert(final ViewHolder holder, ActiveMenuResponse.DataBean.ListBean listBean, int position) {
                final ImageView imageView = holder.getView(R.id.img_content);
                ImageLoader.loadByUrl(mContext, listBean.getImage(), imageView);
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // The item is read from the list the adapter draws, so the position is valid for
                // it.
                final ActiveMenuResponse.DataBean.ListBean bean = mActiveMenuList.get(position);

                // The special-goods page opens only when isAlreadyLoggedInWithJump returns true.
                if (isAlreadyLoggedInWithJump()) {
                    SpecialGoodsActivity.actionStart(mContext, bean.getId());
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Turning off vertical scrolling on the layout manager makes the grid scroll with the
        // enclosing page instead of on its own. ACTIVE_MENU_SPAN gives two columns.
        recyclerview_active.setLayoutManager(new GridLayoutManager(mContext, ACTIVE_MENU_SPAN) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds 10dp spacing between the ACTIVE_MENU_SPAN columns, converted to pixels with
        // ScreenUtils.dpToPxInt.
        recyclerview_active.addItemDecoration(new GridSpacingItemDecoration(ACTIVE_MENU_SPAN, ScreenUtils.dpToPxInt(10), false));
        recyclerview_active.setAdapter(commonAdapter);

        // 初始化推荐商品列表

        CommonAdapter commonAdapter_recommend = new CommonAdapter<RecommendGoodsBean>(mContext, R.layout.item_recommend, mRecommendGoodsBeanList) {
            @Override
            protected void convert(ViewHolder holder, RecommendGoodsBean goodsBean, int position) {
                holder.setText(R.id.txt_name, goodsBean.getGoodsName());

                ImageView iv_rebateTag = (ImageView) holder.getView(R.id.iv_rebate_tag);
                // Login is checked first, so YZHApp.sUserData is read only for a logged-in user.
                // The tag shows only when GoodsUtils accepts the user type, shop type and sync
                // type together.
                if (YZHApp.isAlreadyLoggedIn() && GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), goodsBean.getShopType(), goodsBean.getSyncType()))
                    iv_rebateTag.setVisibility(View.VISIBLE);
                else iv_rebateTag.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.img_head);
                // goodsImg is a comma-separated list, and only its first entry is loaded as the
                // cover. When the list is empty, the image is left as it is.
                List<String> list = StringUtils.getStringListFromSplitByComma(goodsBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(list) && list.size() > 0) {
                    ImageLoader.loadByUrl(mContext, list.get(0), imageView, 4);
                }
                TextView txt_price = holder.getView(R.id.txt_price);


                // The price text is picked in order. A common user for whom priceCommonSee hides
                // the retail price gets the struck-through placeholder. Central-warehouse goods
                // get the identity price from all four prices. Everything else goes through
                // getCurrentPrice.
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(goodsBean.getPriceCommonSee())) {

                    txt_price.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else if (ShopUtil.isCentralWarehouse(goodsBean.getShopType())) {
                    txt_price.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(goodsBean.getPriceCommon(), goodsBean.getPriceShop(), goodsBean.getPriceVip(), goodsBean.getPriceAgent())));

                } else {
                    txt_price.setText(DoubleUtil.formatPriceWithRMB(getCurrentPrice(goodsBean)));
                }

            }
        };
        commonAdapter_recommend.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Goods detail is keyed by the base goods id and shop id of the tapped item, not
                // by its display name.
                GoodsDetailActivity.actionStart(mContext, mRecommendGoodsBeanList.get(position).getBaseGoodsId(), mRecommendGoodsBeanList.get(position).getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Recommended goods use two columns and don't scroll on their own, so they flow inside the
        // page.
        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecommendGoodsRv.setLayoutManager(layoutManager2);
        mRecommendGoodsRv.setAdapter(commonAdapter_recommend);

        // Runs the same connectivity check as the refresh button, so the first load happens only
        // when the device is connected.
        if (NetworkUtils.isConnected()) {
            srlayout_main.setVisibility(View.VISIBLE);
            llayout_no_wifi.setVisibility(View.GONE);
            requestHomeData();
        } else {
            srlayout_main.setVisibility(View.GONE);
            llayout_no_wifi.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Counts home replies, success or failure, and ends the refresh animation when the count
     * reaches HOME_REQUEST_MAX_COUNT, then resets it to 0. Banner, news, active menu, recommend
     * menu and recommended goods each call it once, so the fifth reply finishes the refresh.
     * Function modules and the activity image do not call it. The null check covers a reply
     * arriving after the view is gone.
     */
    private void addRefreshOKCountAndFinishFresh() {
        refreshOkCount++;
        if (refreshOkCount == HOME_REQUEST_MAX_COUNT && srlayout_main != null) {
            srlayout_main.finishRefresh();
            refreshOkCount = 0;
        }
    }

    /**
     * Passes the item's common, shop, VIP and agent prices to UserTypeUtils, which chooses the one
     * to show.
     */
    private double getCurrentPrice(RecommendGoodsBean goodsBean) {
        return UserTypeUtils.getCurrentPrice(goodsBean.getPriceCommon(), goodsBean.getPriceShop(), goodsBean.getPriceVip(), goodsBean.getPriceAgent());
    }

    /**
     * Sticky subscription on the main thread. Under EventBus rules, a LoginEvent posted before
     * this subscriber registers is still delivered once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleLogin(LoginEvent event) {
        // 重新请求活动菜单
        requestActiveMenu();
        // 重新请求推荐商品
        mRecommendGoodsBeanList.clear();
        // The old goods are dropped right away because their prices and rebate tags depend on the
        // user who was logged in before.
        mRecommendGoodsRv.getAdapter().notifyDataSetChanged();
        // Page 1 makes dealRecommendGoodsListResponse clear the list and start over.
        recommendGoodsPage = 1;
        requestRecommendGoodsList();
    }

    /**
     * 请求首页数据，包括活动菜单和几个轮播等等
     */
    private void requestHomeData() {
        // The counter is reset before the five counted requests start, so
        // addRefreshOKCountAndFinishFresh counts from zero again.
        refreshOkCount = 0;
        requestHomeBanner();
        requestHomeNewsList();
        requestActiveMenu();
        requestRecommendMenu();
        requestHomeFunctionModules();
        // The goods list restarts at page 1 on every full reload.
        recommendGoodsPage = 1;
        requestRecommendGoodsList();

        ((MainActivity) getActivity()).requestCoupon();
    }


    /**
     * The ((HomePresenter) mPresenter) casts throughout this class depend on this method returning
     * a HomePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Generic failure path: the error text is shown as a toast.
     */
    @Override
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void requestActiveMenuSuccess(ActiveMenuResponse response) {
        // Counted before handling, so the refresh still finishes if handling the data throws.
        addRefreshOKCountAndFinishFresh();
        dealActiveMenuResponse(response);
    }

    @Override
    public void requestActiveMenuFailed(int code, String error) {
        addRefreshOKCountAndFinishFresh();
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    /**
     *  请求活动菜单
     */
    private void requestActiveMenu() {
        ((HomePresenter) mPresenter).requestActiveMenu();
    }

    /**
     * Replaces the menu items with the reply's list. A reply with no data or list would throw
     * here.
     */
    private void dealActiveMenuResponse(ActiveMenuResponse response) {

        mActiveMenuList.clear();
        mActiveMenuList.addAll(response.getData().getList());
        // This is the adapter attached in initData, so notifying it redraws the grid from
        // mActiveMenuList.
        recyclerview_active.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestHomeBannerSuccess(HomeBannerResponse bannerResponse) {
        addRefreshOKCountAndFinishFresh();
        dealHomeBannerResponse(bannerResponse);

    }

    @Override
    public void requestHomeBannerFailed(int code, String error) {
        addRefreshOKCountAndFinishFresh();
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Override
    public void requestRecommendMenuSuccess(RecommendMenuResponse response) {
        addRefreshOKCountAndFinishFresh();
        dealRecommendMenuResponse(response);
    }

    @Override
    public void requestRecommendMenuFailed(int code, String error) {
        addRefreshOKCountAndFinishFresh();
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Override
    public void requestNewsListSuccess(HomeNewsListResponse response) {
        addRefreshOKCountAndFinishFresh();
        dealHomeNewsListResponse(response);
    }

    @Override
    public void requestNewsListFailed(int code, String error) {
        addRefreshOKCountAndFinishFresh();
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Override
    public void requestRecommendGoodsSuccess(RecommendGoodsResponse recommendGoodsResponse) {
        addRefreshOKCountAndFinishFresh();
        // Also ends a load-more animation started by onLoadmore.
        srlayout_main.finishLoadmore();
        this.recommendGoodsResponse = recommendGoodsResponse;
        dealRecommendGoodsListResponse(recommendGoodsResponse);
    }


    @Override
    public void requestRecommendGoodsFailed(int code, String error) {
        addRefreshOKCountAndFinishFresh();
        // A failed page leaves recommendGoodsPage unchanged, so the next load-more asks for the
        // same page again.
        srlayout_main.finishLoadmore();
        ResponseUtils.dealRequesetFaildToast(code, error);
    }


    /**
     * ButterKnife routes taps on these four ids here.
     */
    @OnClick({R.id.ibtn_left, R.id.llayout_i_want_recommend, R.id.txt_search, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // The generated dispatcher checks the CAMERA permission and calls startScan only
                // once it is granted.
                HomeFragmentPermissionsDispatcher.startScanWithPermissionCheck(this);
                break;
            case R.id.llayout_i_want_recommend: {// 客服热线
                String servicePhone = "400-000-0000";
                // Dials the customer-service number through PhoneUtils.
                PhoneUtils.dial(servicePhone);
                break;

            }
            case R.id.tv_location:
                // Request code 0 marks the city-picker result in onActivityResult.
                Intent i = new Intent(mContext, CityPickerActivity.class);
                startActivityForResult(i, 0);

                break;
            case R.id.txt_search:
                SearchHotActivity.actionStart(mContext);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Banners start turning on resume only when UserUtils reports the user's IM data as
        // complete. The interval is 5000 ms.
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            LogUtils.e(TAG, "onResume: HomeFragment ");
            convenientBanner1.startTurning(5000);
            convenientBanner2.startTurning(5000);
            convenientBanner3.startTurning(5000);
            convenientBanner4.startTurning(5000);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // All four carousels stop whenever the fragment stops.
        convenientBanner1.stopTurning();
        convenientBanner2.stopTurning();
        convenientBanner3.stopTurning();
        convenientBanner4.stopTurning();
    }

    /**
     * 初始化最上端轮播图banner1
     *
     */
    private void initTopBanner(ConvenientBanner banner, final List<HomeBannerResponse.DataBean> imgUrlList) {
        // Unlike showBanner, this uses the square BannerImageHolderView with layout_image, and it
        // always toggles mBannerTopPlaceholderIv rather than a placeholder passed in.
        if (ArrayUtils.isAvailable(imgUrlList)) {
            banner.setVisibility(View.VISIBLE);
            mBannerTopPlaceholderIv.setVisibility(View.GONE);
            banner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public BannerImageHolderView createHolder(View view) {
                            return new BannerImageHolderView(view, mContext);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.layout_image;
                        }
                    }, imgUrlList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
//                设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // One item: looping, the indicator dots and turning are all switched off. Two or more:
            // it loops, shows the dots and turns every 5000 ms.
            if (imgUrlList == null || imgUrlList.size() <= 1) {
                banner.stopTurning();
                banner.setCanLoop(false);
                banner.setPointViewVisible(false);
            } else {
                banner.setCanLoop(true);
                banner.setPointViewVisible(true);
                banner.startTurning(5000);
            }
            // imgUrlList is the field list itself, so the click position indexes the same entries
            // the banner shows.
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    final HomeBannerResponse.DataBean dataBean = imgUrlList.get(position);
                    dealBannerClick(dataBean);
                }
            });
        } else {
            // With no entries, the banner is hidden and its placeholder image shown instead.
            banner.setVisibility(View.GONE);
            mBannerTopPlaceholderIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same flow as initTopBanner but with rounded pages (view_round_imageview) and a
     * caller-supplied placeholder. It serves banners 2, 3 and 4.
     */
    private void showBanner(ConvenientBanner banner, final List<HomeBannerResponse.DataBean> imgUrlList, ImageView iv_bannerPlaceholder) {
        if (ArrayUtils.isAvailable(imgUrlList)) {
            banner.setVisibility(View.VISIBLE);
            iv_bannerPlaceholder.setVisibility(View.GONE);
            banner.setPages(
                    new CBViewHolderCreator<BannerImageHolderView_Round>() {
                        @Override
                        public BannerImageHolderView_Round createHolder(View itemView) {
                            return new BannerImageHolderView_Round(itemView, mContext);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.view_round_imageview;
                        }
                    }, imgUrlList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
//                设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            if (imgUrlList == null || imgUrlList.size() <= 1) {
                banner.stopTurning();
                banner.setCanLoop(false);
                banner.setPointViewVisible(false);
            } else {
                banner.setCanLoop(true);
                banner.setPointViewVisible(true);
                banner.startTurning(5000);
            }
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    final HomeBannerResponse.DataBean dataBean = imgUrlList.get(position);
                    dealBannerClick(dataBean);

                }
            });
        } else {
            banner.setVisibility(View.GONE);
            iv_bannerPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求推荐菜单
     */
    private void requestRecommendMenu() {
        ((HomePresenter) mPresenter).requestRecommendMenu();
    }

    /**
     * 请求首页功能模块
     */
    private void requestHomeFunctionModules() {
        ((HomePresenter) mPresenter).requestHomeFunctionModules(getContext());
    }

    /**
     * data[0] feeds convenientBanner2 and imgMenu1_1..6, and data[1] feeds convenientBanner3 and
     * imgMenu2_1..6. Further entries are ignored. Slots beyond the array size keep their earlier
     * image and listener: with four items, imgMenu1_1 to 1_4 are set and 1_5 and 1_6 are
     * untouched.
     */
    private void dealRecommendMenuResponse(RecommendMenuResponse response) {

        List<RecommendMenuResponse.DataBean> data = response.getData();
        // banner 处理
        if (data.size() > 0) {
            final RecommendMenuResponse.DataBean dataBean1 = data.get(0);
            final List<RecommendMenuResponse.DataBean.ArraysBean> arraysBeanList1 = dataBean1.getArrays();
            bannerList2.clear();
            // The menu's URL list holds HomeBannerResponse entries, so its taps go through
            // dealBannerClick like the home banners.
            bannerList2.addAll(dataBean1.getUrlList());
            LogUtils.e(TAG, "dealRecommendMenuResponse:bannerList2 " + bannerList2.size());
            showBanner(convenientBanner2, bannerList2, mBannerPlaceholder2Iv);
            if (arraysBeanList1.size() > 0) {
                final String img_url = arraysBeanList1.get(0).getImage();

                // On a 1080px-wide screen the first two slots get 540px and the rest 270px, with
                // heights following each image's ratio.
                loadRecommendMenuImageByScale(img_url, imgMenu1_1, ScreenUtils.getScreenWidth() / 2);
                imgMenu1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each listener captures the final array list and a fixed index, so it
                        // opens the entry that was loaded into that slot.
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(0));

                    }
                });


            }
            if (arraysBeanList1.size() > 1) {
                final String img_url = arraysBeanList1.get(1).getImage();

                loadRecommendMenuImageByScale(img_url, imgMenu1_2, ScreenUtils.getScreenWidth() / 2);
                imgMenu1_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(1));


                    }
                });
            }
            if (arraysBeanList1.size() > 2) {
                final String img_url = arraysBeanList1.get(2).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu1_3, ScreenUtils.getScreenWidth() / 4);
                imgMenu1_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(2));

                    }
                });
            }
            if (arraysBeanList1.size() > 3) {
                final String img_url = arraysBeanList1.get(3).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu1_4, ScreenUtils.getScreenWidth() / 4);
                imgMenu1_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(3));

                    }
                });
            }
            if (arraysBeanList1.size() > 4) {
                final String img_url = arraysBeanList1.get(4).getImage();

                loadRecommendMenuImageByScale(img_url, imgMenu1_5, ScreenUtils.getScreenWidth() / 4);
                imgMenu1_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(4));

                    }
                });
            }
            if (arraysBeanList1.size() > 5) {
                final String img_url = arraysBeanList1.get(5).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu1_6, ScreenUtils.getScreenWidth() / 4);
                imgMenu1_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(5));

                    }
                });
            }

        }


        // The second menu reuses the same steps with bannerList3, convenientBanner3 and the
        // imgMenu2 slots.
        if (data.size() > 1) {
            final RecommendMenuResponse.DataBean dataBean2 = data.get(1);
            final List<RecommendMenuResponse.DataBean.ArraysBean> arraysBeanList1 = dataBean2.getArrays();
            bannerList3.clear();
            bannerList3.addAll(dataBean2.getUrlList());
            LogUtils.e(TAG, "dealRecommendMenuResponse: bannerList3" + bannerList3.size());
            showBanner(convenientBanner3, bannerList3, mBannerPlaceholder3Iv);
            if (arraysBeanList1.size() > 0) {

                final String img_url = arraysBeanList1.get(0).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_1, ScreenUtils.getScreenWidth() / 2);
                imgMenu2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(0));
                    }
                });
            }
            if (arraysBeanList1.size() > 1) {
                final String img_url = arraysBeanList1.get(1).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_2, ScreenUtils.getScreenWidth() / 2);
                imgMenu2_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(1));

                    }
                });
            }
            if (arraysBeanList1.size() > 2) {
                final String img_url = arraysBeanList1.get(2).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_3, ScreenUtils.getScreenWidth() / 4);
                imgMenu2_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(2));

                    }
                });
            }
            if (arraysBeanList1.size() > 3) {
                final String img_url = arraysBeanList1.get(3).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_4, ScreenUtils.getScreenWidth() / 4);
                imgMenu2_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(3));

                    }
                });
            }
            if (arraysBeanList1.size() > 4) {
                final String img_url = arraysBeanList1.get(4).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_5, ScreenUtils.getScreenWidth() / 4);
                imgMenu2_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, arraysBeanList1.get(4));


                    }
                });
            }
            if (arraysBeanList1.size() > 5) {
                final String img_url = arraysBeanList1.get(5).getImage();
                loadRecommendMenuImageByScale(img_url, imgMenu2_6, ScreenUtils.getScreenWidth() / 4);

                imgMenu2_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendGoodsListActivity.actionStart(mContext, (arraysBeanList1.get(5)));
                    }
                });
            }

        }

    }

    /**
     * 请求首页轮播banner
     */
    private void requestHomeBanner() {
        ((HomePresenter) mPresenter).requestHomeBanner();
    }

    /**
     * 处理首页最上端和最下端的Banner
     */

    private void dealHomeBannerResponse(HomeBannerResponse bannerResponse) {
        // One reply feeds both the top and the bottom banner. Entries are split by their position
        // value.
        List<HomeBannerResponse.DataBean> data = bannerResponse.getData();
        bannerList1.clear();
        // Only positions 1 and 4 are taken here; the middle carousels get their entries from the
        // recommend-menu reply.
        bannerList1.addAll(getRightTypeBannerListFromAllList(data, 1));
        initTopBanner(convenientBanner1, bannerList1);


        bannerList4.clear();
        bannerList4.addAll(getRightTypeBannerListFromAllList(data, 4));
        showBanner(convenientBanner4, bannerList4, mBannerBottomPlaceholderIv);
    }

    /**
     * 从全部banner中筛选出指定位置的banner
     */

    private List<HomeBannerResponse.DataBean> getRightTypeBannerListFromAllList(List<HomeBannerResponse.DataBean> allList, int currentType) {
        // Keeps server order while filtering. For positions [1, 4, 1] and type 1, items 0 and 2
        // are returned.
        List<HomeBannerResponse.DataBean> rightList = new ArrayList<HomeBannerResponse.DataBean>();

        for (int i = 0; i < allList.size(); i++) {
            HomeBannerResponse.DataBean bean = allList.get(i);
            if (bean.getPosition() == currentType) {
                rightList.add(bean);
            }
        }
        return rightList;
    }


    /**
     * 请求首页中间的推荐商品
     */
    private void requestRecommendGoodsList() {

        ((HomePresenter) mPresenter).goodsPresenter.requestRecommendGoodsList(recommendGoodsPage, "24bd35775e6611e8a3f900163e125246", null);
    }

    public static int PAGE_SIZE = 20;
    public static final int ACTIVE_MENU_SPAN = 2;// 活动专区的菜单列
    /**
     * Page 1 clears the list and later pages append to it. The page counter rises after every
     * successful reply, even an empty one: a 20-item page 1 leads load-more to ask for page 2, and
     * an empty page 3 shows the no-more toast and moves the counter to 4.
     */
    private void dealRecommendGoodsListResponse(RecommendGoodsResponse response) {
        if (recommendGoodsPage == 1) {
            mRecommendGoodsBeanList.clear();
        }
        List<RecommendGoodsBean> list = response.getData().getList();
        mRecommendGoodsBeanList.addAll(list);
        mRecommendGoodsRv.getAdapter().notifyDataSetChanged();
        // 如果请求到的是第一页之后的数据，且返回的结果的条数为0代表没有更多商品数据
        if (recommendGoodsPage != 1 && list.size() == 0) {
            ToastShow.showMessage(R.string.no_more_recommend_goods_just_now);
        }
        if (recommendGoodsPage != 1) srlayout_main.finishLoadmore();

        recommendGoodsPage++;
    }


    /**
     * 请求首页的新闻列表
     */
    private void requestHomeNewsList() {
        ((HomePresenter) mPresenter).newsPresenter.requestHomeNewsList();
    }

    /**
     * Stops the ticker and rebuilds its notices from the news titles. With no titles, it stays
     * stopped. Each reply builds a new adapter, and any notice tap opens the news list rather than
     * a single article.
     */
    private void dealHomeNewsListResponse(HomeNewsListResponse response) {
        //停止上下翻滚
        jdad_home.stop();
        newsList.clear();
        for (int i = 0; i < response.getData().size(); i++) {
            AdverNotice adverNotice = new AdverNotice(response.getData().get(i).getTitle());
            newsList.add(adverNotice);
        }
        if (!newsList.isEmpty()) {
            jdViewAdapter = new JDViewAdapter(newsList);
            jdViewAdapter.setOnItemClickListener(new JDViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(AdverNotice info) {
                    NewsActivity.actionStart(mContext);
                }
            });
            jdad_home.setAdapter(jdViewAdapter);
            jdad_home.start();
        }


    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("分享");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片
        // url是分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * Runs only after the camera permission is granted. Started from this fragment, so the result
     * comes back to onActivityResult here with REQUEST_CODE_SCAN.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startScan() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * Request code 0 carries the picked city in "picked_city". REQUEST_CODE_SCAN carries the
     * scanned text in "QrResult", which is shown in an alert. Cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String city = data.getStringExtra("picked_city");

                // The label is updated first, then the city name is geocoded to update
                // MainActivity.appLocation.
                setCity(city);
                //根据城市名字获取经纬度
                requestLatLngByName(city);
            }

        } else if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                showAlertDialog("扫描内容:" + data.getStringExtra("QrResult"));
            }
        }
    }


    /**
     * Glide loads the bitmap at its original size, and the view is then sized to the screen width
     * with a proportional height. For a 750x120 image on a 1080px screen, the height is
     * 120*1080/750 = 172 after integer truncation. Multiplying before dividing keeps that
     * precision.
     */
    private void loadTitleImageByScale(final int imageSource, final ImageView imageView) {
        Glide.with(getActivity())
                .asBitmap()
                .load(imageSource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        int userWidth = ScreenUtils.getScreenWidth() ;
                        int height = resource.getHeight() * userWidth / resource.getWidth();
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = height;
                        para.width = userWidth;
                        imageView.setLayoutParams(para);
                        imageView.setImageBitmap(resource);
                    }
                });


    }
    /**
     * Turns the stored path into a visit URL with OSSUtils, then sizes the view to userWidth with
     * a proportional height. For a 400x300 image and width 540, the height is 540*300/400 = 405.
     */
    private void loadRecommendMenuImageByScale(final String imageSource, final ImageView imageView, final int userWidth) {
        final String imageUrl = OSSUtils.getFileVisitUrl(imageSource);
        Glide.with(getActivity())
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        int height = userWidth * resource.getHeight() / resource.getWidth();
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = height;
                        para.width = userWidth;
                        imageView.setLayoutParams(para);
                        imageView.setImageBitmap(resource);
                    }
                });


    }

    /**
     * Public, so it can be called while the view isn't bound. A null label or an empty city leaves
     * the text unchanged.
     */
    public void setCity(String city) {
        if (mLocationTv == null) return;
        if (StringUtils.isTextNotEmpty(city)) {
            mLocationTv.setText(city);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which is what finally calls startScan
        // after a grant.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Show and hide transactions don't fire onResume or onStop, so the banners and floating view
     * are switched here. On showing, the banners restart without the IM-data check that onResume
     * makes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideFloatingView();
            convenientBanner1.stopTurning();
            convenientBanner2.stopTurning();
            convenientBanner3.stopTurning();
            convenientBanner4.stopTurning();

        } else {
            showFloatingView();
            convenientBanner1.startTurning(5000);
            convenientBanner2.startTurning(5000);
            convenientBanner3.startTurning(5000);
            convenientBanner4.startTurning(5000);
        }
    }

    /**
     * Built once and reused; its tap opens the call dialog with the platform service number.
     */
    private void showFloatingView() {
        if (floatingView == null) {
            // 显示浮窗
            floatingView = new FloatingView(getActivity());
            floatingView.setImgBtnRes(R.drawable.ic_customer_server_floating);
            floatingView.setImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallPhoneDialog("平台客服电话", "400-000-0000");
                }
            });
        }
        floatingView.show();
    }

    private void hideFloatingView() {
        if (floatingView != null) {
            floatingView.hide();

        }
    }

    /**
     * The message is the label with the number appended. Confirm dials and then dismisses; cancel
     * only dismisses.
     */
    private void showCallPhoneDialog(String s, final String phoneNum) {
        if (callPhoneDialog != null && callPhoneDialog.isShowing()) {
            callPhoneDialog.dismiss();
        }
        callPhoneDialog = new NormalDialog(mContext, s + phoneNum, "呼叫", "放弃", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                callPhoneDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                PhoneUtils.dial(phoneNum);
                callPhoneDialog.dismiss();
            }
        });
        callPhoneDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the floating button created by showFloatingView, if one was ever created.
        if (floatingView != null) {
            floatingView.destory();
        }
    }

    /**
     * Asks the city-location presenter to geocode the name, passing "json" as the format argument.
     */
    private void requestLatLngByName(String cityName) {
        ((HomePresenter) mPresenter).mCityLocationPresenter.getCityLatAndLngByName(cityName, "json");
    }

    /**
     * Creates the shared static MainActivity.appLocation if needed. Latitude and longitude are
     * overwritten only when the status is "OK" and a location is present; otherwise the old values
     * stay. The success log is written either way.
     */
    @Override
    public void requestCityLatAndLngSuccess(CityLocationResponse cityLocationResponse) {
        if (MainActivity.appLocation == null) {
            MainActivity.appLocation = new BDLocation();
        }
        if (cityLocationResponse != null && cityLocationResponse.getStatus().equals("OK") && cityLocationResponse.getResult() != null && cityLocationResponse.getResult().getLocation() != null) {
            CityLocationResponse.ResultBean.LocationBean location = cityLocationResponse.getResult().getLocation();
            MainActivity.appLocation.setLatitude(location.getLat());
            MainActivity.appLocation.setLongitude(location.getLng());
        }
        LogUtils.e(TAG, "requestCityLatAndLngSuccess:根据城市名修改经纬度成功 ");
    }

    @Override
    public void requestCityLatAndLanFailed(int code, String error) {
        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Override
    public void requestHomeFunctionModulesSuccess(List<FunctionModuleBean> functionModuleBeanList) {
        // Replaces the tiles in place, so the adapter bound in initFunctionModules redraws them.
        mFunctionModuleBeans.clear();
        mFunctionModuleBeans.addAll(functionModuleBeanList);
        mFunctionModulesExpandRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestHomeFunctionModulesFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void requestGetHomeActivityImgSuccess(String url) {
        // The activity image is shown only after a URL arrives. The failed callback hides it
        // again.
        mHomeActivityIv.setVisibility(View.VISIBLE);
        ImageLoader.loadByUrl(mContext, url, mHomeActivityIv);
    }

    @Override
    public void requestGetHomeActivityImgFailed(String error) {
        mHomeActivityIv.setVisibility(View.GONE);
    }
}
