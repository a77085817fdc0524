/*
 * Shows one product's detail page and lets the user pick a specification, a quantity and an
 * action. actionStart passes goodsId, shopId and comeType in the intent. initData asks
 * GoodsDetailPresenter for the goods info, and requestGoodsInfoSuccess hands the response to
 * dealGoodsInfoResponse. That method fills the banner, the texts, the tax row, the comment
 * preview, the two specification tag rows, the HTML detail and the default model. Tag taps change
 * tag1/tag2, tag1SelectValue/tag2SelectValue and mSelectModel, which the cart and buy handlers
 * read. Presenter callbacks at the end route each result back into the matching deal or show
 * method.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.BannerImageWebviewBean;
import com.galtevia.yezonghui.main.home.BannerImageWebviewHolderView;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.home.goods.comment.LookCommentActivity;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsDetailPresenter;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetGoodsInfoView;
import com.galtevia.yezonghui.main.mine.coupon.ShopCouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.view.IGetCenterCouponGoodsDetailView;
import com.galtevia.yezonghui.main.mine.coupon.view.IUnreceiveCouponListView;
import com.galtevia.yezonghui.main.mine.marked.view.IMarkGoodsView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IGetFreightDetailView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartActivity;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartFragment;
import com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity;
import com.galtevia.yezonghui.main.shopping_cart.view.IAdd2ShoppingCartView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.CommentUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.SpannableStringBuilderUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.TextViewUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.utils.WebViewUtils;
import com.galtevia.yezonghui.view.BaseScrollListener;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.FreightUtils;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.dialog.HintDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.PlatformCouponBottomDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.common.CCPAppManager;
import im.ui.contact.ECContacts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements six view callback interfaces; the sub-presenters reached through the cast
 * GoodsDetailPresenter (goodsPresenter, shoppingCartPresenter, markPresenter, mCouponPresenter)
 * report their results through these methods.
 */
