/*
 * Renders one shop's warehouse storefront. The page has a top banner, a grid of selected brands, a
 * sideways hot-sale row, a flash-sale list, a middle banner, a paged two-column grid of
 * recommended goods, and a floating cart button whose badge follows the cart contents. Requests go
 * out through one presenter and its goods and shopping-cart sub-presenters. Their results come
 * back through the view callbacks here, which refill in-place backing lists and notify the
 * adapters. A pull-to-refresh finishes once four counted callbacks have reported. An add-to-cart
 * icon fetches goods details and opens an in-page overlay where spec tags pick a sub-goods and the
 * quantity is held between minimum, maximum and stock.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_CentralWarehouseBannerBean;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String;
import com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.home.goods.bean.RecommendGoodsBean;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetGoodsInfoView;
import com.galtevia.yezonghui.main.home.goods.view.IGetRecommendGoodsView;
import com.galtevia.yezonghui.main.home.search.SearchGoodsActivity;
import com.galtevia.yezonghui.main.home.warehouse.bean.CentralWarehouseBannerBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.HotSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.SelectedBrandsBean;
import com.galtevia.yezonghui.main.home.warehouse.event.RefreshCentralWarehouseCartCountEvent;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetCentralWarehouseTopBannerView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetFlashSaleGoodsListView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetHotSaleGoodsView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetSelectedBrandsView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IGetShopInfoView;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartActivity;
import com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.IAdd2ShoppingCartView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShoppingCartGoodsListView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.AppUtils;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.TextViewUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.CustomConvenientBanner;
import com.galtevia.yezonghui.view.ExpandRecyclerView;
import com.galtevia.yezonghui.view.FloatingView;
import com.galtevia.yezonghui.view.SaleProgressView;
import com.galtevia.yezonghui.view.TimeTextView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.statusbar.StatusBarUtil;
import com.galtevia.yezonghui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.common.CCPAppManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements every view interface its presenter reports to, so one activity receives brand,
 * hot-sale, goods-info, cart, recommendation, shop-info, banner and flash-sale results. mPresenter
 * and mContext are inherited from BaseActivity, and the layout comes from getResLayoutId.
 */
