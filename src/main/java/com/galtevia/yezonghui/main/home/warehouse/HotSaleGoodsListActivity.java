/*
 * Shows one shop's hot-sale goods, lets the user pick a spec and a quantity in an overlay to add
 * to the cart or buy at once, and keeps a collapsible cart panel for the same shop with per-row
 * quantity editing, clearing and checkout. initView builds the adapters, initEvent registers on
 * EventBus and wires the spec tag listeners, and initData reads the shop id and requests the goods
 * list and the cart. Presenter callbacks refill the shared lists in place, so the adapters see the
 * changes. Each cart edit goes to the server as JSON, and its success triggers a cart refetch that
 * rebuilds the flat goods list, the badge and the total.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetGoodsInfoView;
import com.galtevia.yezonghui.main.home.warehouse.bean.HotSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetHotSaleGoodsView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity;
import com.galtevia.yezonghui.main.shopping_cart.bean.ShoppingCartUpdateBean;
import com.galtevia.yezonghui.main.shopping_cart.event.RefreshShoppingCartListEvent;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.IAdd2ShoppingCartView;
import com.galtevia.yezonghui.main.shopping_cart.view.IEditShoppingCartGoodsListView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShoppingCartGoodsListView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.MaxHeightRecyclerView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the view for five presenter callback interfaces. All requests go through the presenter
 * from createPresenter, cast to CentralWarehousePresenter, which exposes separate goods and
 * shopping cart sub-presenters as fields.
 */
public class HotSaleGoodsListActivity extends BaseActivity implements IGetHotSaleGoodsView, IGetGoodsInfoView, IAdd2ShoppingCartView, IGetShoppingCartGoodsListView, IEditShoppingCartGoodsListView {

    /**
     * 总代仓热销商品
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Gray backdrop above the cart panel; tapping it only hides the cart panel, through
     * onViewClicked.
     */
    @BindView(R.id.v_cart_gray_top)
    View mCartView;
    /**
     * 中央仓的购物车商品
     */
    @BindView(R.id.recycler_view_cart)
    MaxHeightRecyclerView mMaxHeightRecyclerView;
    /**
     * Tapping this row runs clearCart, which sets every cart row to zero in one request.
     */
    @BindView(R.id.ll_clear_cart)
    LinearLayout mCartClearLl;
    /**
     * Anchor of the cart badge. Tapping it toggles the cart panel through reverseCartGoodsView.
     */
    @BindView(R.id.rl_cart)
    RelativeLayout mCartRl;
    /**
     * The cart panel itself. Its visibility is the toggle state read by reverseCartGoodsView and
     * by the badge click handler.
     */
    @BindView(R.id.ll_cart)
    LinearLayout mCartLl;
    /**
     * Checkout button. It starts disabled and is enabled only after a cart response that holds at
     * least one shop.
     */
    @BindView(R.id.tv_deal)
    TextView mDealTv;
    /**
     * Bottom bar with the total and checkout. It is hidden while the spec overlay is open and
     * shown again when the overlay closes or the cart opens.
     */
    @BindView(R.id.rl_deal)
    RelativeLayout mDealRl;
    /**
     * Shows the sum from calcAllSelectGoodsMoney, shown with the RMB sign.
     */
    @BindView(R.id.tv_amount)
    TextView mAmountTv;
    @BindView(R.id.iv_cart)
    ImageView mCartIv;
    @BindView(R.id.ll_join_buy)
    LinearLayout mJoinBuyLl;

