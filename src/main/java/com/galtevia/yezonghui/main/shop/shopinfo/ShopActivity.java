/*
 * Shows one shop's page with a header, an image banner and a tabbed ViewPager of fragments. The
 * static actionStart overloads send logged-out users to login and central-warehouse shop types to
 * their own activity; every other shop starts this activity with its ids as extras. initView reads
 * those extras and builds the all-goods, introduction and comment pages, and initData opens the
 * first page and asks the presenter for shop info. The info callback fills the header, banner and
 * collect state, and for most shop types it appends a coupon page. The collect callback flips the
 * state cached in the response. tabsTitle and fragmentList are read by index by the same adapter,
 * so they must always grow together.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.comment.CommentFragment;
import com.galtevia.yezonghui.main.home.search.SearchGoodsActivity;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;
import com.galtevia.yezonghui.main.home.warehouse.CentralWarehouseActivity;
import com.galtevia.yezonghui.main.mine.coupon.CouponFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.marked.view.IMarkShopView;
import com.galtevia.yezonghui.main.shop.event.ShopActivityEvent;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IGetShopInfoView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

import im.common.CCPAppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//店铺详情(介绍)
public class ShopActivity extends BaseActivity implements IGetShopInfoView, IMarkShopView {
    /**
     * Log tag used by the logo download and share path.
     */
    private static final String TAG = "ShopActivity";

    /**
     * Page indexes in the order initView fills fragmentList. The coupon index exists only after
     * filledViewByShopType appends that page, which it does for every shop type except 2.
     */
    public static final int LOCATION_ALL_GOODS = 0;
    public static final int LOCATION_INFO = 1;
    public static final int LOCATION_COMMENT = 2;
    public static final int LOCATION_COUPON = 3;

    /**
     * Request codes checked in onActivityResult. The supplier and agent-shop codes are handed to
     * the supplier list activities from onViewClicked, and each matching result is pushed into
     * allGoodsFragment.
     */
    public static final int REQUEST_CODE_SEARCH_SUPPLIER = 0;
    public static final int REQUEST_CODE_SEARCH_CLASSIFYID = 1;
    public static final int REQUEST_CODE_SEARCH_AGENT_SHOP = 2;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.xbanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_shop_mark)
    TextView txtShopMark;
    @BindView(R.id.txt_shop_share)
    TextView txtShopShare;

    /**
     * Three text tabs inside llayout_tab, which is shown only while the all-goods page is
     * selected. v_line2 is the separator that is shown or hidden together with txt_tab2.
     */
    @BindView(R.id.txt_tab1)
    TextView txt_tab1;
    @BindView(R.id.txt_tab2)
    TextView txt_tab2;
    @BindView(R.id.txt_tab3)
    TextView txt_tab3;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;

    @BindView(R.id.llayout_tab)
    LinearLayout llayout_tab;
    @BindView(R.id.et_txt_search)
    EditText etxtSearch;
    @BindView(R.id.view_page)
    ViewPager mViewPager;
    @BindView(R.id.shop_type_view)
    ShopTypeView shop_type_view;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    //店铺id
    private String mShopId;

    //来源
    private int comeType;
    //店铺分组id
    private String shopGroupId;
    //搜索的商品供应商id
    private String supplierId;
    //商品分类id
    private String classifyId;

    /**
     * Stays null until the first successful info response. Click handlers check it before use, and
     * the collect flow edits its isCollect in place, so the next tap toggles the other way.
     */
    private ShopInfoResponse mShopInfoResponse;
    /**
     * Banner image URLs split from the comma-separated background string. onResume restarts
     * auto-turning only when this holds two or more entries.
     */
    private List<String> mBackImagUrlList = new ArrayList<>();

    /**
     * Shop type from the start intent, or -2 when none was given. It only picks the search hint
     * and feeds the classify screen; the supplier tab and page setup read the type from the
     * response instead.
     */
    private int mShopType = -2;

    /**
     * Parallel lists backing the adapter. getCount uses fragmentList and getPageTitle indexes
     * tabsTitle, so an entry added to one must be added to the other.
     */
    private List<String> tabsTitle = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The adapter's instantiateItem can swap allGoodsFragment and shopIntroduceFragment for the
     * instances the FragmentManager actually shows, so later calls reach the visible page.
     */
    private AllGoodsFragment allGoodsFragment;
    private ShopIntroduceFragment shopIntroduceFragment;
    private CommentFragment commentFragment;
    private CouponFragment mCouponFragment;

    private int orangeColor;
    private int grayColor;

    /**
     * Starts at -1 so the first switchTab call, with index 0, always passes the "changed" check.
     */
    private int tabLocation = -1;

    //分享图片路径
    private String shareImagePath;

    //开启店铺详情
    public static void actionStart(Context context, SearchShopListResponse.DataBean.ListBean bean) {
        actionStart(context, bean.getId(), 0, null, null, null, bean.getShopType());
    }

    //开启店铺详情，并带上店铺分组id
    public static void actionStart(Context context, String shopId, int comeType, String shopGroupId) {
        actionStart(context, shopId, comeType, shopGroupId, null, null, -2);
    }

    public static void actionStart(Context context, String shopId, int comeType, String shopGroupId,
                                   int shopType) {
        actionStart(context, shopId, comeType, shopGroupId, null, null, shopType);
    }

    /**
     * Main entry point. A logged-out user is sent to the login screen instead. A central-warehouse
     * type never reaches this activity. Otherwise each argument is stored under the extra key that
     * initView reads back, and null ids are stored as they are.
     */
    public static void actionStart(Context context, String shopId, int comeType, String shopGroupId,
                                   String supplierId, String classifyId,
                                   int shopType) {
        //要判断是否登陆 没有登陆就不能进店铺 去登陆
        if (YZHApp.isAlreadyLoggedIn()) {
            if (ShopUtil.isCentralWarehouse(shopType)) {
                //店铺类型是中心仓
                CentralWarehouseActivity.actionStart(context, shopId);
            } else {
                //其它的都进入店铺详情
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("comeType", comeType);
                intent.putExtra("shopType", shopType);
                intent.putExtra("shopGroupId", shopGroupId);
                intent.putExtra("supplierId", supplierId);
                intent.putExtra("classifyId", classifyId);
                context.startActivity(intent);
            }
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView() {
        Intent startIntent = getIntent();
        mShopId = startIntent.getStringExtra("shopId");
        comeType = startIntent.getIntExtra("comeType", 0);
        mShopType = startIntent.getIntExtra("shopType", -2);
        shopGroupId = startIntent.getStringExtra("shopGroupId");
        supplierId = startIntent.getStringExtra("supplierId");
        classifyId = startIntent.getStringExtra("classifyId");

        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);

        //初始化空数据
        if (ShopUtil.isCentralWarehouse(mShopType)) {
            etxtSearch.setHint("搜索中心仓商品");
        } else if (mShopType == 6) {
            etxtSearch.setHint("搜索前置仓商品");
        } else if (mShopType == 7) {
            etxtSearch.setHint("搜索战略合作店铺商品");
        } else {
            etxtSearch.setHint("搜索店铺内商品");
        }
        // Placeholder texts shown until dealShopInfoResponse fills in the real data.
        txtShopName.setText("");

        txtShopShare.setText("电话");
        txtShopMark.setText("收藏");

        txt_tab1.setText("商品分类");
        txt_tab2.setText("厂家列表");
        txt_tab3.setText("联系客服");

        txt_tab1.setTextColor(grayColor);
        txt_tab2.setTextColor(grayColor);
        txt_tab3.setTextColor(grayColor);

        // Titles are added in the same order as the fragments below: all goods, introduction,
        // comments.
        tabsTitle.add("全部商品");
        tabsTitle.add("店铺介绍");
        tabsTitle.add("评价");
        //先添加三个普通店铺的界面
        allGoodsFragment = AllGoodsFragment.newInstance(mShopId, null, shopGroupId, supplierId, classifyId);
        shopIntroduceFragment = ShopIntroduceFragment.newInstance(mShopId);
        commentFragment = CommentFragment.newInstance(mShopId, null, 1);
        // Built now so that filledViewByShopType can append this same instance as a fourth page.
        mCouponFragment = CouponFragment.newInstance(5, mShopId, 0.0);

        fragmentList.add(allGoodsFragment);
        fragmentList.add(shopIntroduceFragment);
        fragmentList.add(commentFragment);

        // The strip styling is applied before setupWithViewPager creates the tabs from the
        // adapter's titles.
        initTabLayout();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        // The TabLayout observes the adapter, so when filledViewByShopType later calls
        // notifyDataSetChanged, the coupon tab appears without another setup call.
        tablayout.setupWithViewPager(mViewPager);
        //保留所有页面 不重复创建
        mViewPager.setOffscreenPageLimit(10);
    }

    /**
     * Fixed, fill-width tabs. Orange text marks the selected tab, and the indicator height of 0
     * hides the underline.
     */
    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorHeight(0);

        // Child 0 of a TabLayout is its internal strip of tab views. Setting middle dividers there
        // draws a separator between tabs, padded 15 dp at top and bottom.
        LinearLayout linearLayout = (LinearLayout)tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));
    }

    @Override
    public void initEvent() {
        //点击tab 监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {//全部商品页面显示 其它页面隐藏
                    llayout_tab.setVisibility(View.VISIBLE);
                } else {
                    llayout_tab.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {
        switchTab(LOCATION_ALL_GOODS);

        requestShopInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBackImagUrlList != null && mBackImagUrlList.size() > 1) {
            mConvenientBanner.startTurning(5000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mConvenientBanner.stopTurning();
    }

    @OnClick({R.id.ibtn_left, R.id.txt_right, R.id.txt_shop_share, R.id.txt_shop_mark,
            R.id.txt_tab1, R.id.txt_tab2, R.id.txt_tab3})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                //go2SearchGoodsActivity
                SearchGoodsActivity.actionStart(mContext, etxtSearch.getText().toString(), mShopId, null);
                break;
            case R.id.txt_shop_share:
                if (ObjectUtils.isObjectNotNull(mShopInfoResponse) && ObjectUtils.isObjectNotNull(mShopInfoResponse.getData())) {
                    //拨打电话
                    PhoneUtils.dial(mShopInfoResponse.getData().getPhone());
                } else {
                    showAlertDialog("店铺详情获取失败,无法拨打电话");
                }

                break;
            case R.id.txt_shop_mark:
                //收藏
                if (ObjectUtils.isObjectNotNull(mShopInfoResponse) && ObjectUtils.isObjectNotNull(mShopInfoResponse.getData())) {
                    // isCollect 1 means already collected, so this sends 0 to remove it. Any other
                    // value sends 1 to collect.
                    if (mShopInfoResponse.getData().getIsCollect() == 1) {
                        //已收藏 则取消收藏
                        requestMarkAction(0);
                    } else {
                        //未收藏 收藏
                        requestMarkAction(1);
                    }
                } else {
                    showAlertDialog("店铺详情获取失败,无法操作");
                }

                break;
            case R.id.txt_tab1:
                //商品分类
                ShopGoodsClassifySelectActivity.actionStart(mContext, mShopId, mShopType);
                break;
            // Picks the supplier list by the type in the response. Central-warehouse shops use the
            // supplier request code and type 6 uses the agent-shop code. Other types start
            // nothing.
            case R.id.txt_tab2:
                //厂家列表
                if (!ObjectUtils.isObjectNotNull(mShopInfoResponse) || !ObjectUtils.isObjectNotNull(mShopInfoResponse.getData())) {
                    showAlertDialog("店铺详情获取失败,无法操作");
                } else if (ShopUtil.isCentralWarehouse(mShopInfoResponse.getData().getShopType())) {
                    //是中心仓店铺 选择供应商
                    StockSupplierListActivity.actionStartForResult(ShopActivity.this, mShopId,
                            ShopActivity.REQUEST_CODE_SEARCH_SUPPLIER);
                } else if (mShopInfoResponse.getData().getShopType() == 6) {
                    AgentStockSupplierListActivity.actionStartForResult(ShopActivity.this, mShopId, ShopActivity.REQUEST_CODE_SEARCH_AGENT_SHOP);
                }
                break;
            case R.id.txt_tab3:
                //在线客服
                if (GoodsDetailActivity.isSelfShop(mShopId)) {
                    showImageHintDialog("这是您自家店铺,就不要联系客服了哦~");
                } else {
                    if (ObjectUtils.isObjectNotNull(mShopInfoResponse)) {
                        CCPAppManager.startChattingAction(mContext,
                                mShopInfoResponse.getData().getImAccount(),
                                mShopInfoResponse.getData().getShopName(), true);
                    } else {
                        showAlertDialog("店铺详情获取失败,无法联系客服");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SEARCH_SUPPLIER:
                if (resultCode == RESULT_OK) {
                    String supplierId = data.getStringExtra("supplierId");
                    allGoodsFragment.setSupplierId(supplierId);
                }
                break;
            case REQUEST_CODE_SEARCH_AGENT_SHOP:
                if (resultCode == RESULT_OK) {
                    String resultShopId = data.getStringExtra("shopId");
                    allGoodsFragment.setSupplierId(resultShopId);
                }
                break;
            case REQUEST_CODE_SEARCH_CLASSIFYID:
                if (resultCode == RESULT_OK) {
                    String classifyId = data.getStringExtra("classifyId");
                    allGoodsFragment.setClassifyId(classifyId);
                }
                break;
        }
    }


    //收藏图标切换
    private void setMarkViewByType(int collectType) {
        if (1 == collectType) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_shop_marked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtShopMark.setCompoundDrawables(null, drawable, null, null);
            txtShopMark.setText("已收藏");
            txtShopMark.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_shop_mark);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtShopMark.setCompoundDrawables(null, drawable, null, null);
            txtShopMark.setText("收藏");
            txtShopMark.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }
    }

    //切换tab
    private void switchTab(int tabLocation) {
        if (this.tabLocation != tabLocation) {
            this.tabLocation = tabLocation;

            mViewPager.setCurrentItem(tabLocation);
        }
    }

    /**
     * The cast holds because createPresenter returns a ShopActivityPresenter. The answer comes
     * back through requestShopInfoSuccess or requestShopInfoFailed.
     */
    private void requestShopInfo() {
        ((ShopActivityPresenter) mPresenter).shopPresenter.requestShopInfo(mShopId);
    }

    private void dealShopInfoResponse(ShopInfoResponse response) {
        // A null response is ignored and the screen keeps its placeholders. Otherwise the response
        // is cached first, so click handlers can use it even if the shop turns out to be closed.
        if (ObjectUtils.isObjectNotNull(response)) {
            this.mShopInfoResponse = response;

            //展示店铺状态判断
            String statusX = response.getData().getStatusX();
            // An empty status, or "success", falls through and the screen is filled. Any other
            // text, for example "closed", shows the paused dialog and returns early; both dialog
            // buttons close this activity.
            if (StringUtils.isTextNotEmpty(statusX)) {
                switch (statusX) {
                    case "success":
                        //正常营业 直接填充数据
                        break;
                    default:
                        //店铺停业 提示后关闭页面
                        showAlertDialog("店铺暂停营业", new NormalDialog.NormalDialogCallback() {
                            @Override
                            public void onCancel() {
                                mAlertNormalDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onComfirm() {
                                mAlertNormalDialog.dismiss();
                                finish();
                            }
                        });
                        return;
                }
            }

            // Hands the same response to the introduction page so it can fill its own fields.
            if (shopIntroduceFragment != null) {
                shopIntroduceFragment.dealShopInfoResponse(response);
            }

            ShopInfoResponse.DataBean data = response.getData();
            //填充店铺logo
            ImageLoader.loadByUrl(mContext, data.getLogo(), imgShopLogo, 2);

            txtShopName.setText(data.getShopName());
            setMarkViewByType(data.getIsCollect());

            //填充轮播图
            String backImagUrl = data.getBackgroundUrl();
            // An empty background string leaves the banner and its previous list unchanged.
            // Otherwise the list is replaced and the banner is rebuilt.
            if (!TextUtils.isEmpty(backImagUrl)) {
                mBackImagUrlList.clear();
                mBackImagUrlList.addAll(
                        StringUtils.getStringListFromSplitByComma(backImagUrl));
                initBanner();
            }

            //根据类型展示
            filledViewByShopType(response.getData().getShopType());
            shop_type_view.setViewByShopTypeAndHint(data.getShopType(), true);
        }
    }

    //根据类型展示
    private void filledViewByShopType(int shopType) {
        switch (shopType) {
            case 2:
                v_line2.setVisibility(View.VISIBLE);
                txt_tab2.setVisibility(View.VISIBLE);
                break;
            case 6:
                //前置仓
                v_line2.setVisibility(View.VISIBLE);
                txt_tab2.setVisibility(View.VISIBLE);

                tabsTitle.add("优惠券");
                fragmentList.add(mCouponFragment);
                //刷新页面
                mViewPager.getAdapter().notifyDataSetChanged();
                break;
            default:
                //不是上面的类型的账户 隐藏厂家列表
                tabsTitle.add("优惠券");
                fragmentList.add(mCouponFragment);
                //刷新页面
                mViewPager.getAdapter().notifyDataSetChanged();

                v_line2.setVisibility(View.GONE);
                txt_tab2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the collect status requested between the request and its success callback, because the
     * presenter call sends only the shop and user ids.
     */
    private int targetStatus;

    private void requestMarkAction(int status) {
        // Reads the current user's id, so this depends on a logged-in user being present, which
        // actionStart enforces on entry.
        targetStatus = status;
        ((ShopActivityPresenter) mPresenter).markPresenter.requestMarkShopAction(mShopId, YZHApp.sUserData.getId());
    }

    private void dealMarkActionResponse(BaseResponse response, int status) {
        //改变图标
        mShopInfoResponse.getData().setIsCollect(status);
        setMarkViewByType(mShopInfoResponse.getData().getIsCollect());
    }

    //初始化轮播图
    private void initBanner() {
        // One BannerImageHolderView_String is built per URL from layout_image. The two indicator
        // drawables mark normal and focused dots, and auto-turning is set last, once the pages
        // exist.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolderView_String createHolder(View itemView) {
                return new BannerImageHolderView_String(itemView, mContext);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_image;
            }
        }, mBackImagUrlList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        setBannerTurning();
    }

    //设置轮播
    private void setBannerTurning() {
        // Two or more images loop with visible dots and turn every 5000 ms. With one image (or
        // none) the banner stays still, with looping and dots turned off.
        if (mBackImagUrlList != null && mBackImagUrlList.size() > 1) {
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setPointViewVisible(true);
            mConvenientBanner.startTurning(5000);
        } else {
            mConvenientBanner.stopTurning();
            mConvenientBanner.setCanLoop(false);
            mConvenientBanner.setPointViewVisible(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopActivityPresenter();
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
    public void requestShopInfoSuccess(ShopInfoResponse response) {
        dealShopInfoResponse(response);
    }

    @Override
    public void requestShopInfoFailed(int code, String message) {
        // Info and collect failures are both reported through ResponseUtils with the server code
        // and message.
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    @Override
    public void requestMarkShopSuccess(BaseResponse response) {
        // Uses the status remembered in requestMarkAction, since the callback itself carries only
        // the base response.
        dealMarkActionResponse(response, targetStatus);
    }

    @Override
    public void requestMarkShopFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * Runs on the main thread each time this activity receives a ShopActivityEvent, and closes the
     * shop page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishActivity(ShopActivityEvent event) {
        finish();
    }

    /**
     * Serves pages and titles from the outer fragmentList and tabsTitle, so it always reflects
     * their current length.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds, for example
            // after the activity is recreated, instead of the one from getItem. Comparing by
            // identity with the list entry updates the matching field, and the list slot is
            // overwritten so later lookups reach that instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (allGoodsFragment == fragmentList.get(position)) {
                allGoodsFragment = (AllGoodsFragment) fragment;
            } else if (shopIntroduceFragment == fragmentList.get(position)) {
                shopIntroduceFragment = (ShopIntroduceFragment) fragment;
            }
            fragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 3 before the shop info arrives and 4 once a coupon page has been appended.
            return fragmentList == null ? 0 : fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabsTitle.get(position);
        }
    }

    /**
     * 异步分享文件下载类
     */
    private DownloadImageAsyncTask downloadImageAsyncTask;

    //下载店铺logo
    private void downLoadImage() {
        if (ObjectUtils.isObjectNotNull(mShopInfoResponse)) {
            List<String> logoList = StringUtils.getStringListFromSplitByComma(mShopInfoResponse.getData().getLogo());
            if (ObjectUtils.isObjectNotNull(logoList) && logoList.size() > 0) {
                String logoName = logoList.get(0);
                //准备地址
                String fileAbsolutePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + logoName;
                downloadImageAsyncTask = new DownloadImageAsyncTask(mContext, fileAbsolutePath) {
                    @Override
                    protected void onPostExecute(File s) {
                        super.onPostExecute(s);
                        dismissProgressDialog();
                        if (ObjectUtils.isObjectNotNull(s) && s.exists()) {
                            //成功 进行分享
                            LogUtils.e(TAG, "onPostExecute: " + s.getAbsolutePath());
                            showShare(s.getAbsolutePath());
                        } else {
                            ToastShow.showMessage(R.string.get_img_error_cant_share);
                        }
                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        LogUtils.e(TAG, "onProgressUpdate: " + values);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgressDialog();
                    }
                };
                // The download URL is built from the logo entry's name, while the saved file path
                // comes from the same name.
                String visitUrl = OSSUtils.getFileVisitUrl(logoName);
                LogUtils.e(TAG, "downLoadImage: " + visitUrl);
                downloadImageAsyncTask.execute(visitUrl);
            } else {
                ToastShow.showMessage(R.string.now_no_can_share_img_res);
            }
        }
    }

    //分享
    private void showShare(String fileAbsolutePath) {
        shareImagePath = fileAbsolutePath;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        if (ObjectUtils.isObjectNotNull(mShopInfoResponse)) {
            oks.setTitle(mShopInfoResponse.getData().getShopName());
        }
        // text是分享文本，所有平台都需要这个字段
        if (YZHApp.isAlreadyLoggedIn()) {
            oks.setText("来自 " + YZHApp.sUserData.getNickName());
        } else {
            oks.setText("来自匿名用户 ");
        }
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath(fileAbsolutePath);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://server.m.pp.cn/download/apk?appId=YOUR_APP_ID&custom=0&ch_src=pp_dev&ch=default");
        // 启动分享GUI
        oks.show(mContext);
    }
}