public class CentralWarehouseActivity extends BaseActivity implements IGetSelectedBrandsView, IGetHotSaleGoodsView,
        IGetGoodsInfoView, IAdd2ShoppingCartView,IGetShoppingCartGoodsListView,IGetRecommendGoodsView,
        IGetShopInfoView,IGetCentralWarehouseTopBannerView,IGetFlashSaleGoodsListView{

    private static final String TAG = "CentralWarehouseActivity";

    /**
     * Two back buttons, two search boxes and two customer-service icons are bound, one set per top
     * bar, and each pair shares a case in onViewClicked.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_left1)
    ImageButton ibtnLeft1;
    @BindView(R.id.rl_search_goods)
    RelativeLayout mSearchGoodsRl;
    @BindView(R.id.rl_search_goods1)
    RelativeLayout mSearchGoodsRl1;
    /**
     * Static image that stands in for the top carousel when the banner list has at most one entry,
     * or fails the availability check.
     */
    @BindView(R.id.banner_top_iv)
    ImageView mBannerTopIv;
    /**
     * Auto-turning top carousel, made visible only when the banner response holds more than one
     * entry.
     */
    @BindView(R.id.banner_top_ccb)
    CustomConvenientBanner mBannerTopCcb;
    /**
     * Placeholder shown in place of the flash-sale section when the flash-sale request reports no
     * data; tapping it opens the full flash-sale screen.
     */
    @BindView(R.id.iv_flash_sale_place_holder)
    ImageView mFlashSalePlaceHolderIv;

    /**
     * Fallback image for the middle carousel, shown when the shop's background image list is
     * empty.
     */
    @BindView(R.id.middle_ad_iv)
    ImageView mMiddleAdIv;
    /**
     * 中部广告Banner
     */
    @BindView(R.id.convenientBanner)
    CustomConvenientBanner mConvenientBanner;
    /**
     * Compact top bar that the scroll listener shows near the top while scrolling down and hides
     * while scrolling back up.
     */
    @BindView(R.id.top_Bar_ll1)
    LinearLayout mTopBarLl1;
    /**
     * 精选品牌
     */
    @BindView(R.id.expandRv_brand_selection)
    ExpandRecyclerView mBrandSelectionExpandRv;
    /**
     * 更多精选品牌
     */
    @BindView(R.id.rl_selected_brands_more)
    RelativeLayout mSelectedBrandsMoreRl;
    /**
     * 功能模块
     */
    @BindView(R.id.expandRv_function_modules)
    ExpandRecyclerView mFunctionModulesExpandRv;
    /**
     * Outer scroll container; all page sections, including the recommended grid, scroll inside it.
     */
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Drives both pull-to-refresh, which reloads every section, and load-more, which fetches the
     * next page of recommended goods.
     */
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    /**
     * 更多热销商品
     */
    @BindView(R.id.rl_hot_sale_more)
    RelativeLayout mHotSaleMoreRl;
    /**
     * 热销商品布局
     */
    @BindView(R.id.ll_selected_brands)
    LinearLayout mHotSaleLl;
    /**
     * 热销商品列表
     */
    @BindView(R.id.expandRv_hot_sale)
    ExpandRecyclerView mHotSaleExpandRv;
    /**
     * 秒杀列表布局
     */
    @BindView(R.id.ll_flash_sale)
    LinearLayout mFlashSaleLl;
    /**
     * 秒杀列表
     */
    @BindView(R.id.expandRv_flash_sale)
    ExpandRecyclerView mFlashSaleExpandRv;
    /**
     * 秒杀列表更多
     */
    @BindView(R.id.tv_flash_sale_more)
    TextView mFlashSaleMoreTv;
    /**
     * 猜你喜欢
     */
    @BindView(R.id.iv_guess_u_like)
    ImageView mGuessULikeIv;

    /**
     * Main top bar, bound here but not changed by any code in this class.
     */
    @BindView(R.id.top_Bar_ll)
    LinearLayout mTopBarLl;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView mRecommendRv;
    //商品详情布局
    @BindView(R.id.flayout_type)
    FrameLayout flayout_type;
    /**
     * Dimmed strip above the spec overlay; tapping it closes the overlay just as the close button
     * does.
     */
    @BindView(R.id.v_gray_top)
    View v_gray_top;
    //商品详情布局头部布局
    @BindView(R.id.img_head_in)
    ImageView img_head_in;
    /**
     * Price block in the overlay, filled with the four tier prices of the chosen sub-goods by
     * setModeView.
     */
    @BindView(R.id.priceview_in)
    BuyerThreePriceView priceview_in;
    @BindView(R.id.tv_model_name_in)
    TextView tv_model_name_in;
    @BindView(R.id.tv_amount_in)
    TextView tv_amount_in;
    /**
     * Holds the purchase quantity as plain digits. The click handlers parse it with
     * Integer.parseInt, so it must hold an integer. setModeView seeds it with the model's minimum,
     * and only chanageGoodsCount changes it afterwards.
     */
    @BindView(R.id.tv_count_in)
    TextView tv_count_in;
    /**
     * Bottom bar with the add-to-cart and buy-now buttons; initGoodsAttribute makes it and both
     * buttons visible.
     */
    @BindView(R.id.ll_join_buy) //商品详情布局底部布局
    LinearLayout mJoinBuyLl;
    @BindView(R.id.txt_join_shopping_cart) //商品详情布局底部布局
    TextView txt_join_shopping_cart;
    @BindView(R.id.txt_buy_now) //商品详情布局底部布局
    TextView txt_buy_now;
    /**
     * Rows for the first and second spec; setSubGoodsTag hides one or both depending on how many
     * spec names the goods declares.
     */
    @BindView(R.id.llayout_type_page1) //商品详情布局选择型号布局
    LinearLayout llayout_type_page1;
    @BindView(R.id.llayout_type_page2) //商品详情布局选择型号布局
    LinearLayout llayout_type_page2;
    @BindView(R.id.btn_dec_in) //商品详情布局选择型号布局
    ImageView btn_dec_in;
    @BindView(R.id.btn_add_in) //商品详情布局选择型号布局
    ImageView btn_add_in;
    @BindView(R.id.tflayout_type_page1) //商品详情布局选择型号布局
    TagFlowLayout tflayoutTypePage1;
    @BindView(R.id.tflayout_type_page2) //商品详情布局选择型号布局
    TagFlowLayout tflayoutTypePage2;
    @BindView(R.id.btn_close_in) //商品详情布局选择型号布局
    ImageView btn_close_in;
    @BindView(R.id.txt_type_page_model1) //商品详情布局选择型号布局
    TextView txt_type_page_model1;
    @BindView(R.id.txt_type_page_model2) //商品详情布局选择型号布局
    TextView txt_type_page_model2;
    @BindView(R.id.iv_contact_customer_service)//联系客服
    ImageView mContactCustomerServiceIv;
    @BindView(R.id.iv_contact_customer_service1)//联系客服
    ImageView mContactCustomerServiceIv1;
    /**
     * 精选品牌适配器
     */
    private CommonAdapter<SelectedBrandsBean> mSelectedBrandsAdapter;
    /**
     * Backing list handed to mSelectedBrandsAdapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same instance.
     */
    private List<SelectedBrandsBean> mSelectedBrandsBeansList = new ArrayList<>();
    /**
     * 所属店铺ID
     */
    private String mShopId;
    /**
     * Backing list shared with mHotSaleGoodsAdapter and read by index in its item click handler.
     */
    private List<HotSaleGoodsBean> mHotSaleGoodsBeansList = new ArrayList<>();
    private CommonAdapter<HotSaleGoodsBean> mHotSaleGoodsAdapter;
    /**
     * Quantity input dialog, rebuilt on every showCountDialog call; its callbacks dismiss it
     * through this field.
     */
    private EditDialog mDialog;
    /**
     * Detail of the goods whose add-to-cart icon was tapped last. It stays null until the first
     * goods-info success, and the add-to-cart and buy-now handlers return early while it is null.
     */
    private GoodsDetailResponse.DataBean mGoodsDetail;
    /**
     * 当前日期
     */
    public static Date sNowDate;
    /**
     * 秒杀商品适配器
     */
    private CommonAdapter<FlashSaleGoodsBean> mFlashSaleGoodsAdapter;
    /**
     * 秒杀商品数据源
     */
    private List<FlashSaleGoodsBean> mFlashSaleGoodsBeansList = new ArrayList<>();

    /**
     * Sub-goods (models) of mGoodsDetail. Spec tags are built from their attrValue strings, and
     * selection looks them up by exact attrValue match.
     */
    private List<GoodsDetailResponse.DataBean.ListBean> mSubGoodsList = new ArrayList<GoodsDetailResponse.DataBean.ListBean>();
    /**
     * Tag lists for the first and second spec rows, held by the two TagAdapters. Their enable and
     * checked flags are changed in place and then shown through notifyDataChanged.
     */
    private List<ModelTag> mModelTags1 = new ArrayList<ModelTag>();
    private List<ModelTag> mModelTags2 = new ArrayList<ModelTag>();
    /**
     * An empty string or null means no tag is chosen in that row; every check goes through
     * TextUtils.isEmpty, which treats both the same.
     */
    private String tag1SelectValue;// 第一个规格选中的值
    private String tag2SelectValue;// 第二个规格选中的值
    /**
     * True when the goods' attrBase names two specs separated by a comma; isSelectGoodsModel then
     * requires both rows to be chosen.
     */
    private boolean isTwiceSpecifications;
    /**
     * Sub-goods currently shown in the overlay and used for quantity limits, add-to-cart and order
     * submission. It is preselected to the first sub-goods and replaced by tag lookups.
     */
    private GoodsDetailResponse.DataBean.ListBean mSelectModel = null;
    /**
     * Number of request callbacks that must report before a pull-to-refresh is finished. The four
     * counted requests are selected brands, hot sale goods, shop info and recommended goods. Flash
     * sale, top banner, cart, load-more and goods-info results do not count.
     */
    public static final int HOME_REQUEST_MAX_COUNT = 4;
    /**
     * 推荐商品当前页
     */
    private int mRecommendGoodsPage=1;
    /**
     * Backing list of the recommended grid. Page one replaces its contents and later pages append
     * to it.
     */
    private List<RecommendGoodsBean> mRecommendGoodsList = new ArrayList<>();
    /**
     * 推荐商品RecyclerView的Adapter
     */
    private CommonAdapter<RecommendGoodsBean> mRecommendGoodsAdapter;
    /**
     * Cart button created once by showFloatingView; its badge is updated by handleQbView and it is
     * torn down in onDestroy.
     */
    private FloatingView mFloatingView;
    /**
     * 刷新完毕个数
     */
    private int mRefreshOkCount = 0;
    /**
     * Shop info from the last shop-info success. It feeds the customer-service chat, the
     * key-account page URL, the middle banner and the flash-sale placeholder image.
     */
    private ShopInfoResponse.DataBean mShopInfoBean;
    /**
     * Selects the branch in changeState and dealFlashSaleData: 1 means ended, and countdown timers
     * are then skipped; 2 means running; any other value means not yet started. Nothing in this
     * class assigns it after initialisation.
     */
    private int mFlashSaleStatus=2;
    /**
     * Remembers that the flash-sale request reported no data. Shop info can then reapply the
     * placeholder with its image, whichever of the two responses arrives second.
     */
    private boolean mIsFlashSaleGoodsListNoData=false;

    /**
     * Opens this screen only for a logged-in user and passes the shop id as the "shopId" extra
     * that initData reads. Otherwise the login screen opens instead, with argument 0.
     */
    public static void actionStart(Context context,String shopId) {
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context, CentralWarehouseActivity.class);
            intent.putExtra("shopId",shopId);
            context.startActivity(intent);
        }else{
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Each init step builds an adapter over its backing list. The result callbacks call
     * notifyDataSetChanged on these adapters, so they must exist before any response arrives.
     */
    @Override
    public void initView() {
        //第一步: 启用沉浸式状态栏
        immersionStatusBar();
        //第二步: 监听滑动事件
        initAppBarLayoutListener();
        //第三步: 初始化精选品牌RecyclerView
        initSelectedBrandsRv();
        //第四步: 初始化热销产品RecyclerView
        initHotSaleGoodsRv();
        //第五步: 初始化秒杀产品RecyclerView
        initFlashSaleGoodsRv();
        //第六步: 初始化推荐产品RecyclerView
        initRecommendRv();

        //显示购物车悬浮按钮
        showFloatingView();
        // Installs the two tag adapters. initGoodsAttributeListener and setSubGoodsTag later call
        // getAdapter() on both flow layouts, which relies on this having run.
        initGoodsAttribute();
    }
    /**
     * Toggles the compact top bar by scroll direction near the top of the page. Scrolling down
     * from 20 to 50 gives a positive delta with 50 below 60, so the bar shows. Scrolling up from
     * 50 to 30 has 30 below 40 and a positive upward delta, so it hides. A single jump from 0 to
     * 300 meets neither test and leaves the bar unchanged. The remaining branches only log.
     */
    public void initAppBarLayoutListener(){
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                LogUtils.e(TAG, "onScrollChange: "+scrollX+"---"+scrollY+"----"+oldScrollX+"---"+oldScrollY);
                if (scrollY > oldScrollY) {
                    LogUtils.e(TAG,"Scroll DOWN"
                    );
                }
                if (scrollY - oldScrollY > 0 && scrollY < 60) {
                    mTopBarLl1.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    LogUtils.e(TAG,"Scroll UP");
                }
                if ((oldScrollY < 40 || scrollY < 40) && oldScrollY - scrollY > 0) {
                    mTopBarLl1.setVisibility(View.GONE);
                }
                if (scrollY == 0) {
                    LogUtils.e(TAG,"TOP SCROLL");
                }
                // The largest scroll offset equals the content child's height minus the viewport
                // height, so matching it means the page is scrolled to the bottom.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    LogUtils.e(TAG,"BOTTOM SCROLL");

                }
            }
        });
    }

    /**
     * 启用沉浸式状态栏
     */
    private void immersionStatusBar() {
        //设置根布局不延伸到状态栏上
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // Makes the status bar translucent and asks for dark status icons. When that request
        // returns false, a semi-transparent black status bar colour is set so light icons stay
        // readable. Fits-system-windows is then cleared again before the final translucent call.
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatusBar(this);
    }

    /**
     * 初始化Banner
     * @param convenientBanner 显示Banner
     * @param bannerBeanList 数据源
     */
    private void initBanner(ConvenientBanner convenientBanner, final List<CentralWarehouseBannerBean> bannerBeanList, ImageView ad) {
        // Chooses among three layouts. More than one entry gives a carousel turning every 5000 ms
        // with centred indicators. Exactly one entry gives the static image with its own click. A
        // list that fails ArrayUtils.isAvailable hides the carousel and shows the static image
        // without loading anything into it.
        if (ArrayUtils.isAvailable(bannerBeanList)){
            if (bannerBeanList.size()>1){
                convenientBanner.setVisibility(View.VISIBLE);
                ad.setVisibility(View.GONE);
                convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolderView_CentralWarehouseBannerBean>() {
                    @Override
                    public BannerImageHolderView_CentralWarehouseBannerBean createHolder(View itemView) {
                        return new BannerImageHolderView_CentralWarehouseBannerBean(itemView,mContext);
                    }
                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_image;
                    }
                }, bannerBeanList)
                        .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                convenientBanner.startTurning(5000);
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The click position indexes the captured final list, the same list the
                        // carousel pages were built from.
                        CentralWarehouseBannerBean centralWarehouseBannerBean = bannerBeanList.get(position);
                        dealBannerClick(centralWarehouseBannerBean);
                    }
                });
            }else{
                convenientBanner.setVisibility(View.GONE);
                ad.setVisibility(View.VISIBLE);

                // With a single banner, the image loads only when its URL is non-empty, but the
                // click still routes through dealBannerClick either way.
                final CentralWarehouseBannerBean centralWarehouseBannerBean = bannerBeanList.get(0);
                String imgUrl = centralWarehouseBannerBean.getImgUrl();
                if (StringUtils.isTextNotEmpty(imgUrl) ){
                    ImageLoader.loadByUrl(mContext,imgUrl,ad,5);
                }
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealBannerClick(centralWarehouseBannerBean);
                    }
                });
            }
        }else{
            convenientBanner.setVisibility(View.GONE);
            ad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Middle carousel of plain image URLs taken from the shop's background URL field. Its item
     * clicks do nothing. When the list is unavailable, the fallback image mMiddleAdIv is shown
     * instead.
     */
    private void initMiddleBanner(ConvenientBanner convenientBanner, final List<String> bannerBeanList) {
        if (ArrayUtils.isAvailable(bannerBeanList)){
            convenientBanner.setVisibility(View.VISIBLE);
            mMiddleAdIv.setVisibility(View.GONE);
            convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolderView_String>() {
                @Override
                public BannerImageHolderView_String createHolder(View itemView) {
                    return new BannerImageHolderView_String(itemView,mContext);
                }
                @Override
                public int getLayoutId() {
                    return R.layout.layout_image;
                }
            }, bannerBeanList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.startTurning(5000);
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
        }else{
            convenientBanner.setVisibility(View.GONE);
            mMiddleAdIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化精选品牌RecyclerView
     */
    private void initSelectedBrandsRv() {
        // Four-column brand grid. A tap opens the manufacturer products screen with null as its
        // first argument, followed by the brand id, the brand name and this page's shop id.
        mSelectedBrandsAdapter = new CommonAdapter<SelectedBrandsBean>(mContext, R.layout.item_central_warehouse_selected_brand, mSelectedBrandsBeansList) {
            @Override
            protected void convert(ViewHolder holder, SelectedBrandsBean selectedBrandsBean, final int position) {
                holder.setText(R.id.tv_brand_name, selectedBrandsBean.getBrandName());
                final ImageView brandLogo = holder.getView(R.id.iv_brand);
                ImageLoader.loadByUrl(mContext,selectedBrandsBean.getBrandLogo(),brandLogo,0);
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mBrandSelectionExpandRv.setLayoutManager(gridLayoutManager);
        mBrandSelectionExpandRv.setAdapter(mSelectedBrandsAdapter);
        mSelectedBrandsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SelectedBrandsBean selectedBrandsBean = mSelectedBrandsBeansList.get(position);
                ManufacturersProductsActivity.actionStart(mContext,null,
                        selectedBrandsBean.getId(),selectedBrandsBean.getBrandName(),
                        mShopId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化热销产品RecyclerView
     */
    private void initHotSaleGoodsRv() {
        // Sideways hot-sale row. The add-to-cart icon asks the goods presenter for goods info
        // rather than adding directly; the answer arrives in requestGoodsInfoSuccess and opens the
        // spec overlay.
        mHotSaleGoodsAdapter = new CommonAdapter<HotSaleGoodsBean>(mContext, R.layout.item_central_warehouse_hot_sale, mHotSaleGoodsBeansList) {
            @Override
            protected void convert(ViewHolder holder, final HotSaleGoodsBean hotSaleGoodsBean, final int position) {
                holder.setText(R.id.tv_goods_name, hotSaleGoodsBean.getGoodsName());
                final ImageView goods_pic = holder.getView(R.id.iv_goods_pic);
                ImageLoader.loadByUrl(mContext,hotSaleGoodsBean.getGoodsImg(),goods_pic,0);
                //价格

                TextView priceView = (TextView) holder.getView(R.id.tv_price);
                // Price rule, repeated in the recommended grid. A common user viewing goods whose
                // retail price is hidden gets a struck-through placeholder. Central-warehouse
                // goods use the identity-based price. All other goods use getCurrentPrice over the
                // same four tier prices.
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(hotSaleGoodsBean.getPriceCommonSee())){
                    priceView.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                }else if (ShopUtil.isCentralWarehouse(hotSaleGoodsBean.getShopType())){
                    priceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(hotSaleGoodsBean.getPriceCommon(), hotSaleGoodsBean.getPriceShop(), hotSaleGoodsBean.getPriceVip(), hotSaleGoodsBean.getPriceAgent())));
                }else{
                    priceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(hotSaleGoodsBean.getPriceCommon(), hotSaleGoodsBean.getPriceShop(), hotSaleGoodsBean.getPriceVip(), hotSaleGoodsBean.getPriceAgent())));
                }
                ImageView iv_add_goods_to_cart = (ImageView) holder.getView(R.id.iv_add_goods_to_cart);
                iv_add_goods_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CentralWarehousePresenter) CentralWarehouseActivity.this.mPresenter).mGoodsPresenter.requestGoodsInfo(hotSaleGoodsBean.getId(),hotSaleGoodsBean.getShopId(),null);
                    }
                });
            }
        };
        //单行横向排列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mHotSaleExpandRv.setLayoutManager(gridLayoutManager);
        mHotSaleExpandRv.setAdapter(mHotSaleGoodsAdapter);
        mHotSaleGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HotSaleGoodsBean hotSaleGoodsBean = mHotSaleGoodsBeansList.get(position);
                GoodsDetailActivity.actionStart(mContext, hotSaleGoodsBean.getId(), hotSaleGoodsBean.getShopId(),0);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化秒杀商品RecyclerView
     */
    private void initFlashSaleGoodsRv() {
        mFlashSaleGoodsAdapter = new CommonAdapter<FlashSaleGoodsBean>(mContext, R.layout.item_central_warehouse_flash_sale_goods, mFlashSaleGoodsBeansList) {
            @Override
            protected void convert(ViewHolder holder, final FlashSaleGoodsBean flashSaleGoodsBean, final int position) {
                // Holders are excluded from recycling, so the per-row state set below stays on its
                // own row instead of being rebound to another item.
                holder.setIsRecyclable(false);

                holder.setText(R.id.tv_name, flashSaleGoodsBean.getGoodsName());
                final ImageView img_head = holder.getView(R.id.img_head);

                // goodsImg is a comma-separated list of URLs, and only the first one is shown;
                // nothing loads when the split yields no entries.
                List<String> stringListFromSplitByComma = StringUtils.getStringListFromSplitByComma(flashSaleGoodsBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(stringListFromSplitByComma) && stringListFromSplitByComma.size()>0){
                    ImageLoader.loadByUrl(mContext, stringListFromSplitByComma.get(0), img_head,4);
                }
                SaleProgressView sale_pgv = ((SaleProgressView) holder.getView(R.id.sale_pgv));
                // The progress bar is given the total amount and the units sold so far.
                sale_pgv.setTotalAndCurrentCount(flashSaleGoodsBean.getAmount(), flashSaleGoodsBean.getSales());
                sale_pgv.setCentralWarehouse(true);

                holder.setText(R.id.tv_price_now, DoubleUtil.formatPriceWithRMB(flashSaleGoodsBean.getPriceNow()));
                holder.setText(R.id.tv_price_old, DoubleUtil.formatPriceWithRMB(flashSaleGoodsBean.getPriceOld()));
                TextViewUtils.addThru((TextView) holder.getView(R.id.tv_price_old));
                TextView mTvSnapUp = holder.getView(R.id.tv_buy);
                // A stock of exactly 0 shows the sold-out label on grey. Any other stock shows the
                // snap-up label on orange. Both the button and the row open the active-goods
                // detail for baseGoodsId with arguments 1 and 2.
                if (flashSaleGoodsBean.getStock() == 0){
                    mTvSnapUp.setText(getString(R.string.sold_over));
                    mTvSnapUp.setBackgroundResource(R.drawable.shape_solid_gray1_corner_20);
                }else {
                    mTvSnapUp.setText(getString(R.string.snapped_up_immediately));
                    mTvSnapUp.setBackgroundResource(R.drawable.shape_solid_orange_corner_20);
                }
                mTvSnapUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActiveGoodsDetailActivity.actionStart(mContext,flashSaleGoodsBean.getBaseGoodsId(),mShopId,1,2);
                    }
                });
            }
        };
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        mFlashSaleExpandRv.setLayoutManager(gridLayoutManager);
        mFlashSaleExpandRv.setAdapter(mFlashSaleGoodsAdapter);
        mFlashSaleGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeansList.get(position);
                ActiveGoodsDetailActivity.actionStart(mContext,flashSaleGoodsBean.getBaseGoodsId(),mShopId,1,2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化推荐产品RecyclerView
     */
    private void initRecommendRv() {
        // Recommended goods grid. The cart button and the row click both use baseGoodsId rather
        // than an item id, together with the item's own shop id.
        mRecommendGoodsAdapter = new CommonAdapter<RecommendGoodsBean>(mContext, R.layout.item_central_warehouse_recommend_goods, mRecommendGoodsList) {
            @Override
            protected void convert(ViewHolder holder, final RecommendGoodsBean recommendGoodsBean, final int position) {
                holder.setText(R.id.txt_name, recommendGoodsBean.getGoodsName());

                //返点标签
                ImageView ivRebateTag = ((ImageView) holder.getView(R.id.iv_rebate_tag));
                // The login check comes first, so YZHApp.sUserData is read only for a logged-in
                // user. The rebate tag then depends on user type, shop type and sync type.
                if (YZHApp.isAlreadyLoggedIn() && GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),recommendGoodsBean.getShopType(),recommendGoodsBean.getSyncType())){
                    ivRebateTag.setVisibility(View.VISIBLE);
                }else {
                    ivRebateTag.setVisibility(View.GONE);
                }
                final ImageView img_head = holder.getView(R.id.img_head);
                List<String> stringListFromSplitByComma = StringUtils.getStringListFromSplitByComma(recommendGoodsBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(stringListFromSplitByComma) && stringListFromSplitByComma.size()>0){
                    ImageLoader.loadByUrl(mContext, stringListFromSplitByComma.get(0), img_head,4);
                }

                //价格
                TextView txt_price = (TextView) holder.getView(R.id.txt_price);
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(recommendGoodsBean.getPriceCommonSee())){
                    txt_price.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                }else if (ShopUtil.isCentralWarehouse(recommendGoodsBean.getShopType())){
                    txt_price.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(recommendGoodsBean.getPriceCommon(), recommendGoodsBean.getPriceShop(), recommendGoodsBean.getPriceVip(), recommendGoodsBean.getPriceAgent())));
                }else{
                    txt_price.setText(DoubleUtil.formatPriceWithRMB(getCurrentPrice(recommendGoodsBean)));
                }

                holder.setOnClickListener(R.id.tv_add_cart, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CentralWarehousePresenter) CentralWarehouseActivity.this.mPresenter).mGoodsPresenter.requestGoodsInfo(recommendGoodsBean.getBaseGoodsId(),recommendGoodsBean.getShopId(),null);
                    }
                });
            }
        };
        mRecommendGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GoodsDetailActivity.actionStart(mContext, mRecommendGoodsList.get(position).getBaseGoodsId(), mRecommendGoodsList.get(position).getShopId(),0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Vertical scrolling is turned off so the outer NestedScrollView does all the scrolling
        // and this grid lays out at full height inside it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecommendRv.setLayoutManager(gridLayoutManager);
        mRecommendRv.setAdapter(mRecommendGoodsAdapter);
    }

    /**
     * Tag styling: an enabled and checked tag is orange, an enabled and unchecked tag is white
     * with a grey stroke, and a disabled tag is grey. The adapters hold mModelTags1 and
     * mModelTags2 themselves, so later in-place refills only need notifyDataChanged.
     */
    private void initGoodsAttribute() {
        txt_join_shopping_cart.setVisibility(View.VISIBLE);
        txt_buy_now.setVisibility(View.VISIBLE);
        mJoinBuyLl.setVisibility(View.VISIBLE);

        //详情布局
        mSubGoodsList.clear();
        TagAdapter<ModelTag> tagAdapter1 = new TagAdapter<ModelTag>(mModelTags1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag modelTag) {
                TextView typeItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage1, false);
                if (modelTag.enable) {
                    if (modelTag.checked) {
                        typeItem.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        typeItem.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                }else{
                    typeItem.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                typeItem.setText(modelTag.title);
                return typeItem;
            }
        };
        tflayoutTypePage1.setAdapter(tagAdapter1);
        TagAdapter<ModelTag> tagAdapter2 = new TagAdapter<ModelTag>(mModelTags2) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag modelTag) {
                TextView typeItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage2, false);
                if (modelTag.enable) {
                    if (modelTag.checked) {
                        typeItem.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        typeItem.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                }else{
                    typeItem.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                typeItem.setText(modelTag.title);
                return typeItem;
            }
        };
        tflayoutTypePage2.setAdapter(tagAdapter2);

    }

    /**
     * Pull-to-refresh reloads every section through requestCentralWarehouseData. Load-more fetches
     * only the next recommended page, numbered by mRecommendGoodsPage.
     */
    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                requestCentralWarehouseData();
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                requestRecommendGoodsList();
            }
        });

        initGoodsAttributeListener();
    }

    @Override
    public void initData() {
        // Registration happens before the first request, so the cart-count event posted after the
        // cart list loads reaches handleQbView. onDestroy undoes it.
        EventBus.getDefault().register(this);
        mShopId = getIntent().getStringExtra("shopId");
        requestCentralWarehouseData();
    }

    /**
     * Four of these requests are counted for refresh completion: brands, hot sale, shop info and
     * recommended page one. Flash-sale, cart and banner results are not counted.
     */
    private void requestCentralWarehouseData() {
        ((CentralWarehousePresenter) mPresenter).requestSelectedBrands(mShopId);
        ((CentralWarehousePresenter) mPresenter).request8HotSaleGoodsList(mShopId);
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestShopInfo(mShopId);
        ((CentralWarehousePresenter) mPresenter).requestFlashSaleGoodsListHome(mShopId);
        // The page must be reset before the request, because the request sends mRecommendGoodsPage
        // and the response handler clears the list only when it equals 1.
        mRecommendGoodsPage = 1;
        requestRecommendGoodsList();
        requestShoppingCartGoodsList();
        requestTopBanner();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    /**
     * One click handler serves every bound view. Several ids share a case, such as the duplicated
     * back, search and customer-service views in the two top bars.
     */
    @OnClick({R.id.ibtn_left, R.id.ibtn_left1, R.id.rl_search_goods, R.id.rl_search_goods1,
            R.id.iv_product_classification, R.id.iv_manufacturer_of_classification, R.id.rl_hot_sale_more,
            R.id.iv_industry_custom, R.id.iv_key_account_section,
            R.id.iv_contact_customer_service,R.id.iv_contact_customer_service1,
            R.id.tv_flash_sale_more,R.id.iv_flash_sale_place_holder,
            R.id.rl_selected_brands_more,
            R.id.v_gray_top, R.id.btn_close_in, R.id.txt_join_shopping_cart, R.id.txt_buy_now, R.id.btn_dec_in, R.id.btn_add_in, R.id.tv_count_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
            case R.id.ibtn_left1:
                onBackPressed();
                break;
            case R.id.rl_search_goods:
            case R.id.rl_search_goods1:
                SearchGoodsActivity.actionStart(mContext,null,mShopId,null);
                break;
            case R.id.iv_product_classification:
                CentralWarehouseClassifyActivity.actionStart(mContext, mShopId, 0);
                break;
            case R.id.iv_manufacturer_of_classification:
                /**
                 * 品牌制造商
                 */
                CentralWarehouseManufacturersActivity.actionStart(mContext,mShopId);
                break;
            case R.id.iv_industry_custom:
                ToastShow.showMessage("有待开发");
                break;
            case R.id.iv_key_account_section:
                // Builds the key-account page URL from API.BASE_URL and a fixed path, then appends
                // the shop's big-customer phone as the bigCustomerPhone query value. Before shop
                // info has loaded the value is left empty.
                StringBuilder url = new StringBuilder();
                url.append(API.BASE_URL+"view/h5/keyAccountArea.html");
                url.append("?bigCustomerPhone=");

                if (ObjectUtils.isObjectNotNull(mShopInfoBean)){
                    url.append(mShopInfoBean.getBigCustomerPhone());
                }
                WebActivity.actionStart(mContext,url.toString(), 0);
                break;
            case R.id.iv_contact_customer_service:
            case R.id.iv_contact_customer_service1:
                chatWithCustomerService();
                break;
            case R.id.rl_selected_brands_more:
                //查看所有精选品牌
                CentralWarehouseClassifyActivity.actionStart(mContext, mShopId, 1);
                break;
            case R.id.rl_hot_sale_more:
                HotSaleGoodsListActivity.actionStart(mContext, mShopId);
                break;
            case R.id.tv_flash_sale_more:
            case R.id.iv_flash_sale_place_holder:
                FlashSaleActivity.actionStart(mContext,mShopId);
                break;

            case R.id.v_gray_top:
            case R.id.btn_close_in:
                hideSelectTypeLayout();
                break;
            // Add-to-cart only goes ahead when isAlreadyLoggedInWithJump returns true and goods
            // detail is loaded. Own-shop goods are refused, and so are central-warehouse goods
            // with mandatoryBill 1. The first tap while the overlay is hidden only opens it. A
            // later tap needs a chosen model and a quantity above zero.
            case R.id.txt_join_shopping_cart:
                //加入购物车
                if (isAlreadyLoggedInWithJump()){
                    if (!ObjectUtils.isObjectNotNull(mGoodsDetail)) return;
                    if (GoodsDetailActivity.isSelfShop(mGoodsDetail.getShopId())){
                        showImageHintDialog("这是您自家店铺的商品,店主只能查看不能加入购物车哦~");
                    }else{
                        if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType()) && mGoodsDetail.getMandatoryBill()==1){
                            showImageHintDialog("该商品为强制开票商品,不能加入购物车哦,请点击立即购买按钮进行购买哦~");
                        }else{
                            if (isSelectGoodsModel() && isSelectTypeLayoutShowing()){
                                //成功
                                int goodsCount = Integer.parseInt(tv_count_in.getText().toString());
                                if (goodsCount>0){
                                    requestAdd2ShoppingCartAction(mSelectModel.getId(),goodsCount, mSelectModel.getShopId());
                                }else{
                                    ToastShow.showMessage("不允许添加0件商品进购物车");
                                }
                            }else{
                                if (isSelectTypeLayoutShowing()){

                                    ToastShow.showMessage("请先选择商品的规格");
                                }else{
                                    showSelectTypeLayout();
                                }
                            }
                        }
                    }
                }
                break;
            // Buy-now follows the same gates as add-to-cart but without the mandatory-invoice
            // refusal. The quantity must satisfy buyMin <= count <= buyMax and count <= stock. The
            // shop name, shop type, freight type, tax rate and invoice flags of the parent goods
            // are copied onto the selected sub-goods before it goes to order submission.
            case R.id.txt_buy_now:
                //立即购买:进入订单
                if(isAlreadyLoggedInWithJump()){
                    if (!ObjectUtils.isObjectNotNull(mGoodsDetail)) return;
                    if (GoodsDetailActivity.isSelfShop(mGoodsDetail.getShopId())){
                        showImageHintDialog("这是您自家店铺的商品,店主只能查看不能购买哦~");
                    }else{
                        if (isSelectGoodsModel() && isSelectTypeLayoutShowing()){
                            //成功
                            long goodsCount = Integer.parseInt(tv_count_in.getText().toString());
                            if (goodsCount>=mSelectModel.getBuyMin() && goodsCount<=mSelectModel.getBuyMax() && goodsCount<=mSelectModel.getStock()){
                                hideSelectTypeLayout();
                                //开始跳转
                                //购买数量
                                mSelectModel.setCount(goodsCount);
                                //店铺名
                                mSelectModel.setShopName(mGoodsDetail.getShopName());
                                mSelectModel.setShopType(mGoodsDetail.getShopType());//店铺类型
                                mSelectModel.setFreightType(mGoodsDetail.getFreightType());//运费
                                mSelectModel.setTaxRate(mGoodsDetail.getTaxRate());//税率
                                //是否是强制开票
                                mSelectModel.setMandatoryBill(mGoodsDetail.getMandatoryBill());//是否是强制开票
                                mSelectModel.setIsBill(mGoodsDetail.getIsBill());//是否可开发票
                                // Goods whose shop type is 5 also pass the group-buy supplier id
                                // to the order screen.
                                if (mSelectModel.getShopType()== 5){
                                    SubmitOrderActivity.actionStart(mContext, 0, mSelectModel,mGoodsDetail.getGroupbuySupplierId());
                                }else {
                                    SubmitOrderActivity.actionStart(mContext, 0, mSelectModel);
                                }
                            }else{
                                // The message depends on which limit binds. With buyMin 2, buyMax
                                // 10 and stock 6, a count of 8 fails and shows the range 2-6. With
                                // stock 1, even buyMin exceeds the stock, so the out-of-stock
                                // message is shown instead.
                                if (mSelectModel.getBuyMax()>mSelectModel.getStock()){
                                    if (mSelectModel.getBuyMin()>mSelectModel.getStock()){
                                        ToastShow.showMessage("商品库存不足,请联系卖家增加库存");
                                    }else{
                                        ToastShow.showMessage("商品可购买量为:"+mSelectModel.getBuyMin()+"-"+mSelectModel.getStock());
                                    }
                                }else {
                                    ToastShow.showMessage("商品可购买量为:"+mSelectModel.getBuyMin()+"-"+mSelectModel.getBuyMax());
                                }
                            }
                        }else{
                            if (isSelectTypeLayoutShowing()){

                                ToastShow.showMessage("请先选择商品的规格");
                            }else{
                                showSelectTypeLayout();
                            }
                        }
                    }
                }
                break;
            // The -/+ buttons step the current quantity by one through chanageGoodsCount, which
            // rejects values outside the model's limits. An empty count field is skipped.
            case R.id.btn_dec_in:
                if (isSelectGoodsModelAndToast()) {
                    String strInner = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(strInner)) {
                        int countInner = Integer.parseInt(strInner);
                        chanageGoodsCount(countInner - 1);
                    }
                }
                break;
            case R.id.btn_add_in:
                if (isSelectGoodsModelAndToast()) {
                    String strInner = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(strInner)) {
                        int countInner = Integer.parseInt(strInner);
                        chanageGoodsCount(countInner + 1);
                    }
                }
                break;

            case R.id.tv_count_in:
                if (isSelectGoodsModelAndToast())
                    showCountDialog();
                break;
        }
    }

    /**
     * Chat needs both the shop's IM account and its name from shop info. Without shop info, or
     * with either value empty, only an error toast is shown.
     */
    private void chatWithCustomerService() {
        if (!ObjectUtils.isObjectNotNull(mShopInfoBean)){
            ToastShow.showMessage("聊天参数异常");
            return;
        }
        String imAccount = mShopInfoBean.getImAccount();
        String shopName = mShopInfoBean.getShopName();
        if (StringUtils.isTextNotEmpty(imAccount) && StringUtils.isTextNotEmpty(shopName)){
            CCPAppManager.startChattingAction(this, imAccount, shopName,true);
        }else{
            ToastShow.showMessage("聊天参数异常");
        }
    }

    @Override
    public void requestSelectedBrandsSuccess(List<SelectedBrandsBean> selectedBrandsBeanList) {
        // Failures are counted too, so a pull-to-refresh still ends when some counted requests
        // fail.
        addRefreshOKCountAndFinishFresh();
        //处理返回数据
        mBrandSelectionExpandRv.setVisibility(View.VISIBLE);
        mSelectedBrandsMoreRl.setVisibility(View.VISIBLE);
        // The list is replaced in place so mSelectedBrandsAdapter, which holds this same list,
        // redraws with the new data.
        mSelectedBrandsBeansList.clear();
        mSelectedBrandsBeansList.addAll(selectedBrandsBeanList);
        mSelectedBrandsAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSelectedBrandsFailed(String errorMsg) {
        // On failure, the brand grid and its "more" link are both hidden instead of showing stale
        // or empty content.
        addRefreshOKCountAndFinishFresh();
        mSelectedBrandsMoreRl.setVisibility(View.GONE);
        mBrandSelectionExpandRv.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoading() {
        // showLoading and hideLoading map the presenter's loading state onto the base class's
        // progress dialog.
        showProgressDialog();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 请求失败
     */
    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestGetHotSaleGoodsSuccess(List<HotSaleGoodsBean> hotSaleGoodsBeanList) {
        // Counts toward refresh completion, shows the hot-sale block again in case an earlier
        // failure hid it, then swaps in the new list.
        addRefreshOKCountAndFinishFresh();
        mHotSaleLl.setVisibility(View.VISIBLE);
        mHotSaleGoodsBeansList.clear();
        mHotSaleGoodsBeansList.addAll(hotSaleGoodsBeanList);
        mHotSaleGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGetHotSaleGoodsFailed(String errorMsg) {
        // A failed hot-sale request shows the error and hides the whole hot-sale block.
        addRefreshOKCountAndFinishFresh();
        ToastShow.showMessage(errorMsg);
        mHotSaleLl.setVisibility(View.GONE);
    }


    /*********************************************商品详情布局开始********************************************/
    /**
     * 显示飘浮view和红点
     */
    private void showFloatingView() {
        // The button is built and wired to the cart screen only once; later calls just show it and
        // its badge again.
        if (mFloatingView == null) {
            mFloatingView = new FloatingView(this);
            mFloatingView.setImgBtnRes(R.drawable.ic_shopping_cart_float);
            mFloatingView.setImgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartActivity.actionStart(mContext,1);
                }
            });
        }
        mFloatingView.showQbadgeView();
        mFloatingView.show();
    }

    /**
     * 隐藏飘浮view和红点
     */
    private void hideFloatingView() {
        // Hides the floating cart button when it exists; the null check covers a call before
        // showFloatingView has built it.
        if (mFloatingView != null) {
            mFloatingView.hide();
        }
    }

    /**
     * 修改浮动按钮角标的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQbView(RefreshCentralWarehouseCartCountEvent event){
        // Only events whose message contains the cart-badge marker update the badge.
        // dealShoppingCartGoodsListResponse posts that same marker with the counted number of cart
        // entries.
        String msg = event.getMsg();
        if (StringUtils.isTextNotEmpty(msg)){
            //购物车角标
            if (msg.contains("购物车角标")){
                mFloatingView.updateQBadgeView(event.getCount());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops later cart events from reaching this destroyed
        // activity, and the floating button is released before the base class is destroyed.
        EventBus.getDefault().unregister(this);
        //销毁悬浮按钮
        if (mFloatingView != null){
            mFloatingView.destory();
        }
        super.onDestroy();
    }

    /**
     * Tapping an enabled tag toggles it and unchecks the rest of its row, so each row has at most
     * one checked tag, and tapping the checked tag clears it. The chosen title is stored, the
     * other row's tags are re-enabled or disabled to match, and the model is looked up again. Taps
     * on disabled tags do nothing.
     */
    private void initGoodsAttributeListener() {
        tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mModelTags1.get(position).enable) {
                    for (int i = 0; i < mModelTags1.size(); i++) {
                        if (i == position) {
                            mModelTags1.get(i).checked = !mModelTags1.get(i).checked;
                        } else {
                            mModelTags1.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage1.getAdapter().notifyDataChanged();
                    ModelTag modelTag =getSelectModelTagFromList(mModelTags1);
                    if (modelTag!=null){
                        tag1SelectValue=modelTag.title;
                    }else{
                        tag1SelectValue = "";
                    }
                    afterTag1SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });
        tflayoutTypePage2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mModelTags2.get(position).enable) {
                    for (int i = 0; i < mModelTags2.size(); i++) {
                        if (i == position) {
                            mModelTags2.get(i).checked = !mModelTags2.get(i).checked;
                        } else {
                            mModelTags2.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage2.getAdapter().notifyDataChanged();
                    ModelTag modelTag =getSelectModelTagFromList(mModelTags2);
                    if (modelTag!=null){
                        tag2SelectValue=modelTag.title;
                    }else {
                        tag2SelectValue = "";
                    }
                    afterTag2SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });
    }


    /**
     * Opens the overlay and loads a fresh goods detail. The buttons are disabled when a common
     * user may not see the price. Both tag selections are reset and the sub-goods list is
     * refilled. The spec tag rows are rebuilt from attrBase before the first sub-goods is
     * preselected.
     */
    private void dealGoodsInfoResponse(GoodsDetailResponse goodsInfoResponse) {
        if (ObjectUtils.isObjectNotNull(goodsInfoResponse)){
            showSelectTypeLayout();
            priceview_in.setPriceCommonSee(goodsInfoResponse.getData().getPriceCommonSee());
            mGoodsDetail = goodsInfoResponse.getData();
            if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(mGoodsDetail.getPriceCommonSee())){
                //普通用户不可见价格时禁用购买按钮
                txt_join_shopping_cart.setEnabled(false);
                txt_buy_now.setEnabled(false);
            }else{
                txt_join_shopping_cart.setEnabled(true);
                txt_buy_now.setEnabled(true);
            }
            mSubGoodsList.clear();
            tag1SelectValue = "";
            tag2SelectValue = "";
            if(ObjectUtils.isObjectNotNull(mGoodsDetail.getList())){
                mSubGoodsList.addAll(mGoodsDetail.getList());
            }
            setSubGoodsTag();
            if (mSubGoodsList.size()>0){
                // The first sub-goods is preselected so the overlay shows an image, stock and
                // price at once. The tag values stay empty, so isSelectGoodsModel() is still false
                // until the user picks tags, unless there are no spec rows. syncType and
                // agentTaxRate come from the parent goods and are copied onto the sub-goods.
                mSelectModel = mSubGoodsList.get(0);
                mSelectModel.setSyncType(mGoodsDetail.getSyncType());
                mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
                setModeView(mSelectModel);
            }
        }
    }

    /**
     * 自定义弹窗输入购买数量
     */
    private void showCountDialog() {
        // Empty input is ignored. A number outside the model's limits leaves the dialog open while
        // chanageGoodsCount shows the reason, and only an accepted value dismisses it.
        mDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number), null, getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onComfirm(String value) {
                if (!TextUtils.isEmpty(value)) {
                    int num = Integer.parseInt(value);
                    if (chanageGoodsCount(num)) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * A chosen model shows its image, combined tag title, stock, purchase limits, units and four
     * tier prices, and the count resets to its minimum. With no model, the first image of the
     * parent goods and a prompt to choose a model are shown.
     */
    private void setModeView(GoodsDetailResponse.DataBean.ListBean subGoods) {
        if (subGoods != null) { //已选中型号
            ImageLoader.loadByUrl(mContext,subGoods.getSubImg(),img_head_in,2);

            if (ArrayUtils.isAvailable(mSubGoodsList)){
                GoodsDetailResponse.DataBean.ListBean firstSubGoods = mSubGoodsList.get(0);
            }
            tv_model_name_in.setText(getBestTitleFromSelectValue());
            // With stock 50, minimum 1 and maximum 10, the text reads the stock label and 50, then
            // the limit label, 1, the word for "to", 10 and the units, with three tabs between the
            // two parts.
            tv_amount_in.setText("库存:" + subGoods.getStock()+"\t\t\t限购"+subGoods.getBuyMin()+"到"+subGoods.getBuyMax()+subGoods.getUnits());
            tv_count_in.setText(""+subGoods.getBuyMin());
            priceview_in.initFourPrice(subGoods.getPriceCommon(), subGoods.getPriceShop(), subGoods.getPriceVip(), subGoods.getPriceAgent(), subGoods.getShopType(),true);
        } else {    //未选中型号
            List<String> stringListFromSplitByComma = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
            if (ObjectUtils.isObjectNotNull(stringListFromSplitByComma) && stringListFromSplitByComma.size()>0){
                ImageLoader.loadByUrl(mContext, stringListFromSplitByComma.get(0), img_head_in,2);
            }
            tv_amount_in.setText("库存:");
            tv_model_name_in.setText("请选择型号");
        }
    }

    /**
     * 隐藏改变商品属性的布局
     */
    private void hideSelectTypeLayout() {
        // Hides the overlay with a fade-out only when it is visible, so repeated closes do
        // nothing.
        if (flayout_type.getVisibility() == View.VISIBLE) {
            flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            flayout_type.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps in the second row only the tags that form an existing model with the first-row choice.
     * With models "Red,S", "Red,M" and "Blue,S", choosing Red enables S and M, while choosing Blue
     * leaves only S enabled. Clearing the first row enables every tag.
     */
    private void afterTag1SelectStatusChange() {
        if (TextUtils.isEmpty(tag1SelectValue)) { //tag1没有选择,tag2是可以全部选择
            for (ModelTag tag : mModelTags2) {
                tag.enable = true;
            }
        } else {
            for (ModelTag tag : mModelTags2) {
                if (isTitleInSubGoodsList(tag1SelectValue+","+tag.title)) {
                    tag.enable = true;
                } else {
                    tag.enable = false;
                }
            }
        }
        tflayoutTypePage2.getAdapter().notifyDataChanged();
    }

    /**
     * The mirror of the first-row update: each first-row tag stays enabled only if
     * "tag,secondChoice" equals some model's attrValue.
     */
    private void afterTag2SelectStatusChange() {
        if (TextUtils.isEmpty(tag2SelectValue)) { //tag2没有选择,tag1是可以全部选择
            for (ModelTag tag : mModelTags1) {
                tag.enable = true;
            }
        } else {
            for (ModelTag tag : mModelTags1) {
                if (isTitleInSubGoodsList(tag.title+","+tag2SelectValue)) {
                    tag.enable = true;
                } else {
                    tag.enable = false;
                }
            }
        }
        tflayoutTypePage1.getAdapter().notifyDataChanged();
    }

    /**
     * Returns the first checked tag, or null when none is checked; the click handlers keep at most
     * one tag checked per row.
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> modelTags) {
        for (ModelTag modelTag:modelTags){
            if (modelTag.checked){
                return modelTag;
            }
        }
        return null;
    }

    /**
     * 是否有型号的属性值与给定标题完全相同
     * @param singleTitle 属性值标题
     */

    private boolean isTitleInSubGoodsList(String singleTitle) {
        // The match is exact string equality on attrValue, so a combined title must use the same
        // comma and spacing as the server's attrValue.
        for (GoodsDetailResponse.DataBean.ListBean subGoods : mSubGoodsList) {
            if (subGoods.getAttrValue().equals(singleTitle)) {//subgoods.title equals tag title
                return true;
            }
        }
        return false;
    }

    /**
     * combine best tag title
     */
    private String getBestTitleFromSelectValue(){
        // Joins both choices with a comma, uses a single choice on its own, or returns the "please
        // choose a model" prompt when nothing is chosen.
        if(!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)){
            return (tag1SelectValue+","+tag2SelectValue);
        }else if(!TextUtils.isEmpty(tag1SelectValue)){
            return tag1SelectValue;
        }else if(!TextUtils.isEmpty(tag2SelectValue)){
            return tag2SelectValue;
        }else{
            return "请选择型号";
        }
    }

    /**
     * attrBase holds the spec names. An empty value hides both tag rows. A single name fills one
     * row labelled with it. A comma-separated pair fills two rows labelled with its first and
     * second parts. The tag lists are rebuilt as new objects, so no enable or checked state
     * carries over from earlier goods.
     */
    private void setSubGoodsTag() {
        String attrBase = mGoodsDetail.getAttrBase();
        if (TextUtils.isEmpty(attrBase)) {
            //隐藏
            llayout_type_page1.setVisibility(View.GONE);
            llayout_type_page2.setVisibility(View.GONE);
        } else {
            llayout_type_page1.setVisibility(View.VISIBLE);
            mModelTags1.clear();
            mModelTags1.addAll(getModelTagListFromSubGoodsList(0));
            tflayoutTypePage1.getAdapter().notifyDataChanged();
            //有,号才分成两个属性
            if (attrBase.contains(",")){
                isTwiceSpecifications = true;
                llayout_type_page2.setVisibility(View.VISIBLE);
                String[] split = attrBase.split(",");
                txt_type_page_model1.setText(split[0]);
                txt_type_page_model2.setText(split[1]);
                mModelTags2.clear();
                mModelTags2.addAll(getModelTagListFromSubGoodsList(1));
                tflayoutTypePage2.getAdapter().notifyDataChanged();
            }else{
                isTwiceSpecifications = false;
                //隐藏
                llayout_type_page2.setVisibility(View.GONE);
                txt_type_page_model1.setText(attrBase);
            }

        }
    }

    /**
     * Collects the distinct values of one spec part, in order of first appearance. For "Red,S",
     * "Red,M" and "Blue,S", part 0 gives Red and Blue, and part 1 gives S and M. The value is
     * split only when both attrBase and attrValue contain a comma; otherwise the whole attrValue
     * becomes the tag.
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int part) {
        List<ModelTag> modelTags = new ArrayList<ModelTag>();
        for (int i = 0; i < mSubGoodsList.size(); i++) {
            String attrValue = mSubGoodsList.get(i).getAttrValue();

            if (mGoodsDetail.getAttrBase().contains(",") && attrValue.contains(",")){
                String[] split = attrValue.split(",");
                attrValue = split[part];
            }

            if (!isAleradyInList(modelTags, attrValue)) {
                ModelTag modelTag = new ModelTag();
                modelTag.title = attrValue;
                modelTags.add(modelTag);
            }
        }
        return modelTags;
    }

    /**
     * Compares titles by exact equality, so values that differ only in case or spacing become
     * separate tags.
     */
    private boolean isAleradyInList(List<ModelTag> modelTags, String title) {
        for (ModelTag modelTag : modelTags) {
            if (modelTag.title.equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据选中的标签获取型号并刷新显示
     */
    private void getBestModelBySelectTagAndSetModelView() {
        // With both tags chosen, the lookup uses the combined title. With one chosen, it uses that
        // value alone, which on two-spec goods matches no combined attrValue and so leaves no
        // model. With neither chosen, mSelectModel keeps its previous value. The parent's syncType
        // and agentTaxRate are then copied onto whatever model results.
        if (!TextUtils.isEmpty(tag1SelectValue) || !TextUtils.isEmpty(tag2SelectValue)) {
            if(!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)){
                mSelectModel = getBestModelByTitle(tag1SelectValue+","+tag2SelectValue,1);
            }else{
                mSelectModel = getBestModelByTitle(TextUtils.isEmpty(tag1SelectValue) ? tag2SelectValue : tag1SelectValue, 1);
            }
        }
        if (mSelectModel != null) {
            mSelectModel.setSyncType(mGoodsDetail.getSyncType());
            mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
        }
        setModeView(mSelectModel);
    }

    /**
     * Type 0 accepts any attrValue containing the title; any other type requires an exact match,
     * and every call here passes 1. The first matching sub-goods wins, and null is returned when
     * none matches.
     */
    private GoodsDetailResponse.DataBean.ListBean getBestModelByTitle(String singleTitle, int type) {
        for (GoodsDetailResponse.DataBean.ListBean subGoods : mSubGoodsList) {
            if (type==0){
                if  (subGoods.getAttrValue().contains(singleTitle)){
                    return subGoods;
                }
            }else {
                if (subGoods.getAttrValue().equals(singleTitle)){
                    return subGoods;
                }
            }
        }
        return null;
    }

    /**
     * Gate used by the quantity controls; it shows the choose-spec toast when no valid model is
     * selected.
     */
    private boolean isSelectGoodsModelAndToast() {
        boolean selectGoodsModel = isSelectGoodsModel();
        if (!selectGoodsModel){
            ToastShow.showMessage("请先选择商品的规格");
        }
        return selectGoodsModel;
    }

    /**
     * Two-spec goods need both values chosen and a matching model; one-spec goods need only the
     * first value. A model preselected without tags counts as selected only for goods without
     * spec rows.
     */
    private boolean isSelectGoodsModel() {
        if (isTwiceSpecifications) {
            return !TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue) && mSelectModel != null;
        } else {
            return mSelectModel != null && (!TextUtils.isEmpty(tag1SelectValue) || TextUtils.isEmpty(mGoodsDetail.getAttrBase()));
        }
    }

    /**
     * @return 改变购买数量是否成功
     */
    private boolean chanageGoodsCount(int count) {
        // Range checks run in a fixed order: minimum, then maximum, then stock. With minimum 2,
        // maximum 10 and stock 6, a count of 1 gets the minimum message, 12 gets the maximum
        // message and 7 gets the stock message. Only 2 through 6 are written to the count field.
        if (count >= mSelectModel.getBuyMin() && count <= mSelectModel.getBuyMax() && count<=mSelectModel.getStock()) {
            tv_count_in.setText(count + "");
            return true;
        } else {
            if (count < mSelectModel.getBuyMin()) {
                ToastShow.showMessage("购买量不能小于最小购买量");
            } else if (count > mSelectModel.getBuyMax()) {
                ToastShow.showMessage("购买量不能大于最大购买量");
            }else if (count>mSelectModel.getStock()){
                ToastShow.showMessage("购买量不能大于库存量");
            }
            return false;
        }
    }

    /**
     * @return 商品属性选择布局是否在显示
     */
    private boolean isSelectTypeLayoutShowing() {
        // The overlay's visibility is the single source of whether it is open; the add-to-cart and
        // buy-now handlers use it to tell a first tap from a confirming tap.
        if (flayout_type.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void showSelectTypeLayout() {
        // The touch listener consumes every touch on the overlay, so touches do not pass through
        // to the page behind it.
        flayout_type.setVisibility(View.VISIBLE);
        flayout_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    /**
     * 处理添加到购物车成功后的数据
     */
    private void dealAdd2ShoppingCartActionResponse(BaseResponse baseResponse) {
        // Closes the overlay after a successful add so the next add-to-cart tap starts from a
        // closed overlay.
        ToastShow.showMessage("添加到购物车成功");
        hideSelectTypeLayout();
    }

    /**
     * 添加到购物车
     * @param goodsId 商品id
     * @param number 数量
     */
    private void requestAdd2ShoppingCartAction(String goodsId,int number, String shopId) {
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestAdd2ShoppingCartAction(goodsId,number,1, shopId);

    }

    /**
     * After a successful add, the cart list is fetched again so the floating badge count updates
     * through the cart-count event.
     */
    @Override
    public void add2ShoppingCartSuccess(BaseResponse baseResponse) {
        //加入购物车成功
        dealAdd2ShoppingCartActionResponse(baseResponse);
        requestShoppingCartGoodsList();
    }

    @Override
    public void add2ShoppingCartFailed(int errorCode,String errorMsg) {
        // Cart failures are turned into a toast from both the error code and the message by
        // ResponseUtils.
        ResponseUtils.dealRequesetFaildToast(errorCode,errorMsg);
    }

    @Override
    public void requestGoodsInfoSuccess(GoodsDetailResponse goodsInfoResponse) {
        // Every goods-info success, from either the hot-sale or the recommended add-to-cart icon,
        // opens the spec overlay for that goods.
        dealGoodsInfoResponse(goodsInfoResponse);
    }

    @Override
    public void requestGoodsInfoFailed(int code, String message) {
        ToastShow.showMessage(message);
    }
    /**
     * Fetches the cart list only to recount the badge; it runs on every full reload and after each
     * successful add.
     */
    private void requestShoppingCartGoodsList() {
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestShoppingCartGoodsList(1,null);
    }

    @Override
    public void requestShoppingCartGoodsListSuccess(ShoppingCartGoodsListResponse shoppingCartGoodsListResponse) {
        dealShoppingCartGoodsListResponse(shoppingCartGoodsListResponse);
    }

    @Override
    public void requestShoppingCartGoodsListFailed(int errorCode,String errorMsg) {
        ResponseUtils.dealRequesetFaildToast(errorCode,errorMsg);
    }

    /**
     * Counts cart entries, not quantities. Two shops holding 3 and 2 goods give 5. Null shops and
     * shops whose goods list fails the availability check add nothing, and an unavailable shop
     * list gives 0.
     */
    private void dealShoppingCartGoodsListResponse(ShoppingCartGoodsListResponse shoppingCartGoodsListResponse) {
        List<ShoppingCartGoodsListResponse.ShoppingCartShop> shoppingCartShopList = shoppingCartGoodsListResponse.getData();
        int cartGoodsCount = 0;
        //更新购物车角标
        if (ArrayUtils.isAvailable(shoppingCartShopList)) {
            for (int i = 0; i < shoppingCartShopList.size(); i++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = shoppingCartShopList.get(i);
                if (ObjectUtils.isObjectNotNull(shoppingCartShop)){
                    List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList = shoppingCartShop.getArr();
                    if (ArrayUtils.isAvailable(shoppingCartGoodsList)){
                        cartGoodsCount+=shoppingCartGoodsList.size();
                    }
                }
            }
        }
        RefreshCentralWarehouseCartCountEvent.sendCartCountEvent("购物车角标",cartGoodsCount);
    }


    /****************************推荐的产品RecyclerView开始**************************************************************/

    /**
     * 请求推荐商品列表
     */
    private void requestRecommendGoodsList() {
        ((CentralWarehousePresenter) mPresenter).mGoodsPresenter.requestRecommendGoodsList(mRecommendGoodsPage,"24bd35775e6611e8a3f900163e125246",mShopId);
    }

    /**
     * 处理推荐商品的响应
     * @param recommendGoodsResponse
     */
    private void dealRecommendGoodsListResponse(RecommendGoodsResponse recommendGoodsResponse) {
        // Page one replaces the list and any later page appends to it. The section image is shown
        // only while the list has items. An empty later page shows the no-more toast. The page
        // counter advances after every successful response, including an empty one.
        if (mRecommendGoodsPage==1) {
            mRecommendGoodsList.clear();
        }
        List<RecommendGoodsBean> dataResponeList = recommendGoodsResponse.getData().getList();
        mRecommendGoodsList.addAll(dataResponeList);
        if (ArrayUtils.isAvailable(mRecommendGoodsList)){
            mGuessULikeIv.setVisibility(View.VISIBLE);
        }else{
            mGuessULikeIv.setVisibility(View.GONE);
        }
        mRecommendRv.getAdapter().notifyDataSetChanged();
        if (!(mRecommendGoodsPage==1)) {
            if (dataResponeList.size() == 0) {
                ToastShow.showMessage(R.string.no_more_recommend_goods_just_now);
            }
        }
        if (mRecommendGoodsPage!=1) {
            srlayout_main.finishLoadmore();
        }
        mRecommendGoodsPage++;
    }

    @Override
    public void requestRecommendGoodsSuccess(RecommendGoodsResponse recommendGoodsResponse) {
        // The page is checked before dealRecommendGoodsListResponse increments it, so only the
        // page-one response counts toward refresh completion.
        if (mRecommendGoodsPage==1) addRefreshOKCountAndFinishFresh();
        srlayout_main.finishLoadmore();
        dealRecommendGoodsListResponse(recommendGoodsResponse);
    }

    /**
     * Same four-tier price rule as the hot-sale row's non-warehouse branch.
     */
    private double getCurrentPrice(RecommendGoodsBean recommendGoodsBean){
        return UserTypeUtils.getCurrentPrice(recommendGoodsBean.getPriceCommon(),recommendGoodsBean.getPriceShop(),recommendGoodsBean.getPriceVip(),recommendGoodsBean.getPriceAgent());
    }
    @Override
    public void requestRecommendGoodsFailed(int errorCode,String errorMagssage) {
        // On failure the page counter is not advanced, so the next load-more asks for the same
        // page again; the section image hides only if nothing has loaded.
        if (!ArrayUtils.isAvailable(mRecommendGoodsList)){
            mGuessULikeIv.setVisibility(View.GONE);
        }
        if (mRecommendGoodsPage==1) addRefreshOKCountAndFinishFresh();
        srlayout_main.finishLoadmore();
    }
/****************************推荐的产品RecyclerView结束**************************************************************/

    /**
     * 增加已经刷新完成的个数,如果刷新完毕都是OK的那么,结束刷新
     */
    private void addRefreshOKCountAndFinishFresh(){
        // Finishes the refresh on the fourth counted callback, then resets the counter to zero.
        // For example, brands, hot sale, shop info and recommended page one reporting in any order
        // give counts 1, 2, 3 and 4, and the refresh ends on the fourth. The first load also goes
        // through this count.
        this.mRefreshOkCount += 1;
        if (this.mRefreshOkCount == HOME_REQUEST_MAX_COUNT){
            if (this.srlayout_main!=null){
                this.srlayout_main.finishRefresh();
                this.mRefreshOkCount = 0;
            }
        }
    }

    @Override
    public void requestShopInfoSuccess(ShopInfoResponse shopInfoResponse) {
        // Shop info is counted toward refresh completion whether it succeeds or fails.
        addRefreshOKCountAndFinishFresh();
        dealShopInfoResponse(shopInfoResponse);
    }

    @Override
    public void requestShopInfoFailed(int errorCode, String errorMsg) {
        addRefreshOKCountAndFinishFresh();
    }

    /**
     * The shop's comma-separated background URLs feed the middle carousel. When no background URL
     * is present, the carousel is left as it was. The flash-sale placeholder is reapplied because
     * its image comes from this shop info.
     */
    private void dealShopInfoResponse(ShopInfoResponse shopInfoResponse) {
        if (ObjectUtils.isObjectNotNull(shopInfoResponse)){
            mShopInfoBean = shopInfoResponse.getData();
            String backgroundUrl = mShopInfoBean.getBackgroundUrl();
            List<String> imgs = new ArrayList<>();
            if (StringUtils.isTextNotEmpty(backgroundUrl)){

                imgs.addAll(StringUtils.getStringListFromSplitByComma(backgroundUrl));
                initMiddleBanner(mConvenientBanner,imgs);
            }
            showFlashSaleGoodsListNoDataView();
        }
    }

    /**
     * Link type 1 opens linkUrl in the web screen when it is non-empty. Link type 3 treats linkUrl
     * as a goods id and opens that goods in this banner's shop. Any other type does nothing.
     */
    private void dealBannerClick(CentralWarehouseBannerBean centralWarehouseBannerBean){
        switch (centralWarehouseBannerBean.getLinkType()){
            case 1:
                if (StringUtils.isTextNotEmpty(centralWarehouseBannerBean.getLinkUrl())){
                    WebActivity.actionStart(mContext,centralWarehouseBannerBean.getLinkUrl(), 0);
                }
                break;
            case 3:
                GoodsDetailActivity.actionStart(mContext,centralWarehouseBannerBean.getLinkUrl(),centralWarehouseBannerBean.getShopId(),0);
                break;
        }
    }
    /**
     * 请求顶部Banner
     */
    private void requestTopBanner() {
        ((CentralWarehousePresenter) mPresenter).requestCentralWarehouseTopBanner(mShopId);
    }

    /**
     * 请求顶部Banner列表结果成功
     * @param centralWarehouseBannerBeanList 请求的Banner列表
     */
    @Override
    public void requestCentralWarehouseTopBannerSuccess(List<CentralWarehouseBannerBean> centralWarehouseBannerBeanList) {
        // The top banner is not counted toward refresh completion; a failure leaves the banner in
        // its current state.
        initBanner(mBannerTopCcb,centralWarehouseBannerBeanList,mBannerTopIv);
    }

    /**
     * 请求顶部Banner列表结果失败
     * @param errorMsg
     */
    @Override
    public void requestCentralWarehouseTopBannerFailed(String errorMsg) {
    }

    /**
     * 请求限时抢购商品列表结果成功
     * @param hasMore 是否还有更多
     * @param flashSaleGoodsBeanList 限时抢购商品列表
     */
    @Override
    public void requestFlashSaleGoodsListSuccess(List<FlashSaleGoodsBean> flashSaleGoodsBeanList, boolean hasMore) {
        // Clears the no-data flag so a later shop-info response does not reapply the placeholder,
        // then shows the list and its "more" link with the new data.
        mIsFlashSaleGoodsListNoData = false;
        mFlashSalePlaceHolderIv.setVisibility(View.GONE);
        mFlashSaleLl.setVisibility(View.VISIBLE);
        mFlashSaleGoodsBeansList.clear();
        mFlashSaleMoreTv.setVisibility(View.VISIBLE);
        mFlashSaleGoodsBeansList.addAll(flashSaleGoodsBeanList);
        mFlashSaleExpandRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestFlashSaleGoodsListNoData(String msg) {
        // Records the no-data state before showing the placeholder. If shop info has not loaded
        // yet, its later arrival calls the placeholder view again and fills in the image.
        mIsFlashSaleGoodsListNoData = true;
        showFlashSaleGoodsListNoDataView();
    }

    private void showFlashSaleGoodsListNoDataView() {
        // Does nothing unless the flash-sale request has reported no data. The image loads only
        // once shop info is present.
        if (!mIsFlashSaleGoodsListNoData)return;
        mFlashSaleLl.setVisibility(View.GONE);
        mFlashSalePlaceHolderIv.setVisibility(View.VISIBLE);
        if (ObjectUtils.isObjectNotNull(mShopInfoBean)){
            String robImg = mShopInfoBean.getRobImg();
            ImageLoader.loadByUrl(mContext,robImg, mFlashSalePlaceHolderIv);
        }
    }

    @Override
    public void requestFlashSaleGoodsListNoMore(String msg) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_central_warehouse;
    }

    /**
     * Sets a flash-sale row's labels, colours and snap-up progress from mFlashSaleStatus. Status 1
     * marks the sale over with progress 2. Status 2 shows the remaining time: progress 2 when
     * stock is 0, and progress 1 with a visible sale bar otherwise. Any other status shows a start
     * countdown when the start lies ahead, with progress 0.
     */
    private void changeState(ViewHolder holder, FlashSaleGoodsBean flashSaleGoodsBean) {
        TextView tvBuy = (TextView) holder.getView(R.id.tv_buy);
        TextView tvBuyedCount = (TextView) holder.getView(R.id.tv_buyed_count);
        TextView tvLeftCount = (TextView) holder.getView(R.id.tv_left_count);
        TextView tvPriceNow = (TextView) holder.getView(R.id.tv_price_now);
        TextView tvScareBuyingResult = (TextView) holder.getView(R.id.tv_scare_buying_result);
        TimeTextView timeTextView = (TimeTextView) holder.getView(R.id.tv_time);
        SaleProgressView saleProgressView = (SaleProgressView) holder.getView(R.id.sale_pgv);
        if (mFlashSaleStatus == 1) {
            timeTextView.setVisibility(View.GONE);
            tvBuy.setBackgroundResource(R.color.grey2);
            tvBuy.setText(R.string.sale_over);
            tvPriceNow.setTextColor(ContextCompat.getColor(mContext, R.color.red_scare_buying));
            tvScareBuyingResult.setVisibility(View.GONE);
            flashSaleGoodsBean.setSnapUpProgress(2);
        }else  if (mFlashSaleStatus == 2){
            tvScareBuyingResult.setVisibility(View.GONE);
            tvLeftCount.setVisibility(View.GONE);
            holder.setText(R.id.tv_time,"剩余时间 "+ DateUtil.getLeftFormatTimeFromMsec(flashSaleGoodsBean.getLeftTime()));
            tvPriceNow.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.red_scare_buying));
            if (flashSaleGoodsBean.getStock() == 0){
                tvBuy.setText(R.string.sold_over);
                tvBuy.setBackgroundResource(R.color.grey2);
                flashSaleGoodsBean.setSnapUpProgress(2);
            }else {
                tvBuy.setText(R.string.snapped_up_immediately);
                tvBuy.setBackgroundResource(R.color.red_scare_buying);
                saleProgressView.setVisibility(View.VISIBLE);
                tvScareBuyingResult.setVisibility(View.GONE);
                flashSaleGoodsBean.setSnapUpProgress(1);
            }
        }else{
            timeTextView.setVisibility(View.GONE);
            tvLeftCount.setVisibility(View.GONE);
            tvScareBuyingResult.setVisibility(View.GONE);
            // Start time minus the reference time from FlashSaleGoodsListFragment.sNowDate; a
            // positive difference means the sale has not started yet.
            if (DateUtil.getDate(flashSaleGoodsBean.getStartTime()).getTime() - FlashSaleGoodsListFragment.sNowDate.getTime() > 0){
                holder.setText(R.id.tv_time,"开抢倒计时 "+DateUtil.getLeftFormatTimeFromMsec(flashSaleGoodsBean.getLeftTime()));
                tvBuy.setText(DateUtil.formatZh(DateUtil.getDate(flashSaleGoodsBean.getStartTime()),"datetime_flash_sale")+"开抢");
                tvBuy.setBackgroundResource(R.color.red_scare_buying);
                tvPriceNow.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.red_scare_buying));
                flashSaleGoodsBean.setSnapUpProgress(0);
            }
            saleProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理秒杀商品数据
     * @param flashSaleListGoodsBeans 秒杀商品列表
     */
    private void dealFlashSaleData(final List<FlashSaleGoodsBean> flashSaleListGoodsBeans){
        // Derives each bean's countdown from its times whenever leftTime is 0. Starting in 10
        // minutes and ending in 60 gives progress 0 and 600000 ms. Started and ending in 30
        // minutes gives progress 1 and 1800000 ms. Already ended gives progress 2 and 0 ms. Unless
        // the status is 1, a timer ticking every 1000 ms then updates leftTime and forwards ticks,
        // but only while the bean has a listener. Finally the listeners on beans currently in the
        // flash-sale list are cleared.
        sNowDate = new Date();
        for (int i = 0; i < flashSaleListGoodsBeans.size(); i++) {
            final FlashSaleGoodsBean activeGoodsBean = flashSaleListGoodsBeans.get(i);
            if (activeGoodsBean.getLeftTime() ==0){
                long endTime = DateUtil.getDate(activeGoodsBean.getEndTime()).getTime();
                long startTime = DateUtil.getDate(activeGoodsBean.getStartTime()).getTime();
                long nowTime = sNowDate.getTime();
                long leftEnd = endTime - nowTime;
                long leftStart = startTime - nowTime;
                if (leftEnd > 0){
                    if (leftStart <=0){
                        activeGoodsBean.setSnapUpProgress(1);//开始时间到结束时间之间，抢购中
                        activeGoodsBean.setLeftTime(leftEnd);
                    }else{
                        activeGoodsBean.setSnapUpProgress(0);//开始时间之前，未开始
                        activeGoodsBean.setLeftTime(leftStart);
                    }

                }else{
                    activeGoodsBean.setLeftTime(0);
                    activeGoodsBean.setSnapUpProgress(2);
                }

            }
            if (mFlashSaleStatus!=1){
                activeGoodsBean.timer = new CountDownTimer(activeGoodsBean.getLeftTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (ObjectUtils.isObjectNotNull(activeGoodsBean.timeCountListener)){
                            activeGoodsBean.setLeftTime(millisUntilFinished);
                            activeGoodsBean.timeCountListener.onTick(millisUntilFinished);
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (ObjectUtils.isObjectNotNull(activeGoodsBean.timeCountListener)){
                            activeGoodsBean.timeCountListener.onFinish();
                        }
                    }
                }.start();
            }
        }

        for (int i = 0; i < mFlashSaleGoodsBeansList.size(); i++) {
            FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeansList.get(i);
            flashSaleGoodsBean.timeCountListener =null;
        }
    }

}