    /**
     * Created in initCartQBadgeView. It shows the number of cart rows, not the summed quantity:
     * two rows with amounts 3 and 5 show 2.
     */
    private QBadgeView mCartQbview;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.txt_join_shopping_cart)
    TextView txt_join_shopping_cart;
    @BindView(R.id.txt_buy_now)
    TextView txt_buy_now;

    /**
     * Spec-selection overlay. Its visibility decides whether the join and buy buttons open it or
     * act on the chosen model.
     */
    @BindView(R.id.flayout_type)
    FrameLayout flayout_type;
    @BindView(R.id.v_gray_top)
    View v_gray_top;
    @BindView(R.id.btn_close_in)
    ImageView btn_close_in;
    @BindView(R.id.img_head_in)
    ImageView img_head_in;
    /**
     * Shows the four prices of the model passed to setModeView. Its common-user retail flag is set
     * from each goods info response.
     */
    @BindView(R.id.priceview_in)
    BuyerThreePriceView priceview_in;
    @BindView(R.id.tv_amount_in)
    TextView tv_amount_in;
    @BindView(R.id.tv_model_name_in)
    TextView tv_model_name_in;


    @BindView(R.id.llayout_type_page1)
    LinearLayout llayout_type_page1;
    @BindView(R.id.txt_type_page_model1)
    TextView txt_type_page_model1;
    @BindView(R.id.tflayout_type_page1)
    TagFlowLayout tflayoutTypePage1;
    @BindView(R.id.llayout_type_page2)
    LinearLayout llayout_type_page2;
    @BindView(R.id.txt_type_page_model2)
    TextView txt_type_page_model2;
    @BindView(R.id.tflayout_type_page2)
    TagFlowLayout tflayoutTypePage2;

    @BindView(R.id.btn_dec_in)
    ImageView btn_dec_in;
    @BindView(R.id.btn_add_in)
    ImageView btn_add_in;
    /**
     * Holds the chosen quantity as text. The plus, minus, join and buy handlers parse it, and
     * setModeView resets it to the model's buyMin.
     */
    @BindView(R.id.tv_count_in)
    TextView tv_count_in;

    /**
     * Backing list of mHotSaleGoodsAdapter. It is refilled in place, because the adapter keeps
     * this same list object.
     */
    private List<HotSaleGoodsBean> mHotSaleGoodsList = new ArrayList<>();
    private CommonAdapter<HotSaleGoodsBean> mHotSaleGoodsAdapter;

    /**
     * 中央仓的热销商家购物车
     */
    private CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> mCartGoodsAdapter;

    /**
     * Shop id from the launching intent, used for both the hot-sale and the cart requests.
     */
    private String mShopId;

    /**
     * Detail of the goods whose select button was last tapped. It stays null until the first goods
     * info response, so the join and buy handlers check it first.
     */
    private GoodsDetailResponse.DataBean mGoodsDetail;
    /**
     * Spec rows of mGoodsDetail. Each attrValue is one value, or two values joined by a comma for
     * double-spec goods.
     */
    private List<GoodsDetailResponse.DataBean.ListBean> mSubGoodsList = new ArrayList<>();
    /**
     * Tag data of the first spec row. tagAdapter1 holds this same list, so it is refilled with
     * clear and addAll and never reassigned.
     */
    private List<ModelTag> mModelTags1 = new ArrayList<>();
    /**
     * Tag data of the second spec row, filled only for double-spec goods and held by tagAdapter2
     * in the same way.
     */
    private List<ModelTag> mModelTags2 = new ArrayList<>();
    /**
     * Title of the checked tag in each row. An empty string means no tag is checked;
     * dealGoodsInfoResponse resets both to empty.
     */
    private String mTag1SelectedValue;
    private String mTag2SelectedValue;
    /**
     * Spec row the overlay currently acts on. It is replaced when tags resolve to a row and may
     * become null when no row matches.
     */
    private GoodsDetailResponse.DataBean.ListBean mSelectModel = null;
    /**
     * 是否为双规格商品
     */
    private boolean isTwiceSpecifications = false;


    /**
     * 展示全部商家的 购物车
     */
    private List<ShoppingCartGoodsListResponse.ShoppingCartShop> mShoppingCartShopList = new ArrayList<>();
    /**
     * 所有商家的 商品
     */
    private List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> mShoppingCartGoodsList = new ArrayList<>();
    /**
     * First shop of the latest non-empty cart response. Checkout copies its shop fields; an empty
     * response does not reset it.
     */
    private ShoppingCartGoodsListResponse.ShoppingCartShop mShoppingCartShop;

    /**
     * Set by each requestShoppingCartGoodsList call and read when the response arrives. True only
     * refreshes the list, badge and total; false also opens the cart panel. Only the latest
     * request's value is kept.
     */
    private boolean mIs4NumQBadgeView = false;

    /**
     * Opens the screen with the shop id as the "shopId" extra when a user is logged in. Otherwise
     * it opens the login screen with mode 0 and does not open this screen.
     */
    public static void actionStart(Context context, String shopId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, HotSaleGoodsListActivity.class);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    /**
     * Builds every adapter before initData sends requests, so the responses find adapters in
     * place. Checkout stays disabled until a cart arrives.
     */
    @Override
    public void initView() {
        mTitleTv.setText("热卖产品");
        txt_join_shopping_cart.setVisibility(View.VISIBLE);
        txt_buy_now.setVisibility(View.VISIBLE);
        mJoinBuyLl.setVisibility(View.VISIBLE);
        mDealTv.setEnabled(false);
        initCartQBadgeView();
        initHotSaleRv();
        initGoodsAttribute();
        initCentralWarehouseCart();
    }


    private void initHotSaleRv() {
        // Each hot-sale row shows name, first image, sales count and one price, plus a select
        // button that loads the goods spec data.
        mHotSaleGoodsAdapter = new CommonAdapter<HotSaleGoodsBean>(mContext, R.layout.item_central_warehouse_hot_sale_goods, mHotSaleGoodsList) {
            @Override
            protected void convert(ViewHolder holder, final HotSaleGoodsBean hotSaleGoodsBean, int position) {
                holder.setText(R.id.tv_goods_name, hotSaleGoodsBean.getGoodsName());
                ImageView goodsImage = holder.getView(R.id.iv_goods);
                // The image field is a comma-separated list and only the first URL is shown.
                // The image view is cleared when the list is empty.
                List<String> goodImgs = StringUtils.getStringListFromSplitByComma(hotSaleGoodsBean.getGoodsImg());
                if (ArrayUtils.isAvailable(goodImgs)) {
                    ImageLoader.loadByUrl(mContext, goodImgs.get(0), goodsImage, 4);
                } else {
                    goodsImage.setImageDrawable(null);
                }
                holder.setText(R.id.tv_sold_num, "已售:" + hotSaleGoodsBean.getSales());
                TextView tvPriceView = holder.getView(R.id.tv_price);
                // The price is picked in order: a common user on goods whose retail price is
                // hidden sees the struck-through zero text, central-warehouse goods use the
                // identity price, and all other goods use the current-user price.
                if (UserTypeUtils.isCommonUser(mContext)
                        && GoodsUtils.isNotShowNormalRetailPrice(hotSaleGoodsBean.getPriceCommonSee())) {
                    tvPriceView.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                } else if (ShopUtil.isCentralWarehouse(hotSaleGoodsBean.getShopType())) {
                    tvPriceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(hotSaleGoodsBean.getPriceCommon(), hotSaleGoodsBean.getPriceShop(), hotSaleGoodsBean.getPriceVip(), hotSaleGoodsBean.getPriceAgent())));
                } else {
                    tvPriceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(hotSaleGoodsBean.getPriceCommon(), hotSaleGoodsBean.getPriceShop(), hotSaleGoodsBean.getPriceVip(), hotSaleGoodsBean.getPriceAgent())));
                }

                // Asks the goods sub-presenter for the full detail. Its success lands in
                // dealGoodsInfoResponse, which opens the spec overlay filled for this goods.
                holder.setOnClickListener(R.id.tv_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CentralWarehousePresenter) mPresenter).mGoodsPresenter.requestGoodsInfo(
                                hotSaleGoodsBean.getId(), hotSaleGoodsBean.getShopId(), null);
                    }
                });

            }
        };

        mHotSaleGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check keeps a stale adapter position from indexing past the list. A
                // tap on the row body opens the goods detail screen.
                if (position >= 0 && position < mHotSaleGoodsList.size()) {
                    HotSaleGoodsBean hotSaleGoodsBean = mHotSaleGoodsList.get(position);
                    GoodsDetailActivity.actionStart(mContext, hotSaleGoodsBean.getId(), hotSaleGoodsBean.getShopId(), 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper shows the inflated empty view while the list has no rows. Because the
        // wrapper is what gets installed, mRecyclerView.getAdapter() later returns the wrapper,
        // and notifying it refreshes both cases.
        EmptyWrapper emptyWrapper = new EmptyWrapper(mHotSaleGoodsAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, mRecyclerView, false);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        txtTitle.setText("抱歉,暂无符合的商品");
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);

        mRecyclerView.setAdapter(emptyWrapper);
    }


    /**
     * 商品属性初始化
     */
    private void initGoodsAttribute() {
        // Starts with no spec rows, before any goods detail has been loaded.
        mSubGoodsList.clear();

        // Both tag adapters style a tag the same way: gray when disabled, orange when checked,
        // white with a gray border otherwise. Calling notifyDataChanged redraws them after the
        // enable or checked flags change.
        TagAdapter<ModelTag> tagAdapter1 = new TagAdapter<ModelTag>(mModelTags1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag modelTag) {
                TextView tv_tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
                        tflayoutTypePage1, false);
                if (modelTag.enable == false) {
                    tv_tag.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                } else {
                    if (modelTag.checked) {
                        tv_tag.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv_tag.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                }
                tv_tag.setText(modelTag.title);
                return tv_tag;
            }
        };
        tflayoutTypePage1.setAdapter(tagAdapter1);

        TagAdapter<ModelTag> tagAdapter2 = new TagAdapter<ModelTag>(mModelTags2) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag type) {
                TextView tv_tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
                        tflayoutTypePage2, false);
                if (type.enable == false) {
                    tv_tag.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                } else {
                    if (type.checked) {
                        tv_tag.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv_tag.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                }
                tv_tag.setText(type.title);
                return tv_tag;
            }
        };
        tflayoutTypePage2.setAdapter(tagAdapter2);

    }


    private void initCentralWarehouseCart() {
        // Each cart row shows image, name, model, price and a minus and plus stepper. The steppers
        // change the row in memory, redraw the count and send a one-row edit to the server.
        mCartGoodsAdapter = new CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>(mContext, R.layout.item_central_warehouse_hot_sale_cart, mShoppingCartGoodsList) {
            @Override
            protected void convert(ViewHolder holder, final ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods, final int position) {
                ImageView ivGoods = holder.getView(R.id.img_goods_thumb);
                ImageLoader.loadByUrl(mContext, shoppingCartGoods.getSubImg(), ivGoods, 4);
                holder.setText(R.id.tv_goods_name, shoppingCartGoods.getGoodsName());
                holder.setText(R.id.tv_goods_model, "型号:" + shoppingCartGoods.getAttr());
                TextView tvPriceView = holder.getView(R.id.tv_price);
                if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {
                    tvPriceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods.getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip(), shoppingCartGoods.getPriceAgent())));
                } else {
                    tvPriceView.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(shoppingCartGoods.getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip(), shoppingCartGoods.getPriceAgent())));
                }
                TextView subView = (TextView) holder.getView(R.id.txt_edit_sub);
                TextView addView = (TextView) holder.getView(R.id.txt_edit_add);
                final TextView txt_edit_count = (TextView) holder.getView(R.id.txt_edit_count);

                txt_edit_count.setText(String.valueOf(shoppingCartGoods.getAmount()));
                // Plus is enabled only while the amount is below both buyMax and stock. Amount 5
                // with buyMax 10 and stock 5 disables it.
                addView.setEnabled(shoppingCartGoods.getAmount() < shoppingCartGoods.getBuyMax() && shoppingCartGoods.getAmount() < shoppingCartGoods.getStock());

                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Above buyMin, minus lowers the amount by one after range checks. At or
                        // below buyMin it sets the amount to 0 and sends that edit, so buyMin 2
                        // with amount 2 sends amount 0 rather than 1.
                        if (shoppingCartGoods.getAmount() > shoppingCartGoods.getBuyMin()) {
                            long value = shoppingCartGoods.getAmount() - 1;
                            if (value < 0) {
                                value = 0;
                            }
                            // isCountOK can still refuse: an amount above buyMax that is lowered
                            // by one may stay above buyMax, which shows a toast and changes
                            // nothing.
                            if (isCountOK(value, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                                shoppingCartGoods.setAmount(value);
                                txt_edit_count.setText("" + shoppingCartGoods.getAmount());
                                clickGoods2ChangeNum(shoppingCartGoods);
                            }
                        } else {
                            // This path skips isCountOK and does not redraw the count. The row is
                            // redrawn when the edit succeeds and the cart is fetched again.
                            shoppingCartGoods.setAmount(0);
                            clickGoods2ChangeNum(shoppingCartGoods);
                        }
                    }
                });

                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same bounds as the plus button's enabled state are rechecked here
                        // before the amount is raised by one.
                        if (shoppingCartGoods.getAmount() < shoppingCartGoods.getBuyMax() && shoppingCartGoods.getAmount() < shoppingCartGoods.getStock()) {
                            long value = shoppingCartGoods.getAmount() + 1;
                            if (isCountOK(value, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                                shoppingCartGoods.setAmount(value);
                                txt_edit_count.setText("" + shoppingCartGoods.getAmount());
                                clickGoods2ChangeNum(shoppingCartGoods);
                            }
                        }
                    }
                });
            }

        };

        // The cart panel keeps a plain adapter with no empty view. It is redrawn through
        // getAdapter after each rebuild.
        mMaxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMaxHeightRecyclerView.setAdapter(mCartGoodsAdapter);
    }

    @Override
    public void initEvent() {
        // Registration lets handleRefreshShoppingCart receive refresh events. onDestroy
        // unregisters it to balance this call.
        EventBus.getDefault().register(this);
        initGoodsAttributeListener();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initGoodsAttributeListener() {
        // Row 1 behaves as single choice with toggle. Disabled tags are ignored; tapping the
        // checked tag unchecks it, and tapping another moves the check to it.
        tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mModelTags1.get(position).enable == false) {
                    return false;
                }
                for (int i = 0; i < mModelTags1.size(); i++) {
                    if (i == position) {
                        // Tapping the already checked tag leaves no tag checked, so
                        // mTag1SelectedValue becomes empty below.
                        mModelTags1.get(i).checked = !mModelTags1.get(i).checked;
                    } else {
                        mModelTags1.get(i).checked = false;
                    }
                }
                tflayoutTypePage1.getAdapter().notifyDataChanged();

                ModelTag selectModelTag = getSelectModelTagFromList(mModelTags1);
                if (selectModelTag != null) {
                    mTag1SelectedValue = selectModelTag.title;
                } else {
                    mTag1SelectedValue = "";
                }

                // Row 2's enabled flags are updated before a model is resolved, so the redraw and
                // the model lookup both see the new row 1 value.
                afterTag1SelectStatusChange();
                getBestModelBySelectTagAndSetModelView();

                return false;
            }
        });


        tflayoutTypePage2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mModelTags2.get(position).enable == false) {
                    return false;
                }
                for (int i = 0; i < mModelTags2.size(); i++) {
                    if (i == position) {
                        mModelTags2.get(i).checked = !mModelTags2.get(i).checked;
                    } else {
                        mModelTags2.get(i).checked = false;
                    }
                }
                tflayoutTypePage2.getAdapter().notifyDataChanged();

                ModelTag selectModelTag = getSelectModelTagFromList(mModelTags2);
                if (selectModelTag != null) {
                    mTag2SelectedValue = selectModelTag.title;
                } else {
                    mTag2SelectedValue = "";
                }

                // Mirrors row 1: row 1's enabled flags are updated first, then the model is
                // resolved from both selected values.
                afterTag2SelectStatusChange();
                getBestModelBySelectTagAndSetModelView();

                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The shop id must be read before both requests, because each request sends it.
        mShopId = getIntent().getStringExtra("shopId");
        ((CentralWarehousePresenter) mPresenter).requestHotSaleGoodsList(mShopId);
        // True refreshes only the badge and total at start-up, without opening the cart panel.
        requestShoppingCartGoodsList(true);
    }

    /**
     * One handler serves the cart controls, the overlay steppers and close buttons, and the join
     * and buy buttons, dispatched by view id.
     */
    @OnClick({R.id.ll_clear_cart, R.id.tv_deal, R.id.btn_add_in, R.id.btn_close_in, R.id.btn_dec_in, R.id.rl_cart, R.id.v_cart_gray_top, R.id.v_gray_top,
            R.id.txt_join_shopping_cart, R.id.txt_buy_now, R.id.ibtn_left, R.id.tv_count_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cart:
                clearCart();
                break;
            case R.id.tv_deal:
                checkDealGoodsListAndJump();
                break;
            case R.id.btn_close_in:
            case R.id.v_gray_top:
                hideSelectTypeLayout();
                break;
            case R.id.v_cart_gray_top:
                hideCartGoodsView();
                break;
            case R.id.btn_dec_in:
                if (isSelectGoodsModelAndToast()) {
                    String count = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(count)) {
                        // The count is changed by one through chanageGoodsCount, which writes it
                        // back only if it stays within buyMin, buyMax and stock.
                        chanageGoodsCount(Integer.parseInt(count) - 1);
                    }
                }
                break;
            case R.id.btn_add_in:
                if (isSelectGoodsModelAndToast()) {
                    String count = tv_count_in.getText().toString();
                    if (!TextUtils.isEmpty(count)) {
                        chanageGoodsCount(Integer.parseInt(count) + 1);
                    }
                }
                break;
            case R.id.tv_count_in:
                if (isSelectGoodsModelAndToast()) {
                    showCountDialog();
                }
                break;
            case R.id.rl_cart:
                reverseCartGoodsView();
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_join_shopping_cart:
                // Join runs in up to two taps. The first opens the overlay; a later tap with a
                // resolved model and the overlay open adds the shown count. Own-shop goods and
                // central-warehouse goods with mandatory bill 1 get a hint dialog instead.
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        if (!GoodsDetailActivity.isSelfShop(mGoodsDetail.getShopId())) {
                            if (ShopUtil.isCentralWarehouse(mGoodsDetail.getShopType()) && mGoodsDetail.getMandatoryBill() == 1) {
                                showImageHintDialog("该商品为强制开票商品,不能加入购物车哦,请点击立即购买按钮进行购买哦~");
                                return;
                            }
                            // With the overlay closed the tap only opens it; with it open but no
                            // resolved model it asks for a spec.
                            if (isSelectGoodsModel() && isSelectTypeLayoutShowing()) {
                                String count = tv_count_in.getText().toString();
                                int mCount = Integer.parseInt(count);
                                if (mCount > 0) {
                                    // Only a positive count is required here, unlike buy now
                                    // below, which also checks buyMin, buyMax and stock.
                                    requestAdd2ShoppingCartAction(mSelectModel.getId(), mCount, mSelectModel.getShopId());
                                } else {
                                    ToastShow.showMessage("不允许添加0件商品进购物车");
                                }
                            } else if (isSelectTypeLayoutShowing()) {
                                ToastShow.showMessage("请先选择商品的规格");
                            } else {
                                showSelectTypeLayout();
                            }
                        } else {
                            showImageHintDialog("这是您自家店铺的商品,店主只能查看不能加入购物车哦~");
                            return;
                        }
                    }
                }
                break;
            case R.id.txt_buy_now:
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        if (!GoodsDetailActivity.isSelfShop(mGoodsDetail.getShopId())) {
                            if (isSelectGoodsModel() && isSelectTypeLayoutShowing()) {
                                String count = tv_count_in.getText().toString();
                                long mCount = Integer.parseInt(count);
                                // Buy now needs the count within buyMin, buyMax and stock. The
                                // model row then carries the shop-level fields into
                                // SubmitOrderActivity.
                                if (mCount >= mSelectModel.getBuyMin() && mCount <= mSelectModel.getBuyMax() && mCount <= mSelectModel.getStock()) {
                                    //立即购买
                                    hideSelectTypeLayout();
                                    // Shop name, type, freight, tax rates and bill flags live on
                                    // the goods detail, so they are copied onto the row before it
                                    // is handed on.
                                    mSelectModel.setCount(mCount);
                                    mSelectModel.setShopName(mGoodsDetail.getShopName());
                                    mSelectModel.setShopType(mGoodsDetail.getShopType());
                                    mSelectModel.setFreightType(mGoodsDetail.getFreightType());
                                    mSelectModel.setTaxRate(mGoodsDetail.getTaxRate());
                                    mSelectModel.setMandatoryBill(mGoodsDetail.getMandatoryBill());
                                    mSelectModel.setIsBill(mGoodsDetail.getIsBill());
                                    // Shop type 5 also passes the goods detail's group-buy
                                    // supplier id.
                                    if (mSelectModel.getShopType() == 5) {
                                        SubmitOrderActivity.actionStart(mContext, 0, mSelectModel, mGoodsDetail.getGroupbuySupplierId());
                                    } else {
                                        SubmitOrderActivity.actionStart(mContext, 0, mSelectModel);
                                    }
                                } else {
                                    // The toast reports the real allowed range. With buyMin 1,
                                    // buyMax 10, stock 4 and count 6, buyMax is above stock and
                                    // buyMin is not, so the range 1-4 is shown.
                                    if (mSelectModel.getBuyMax() <= mSelectModel.getStock()) {
                                        ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getBuyMax());
                                    } else if (mSelectModel.getBuyMin() > mSelectModel.getStock()) {
                                        ToastShow.showMessage("商品库存不足,请联系卖家增加库存");
                                    } else {
                                        ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getStock());
                                    }
                                }

                            } else if (isSelectTypeLayoutShowing()) {
                                ToastShow.showMessage("请先选择商品的规格");
                            } else {
                                // 展示选型布局
                                showSelectTypeLayout();
                            }
                        } else {
                            showImageHintDialog("这是您自家店铺的商品,店主只能查看不能购买哦~");
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Toggles the cart panel on its current visibility.
     */
    private void reverseCartGoodsView() {
        if (mCartLl.getVisibility() == View.VISIBLE) {
            hideCartGoodsView();
        } else {
            showCartGoodsView();
        }
    }

    /**
     * The spec overlay is closed first, so the overlay and the cart panel are never open together.
     */
    private void showCartGoodsView() {
        hideSelectTypeLayout();
        mCartLl.setVisibility(View.VISIBLE);
        mMaxHeightRecyclerView.getAdapter().notifyDataSetChanged();
        mDealRl.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel with a fade only if it is showing, so repeated calls do nothing.
     */
    private void hideCartGoodsView() {
        // 关闭商品列表布局
        if (mCartLl.getVisibility() == View.VISIBLE) {
            mCartLl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            mCartLl.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the presenter that this class later casts to CentralWarehousePresenter to reach its
     * goods and cart sub-presenters.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    @Override
    public void requestGetHotSaleGoodsSuccess(List<HotSaleGoodsBean> hotSaleGoodsList) {
        // The list is replaced in place; the notify goes through the empty wrapper, so an empty
        // result shows the empty view.
        mHotSaleGoodsList.clear();
        mHotSaleGoodsList.addAll(hotSaleGoodsList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestGetHotSaleGoodsFailed(String message) {
        ToastShow.showMessage(message);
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
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestGoodsInfoSuccess(GoodsDetailResponse response) {
        dealGoodsInfoResponse(response);
    }

    @Override
    public void requestGoodsInfoFailed(int code, String message) {
        ToastShow.showMessage(message);
    }

    /**
     * Opens the overlay, stores the detail, resets both tag selections, rebuilds the spec rows and
     * tags, and shows the first spec row as default. The reset comes before setSubGoodsTag so old
     * selections from other goods do not carry over.
     */
    private void dealGoodsInfoResponse(GoodsDetailResponse response) {
        if (ObjectUtils.isObjectNotNull(response)) {
            showSelectTypeLayout();

            // 普通用户零售价功能
            priceview_in.setPriceCommonSee(response.getData().getPriceCommonSee());

            mGoodsDetail = response.getData();
            // Only common users get the buttons toggled, by the hidden-retail-price flag; for
            // other users their enabled state is left as it was.
            if (UserTypeUtils.isCommonUser(mContext)) {
                if (GoodsUtils.isNotShowNormalRetailPrice(response.getData().getPriceCommonSee())) {
                    txt_join_shopping_cart.setEnabled(false);
                    txt_buy_now.setEnabled(false);
                } else {
                    txt_join_shopping_cart.setEnabled(true);
                    txt_buy_now.setEnabled(true);
                }
            }

            mTag1SelectedValue = "";
            mTag2SelectedValue = "";

            // 子商品集合
            mSubGoodsList.clear();
            if (ObjectUtils.isObjectNotNull(mGoodsDetail.getList())) {
                mSubGoodsList.addAll(mGoodsDetail.getList());
            }

            // 设置子商品标签
            setSubGoodsTag();

            // 根据默认的规格(ListBut中的第一个商品) 来设置商品的展示
            if (mSubGoodsList.size() > 0) {
                // The first sub-goods is displayed as the default, but no tag is checked.
                // isSelectGoodsModel therefore stays false until the user taps a tag, unless
                // there are no spec rows.
                mSelectModel = mSubGoodsList.get(0);
                mSelectModel.setSyncType(mGoodsDetail.getSyncType());
                mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
                setModeView(mSelectModel);
            }
        }
    }

    /**
     * 根据子商品对象 设置型号显示view
     *
     * @param listBean
     */
    private void setModeView(GoodsDetailResponse.DataBean.ListBean listBean) {
        // The title comes from the selected tag values, not from listBean, and each call resets
        // the count to the row's buyMin.
        if (listBean != null) {
            ImageLoader.loadByUrl(mContext, listBean.getSubImg(), img_head_in, 2);
            GoodsDetailResponse.DataBean.ListBean baseModel = null;
            if (mSubGoodsList != null && mSubGoodsList.size() > 0) {
                baseModel = mSubGoodsList.get(0);
            }
            tv_model_name_in.setText(getBestTitleFromSelectValue());
            tv_amount_in.setText("库存:" + listBean.getStock() + "\t\t\t"
                    + "限购" + listBean.getBuyMin() + "到" + listBean.getBuyMax() + listBean.getUnits());
            tv_count_in.setText("" + listBean.getBuyMin());

            priceview_in.initFourPrice(listBean.getPriceCommon(), listBean.getPriceShop(), listBean.getPriceVip(),
                    listBean.getPriceAgent(), listBean.getShopType(), true);
        } else {
            // 没有选中型号出现的
            List<String> goodImgs = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
            if (ObjectUtils.isObjectNotNull(goodImgs) && goodImgs.size() > 0) {
                ImageLoader.loadByUrl(mContext, goodImgs.get(0), img_head_in, 2);
            }
            tv_amount_in.setText("库存:");
            tv_model_name_in.setText("请选择型号");
        }
    }

    /**
     * The bottom bar is shown again even when the overlay was already hidden.
     */
    private void hideSelectTypeLayout() {
        // 关闭选型布局
        if (flayout_type.getVisibility() == View.VISIBLE) {
            flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            flayout_type.setVisibility(View.GONE);
        }
        // 显示商品购物车
        mDealRl.setVisibility(View.VISIBLE);
    }

    /**
     * A row 2 tag stays enabled only if "row1,tag" is an exact spec value. With rows Red,S, Red,M
     * and Blue,S, choosing Blue leaves only S enabled; clearing row 1 enables every tag.
     */
    private void afterTag1SelectStatusChange() {
        // 当前选中规格
        if (TextUtils.isEmpty(mTag1SelectedValue)) {
            for (ModelTag tag : mModelTags2) {
                tag.enable = true;
            }
        } else {
            for (ModelTag tag : mModelTags2) {
                if (isTitleInSubGoodsList(mTag1SelectedValue + "," + tag.title)) {
                    tag.enable = true;
                } else {
                    tag.enable = false;
                }
            }
        }
        tflayoutTypePage2.getAdapter().notifyDataChanged();
    }

    /**
     * Symmetric to afterTag1SelectStatusChange, with the row 2 value as the second part of each
     * tested pair.
     */
    private void afterTag2SelectStatusChange() {
        // 当前选中规格
        if (TextUtils.isEmpty(mTag2SelectedValue)) {
            for (ModelTag tag : mModelTags1) {
                tag.enable = true;
            }
        } else {
            for (ModelTag tag : mModelTags1) {
                if (isTitleInSubGoodsList(tag.title + "," + mTag2SelectedValue)) {
                    tag.enable = true;
                } else {
                    tag.enable = false;
                }
            }
        }
        tflayoutTypePage1.getAdapter().notifyDataChanged();
    }

    /**
     * Returns the first checked tag or null. The single-choice click handlers keep at most one tag
     * checked.
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> modelTaglist) {
        for (ModelTag tag : modelTaglist) {
            if (tag.checked) {
                return tag;
            }
        }
        return null;
    }

    /**
     * Exact string match against each row's attrValue. A partial pair such as "Red" never matches
     * a double-spec row.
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
     * Joins both values with a comma, the same form as double-spec attrValue, and falls back to
     * the select-model prompt when both are empty.
     */
    private String getBestTitleFromSelectValue() {
        if (!TextUtils.isEmpty(mTag1SelectedValue) && !TextUtils.isEmpty(mTag2SelectedValue)) {
            return mTag1SelectedValue + "," + mTag2SelectedValue;
        } else if (!TextUtils.isEmpty(mTag1SelectedValue)) {
            return mTag1SelectedValue;
        } else if (!TextUtils.isEmpty(mTag2SelectedValue)) {
            return mTag2SelectedValue;
        }
        return "请选择型号";
    }

    /**
     * An empty attrBase hides both rows. A comma in it marks double-spec goods, and its two parts
     * become the row titles.
     */
    private void setSubGoodsTag() {
        // 规格名含 "," 时为双规格, 显示第二组标签
        String baseModel = mGoodsDetail.getAttrBase();
        if (TextUtils.isEmpty(baseModel)) {
            llayout_type_page1.setVisibility(View.GONE);
            llayout_type_page2.setVisibility(View.GONE);
        } else {
            llayout_type_page1.setVisibility(View.VISIBLE);
            mModelTags1.clear();
            mModelTags1.addAll(getModelTagListFromSubGoodsList(0));
            tflayoutTypePage1.getAdapter().notifyDataChanged();

            if (baseModel.contains(",")) {
                isTwiceSpecifications = true;
                // 双规格
                llayout_type_page2.setVisibility(View.VISIBLE);
                // Part 0 names row 1 and part 1 names row 2; the tag lists use the same two
                // positions.
                String[] arr = baseModel.split(",");
                txt_type_page_model1.setText(arr[0]);
                txt_type_page_model2.setText(arr[1]);

                mModelTags2.clear();
                mModelTags2.addAll(getModelTagListFromSubGoodsList(1));
                tflayoutTypePage2.getAdapter().notifyDataChanged();
            } else {
                // 单规格
                isTwiceSpecifications = false;
                llayout_type_page2.setVisibility(View.GONE);
                txt_type_page_model1.setText(baseModel);
            }

        }
    }

    /**
     * Collects distinct spec values in order of first appearance. For double-spec goods it takes
     * the part at tagPosition: rows Red,S, Red,M give [Red] for position 0 and [S, M] for position
     * 1. Single-spec values are kept whole.
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int tagPosition) {
        List<ModelTag> modelTags = new ArrayList<>();
        for (int i = 0; i < mSubGoodsList.size(); i++) {
            // 双规格时按位置取对应的规格值
            String title = mSubGoodsList.get(i).getAttrValue();
            if (mGoodsDetail.getAttrBase().contains(",") && title.contains(",")) {
                title = title.split(",")[tagPosition];
            }
            if (!isAleradyInList(modelTags, title)) {
                ModelTag modelTag = new ModelTag();
                modelTag.title = title;
                modelTags.add(modelTag);
            }
        }
        return modelTags;
    }

    /**
     * Linear title check used to dedupe tags; spec lists are short.
     */
    private boolean isAleradyInList(List<ModelTag> modelTags, String title) {
        for (ModelTag tag : modelTags) {
            if (tag.title.equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves a row from the checked tags by exact match. With no tag checked, mSelectModel keeps
     * its last value. In double-spec goods one checked tag alone finds no row, so mSelectModel
     * becomes null and the overlay shows placeholders.
     */
    private void getBestModelBySelectTagAndSetModelView() {
        if (!TextUtils.isEmpty(mTag1SelectedValue) || !TextUtils.isEmpty(mTag2SelectedValue)) {
            // 根据选择的tag 查找最适合的model展示 且设置到界面上
            if (!TextUtils.isEmpty(mTag1SelectedValue) && !TextUtils.isEmpty(mTag2SelectedValue)) {
                // 双规格
                mSelectModel = getBestModelByTitle(mTag1SelectedValue + "," + mTag2SelectedValue, 1);
            } else {
                // 只选中了一个规格
                mSelectModel = getBestModelByTitle(TextUtils.isEmpty(mTag1SelectedValue) ? mTag2SelectedValue :
                        mTag1SelectedValue, 1);
            }
        }
        if (mSelectModel != null) {
            mSelectModel.setSyncType(mGoodsDetail.getSyncType());
            mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
        }
        setModeView(mSelectModel);
    }

    /**
     * Type 0 matches by substring and any other type by equality; the callers here always pass 1.
     */
    private GoodsDetailResponse.DataBean.ListBean getBestModelByTitle(String title, int type) {
        for (GoodsDetailResponse.DataBean.ListBean bean : mSubGoodsList) {
            if (type == 0) {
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
     * Wraps isSelectGoodsModel and shows the choose-spec toast when it fails.
     */
    private boolean isSelectGoodsModelAndToast() {
        boolean isSelectModel = isSelectGoodsModel();
        if (!isSelectModel) {
            ToastShow.showMessage("请先选择商品的规格");
        }
        return isSelectModel;
    }

    /**
     * 判断商品规格是否以及选择
     *
     * @return true代表选择, false 代表未选择
     */
    private boolean isSelectGoodsModel() {
        // Double-spec goods need both rows chosen. Single-spec goods need row 1, goods without spec
        // rows none. In all cases a model must have resolved.
        if (isTwiceSpecifications) {
            // Double-spec goods need both values set and a resolved row.
            return !TextUtils.isEmpty(mTag1SelectedValue) && !TextUtils.isEmpty(mTag2SelectedValue) && mSelectModel != null;
        } else {
            return mSelectModel != null && (!TextUtils.isEmpty(mTag1SelectedValue) || TextUtils.isEmpty(mGoodsDetail.getAttrBase()));
        }
    }

    /**
     * Writes the count back and returns true only within range. Otherwise the first failing check
     * picks the toast: buyMin 2, buyMax 10, stock 6 and count 7 pass the min and max checks and
     * fail on stock.
     */
    private boolean chanageGoodsCount(int count) {
        if (count >= mSelectModel.getBuyMin() && count <= mSelectModel.getBuyMax() && count <= mSelectModel.getStock()) {
            tv_count_in.setText("" + count);
            return true;
        } else {
            if (count < mSelectModel.getBuyMin()) {
                ToastShow.showMessage("购买量不能小于最小购买量");
            } else if (count > mSelectModel.getBuyMax()) {
                ToastShow.showMessage("购买量不能大于最大购买量");
            } else if (count > mSelectModel.getStock()) {
                ToastShow.showMessage("购买量不能大于库存量");
            }
        }
        return false;
    }

    private boolean isSelectTypeLayoutShowing() {
        return flayout_type.getVisibility() == View.VISIBLE;
    }

    /**
     * The touch listener consumes every touch on the overlay, so taps do not fall through to the
     * list below. The bottom bar is hidden while it shows.
     */
    private void showSelectTypeLayout() {
        // 显示选型布局
        flayout_type.setVisibility(View.VISIBLE);
        flayout_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
        // 隐藏商品购物车
        mDealRl.setVisibility(View.GONE);
    }

    /**
     * Kept as a field so the dialog callbacks can dismiss the dialog they belong to.
     */
    private EditDialog mDialog;

    /**
     * 展示数目选择的dialog
     */
    private void showCountDialog() {
        // Confirm closes the dialog only when chanageGoodsCount accepts the number. An
        // out-of-range value leaves it open with a toast, and empty input does nothing.
        mDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number),
                null, getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onComfirm(String content) {
                if (!TextUtils.isEmpty(content)) {
                    int count = Integer.parseInt(content);
                    if (chanageGoodsCount(count)) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * Shows the success toast and closes the overlay; the badge refresh is started by the caller.
     */
    private void dealAdd2ShoppingCartActionResponse(BaseResponse response) {
        ToastShow.showMessage("添加到购物车成功");
        hideSelectTypeLayout();
    }

    /**
     * The id and shop id come from the selected spec row, and the fixed 2 is passed on to the cart
     * presenter unchanged.
     */
    private void requestAdd2ShoppingCartAction(String id, int count, String shopId) {
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestAdd2ShoppingCartAction(
                id, count, 2, shopId
        );
    }

    @Override
    public void add2ShoppingCartSuccess(BaseResponse baseResponse) {
        dealAdd2ShoppingCartActionResponse(baseResponse);
        // Refreshes the badge and total with true, without opening the cart panel.
        requestShoppingCartGoodsList(true);
    }

    @Override
    public void add2ShoppingCartFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    private QBadgeView getQBadgeView(Context context) {
        QBadgeView qBadgeView = new QBadgeView(context);
        // Badge at the top-end corner of its target, with offset and text size given in dp as the
        // true flags mean.
        qBadgeView.setGravityOffset(8, 0, true);
        qBadgeView.setBadgeTextSize(10, true);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        return qBadgeView;
    }

    private void initCartQBadgeView() {
        mCartQbview = getQBadgeView(mContext);
        mCartQbview.bindTarget(mCartRl);
        // Tapping the badge closes an open panel; otherwise it fetches the cart with false, so the
        // response opens the panel with fresh data.
        mCartQbview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCartLl.getVisibility() == View.VISIBLE) {
                    hideCartGoodsView();
                } else {
                    requestShoppingCartGoodsList(false);
                }
            }
        });
    }

    /**
     * A count of zero or less hides the badge instead of showing 0.
     */
    public void updateCartQBadgeView(int num) {
        if (mCartQbview != null) {
            if (num > 0) {
                mCartQbview.setBadgeNumber(num);
            } else {
                mCartQbview.hide(false);
            }
        }
    }

    private void requestShoppingCartGoodsList(boolean is4NumQBadgeView) {
        // The flag is set before the request so the response handler knows whether to open the
        // panel.
        this.mIs4NumQBadgeView = is4NumQBadgeView;
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestShoppingCartGoodsList(2, mShopId);
    }

    @Override
    public void requestShoppingCartGoodsListSuccess(ShoppingCartGoodsListResponse shoppingCartGoodsListResponse) {
        dealShoppingCartGoodsListResponse(shoppingCartGoodsListResponse);
    }

    @Override
    public void requestShoppingCartGoodsListFailed(int code, String message) {
        // Checkout is disabled on failure, so a stale cart cannot be sent to checkout.
        mDealTv.setEnabled(false);
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * Annotates each goods with shop data before flattening, because the flat list's prices and
     * checkout checks read each goods' own shop type. The total is recomputed and the panel opens
     * only for requests made with false.
     */
    private void dealShoppingCartGoodsListResponse(ShoppingCartGoodsListResponse shoppingCartGoodsListResponse) {
        mShoppingCartShopList.clear();
        List<ShoppingCartGoodsListResponse.ShoppingCartShop> shoppingCartShopList = shoppingCartGoodsListResponse.getData();
        if (ArrayUtils.isAvailable(shoppingCartShopList)) {
            mShoppingCartShopList.addAll(shoppingCartShopList);
            mShoppingCartShop = shoppingCartShopList.get(0);
            mDealTv.setEnabled(true);
        } else {
            mDealTv.setEnabled(false);
        }
        handleShoppingCartList();
        buildShoppingCartGoodsList();
        calcAllSelectGoodsMoney();
        if (!mIs4NumQBadgeView) {
            showCartGoodsView();
        }
    }

    /**
     * Flattens every shop's goods into the list held by mCartGoodsAdapter, in shop order and then
     * goods order, and sets the badge from the row count.
     */
    private void buildShoppingCartGoodsList() {
        mShoppingCartGoodsList.clear();
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = mShoppingCartShopList.get(i).getArr();
            for (int j = 0; j < goodsList.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = goodsList.get(j);
                mShoppingCartGoodsList.add(shoppingCartGoods);
            }
        }
        mMaxHeightRecyclerView.getAdapter().notifyDataSetChanged();
        updateCartQBadgeView(mShoppingCartGoodsList.size());
    }

    /**
     * Visits every goods of every shop once, in order, to annotate and group it.
     */
    private void handleShoppingCartList() {
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(i);
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = shoppingCartShop.getArr();
            for (int j = 0; j < goodsList.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = goodsList.get(j);
                // 核心处理各个商品
                handleShoppingCartGoods(shoppingCartShop, shoppingCartGoods);
            }
        }
    }

    /**
     * Copies shop type and bill flag onto the goods, then groups it: for shop type 5 it joins a
     * group with the same base goods id, and otherwise it always starts a new one-item group in
     * getArrListWithList.
     */
    private void handleShoppingCartGoods(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        shoppingCartGoods.setShopType(shoppingCartShop.getShopType());
        shoppingCartGoods.setIsBill(shoppingCartShop.getIsBill());
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = getGoodsListContainThisGoods(shoppingCartShop, shoppingCartGoods);
        if (goodsList != null) {
            goodsList.add(shoppingCartGoods);
        } else {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList2 = new ArrayList<>();
            goodsList2.add(shoppingCartGoods);
            shoppingCartShop.getArrListWithList().add(goodsList2);
        }

    }

    /**
     * Only shop type 5 is searched; it returns the first group holding a goods with an equal base
     * goods id, and null otherwise.
     */
    private List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> getGoodsListContainThisGoods(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arrayList = null;
        if (shoppingCartShop.getShopType() == 5) {
            for (int i = 0; i < shoppingCartShop.getArrListWithList().size(); i++) {
                arrayList = shoppingCartShop.getArrListWithList().get(i);
                for (int j = 0; j < arrayList.size(); j++) {
                    if (arrayList.get(j).getBaseGoodsId().equals(shoppingCartGoods.getBaseGoodsId())) {
                        return arrayList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Range check shared by the cart steppers. On failure, the first failing bound, checked as
     * min, then max, then stock, picks the toast.
     */
    public boolean isCountOK(long value, long buyMin, long buyMax, long stock) {
        if (value >= buyMin && value <= buyMax && value <= stock) {
            return true;
        } else {
            if (value < buyMin) {
                ToastShow.showMessage("购买量不能小于最小购买量");
            } else if (value > buyMax) {
                ToastShow.showMessage("购买量不能大于最大购买量");
            } else if (value > stock) {
                ToastShow.showMessage("购买量不能大于最大库存量");
            }
            return false;
        }
    }

    /**
     * Resolves a goods by shop and goods index in mShoppingCartShopList and sends its amount like
     * the overload below.
     */
    public void clickGoods2ChangeNum(int sellerPosition, int goodsPosition) {
        clickGoods2ChangeNum(mShoppingCartShopList.get(sellerPosition).getArr().get(goodsPosition));
    }

    /**
     * Sends a one-row edit with the goods id and new amount. The total is recomputed locally
     * first, so it changes before the server answers; a serialization failure shows a toast and
     * sends nothing.
     */
    public void clickGoods2ChangeNum(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        List<ShoppingCartUpdateBean> shoppingCartUpdateBeanList = new ArrayList<>();
        ShoppingCartUpdateBean shoppingCartUpdateBean = new ShoppingCartUpdateBean();
        shoppingCartUpdateBean.setId(shoppingCartGoods.getId());
        shoppingCartUpdateBean.setAmount(shoppingCartGoods.getAmount());
        shoppingCartUpdateBeanList.add(shoppingCartUpdateBean);
        calcAllSelectGoodsMoney();
        try {
            String shoppingCartUpateListJson = JacksonJsonUtil.pojo2json(shoppingCartUpdateBeanList);
            requestEditShoppingCart(shoppingCartUpateListJson);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.serialize_error);
        }
    }

    private void requestEditShoppingCart(String json) {
        ((CentralWarehousePresenter) mPresenter).mShoppingCartPresenter.requestEditShoppingCart(json);
    }


    /**
     * Sums price times amount over every row, whether selected or not, with the same price rule as
     * the row display. Rows at 12.5 with amount 2 and 3.0 with amount 1 total 28.0.
     */
    private void calcAllSelectGoodsMoney() {
        double allSelectMoney = 0;
        for (int j = 0; j < mShoppingCartGoodsList.size(); j++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods2 = mShoppingCartGoodsList.get(j);
            // 计算钱数
            double price = ShopUtil.isCentralWarehouse(goods2.getShopType()) ? UserTypeUtils.getCurrentIdentityPrice(goods2.getPriceCommon(), goods2.getPriceShop(), goods2.getPriceVip(), goods2.getPriceAgent()) : UserTypeUtils.getCurrentPrice(goods2.getPriceCommon(), goods2.getPriceShop(), goods2.getPriceVip(), goods2.getPriceAgent());
            double count = goods2.getAmount();
            allSelectMoney += price * count;
        }
        mAmountTv.setText(DoubleUtil.formatPriceWithRMB(allSelectMoney));
    }

    /**
     * Checks run in order, and the first that fails stops checkout: freight and mandatory-bill
     * goods together, then over-stock rows, which are corrected, then zero amounts, then more than
     * one base goods for shop type 5.
     */
    private void checkDealGoodsListAndJump() {
        if (ObjectUtils.isObjectNotNull(mShoppingCartShop)) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = new ShoppingCartGoodsListResponse.ShoppingCartShop();
            shoppingCartShop.setShopId(mShoppingCartShop.getShopId());
            shoppingCartShop.setSupplierId(mShoppingCartShop.getSupplierId());
            shoppingCartShop.setShopName(mShoppingCartShop.getShopName());
            shoppingCartShop.setShopType(mShoppingCartShop.getShopType());
            shoppingCartShop.setMandatoryBill(mShoppingCartShop.getMandatoryBill());
            for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mShoppingCartGoodsList) {
                shoppingCartGoods.setMandatoryBill(mShoppingCartShop.getMandatoryBill());
            }
            // A freight row alone or a mandatory-bill row alone passes; only both together stop
            // checkout.
            if (isContainFreightAndMustOpenTaxGoods(mShoppingCartGoodsList)) {
                showAlertDialog("物流差价不可以和强制开票商品一起结算哦,请分开结算!");
            } else {
                // Over-stock rows are lowered and sent as edits, and the user must tap checkout
                // again to confirm the corrected amounts.
                if (correctingShoppingGoogsAndStock(mShoppingCartGoodsList)) {
                    showAlertDialog("所选商品库存不足,已为您修改至最大购买量,请确认!");
                    mMaxHeightRecyclerView.getAdapter().notifyDataSetChanged();
                    calcAllSelectGoodsMoney();
                } else if (correctingShoppingGoogsCountZero(mShoppingCartGoodsList)) {
                    showAlertDialog("商品购买数量不能为0,请修改后重新尝试!");
                } else {
                    // The live flat list is passed, so rows changed above are the ones submitted.
                    shoppingCartShop.setArr(mShoppingCartGoodsList);
                    if (shoppingCartShop.getShopType() == 5) {
                        // Shop type 5 refuses checkout when selected rows span more than one base
                        // goods id.
                        if (getSelectedGoodsCount(shoppingCartShop) > 1) {
                            showAlertDialog("团购店铺一次只能购买一个商品");
                        } else {
                            SubmitOrderActivity.actionStart(mContext, 1, shoppingCartShop, 2);
                        }
                    } else {
                        SubmitOrderActivity.actionStart(mContext, 1, shoppingCartShop, 0);
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread because it starts a request that later updates views; true
     * keeps the panel state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCart(RefreshShoppingCartListEvent refreshShoppingCartListEvent) {
        requestShoppingCartGoodsList(true);
    }

    /**
     * True only if the cart holds a freight row and also a non-freight row with mandatory bill 1.
     */
    private boolean isContainFreightAndMustOpenTaxGoods(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList) {
        return isContainFreight(shoppingCartGoodsList) && isContainFocusOpenTax(shoppingCartGoodsList);
    }

    private boolean isContainFreight(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList) {
        for (int i = 0; i < shoppingCartGoodsList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartGoodsList.get(i);
            // Freight rows are recognized only by this text in the goods name.
            if (shoppingCartGoods.getGoodsName().contains("物流差价")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 修改购物数量过大的至库存量,并返回是否需要提醒用户
     *
     * @return 是否需要提醒
     */
    private boolean correctingShoppingGoogsAndStock(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList) {
        boolean isNeedAlert = false;
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : shoppingCartGoodsList) {
            if (shoppingCartGoods.getAmount() > shoppingCartGoods.getStock()) {
                shoppingCartGoods.setAmount(shoppingCartGoods.getStock());
                shoppingCartGoods.setSelectMode(true);
                clickGoods2ChangeNum(shoppingCartGoods);
                isNeedAlert = true;
            }
        }
        return isNeedAlert;
    }

    /**
     * Builds a zero-amount edit for every goods in every shop and sends them in one request; its
     * success fetches the cart with false and opens the panel.
     */
    private void clearCart() {
        List<ShoppingCartUpdateBean> shoppingCartUpateBeans = new ArrayList<>();
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            for (int j = 0; j < mShoppingCartShopList.get(i).getArr().size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = mShoppingCartShopList.get(i).getArr().get(j);
                ShoppingCartUpdateBean shoppingCartUpateBean = new ShoppingCartUpdateBean();
                shoppingCartUpateBean.setAmount(0);
                shoppingCartUpateBean.setId(shoppingCartGoods.getId());
                shoppingCartUpateBeans.add(shoppingCartUpateBean);
            }
        }
        try {
            String shoppingCartUpateListJson = JacksonJsonUtil.pojo2json(shoppingCartUpateBeans);
            requestEditShoppingCart(shoppingCartUpateListJson);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.serialize_error);
        }
    }

    /**
     * Freight rows are skipped, so only non-freight rows with mandatory bill 1 count.
     */
    private boolean isContainFocusOpenTax(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList) {
        for (int i = 0; i < shoppingCartGoodsList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartGoodsList.get(i);
            if (!shoppingCartGoods.getGoodsName().contains("物流差价")) {
                if (shoppingCartGoods.getMandatoryBill() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true on the first row whose amount is 0, for example after a minus tap at buyMin.
     */
    private boolean correctingShoppingGoogsCountZero(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList) {
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : shoppingCartGoodsList) {
            if (shoppingCartGoods.getAmount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts distinct base goods ids among selected rows: three selected rows of two base goods
     * give 2.
     */
    private int getSelectedGoodsCount(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop) {
        HashSet set = new HashSet();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods : shoppingCartShop.getArr()) {
            if (goods.isSelect()) {
                set.add(goods.getBaseGoodsId());
            }
        }
        return set.size();
    }

    /**
     * After any edit the cart is fetched with false, so the panel opens showing the server's
     * amounts.
     */
    @Override
    public void requestEditShoppingCartGoodsListSuccess(BaseResponse baseResponse) {
        requestShoppingCartGoodsList(false);
    }

    @Override
    public void requestEditShoppingCartGoodsListFailed(int code, String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_hot_sale_goods_list;
    }
}