public class GoodsDetailActivity extends BaseActivity implements IGetGoodsInfoView, IAdd2ShoppingCartView, IMarkGoodsView,
        IGetFreightDetailView, IUnreceiveCouponListView, IGetCenterCouponGoodsDetailView {

    private static final String TAG = "GoodsDetailActivity";

    /**
     * Default comeType, used by initView when the intent carries no "comeType" extra.
     */
    public static final int COME_TYPE_NORMAL = 0;

    private String mGoodsId;
    private String mShopId;

    private int comeType;

    ConvenientBanner mConvenientBanner;
    RadioGroup mBannerRg;
    /**
     * Shows the goods 3D link inside the banner area; setTopBanner and the radio group switch
     * between it and mConvenientBanner.
     */
    WebView mWebView;
    /**
     * Created anew by setGoodsDetail for each goods response to render the HTML description;
     * onDestroy destroys the instance held here.
     */
    WebView webView;
    /**
     * priceview is used for ordinary shops and priceview1 for shopType 7; setModeView and
     * dealGoodsInfoResponse make exactly one of them visible.
     */
    BuyerThreePriceView priceview, priceview1;

    TextView txt_mark;

    LinearLayout llayout_phone;
    /**
     * txt_goods_name and txt_goods_name1 hold the same name; dealGoodsInfoResponse shows
     * txt_goods_name1 only for shopType 7.
     */
    TextView txt_phone, txt_place_of_delivery, txt_goods_name, txt_goods_name1, tv_express_score,
            tv_goods_score, tv_sever_score, txt_shop_name, txt_start_count, txt_saled_count, txt_select_goods_model,
            txt_type_page_model1, txt_type_page_model2, txt_connect_customer_service, txt_come_in_shop, txt_freight_hint,
            txt_receive_coupon;
    ImageView img_head_in, img_shop_logo;
    ImageButton ibtn_menu_left, ibtn_menu_right;
    ShopTypeView shop_type_view;
    TagFlowLayout tflayoutTypePage1, tflayoutTypePage2;
    RelativeLayout rlayout_top;
    /**
     * flayout_type is the specification overlay. Its visibility is the only state that
     * isSelectTypeLayoutShowing, onBackPressed and the cart and buy handlers check.
     */
    FrameLayout flayout_type, flayout_main;
    BaseScrollView scrollView;

    /**
     * 顶部SelectGoodsType
     */
    ImageView btn_add_in, btn_dec_in, btn_close_in;
    TextView tv_count_in, tv_model_name_in, tv_amount_in;
    TextView tv_join_shopping_cart, tv_buy_now;
    BuyerThreePriceView priceview_in;

    /**
     * 顶部tag
     */
    TextView txt_goods_comment, txt_shoping_cart;

    /**
     * 商品评论
     */
    LinearLayout llayout_comment, llayout_saled_hint, llayout_price_hint, llayout_freight, llayout_type_page1,
            llayout_type_page2, llayout_shop_tax;
    RecyclerView recyclerview;
    TextView txt_user_name, txt_comment_type, txt_comment_content, txt_lookmore_comment, txt_goods_model, txt_date, tv_tax;
    ImageView img_go_top, img_user_logo;
    View v_gray_top;

    /** 弹窗 */
    private HintDialog hintDialog;
    /**
     * Each hint dialog field keeps the last instance so the matching show method can dismiss it
     * before building a new one.
     */
    private HintDialog saledCountHintDialog;
    private HintDialog showFreightHintDialog;
    /**
     * Cached freight text: filled from the freight type on the first freight tap, and overwritten
     * by getFreightListSuccess when that reply arrives.
     */
    private String freightHintMsg;
    private EditDialog mDialog;
    private NormalDialog callPhoneDialog;

    /**
     * Starts the page only when isAlreadyLoggedInWithJump lets it. The extra keys written here
     * must match the ones initView reads back.
     */
    public static void actionStart(Context context, String goodsId, String shopId, int comeType) {
        if (isAlreadyLoggedInWithJump(context)) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("shopId", shopId);
            intent.putExtra("comeType", comeType);
            context.startActivity(intent);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /*
    底部
     */
    TextView mGroupPurchaseSoldNumTv, mGroupPurchaseAlerdyTv, mGroupPurchasePriceOldTv, mGroupPurchasePriceNowTv;
    CountdownView mGroupPurchaseCdv;
    RelativeLayout mGoodsDesRl, mGroupPurchaseRl;
    LinearLayout mPriceLl, mGroupPurchaseLl;
    LinearLayout mGoodsDetailMenuLl;
    LinearLayout mCouponDeliveryingLl;

    /**
     * Runs before the goods data exists, so it only reads the intent extras and binds the tag
     * adapters. Each adapter is built over the tag1 and tag2 list instances; setSubGoodsTag later
     * fills those same lists and calls notifyDataChanged, so the fields must never be reassigned
     * to new lists.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goodsId");
        mShopId = intent.getStringExtra("shopId");
        comeType = intent.getIntExtra("comeType", COME_TYPE_NORMAL);

        // The right menu button is the share button; it starts out invisible.
        ibtn_menu_right.setVisibility(View.INVISIBLE);

        mSubGoodsList.clear();

        TagAdapter tagAdapterPage1 = new TagAdapter<ModelTag>(tag1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag modelTag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage1, false);
                // A disabled tag is drawn gray whatever its checked flag is. An enabled tag is
                // orange when checked and white with a gray stroke when not.
                if (modelTag.enable) {
                    if (modelTag.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tv.setText(modelTag.title);
                return tv;
            }
        };
        tflayoutTypePage1.setAdapter(tagAdapterPage1);

        // Same drawing rules as the first row, applied to the second specification row over tag2.
        TagAdapter tagAdapterPage2 = new TagAdapter<ModelTag>(tag2) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag modelTag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage2, false);
                if (modelTag.enable) {
                    if (modelTag.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tv.setText(modelTag.title);
                return tv;
            }
        };
        tflayoutTypePage2.setAdapter(tagAdapterPage2);
    }

    /**
     * Sets up the top bar fade on scroll and the tap handling of both specification rows.
     */
    @Override
    public void initEvent() {
        int screenWidth = ScreenUtils.getScreenWidth();
        scrollView.setBaseScrollListener(screenWidth, new BaseScrollListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The opacity follows how far the page has scrolled, divided by
                // Constant.mScreenWidth. For example, y 540 over a width of 1080 gives 0.5, so the
                // alpha is (int)(255 × 0.5) = 127 on the fixed orange-red colour.
                float height = (float) y / Constant.mScreenWidth;
                // At the top, or with any non-positive ratio, the bar is fully transparent.
                if (height <= 0) {
                    rlayout_top.setBackgroundColor(Color.argb(0, 241, 91, 36));
                } else if (height > 0) {
                    rlayout_top.setBackgroundColor(Color.argb((int) (255 * height), 241, 91, 36));
                }
            }

        });

        // Each row allows a single choice. Tapping an enabled tag flips its checked flag and
        // unchecks every other tag in the row, so a second tap on the same tag clears the row.
        // Disabled tags ignore taps.
        tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tag1.get(position).enable) {
                    for (int i = 0; i < tag1.size(); i++) {
                        if (i == position) {
                            tag1.get(i).checked = !tag1.get(i).checked;
                        } else {
                            tag1.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage1.getAdapter().notifyDataChanged();

                    // The row's value becomes the checked title, or "" when the row was just
                    // cleared. The order of the calls matters: the other row's enable flags must
                    // be recomputed before the model is resolved and the overlay redrawn.
                    ModelTag tag = getSelectModelTagFromList(tag1);
                    if (tag != null) {
                        tag1SelectValue = tag.title;
                    } else {
                        tag1SelectValue = "";
                    }
                    afterTag1SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();

                }
                // Returning false leaves the event to TagFlowLayout's own handling.
                return false;
            }
        });

        // Mirror of the first row's handler: it updates tag2SelectValue and then recomputes which
        // first-row tags stay enabled.
        tflayoutTypePage2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tag2.get(position).enable) {
                    for (int i = 0; i < tag2.size(); i++) {
                        if (i == position) {
                            tag2.get(i).checked = !tag2.get(i).checked;
                        } else {
                            tag2.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage2.getAdapter().notifyDataChanged();

                    ModelTag tag = getSelectModelTagFromList(tag2);
                    if (tag != null) {
                        tag2SelectValue = tag.title;
                    } else {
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
     * Resolves mSelectModel from the current row values by exact attrValue match and redraws the
     * overlay. When both rows are empty, no lookup runs, so mSelectModel keeps its previous value
     * and is drawn again.
     */
    private void getBestModelBySelectTagAndSetModelView() {
        if (!TextUtils.isEmpty(tag1SelectValue) || !TextUtils.isEmpty(tag2SelectValue)) {
            if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
                // Two chosen values are joined as they appear in attrValue: "Red" and "S" become
                // "Red,S".
                String title = tag1SelectValue + "," + tag2SelectValue;
                mSelectModel = getBestModelByTitle(title, MATCHTYPE_EQUALS);
            } else {
                if (!TextUtils.isEmpty(tag1SelectValue)) {
                    mSelectModel = getBestModelByTitle(tag1SelectValue, MATCHTYPE_EQUALS);
                } else {
                    mSelectModel = getBestModelByTitle(tag2SelectValue, MATCHTYPE_EQUALS);
                }
            }
        }
        // no model matches a partial selection of a two-level specification
        if (mSelectModel != null) {
            // The chosen sub-good gets the detail-level syncType and agentTaxRate copied onto it,
            // just as the default model does in dealGoodsInfoResponse.
            mSelectModel.setSyncType(mGoodsDetail.getSyncType());
            mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
        }
        // A null model makes setModeView show the placeholder texts and the first goods image.
        setModeView(mSelectModel);
    }

    /**
     * Match modes for getBestModelByTitle; every call shown here passes MATCHTYPE_EQUALS.
     */
    public static final int MATCHTYPE_CONTAIN = 0;
    public static final int MATCHTYPE_EQUALS = 1;

    /**
     * Walks mSubGoodsList in order and returns the first hit, so when attrValues are duplicated
     * the earlier sub-good wins. Returns null when nothing matches.
     */
    private GoodsDetailResponse.DataBean.ListBean getBestModelByTitle(String title, int matchType) {
        for (GoodsDetailResponse.DataBean.ListBean bean : mSubGoodsList) {
            if (matchType == MATCHTYPE_CONTAIN) {
                // The contains mode matches substrings: "S" would match both "Red,S" and "Red,XS".
                if (bean.getAttrValue().contains(title)) {
                    return bean;
                }
            } else {
                if (bean.getAttrValue().equals(title)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Recomputes which second-row tags can be picked once the first row changes. With nothing
     * chosen in row one, all of row two is enabled. Otherwise a row-two tag stays enabled only if
     * the exact pair "row1,row2" exists as a sub-good. For example, with Red,S / Red,M / Blue,S,
     * choosing Blue leaves S enabled and disables M.
     */
    private void afterTag1SelectStatusChange() {
        if (TextUtils.isEmpty(tag1SelectValue)) {
            for (ModelTag tag2Model : tag2) {
                tag2Model.enable = true;
            }
        } else {
            for (ModelTag tag2Model : tag2) {
                // Only the enable flags change here; checked flags are left as they are. With a
                // single specification row, tag2 is empty and this loop does nothing.
                if (isTitleInSubGoodsList(tag1SelectValue + "," + tag2Model.title)) {
                    tag2Model.enable = true;
                } else {
                    tag2Model.enable = false;
                }
            }
        }
        // Redraws row two so the new enable flags take the gray or white background.
        tflayoutTypePage2.getAdapter().notifyDataChanged();
    }

    /**
     * Mirror of afterTag1SelectStatusChange. It checks each first-row title paired with the chosen
     * second-row value, in "row1,row2" order.
     */
    private void afterTag2SelectStatusChange() {
        if (TextUtils.isEmpty(tag2SelectValue)) {
            for (ModelTag tag1Model : tag1) {
                tag1Model.enable = true;
            }
        } else {
            for (ModelTag tag1Model : tag1) {
                if (isTitleInSubGoodsList(tag1Model.title + "," + tag2SelectValue)) {
                    tag1Model.enable = true;
                } else {
                    tag1Model.enable = false;
                }
            }
        }
        tflayoutTypePage1.getAdapter().notifyDataChanged();
    }

    /**
     * Exact, case-sensitive attrValue match against every sub-good.
     */
    private boolean isTitleInSubGoodsList(String title) {
        for (GoodsDetailResponse.DataBean.ListBean bean : mSubGoodsList) {
            if (bean.getAttrValue().equals(title)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first checked tag, or null. The click handlers keep at most one tag checked per
     * row.
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> list) {
        for (ModelTag tag : list) {
            if (tag.checked)
                return tag;
        }
        return null;
    }

    /**
     * Filled from the response's list in dealGoodsInfoResponse. It is the source for tag titles,
     * pair checks, model lookup and the first-sub-good defaults.
     */
    private List<GoodsDetailResponse.DataBean.ListBean> mSubGoodsList = new ArrayList<>();
    private List<ModelTag> tag1 = new ArrayList<>();
    private List<ModelTag> tag2 = new ArrayList<>();
    private int tag1SelectPosition = -1;
    private int tag2SelectPosition = -1;
    private String tag1SelectValue;
    private String tag2SelectValue;
    /**
     * Set by setSubGoodsTag when attrBase names two properties. It decides whether
     * isSelectGoodsModel requires a value in both rows.
     */
    private boolean isTwiceSpecifications = false;
    /**
     * The sub-good that the overlay, the cart and the buy flow act on. It stays null until the
     * first response with sub-goods, or a successful tag match.
     */
    private GoodsDetailResponse.DataBean.ListBean mSelectModel = null;

    /**
     * Data comes only from this request; the page is filled when requestGoodsInfoSuccess fires.
     */
    @Override
    public void initData() {
        requestGoodsInfo();
    }

    @Override
    public void onBackPressed() {
        // With the quantity dialog open, the default back handling runs.
        if (mDialog != null && mDialog.isShowing()) {
            super.onBackPressed();
        } else if (flayout_type.getVisibility() == View.VISIBLE) {
            // With the overlay open, back closes it instead of leaving the page.
            hideSelectTypeLayout();
        } else {
            // Otherwise back closes the page.
            finish();
        }
    }

    /**
     * Null until the first goods response arrives. Most click handlers check it and show a
     * "request failed" toast instead of acting.
     */
    GoodsDetailResponse.DataBean mGoodsDetail;

    /**
     * Handles clicks by view id. Cart, buy, mark and chat require a login through
     * isAlreadyLoggedInWithJump, and almost every branch needs mGoodsDetail to be loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The user cannot chat with their own shop. Otherwise an ECContacts is built from the
            // shop's IM account, nickname, user type, shop id and shop type, and the chat screen
            // opens.
            case R.id.txt_connect_customer_service://连接客服
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        if (isSelfShop(mGoodsDetail.getShopId())) {
                            showImageHintDialog("这是您自家店铺的商品,是没有客服来招待您的哦~~");
                        } else {
                            ECContacts contacts = new ECContacts(mGoodsDetail.getImVoipAccount());
                            contacts.setNickname(mGoodsDetail.getNickname());
                            contacts.setUserType(mGoodsDetail.getUserType());
                            contacts.setShopId(mGoodsDetail.getShopId());
                            contacts.setShopType(mGoodsDetail.getShopType());
                            CCPAppManager.startChattingAction(mContext, contacts, true);
                        }

                    } else {
                        ToastShow.showMessage(R.string.goods_info_request_failed);
                    }
                }
                break;
            case R.id.tv_come_in_shop://进店逛逛
                if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                    ShopActivity.actionStart(mContext, mGoodsDetail.getShopId(), 0, null, mGoodsDetail.getShopType());
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            // The comments page is keyed by the first sub-good's base goods id, so it needs a
            // non-empty mSubGoodsList.
            case R.id.txt_shoping_cart://购物车
                ShoppingCartActivity.actionStart(mContext, 1);
                break;
            case R.id.txt_goods_comment://商品评价
                if (mSubGoodsList != null && mSubGoodsList.size() > 0) {
                    LookCommentActivity.actionStart(mContext, mShopId, mSubGoodsList.get(0).getBaseGoodsId(),
                            0);
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            case R.id.txt_mark://收藏
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        // The desired state is the opposite of isCollect: 1 asks for 0, anything
                        // else asks for 1. The value is only kept in targetStatus, because
                        // requestMarkAction does not send it.
                        if (mGoodsDetail.getIsCollect() == 1) {//已收藏
                            requestMarkAction(0);
                        } else {
                            requestMarkAction(1);
                        }
                    }
                }
                break;
            case R.id.ibtn_menu_left://返回
                onBackPressed();
                break;
            case R.id.ibtn_menu_right://分享
                if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                    // The first share downloads the first goods image. showShare then caches the
                    // local path in mShareImagePath, so later taps share right away.
                    if (TextUtils.isEmpty(mShareImagePath)) {
                        downLoadImage();
                    } else {
                        showShare(mShareImagePath);
                    }
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            // Scrolls the detail page back to its top.
            case R.id.img_go_top:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case R.id.ll_coupon_deliverying://商城优惠券
                requestPlatformCouponList();
                break;

            // The first tap builds the text from the freight type alone. Later taps reuse the
            // cached text, which getFreightListSuccess may have replaced.
            case R.id.llayout_freight: {//运费
                if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                    if (TextUtils.isEmpty(freightHintMsg)) {
                        freightHintMsg = FreightUtils.getDefaultFreightDetailInfoFromType(mGoodsDetail.getFreightType());
                        showFreightHintDialog(freightHintMsg);
                    } else {
                        showFreightHintDialog(freightHintMsg);
                    }
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            }

            case R.id.llayout_phone://拨打电话
                if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                    // The dialog body is the title with the shop phone appended; confirming dials
                    // that number.
                    showCallPhoneDialog("商家客服电话", mGoodsDetail.getShopPhone());
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            case R.id.txt_select_goods_model://选择商品类型
                showSelectTypeLayout();
                break;
            case R.id.btn_close_in://关闭选择商品类型布局
            case R.id.v_gray_top:
                hideSelectTypeLayout();
                break;
            case R.id.tv_count_in://按钮点击处理
                // Manual quantity entry only works once a specification counts as selected.
                if (isSelectGoodsModelAndToast()) {
                    showCountDialog();
                }
                break;
            case R.id.btn_dec_in:
                if (isSelectGoodsModelAndToast()) {
                    // Steps the shown count by one. chanageGoodsCount keeps the old text when the
                    // new value is out of range; for example, with buyMin 2 and a shown count of
                    // 2, pressing minus shows the minimum toast and the count stays 2.
                    String countIn = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(countIn)) {
                        int count = Integer.parseInt(countIn);
                        --count;
                        chanageGoodsCount(count);
                    }
                }
                break;
            case R.id.btn_add_in:
                if (isSelectGoodsModelAndToast()) {
                    String countIn = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(countIn)) {
                        int count = Integer.parseInt(countIn);
                        ++count;
                        chanageGoodsCount(count);
                    }
                }
                break;
            case R.id.tv_join_shopping_cart://加入购物车
                // Checks run in this order: login, loaded detail, own shop, forced-invoice central
                // warehouse, then overlay state. The first tap with the overlay closed only opens
                // it; the item is submitted only from inside the open overlay.
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        if (isSelfShop(mGoodsDetail.getShopId())) {
                            showImageHintDialog("这是您自家店铺的商品,店主只能查看不能加入购物车哦~");
                        } else {
                            // Central-warehouse goods with mandatoryBill 1 can only be bought
                            // directly; the return leaves onViewClicked before any overlay
                            // handling.
                            if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType()) && (mGoodsDetail.getMandatoryBill() == 1)) {
                                showImageHintDialog("该商品为强制开票商品,不能加入购物车哦,请点击立即购买按钮进行购买哦~");
                                return;
                            }
                            if (isSelectGoodsModel() && isSelectTypeLayoutShowing()) {
                                // The count text is only ever set by setModeView (buyMin) or by
                                // chanageGoodsCount, so it holds a number here.
                                int count = Integer.parseInt(tv_count_in.getText().toString());
                                // Only a zero or negative count is rejected here; the buyMin,
                                // buyMax and stock bounds are applied when the count is edited.
                                if (count > 0) {
                                    requestAdd2ShoppingCartAction(mSelectModel.getId(), count, mGoodsDetail.getShopId());
                                } else {
                                    ToastShow.showMessage("不允许添加0件商品进购物车");
                                }
                            } else if (isSelectTypeLayoutShowing()) {
                                ToastShow.showMessage("请先选择商品的规格");
                            } else {
                                showSelectTypeLayout();
                            }
                        }
                    }
                }

                break;
            case R.id.tv_buy_now://立即购买
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        if (isSelfShop(mGoodsDetail.getShopId())) {
                            showImageHintDialog("这是您自家店铺的商品,店主只能查看不能购买哦~");

                        } else {
                            // Like the cart path, the first tap opens the overlay. Unlike the cart
                            // path, the count is checked against buyMin, buyMax and stock again
                            // before the order screen opens.
                            if (isSelectGoodsModel() && isSelectTypeLayoutShowing()) {
                                long count = Integer.parseInt(tv_count_in.getText().toString());
                                // Example: with buyMin 1, buyMax 10 and stock 5, a count of 6
                                // fails here. buyMax is greater than stock and buyMin is at most
                                // stock, so the toast shows the range "1-5".
                                if (count >= mSelectModel.getBuyMin() && count <= mSelectModel.getBuyMax() && count <= mSelectModel.getStock()) {
                                    hideSelectTypeLayout();
                                    // The order screen receives mSelectModel itself, carrying the
                                    // count and the shop-level fields copied from mGoodsDetail.
                                    mSelectModel.setCount(count);
                                    mSelectModel.setShopName(mGoodsDetail.getShopName());
                                    //给mSelectModel赋值
                                    mSelectModel.setShopType(mGoodsDetail.getShopType());
                                    mSelectModel.setFreightType(mGoodsDetail.getFreightType());
                                    mSelectModel.setTaxRate(mGoodsDetail.getTaxRate());
                                    mSelectModel.setMandatoryBill(mGoodsDetail.getMandatoryBill());
                                    mSelectModel.setIsBill(mGoodsDetail.getIsBill());


                                    // shopType 5 is the group-buy shop, as in
                                    // dealGoodsInfoResponse, so the group-buy supplier id is
                                    // passed along too.
                                    if (mSelectModel.getShopType() == 5) {
                                        SubmitOrderActivity.actionStart(mContext, 0, mSelectModel, mGoodsDetail.getGroupbuySupplierId());
                                    } else {
                                        SubmitOrderActivity.actionStart(mContext, 0, mSelectModel);
                                    }
                                } else {
                                    // The range in the message uses the tighter upper bound. When
                                    // even buyMin exceeds stock, no valid count exists, so a stock
                                    // shortage message is shown instead.
                                    if (mSelectModel.getBuyMax() > mSelectModel.getStock()) {
                                        if ((mSelectModel.getBuyMin()) <= mSelectModel.getStock()) {
                                            ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getStock());
                                        } else {
                                            ToastShow.showMessage("商品库存不足,请联系卖家增加库存");
                                        }
                                    } else {
                                        ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getBuyMax());
                                    }
                                }
                            } else if (isSelectTypeLayoutShowing()) {
                                ToastShow.showMessage("请先选择商品的规格");
                            } else {
                                showSelectTypeLayout();
                            }
                        }
                    }
                }
                break;
            case R.id.llayout_price_hint://展示价格提示
                showPriceHintDialog();
                break;
            case R.id.txt_receive_coupon: {
                if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                    ShopCouponActivity.actionStart(mContext, mShopId);
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
            }
        }
    }

    /**
     * The request needs user data, the shop id from the intent and the goods id. The reply arrives
     * in requestUnreceiveCouponListSuccess or requestUnreceiveCouponListNoCoupon.
     */
    private void requestPlatformCouponList() {
        if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
            ((GoodsDetailPresenter) mPresenter).mCouponPresenter.getUnreceiveCouponList(YZHApp.sUserData.getId(), mShopId, mGoodsId);
        }
    }

    /**
     * The bottom dialog is built with this list instance, so clearing and refilling it and then
     * calling notifyCouponList changes what the dialog shows.
     */
    private List<CouponBean> mPlatformCouponBeanList = new ArrayList<>();
    private PlatformCouponBottomDialog mPlatformCouponBottomDialog;
    private boolean mIsPlatformCouponBeanListEmpty = false;

    /**
     * Builds the dialog once and only refreshes it on later calls, then shows it if it is hidden.
     * Claiming a coupon in the dialog goes to getCenterCouponGoodsDetail; closing it dismisses the
     * dialog and clears the received coupons before redrawing.
     */
    private void showPlatformCouponBottomDialog() {

        if (mPlatformCouponBottomDialog == null) {
            mPlatformCouponBottomDialog = new PlatformCouponBottomDialog(mContext, mPlatformCouponBeanList, new PlatformCouponBottomDialog.ICouponChange() {
                @Override
                public void receive(CouponBean bean) {
                    //平台优惠券领用
                    ((GoodsDetailPresenter) mPresenter).mCouponPresenter.getCenterCouponGoodsDetail(YZHApp.sUserData.getId(), bean);
                }

                @Override
                public void closeAndClearReceivedCoupons() {
                    if (ObjectUtils.isObjectNotNull(mPlatformCouponBottomDialog) &&
                            mPlatformCouponBottomDialog.isShowing()) {
                        mPlatformCouponBottomDialog.dismiss();
                        mPlatformCouponBottomDialog.clearReceivedCoupons();
                        mPlatformCouponBottomDialog.notifyCouponList();
                    }
                }
            });
        } else {
            mPlatformCouponBottomDialog.notifyCouponList();
        }

        if (!mPlatformCouponBottomDialog.isShowing()) {
            mPlatformCouponBottomDialog.show();
        }

    }


    /**
     * Each call replaces any open call dialog with a new one built for the given phone number.
     */
    private void showCallPhoneDialog(String title, final String phone) {
        if (callPhoneDialog != null && callPhoneDialog.isShowing()) {
            callPhoneDialog.dismiss();
        }
        callPhoneDialog = new NormalDialog(mContext, title + phone, "呼叫", "放弃", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                callPhoneDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                PhoneUtils.dial(phone);
                callPhoneDialog.dismiss();
            }
        });
        callPhoneDialog.show();
    }

    /**
     * 是否是本人商店的
     *
     * @param shopId
     * @return
     */
    public static boolean isSelfShop(String shopId) {
        // Returns false when either shop id is empty. Otherwise it compares the goods' shop with
        // the logged-in user's shop. YZHApp.sUserData is dereferenced, so callers check the login
        // first.
        if (TextUtils.isEmpty(shopId)) return false;
        if (TextUtils.isEmpty(YZHApp.sUserData.getShopId())) return false;
        if (shopId.equals(YZHApp.sUserData.getShopId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as isSelectGoodsModel, but shows the "choose a specification first" toast when it
     * returns false.
     */
    private boolean isSelectGoodsModelAndToast() {
        boolean flag = isSelectGoodsModel();
        if (!flag) {
            ToastShow.showMessage("请先选择商品的规格");
        }
        return flag;
    }

    /**
     * With two levels, a purchasable choice needs both row values plus a resolved model. With one
     * level, the first row and a model are enough; without spec rows, a model alone. A partial
     * two-level choice resolves to no model and so counts as unselected.
     */
    private boolean isSelectGoodsModel() {
        if (isTwiceSpecifications) {
            if (TextUtils.isEmpty(tag1SelectValue) || TextUtils.isEmpty(tag2SelectValue) || mSelectModel == null) {
                return false;
            } else {
                return true;
            }
        } else {
            // && binds tighter than ||, so this means: no model, or (no row-one value while
            // attrBase is non-empty). For example, goods without spec rows (empty attrBase) count
            // as selected as soon as the default model exists.
            if (mSelectModel == null || TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(mGoodsDetail.getAttrBase())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The dialog is rebuilt on every call from a fixed text covering the price tiers and how sales
     * are counted.
     */
    private void showPriceHintDialog() {
        if (ObjectUtils.isObjectNotNull(hintDialog) && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }

        hintDialog = new HintDialog(mContext, "价格说明:" + "\n1. 普通用户只可见零售价" + "\n2. 经销商用户可见零售价和批发价" + "\n3. 股东合伙人可见零售价,批发价以及合伙人价" + "\n4. 价格只与用户认证的身份有关" + "\n销量说明:\n当前页的销量仅为该商品当前型号历史售出数量，且不包含历史活动售出数量"
                , getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (hintDialog != null && hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }
            }
        });

        hintDialog.show();
    }

    private void showSaledCountHintDialog() {
        if (ObjectUtils.isObjectNotNull(saledCountHintDialog) && saledCountHintDialog.isShowing()) {
            saledCountHintDialog.dismiss();
        }

        saledCountHintDialog = new HintDialog(mContext, "已售数量说明:" + "\n初始值为默认型号售出的数量"
                , getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (saledCountHintDialog != null && saledCountHintDialog.isShowing()) {
                    saledCountHintDialog.dismiss();
                }
            }
        });

        saledCountHintDialog.show();
    }

    private void showFreightHintDialog(String freightHint) {
        if (ObjectUtils.isObjectNotNull(showFreightHintDialog) && showFreightHintDialog.isShowing()) {
            showFreightHintDialog.dismiss();
        }

        showFreightHintDialog = new HintDialog(mContext, freightHint
                , getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (showFreightHintDialog != null && showFreightHintDialog.isShowing()) {
                    showFreightHintDialog.dismiss();
                }
            }
        });

        showFreightHintDialog.show();
    }

    /**
     * The overlay's visibility is the only "open" state the handlers use.
     */
    private boolean isSelectTypeLayoutShowing() {
        if (flayout_type.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the overlay with a fade-in and hides the bottom action bar. The touch listener returns
     * true, so taps on empty parts of the overlay never reach the scrolling page below.
     */
    private void showSelectTypeLayout() {
        flayout_type.setVisibility(View.VISIBLE);
        flayout_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        flayout_type.setAnimation(animation);
        mGoodsDetailMenuLl.setVisibility(View.GONE);
    }

    /**
     * Fades the overlay out only if it is visible, but always restores the bottom action bar, so
     * calling this twice is harmless.
     */
    private void hideSelectTypeLayout() {
        if (flayout_type.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            flayout_type.setAnimation(animation);
            flayout_type.setVisibility(View.GONE);
        }
        mGoodsDetailMenuLl.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for a quantity. An empty entry does nothing, and a value that chanageGoodsCount rejects
     * keeps the dialog open so the user can try again.
     */
    private void showCountDialog() {
        mDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number),
                null, getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onComfirm(String text) {
                if (!TextUtils.isEmpty(text)) {
                    int bridge = Integer.parseInt(text);
                    if (chanageGoodsCount(bridge)) {
                        mDialog.dismiss();
                    }
                }
            }
        });

        mDialog.show();
    }

    /**
     * Applies a new quantity only when it lies within buyMin..buyMax and also at most stock. It
     * returns whether the shown count changed, and it needs a non-null mSelectModel, which its
     * callers ensure through isSelectGoodsModelAndToast.
     */
    private boolean chanageGoodsCount(int toCount) {
        long count = toCount;
        if (count >= mSelectModel.getBuyMin() && count <= mSelectModel.getBuyMax() && count <= mSelectModel.getStock()) {
            tv_count_in.setText(toCount + "");
            return true;
        } else {
            // The checks run in the order minimum, maximum, stock, so only the first broken limit
            // is reported. For example, with buyMin 1, buyMax 10, stock 3 and a request of 5, only
            // the stock toast appears.
            if (count < mSelectModel.getBuyMin()) {
                ToastShow.showMessage("购买量不能小于最小购买量");
                return false;
            }
            if (count > mSelectModel.getBuyMax()) {
                ToastShow.showMessage("购买量不能大于最大购买量");
                return false;
            }
            if (count > mSelectModel.getStock()) {
                ToastShow.showMessage("购买量不能大于库存量");
            }
            return false;
        }
    }

    /**
     * Bolds and blackens the character ranges [0,9), [17,22) and [34,39) of the three_price_hint
     * string. These offsets are tied to that text, which must be at least 39 characters long or
     * setSpan throws.
     */
    private void initPriceHintStyle(TextView priceHint) {
        String priceHintStr = getString(R.string.three_price_hint);
        SpannableString spannableString = new SpannableString(priceHintStr);
        int blackColor = ContextCompat.getColor(mContext, R.color.black);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(blackColor), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(blackColor), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(blackColor), 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceHint.setText(spannableString);
    }

    /**
     * Every mPresenter cast in this file expects this concrete type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new GoodsDetailPresenter();
    }


    private void requestAdd2ShoppingCartAction(String goodsId, int goodsNumber, String shopId) {
        ((GoodsDetailPresenter) mPresenter).shoppingCartPresenter.requestAdd2ShoppingCartAction(goodsId, goodsNumber, 1, shopId);
    }

    /**
     * After a successful add, the overlay closes and the cart is told through
     * ShoppingCartFragment's event to reload its list.
     */
    private void dealAdd2ShoppingCartActionResponse(BaseResponse response) {
        ToastShow.showMessage("添加到购物车成功");
        hideSelectTypeLayout();
        ShoppingCartFragment.sendRefreshShoppingCartListEvent();
    }

    /**
     * The collect state requested by the last mark tap; dealMarkActionResponse applies it on
     * success.
     */
    private int targetStatus;

    private void requestMarkAction(int type) {
        this.targetStatus = type;
        ((GoodsDetailPresenter) mPresenter).markPresenter.requestMarkAction(mGoodsId, mShopId, YZHApp.sUserData.getId());
    }

    /**
     * Assumes the request succeeded with the state chosen at tap time, and updates the model and
     * the mark icon to match.
     */
    private void dealMarkActionResponse(BaseResponse response) {
        mGoodsDetail.setIsCollect(targetStatus);
        setMarkViewByType(mGoodsDetail.getIsCollect());
    }

    private void requestGoodsInfo() {
        ((GoodsDetailPresenter) mPresenter).goodsPresenter.requestGoodsInfo(mGoodsId, mShopId, null);
    }

    /**
     * Fills the whole page from one response. The price views and the purchase buttons are set
     * before the shop status check, and a shop whose status is not "success" ends with a closing
     * dialog before anything else is filled.
     */
    private void dealGoodsInfoResponse(GoodsDetailResponse response) {

        priceview1.setPriceCommonSee(response.getData().getPriceCommonSee());
        priceview.setPriceCommonSee(response.getData().getPriceCommonSee());
        priceview_in.setPriceCommonSee(response.getData().getPriceCommonSee());

        // A common user whose retail price is hidden by priceCommonSee cannot add to the cart or
        // buy.
        if (UserTypeUtils.isCommonUser(mContext)) {
            if (GoodsUtils.isNotShowNormalRetailPrice(response.getData().getPriceCommonSee())) {
                tv_join_shopping_cart.setEnabled(false);
                tv_buy_now.setEnabled(false);
            }
        }

        mGoodsDetail = response.getData();
        String status = mGoodsDetail.getShopStatus();
        // An empty status skips the check and the page is filled normally.
        if (StringUtils.isTextNotEmpty(status)) {
            if (!"success".equals(status)) {
                //不是成功status都不显示其他页面
                if ("failure".equals(status)) {
                    //审核失败
                } else if ("pause".equals(status)) {
                    //"已打烊"停业
                }

                // Both buttons of the closed-shop dialog dismiss it and finish the page.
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


        /** 设置Top Banner */
        setTopBanner(mGoodsDetail);

        /** 类型 */
        if (mGoodsDetail.getShopType() == 7) {
            // For shopType 7, the name is shown in the alternate title view.
            txt_goods_name1.setText(mGoodsDetail.getGoodsName());
            txt_goods_name1.setVisibility(View.VISIBLE);
            txt_goods_name.setVisibility(View.GONE);
        } else {
            txt_goods_name.setText(mGoodsDetail.getGoodsName());
            txt_goods_name.setVisibility(View.VISIBLE);
            txt_goods_name1.setVisibility(View.GONE);
        }
        txt_place_of_delivery.setText("发货地:" + mGoodsDetail.getSendAddress());
        txt_phone.setText(mGoodsDetail.getShopPhone());
        txt_freight_hint.setText(FreightUtils.getFreightTitleByType(mGoodsDetail.getFreightType()));

        // mSubGoodsList must be rebuilt before setComment, setSubGoodsTag and the default model
        // choice below, because each of them reads it.
        mSubGoodsList.clear();
        if (ObjectUtils.isObjectNotNull(mGoodsDetail.getList())) {
            mSubGoodsList.addAll(mGoodsDetail.getList());
        }
        /** 设置评论数据，内部处理是否显示控件等 */
        setComment(mGoodsDetail.getComment());
        // Shop header: logo, name and the three scores, each formatted with one decimal place.
        ImageLoader.loadByUrl(mContext, mGoodsDetail.getLogo(), img_shop_logo, 2);
        txt_shop_name.setText(mGoodsDetail.getShopName());
        tv_express_score.setText("物流服务 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getExpressScore()));
        tv_goods_score.setText("商品质量 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getDescribeScore()));
        tv_sever_score.setText("卖家服务 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getServerScore()));
        shop_type_view.setViewByShopType(mGoodsDetail.getShopType());

        /** 展示优惠券view根据isCenterCoupon字段 */
        mCouponDeliveryingLl.setVisibility(GoodsUtils.isShowPlatformCouponView(mGoodsDetail.getIsCenterCoupon()) ? View.VISIBLE : View.GONE);

        /** 优惠券 */
        if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType())) {//总仓
            // Central-warehouse shops never show the shop coupon entry. Every other shop does, and
            // shopType 5 also switches to the group-buy layout.
            txt_receive_coupon.setVisibility(View.GONE);
        } else {
            if (mGoodsDetail.getShopType() == 3) {
                txt_receive_coupon.setVisibility(View.VISIBLE);
            } else if (mGoodsDetail.getShopType() == 5) {
                txt_receive_coupon.setVisibility(View.VISIBLE);
                dealGroupPurchase(response);
            } else {//其他店铺
                txt_receive_coupon.setVisibility(View.VISIBLE);
            }
        }

        /** 0:不支持 1:支持 */
        if (mGoodsDetail.getIsBill() == 0) {
            // isBill 0 shows the "invoice not supported" text; any other value shows a tax rate or
            // hides the row.
            llayout_shop_tax.setVisibility(View.VISIBLE);
            tv_tax.setText("本店不支持开票");
        } else {
            if (mGoodsDetail.getShopType() == 7) {
                llayout_shop_tax.setVisibility(View.VISIBLE);
                // For shopType 7 the rate is goodsRate as a percentage: 0.13 × 100 shows
                // "税率:13.0%".
                double agentTaxRate = mGoodsDetail.getGoodsRate() * 100;
                tv_tax.setText("税率:" + DoubleUtil.formatDoubleHave1NumAfterPoint(agentTaxRate) + "%");
            } else {
                double taxRate;
                // Users with agent permission see agentTaxRate first. A negative rate means none
                // is set, so the code falls back to taxRate and hides the row when that is
                // negative too. For example, agentTaxRate -1 with taxRate 0.06 shows 6.0%.
                if (UserTypeUtils.isContainsAgentPermission(mContext)) {
                    taxRate = mGoodsDetail.getAgentTaxRate();
                    if (taxRate >= 0) {
                        llayout_shop_tax.setVisibility(View.VISIBLE);
                        taxRate = taxRate * 100;
                        tv_tax.setText("税率:" + DoubleUtil.formatDoubleHave1NumAfterPoint(taxRate) + "%");
                    } else {
                        taxRate = mGoodsDetail.getTaxRate();
                        if (taxRate >= 0) {
                            llayout_shop_tax.setVisibility(View.VISIBLE);
                            taxRate = taxRate * 100;
                            tv_tax.setText("税率:" + DoubleUtil.formatDoubleHave1NumAfterPoint(taxRate) + "%");
                        } else {
                            llayout_shop_tax.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Other users see taxRate only; a negative value hides the tax row.
                    taxRate = mGoodsDetail.getTaxRate();
                    if (taxRate >= 0) {
                        llayout_shop_tax.setVisibility(View.VISIBLE);
                        taxRate = taxRate * 100;
                        tv_tax.setText("税率:" + DoubleUtil.formatDoubleHave1NumAfterPoint(taxRate) + "%");
                    } else {
                        llayout_shop_tax.setVisibility(View.GONE);
                    }
                }
            }
        }

        /** 收藏 */
        setMarkViewByType(mGoodsDetail.getIsCollect());

        /** 设置切换商品的tag */
        setSubGoodsTag();

        /** 设置商品详情 */
        setGoodsDetail(mGoodsDetail.getRemark());

        // The first sub-good becomes the default model so price, stock and limits show at once. No
        // tag is checked, though, so isSelectGoodsModel stays false until the user taps a tag, and
        // buying still asks for a specification, unless there are no spec rows. With no sub-goods,
        // mSelectModel keeps whatever value it had.
        if (mSubGoodsList.size() > 0) {
            // The same ListBean object stays inside mSubGoodsList, so the syncType and
            // agentTaxRate set next are also visible through the list.
            mSelectModel = mSubGoodsList.get(0);
            mSelectModel.setSyncType(mGoodsDetail.getSyncType());
            mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
            setModeView(mSelectModel);
        }
    }

    /**
     * There are three layouts. With a link and images, the web view is shown and the radio group
     * switches between it and the image banner. With a link but no images, only the web view is
     * shown. With no link, only the banner is shown.
     */
    private void setTopBanner(GoodsDetailResponse.DataBean mGoodsDetail) {
        /** 有3D链接时展示3D页面，有图片时可在3D与图片轮播之间切换 */
        String goodsLink = mGoodsDetail.getGoodsLink();//判断3D链接
        final String goodsImg = mGoodsDetail.getGoodsImg();

        if (StringUtils.isTextNotEmpty(goodsLink)) {
            mWebView.setVisibility(View.VISIBLE);

            WebViewUtils.initNormalWebView(mWebView);
            // Only links starting with "http" are loaded, which includes https; any other link
            // leaves the web view shown without loading a page.
            if (goodsLink.startsWith("http")) {
                mWebView.loadUrl(goodsLink);
            }

            if (TextUtils.isEmpty(goodsImg)) {
                mWebView.setVisibility(View.VISIBLE);
                mConvenientBanner.setVisibility(View.GONE);
            }
        } else {
            mWebView.setVisibility(View.GONE);
            mConvenientBanner.setVisibility(View.VISIBLE);
            mBannerRg.setVisibility(View.GONE);
        }

        // The banner is always rebuilt from the comma-separated image list, even when the web view
        // is what the user sees.
        List<String> images = StringUtils.getStringListFromSplitByComma(goodsImg);
        initBanner(mConvenientBanner, images);

        if (StringUtils.isTextNotEmpty(goodsLink) && StringUtils.isTextNotEmpty(goodsImg)) {//显示3d与图片切换rg
            mBannerRg.setVisibility(View.VISIBLE);
        } else {
            mBannerRg.setVisibility(View.GONE);
        }

        // The listener is set whether or not the radio group is visible; it just swaps which of
        // the two views is shown.
        mBannerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_3d:
                        mWebView.setVisibility(View.VISIBLE);
                        mConvenientBanner.setVisibility(View.GONE);
                        break;
                    case R.id.rbtn_img:
                        mConvenientBanner.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 团购商品-显示
     *
     * @param response
     */
    private void dealGroupPurchase(GoodsDetailResponse response) {
        // The group-buy bar replaces the normal title and price block. The current price is picked
        // by UserTypeUtils among the four tier prices of the first sub-good, so the response list
        // must not be empty.
        mGoodsDesRl.setVisibility(View.GONE);//隐藏商品标题和进店逛逛
        mPriceLl.setVisibility(View.GONE);//隐藏价格
        GoodsDetailResponse.DataBean data = response.getData();
        mGroupPurchaseRl.setVisibility(View.VISIBLE);//显示团购栏des
        GoodsDetailResponse.DataBean.ListBean bean = data.getList().get(0);
        //当前价
        mGroupPurchasePriceNowTv.setText(SpannableStringBuilderUtils.getFormatMoney(
                DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(bean.getPriceCommon()
                        , bean.getPriceShop(), bean.getPriceVip(), bean.getPriceAgent()))));
        // The original price is shown struck through next to the current price.
        mGroupPurchasePriceOldTv.setText(DoubleUtil.formatPriceWithRMB(bean.getPriceOld()));
        TextViewUtils.addThru(mGroupPurchasePriceOldTv);

        mGroupPurchaseSoldNumTv.setText("已售" + String.valueOf(data.getSales()) + "件");

        // Times are compared with the server's sysTime from the response. Before the start, the
        // purchase and mark buttons are disabled and "coming soon" is shown.
        if (data.getGroupbuyStartTime() - response.sysTime > 0) {
            mGroupPurchaseAlerdyTv.setVisibility(View.VISIBLE);
            mGroupPurchaseAlerdyTv.setText("即将开始");
            mGroupPurchaseLl.setVisibility(View.GONE);
            tv_buy_now.setEnabled(false);
            tv_join_shopping_cart.setEnabled(false);
            txt_mark.setEnabled(false);
        } else {
            // The remaining time is in milliseconds. For example, an end time 90000 ms after
            // sysTime starts a 1.5 minute countdown. Zero or less means the group buy has ended,
            // and the buttons are disabled.
            long surplusTime = data.getGroupbuyEndTime() - response.sysTime;
            if (surplusTime > 0) {
                mGroupPurchaseAlerdyTv.setVisibility(View.GONE);
                mGroupPurchaseLl.setVisibility(View.VISIBLE);
                // With setConvertDaysToHours, the countdown shows whole days as hours, so 2 days
                // and 3 hours appear as 51 hours.
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixGravity(1)
                        .setConvertDaysToHours(true)
                        .build();
                mGroupPurchaseCdv.dynamicShow(dynamicConfig);
                mGroupPurchaseCdv.start(surplusTime);//到结束时间的时间毫秒
                txt_mark.setEnabled(true);
            } else {
                mGroupPurchaseAlerdyTv.setVisibility(View.VISIBLE);
                mGroupPurchaseAlerdyTv.setText("团购结束");
                mGroupPurchaseLl.setVisibility(View.GONE);
                tv_buy_now.setEnabled(false);
                tv_join_shopping_cart.setEnabled(false);
                txt_mark.setEnabled(false);
            }

        }
    }

    /**
     * 设置商品详情
     *
     * @param sb_content
     */
    private void setGoodsDetail(String sb_content) {
        // The HTML is passed through StringUtils.getFixedHtmlContent, then loaded with a null base
        // URL. A fresh WebView is added to flayout_main on every call.
        String content = StringUtils.getFixedHtmlContent(sb_content);

        webView = new WebView(mContext);
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        flayout_main.addView(webView);

    }

    /**
     * 根据商品IS_COLLECT设置收藏状态
     *
     * @param isMark
     */
    private void setMarkViewByType(int isMark) {
        // Only an isCollect of 1 counts as collected. setBounds is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws a drawable only
        // inside bounds that have already been set.
        if (1 == isMark) {
            Drawable marked = ContextCompat.getDrawable(mContext, R.drawable.ic_marked);
            marked.setBounds(0, 0, marked.getMinimumWidth(), marked.getMinimumHeight());
            txt_mark.setCompoundDrawables(null, marked, null, null);
            txt_mark.setText("已收藏");
            txt_mark.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        } else {
            Drawable mark = ContextCompat.getDrawable(mContext, R.drawable.ic_mark);
            mark.setBounds(0, 0, mark.getMinimumWidth(), mark.getMinimumHeight());
            txt_mark.setCompoundDrawables(null, mark, null, null);
            txt_mark.setText("收藏");
            txt_mark.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }
    }

    /**
     * attrBase names the specification properties. An empty value hides both rows. One name gives
     * one row titled with that name. A comma gives two rows, labelled split[0] and split[1] and
     * filled from the matching parts of each attrValue.
     */
    private void setSubGoodsTag() {
        String attrBase = mGoodsDetail.getAttrBase();
        if (TextUtils.isEmpty(attrBase)) {
            llayout_type_page1.setVisibility(View.GONE);
            llayout_type_page2.setVisibility(View.GONE);
        } else {
            llayout_type_page1.setVisibility(View.VISIBLE);
            // Tags are appended to the lists the adapters already hold, then redrawn.
            tag1.addAll(getModelTagListFromSubGoodsList(0));
            tflayoutTypePage1.getAdapter().notifyDataChanged();

            if (attrBase.contains(",")) {
                isTwiceSpecifications = true;
                llayout_type_page2.setVisibility(View.VISIBLE);
                String[] split = attrBase.split(",");
                txt_type_page_model1.setText(split[0]);//尺码等属性
                txt_type_page_model2.setText(split[1]);
                tag2.addAll(getModelTagListFromSubGoodsList(1));
                tflayoutTypePage2.getAdapter().notifyDataChanged();
            } else {
                isTwiceSpecifications = false;
                llayout_type_page2.setVisibility(View.GONE);
                txt_type_page_model1.setText(attrBase);
            }
        }
    }

    /**
     * @param tagPageKey
     * @return
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int tagPageKey) {
        // Collects one row's distinct values in first-seen order. For attrValues Red,S / Red,M /
        // Blue,S, key 0 gives [Red, Blue] and key 1 gives [S, M].
        List<ModelTag> modelTags = new ArrayList<>();
        for (int i = 0; i < mSubGoodsList.size(); i++) {
            String modelName = mSubGoodsList.get(i).getAttrValue();
            // The value is split only when both attrBase and the attrValue contain a comma;
            // otherwise the whole attrValue becomes the tag title.
            if (mGoodsDetail.getAttrBase().contains(",") && modelName.contains(",")) {
                modelName = modelName.split(",")[tagPageKey];
            }
            if (!isAleradyInList(modelTags, modelName)) {
                ModelTag tag = new ModelTag();
                tag.title = modelName;
                modelTags.add(tag);
            }
        }

        return modelTags;
    }

    /**
     * @param modelTags
     * @param modelName
     * @return
     */
    private boolean isAleradyInList(List<ModelTag> modelTags, String modelName) {
        // Linear, exact title comparison.
        for (ModelTag modelTag : modelTags) {
            if (modelTag.title.equals(modelName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置选择型号的View
     *
     * @param modelBean
     */
    private void setModeView(GoodsDetailResponse.DataBean.ListBean modelBean) {
        // Redraws the overlay and the price views for a model. The quantity resets to the model's
        // buyMin on every call, so each change of specification restarts the count.
        if (modelBean != null) {
            ImageLoader.loadByUrl(mContext, modelBean.getSubImg(), img_head_in, 2);
            // The purchase limit on the page always comes from the first sub-good, and the sales
            // figure comes from the goods as a whole, whatever model is chosen.
            String countStart = "限购:";
            if (mSubGoodsList != null && mSubGoodsList.size() > 0) {
                GoodsDetailResponse.DataBean.ListBean listBean = mSubGoodsList.get(0);
                countStart = "限购:" + listBean.getBuyMin() + "-" + listBean.getBuyMax() + listBean.getUnits();
            }
            txt_start_count.setText(countStart);
            txt_saled_count.setText("已销" + mGoodsDetail.getSales() + modelBean.getUnits());
            tv_model_name_in.setText(getBestTitleFromSelectValue());
            tv_amount_in.setText("库存:" + modelBean.getStock() + "\t\t\t限购" + modelBean.getBuyMin() + "到" + modelBean.getBuyMax() + modelBean.getUnits());
            // Stock and limit text come from the chosen model; the count starts at its buyMin.
            tv_count_in.setText(modelBean.getBuyMin() + "");
            //shopType == 7 使用代理店铺的价格显示
            if (mGoodsDetail.getShopType() == 7) {
                // shopType 7 uses the agent-shop price view with three prices.
                priceview1.setVisibility(View.VISIBLE);
                priceview.setVisibility(View.GONE);
                priceview1.setAgentShop(true);
                priceview1.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                        , modelBean.getShopType());
                priceview_in.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                        , modelBean.getShopType());
            } else {
                // Central-warehouse goods show four prices including the agent price; other shops
                // show three. The outer view gets shop type -1 while the overlay view gets the
                // real one.
                priceview1.setVisibility(View.GONE);
                priceview.setVisibility(View.VISIBLE);
                //判断此商品所属的商铺是否是总仓
                if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType())) {
                    if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType())) {
                        priceview.initFourPrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                                , modelBean.getPriceAgent(), modelBean.getShopType(), true);//判断是否显示全部价格
                        priceview_in.initFourPrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                                , modelBean.getPriceAgent(), modelBean.getShopType(), true);//判断是否显示全部价格
                    } else {
                        priceview.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                                , -1);
                        priceview_in.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                                , modelBean.getShopType());
                    }
                } else {
                    priceview.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                            , -1);
                    priceview_in.initThreePrice(modelBean.getPriceCommon(), modelBean.getPriceShop(), modelBean.getPriceVip()
                            , modelBean.getShopType());
                }
            }
        } else {
            // Without a model, the overlay header falls back to the first goods image and
            // placeholder texts.
            List<String> images = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
            if (ObjectUtils.isObjectNotNull(images) && images.size() > 0) {
                ImageLoader.loadByUrl(mContext, images.get(0), img_head_in, 2);
            }
            tv_amount_in.setText("库存:");
            tv_model_name_in.setText("请选择型号");
        }
    }

    /**
     * 根据选择的tag获取title展示
     *
     * @return
     */
    private String getBestTitleFromSelectValue() {
        // Builds the overlay title from the row values: "Red,S" when both are set, a single value
        // when only one is set, or "请选择型号" when neither is.
        String bestTitle;
        if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
            bestTitle = tag1SelectValue + "," + tag2SelectValue;
        } else {
            if (!TextUtils.isEmpty(tag1SelectValue)) {
                bestTitle = tag1SelectValue;
            } else if (!TextUtils.isEmpty(tag2SelectValue)) {
                bestTitle = tag2SelectValue;
            } else {
                bestTitle = "请选择型号";
            }
        }
        return bestTitle;
    }

    /**
     * 设置评论
     *
     * @param commentBeen
     */
    private void setComment(List<GoodsDetailResponse.DataBean.CommentBean> commentBeen) {
        // A null or empty comment list hides the preview and shows "no reviews" in the more-link
        // text.
        if (commentBeen == null || commentBeen.size() == 0) {
            llayout_comment.setVisibility(View.GONE);
            txt_lookmore_comment.setText("暂无评价");

        } else {
            // Only the first comment is previewed; the link shows the total commentNum and opens
            // the comments page of the first sub-good.
            llayout_comment.setVisibility(View.VISIBLE);
            txt_lookmore_comment.setText("查看更多评价(" + mGoodsDetail.getCommentNum() + ")");
            txt_lookmore_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSubGoodsList != null && mSubGoodsList.size() > 0) {
                        LookCommentActivity.actionStart(mContext, mShopId, mSubGoodsList.get(0).getBaseGoodsId()
                                , 0);
                    } else {
                        ToastShow.showMessage(R.string.goods_info_request_failed);
                    }
                }
            });

            GoodsDetailResponse.DataBean.CommentBean bean = commentBeen.get(0);
            ImageLoader.loadByUrl(mContext, bean.getUserImg(), img_user_logo, 2);
            txt_user_name.setText(bean.getUserName());
            txt_comment_content.setText(bean.getContent());
            txt_comment_type.setText(CommentUtils.getCommentNameByTypeWithChar(bean.getScore()));
            txt_goods_model.setText("型号:" + bean.getAttrValue());
            txt_date.setText(bean.getCreateTime());
            // Comment images come from the comma-separated urlList. Tapping one opens the viewer
            // on the filtered list at the tapped position.
            final List<ImgBean> imgDatas = new ArrayList<>();


            // When urlList is empty, no adapter is set, and the recycler view keeps whatever
            // adapter it had before.
            if (!TextUtils.isEmpty(bean.getUrlList())) {
                List<String> images = StringUtils.getStringListFromSplitByComma(bean.getUrlList());
                if (ObjectUtils.isObjectNotNull(images) && images.size() > 0) {
                    for (String img : images) {
                        imgDatas.add(new ImgBean(img));
                    }
                }
                CommonAdapter<ImgBean> commonAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_square_image, imgDatas) {

                    @Override
                    protected void convert(ViewHolder holder, ImgBean imgBean, int position) {

                        ImageView mainimg = (ImageView) holder.getView(R.id.img_main);
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), mainimg, 4);

                    }

                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        ImageViewerActivity.actionStart(mContext, ImageViewerActivity.filterImages(imgDatas), position);
                    }


                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });


                // Comment images are laid out in a grid four columns wide.
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerview.setAdapter(commonAdapter);
            }

        }

    }

    /**
     * 商品3d类型的广告
     *
     * @param url
     */
    private void setBannerByImgUrl(String url) {

        WebViewUtils.initNormalWebView(mWebView);
        String hardUrl = "http://www.aipp3d.com/share/new-h5/index.html?d9588c076a084b6ebed21c9bf510df20=";
        mWebView.loadUrl(hardUrl);

        List<String> images = StringUtils.getStringListFromSplitByComma(url);
        initBanner(mConvenientBanner, images);
        mBannerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_3d:
                        mWebView.setVisibility(View.VISIBLE);
                        mConvenientBanner.setVisibility(View.GONE);
                        break;
                    case R.id.rbtn_img:
                        mConvenientBanner.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化Banner
     *
     * @param banner
     * @param images
     */
    private void initBanner(ConvenientBanner banner, List<String> images) {

        // Each banner page gets the same rebate tag flag, computed from the user type and the
        // goods' shop and sync types. When no goods detail is loaded yet, no page shows the tag.
        List<BannerImageWebviewBean> localImages = new ArrayList<>();
        for (String url : images) {
            BannerImageWebviewBean bean = new BannerImageWebviewBean();
            bean.setImgUrl(url);
            if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType()
                        , mGoodsDetail.getShopType(), mGoodsDetail.getSyncType())) {
                    bean.setShow(true);
                } else {
                    bean.setShow(false);
                }
            } else {
                bean.setShow(false);
            }
            localImages.add(bean);
        }
        // Pages use BannerImageWebviewHolderView with item_goods_detail_image, and a two-state dot
        // indicator centred under the pages.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerImageWebviewHolderView createHolder(View itemView) {
                        return new BannerImageWebviewHolderView(mContext, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_goods_detail_image;
                    }
                }, localImages)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Tapping a page opens the full image list in the viewer at that position.
        final ArrayList<ImgBean> imgDatas = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (String url : images) {
                imgDatas.add(new ImgBean(url));
            }
        }
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ImageViewerActivity.actionStart(mContext, imgDatas, position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy: it destroys the description web view and cancels the share
        // image download, so its onPostExecute does not run on a closing page.
        if (webView != null) {
            webView.destroy();
        }
        if (ObjectUtils.isObjectNotNull(mDownloadImageAsyncTask)) {
            mDownloadImageAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    private DownloadImageAsyncTask mDownloadImageAsyncTask;
    private String mShareImagePath;

    private void downLoadImage() {
        // Shares the first goods image. The local file path is the app's external pictures
        // directory with the image key appended; the download URL comes from
        // OSSUtils.getFileVisitUrl.
        List<String> images = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
        if (ObjectUtils.isObjectNotNull(images) && images.size() > 0) {
            String shareImageUrl = images.get(0);
            String imagePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + shareImageUrl;
            mDownloadImageAsyncTask = new DownloadImageAsyncTask(mContext, imagePath) {
                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    dismissProgressDialog();
                    // The progress dialog opened in onPreExecute is closed before the file is
                    // checked. Sharing goes ahead only when a file exists on disk.
                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                        LogUtils.e(TAG, "onPostExecute: " + file.getAbsolutePath());
                        showShare(file.getAbsolutePath());
                    } else {
                        ToastShow.showMessage(R.string.get_img_error_cant_share);
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog();
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    LogUtils.e(TAG, "onProgressUpdate: " + values);
                }
            };

            String fullShareImageUrl = OSSUtils.getFileVisitUrl(shareImageUrl);
            LogUtils.e(TAG, API.IMG_BASE_URL + shareImageUrl);
            mDownloadImageAsyncTask.execute(fullShareImageUrl);
        } else {
            ToastShow.showMessage(R.string.now_no_can_share_img_res);
        }
    }

    /**
     * 分享功能
     *
     * @param imgPath
     */
    private void showShare(String imgPath) {
        // Caching the path makes the next share tap skip the download. The shared text names the
        // nickname when logged in, and is anonymous otherwise.
        mShareImagePath = imgPath;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mGoodsDetail.getGoodsName());
        // text是分享文本，所有平台都需要这个字段
        if (YZHApp.isAlreadyLoggedIn()) {
            oks.setText("来自 " + YZHApp.sUserData.getNickName());
        } else {
            oks.setText("来自匿名用户 ");
        }
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath(mShareImagePath);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://server.m.pp.cn/download/apk?appId=APP_ID_PLACEHOLDER&custom=0&ch_src=pp_dev&ch=default");
        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * Loading and generic failure callbacks map to the base class progress dialog and a toast.
     */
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
        ToastShow.showMessage(errorInfo);
    }

    @Override
    public void requestGoodsInfoSuccess(GoodsDetailResponse response) {
        // The single entry point that fills the page from the goods request.
        dealGoodsInfoResponse(response);
    }

    @Override
    public void requestGoodsInfoFailed(int errorCode, String msg) {
        // Failed goods, cart and mark requests all report through ResponseUtils' toast; freight
        // failures use its dialog form instead.
        ResponseUtils.dealRequesetFaildToast(errorCode, msg);
    }

    @Override
    public void add2ShoppingCartSuccess(BaseResponse response) {
        dealAdd2ShoppingCartActionResponse(response);
    }

    @Override
    public void add2ShoppingCartFailed(int errorCode, String msg) {
        ResponseUtils.dealRequesetFaildToast(errorCode, msg);
    }

    @Override
    public void requestMarkSuccess(BaseResponse response) {
        dealMarkActionResponse(response);
    }

    @Override
    public void requestMarkFailed(int errorCode, String msg) {
        ResponseUtils.dealRequesetFaildToast(errorCode, msg);
    }

    @Override
    public void getFreightListSuccess(FreightDetailResponse response) {

        // Replaces the cached freight text and shows it; an empty result only shows a toast.
        freightHintMsg = FreightUtils.getFreightDetailInfoFromDetail(response);
        if (TextUtils.isEmpty(freightHintMsg)) {
            ToastShow.showMessage("运费说明获取失败");
        } else {
            showFreightHintDialog(freightHintMsg);
        }
    }

    @Override
    public void getFreightListFailed(int errorCode, String msg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, msg, this);
    }


    /** 优惠券api */
    @Override
    public void requestUnreceiveCouponListSuccess(List<CouponBean> beanList) {
        // Refilling the shared list before showing the dialog is what updates the coupons the
        // dialog displays.
        mPlatformCouponBeanList.clear();
        mPlatformCouponBeanList.addAll(beanList);
        showPlatformCouponBottomDialog();
    }

    @Override
    public void requestUnreceiveCouponListNoCoupon() {
        // With no coupons, the list is left unchanged, so the dialog opens with whatever the
        // previous reply filled in.
        mIsPlatformCouponBeanListEmpty = true;
        showPlatformCouponBottomDialog();
    }

    @Override
    public void requestGetCenterCouponGoodsDetailSuccess(CouponBean bean) {
        ToastShow.showMessage("领取优惠券成功");
        // The received coupon is flagged, then the dialog re-sorts and redraws its list. This
        // callback only follows a claim made from the dialog, so mPlatformCouponBottomDialog
        // already exists.
        bean.setNotReceived(false);//已领取
        mPlatformCouponBottomDialog.sortCouponList();
        mPlatformCouponBottomDialog.notifyCouponList();
    }

    @Override
    public void requestGetCenterCouponGoodsDetailFailed() {
        ToastShow.showMessage("领取优惠券失败，请稍后重试");
    }

}
