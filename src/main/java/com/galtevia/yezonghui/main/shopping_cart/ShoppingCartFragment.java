/*
 * Shows the user's shopping cart as a list of shops, each with a nested list of goods, and lets
 * the user select goods, change quantities, delete entries and check out one shop's goods at a
 * time. When the pull-to-refresh fires, the fragment asks the presenter for the cart; the success
 * callback refills mShoppingCartShopList in place, groups each shop's goods, applies the current
 * edit mode, recomputes the selected total and posts the item count for the badge. Quantity and
 * delete actions serialize ShoppingCartUpdateBean lists to JSON and send them through the
 * presenter, and shouldRefresh decides whether a successful edit reloads the list. The child item
 * delegates get a reference to this fragment and call its public click, dialog and navigation
 * methods back. initData registers with EventBus so login and refresh events can reload or clear
 * the cart, and onDestroy unregisters it.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.search.SearchHotActivity;
import com.galtevia.yezonghui.main.home.warehouse.event.RefreshCentralWarehouseCartCountEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shopping_cart.adapter.GroupBuyMoreItem;
import com.galtevia.yezonghui.main.shopping_cart.adapter.OneItem;
import com.galtevia.yezonghui.main.shopping_cart.bean.ShoppingCartUpdateBean;
import com.galtevia.yezonghui.main.shopping_cart.event.RefreshShoppingCartListEvent;
import com.galtevia.yezonghui.main.shopping_cart.presenter.ShoppingCartPresenter;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.IEditShoppingCartGoodsListView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShoppingCartGoodsListView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * >购物车模块
 * >该界面也作为MainActivity的子Fragment
 * >
 */
public class ShoppingCartFragment extends BaseFragment implements IGetShoppingCartGoodsListView, IEditShoppingCartGoodsListView {
    /**
     * Log tag used for the edit-request JSON log and the onResume log.
     */
    private static final String TAG = "ShoppingCartFragment";

    //作为MainActivity的子Fragment
    public static final int COME_TYPE_TAB = 0;
    //作为子Activity
    public static final int COME_TYPE_ACTIVITY = 1;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    /**
     * Pull-to-refresh container; a refresh is the only path that loads the cart, and load-more is
     * switched off in initView.
     */
    @BindView(R.id.ll_shopping)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cbox_select_all)
    CheckBox cboxSelectAll;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_deal)
    TextView txtDeal;
    @BindView(R.id.txt_edit_delete)
    TextView txtEditDelete;
    @BindView(R.id.txt_edit_remove_2_marked)
    TextView txtEditRemove2Marked;
    @BindView(R.id.rlayout_bottom)
    RelativeLayout rlayout_bottom;
    /**
     * Checkout bar with the total and the settle button; visible outside global edit mode.
     */
    @BindView(R.id.rlayout_deal)
    RelativeLayout rlayoutDeal;
    /**
     * Delete bar; swapped in for the checkout bar by switchMode while global edit mode is on.
     */
    @BindView(R.id.rlayout_edit)
    RelativeLayout rlayoutEdit;
    /**
     * Outer adapter over the shop list; it is wrapped in an EmptyWrapper, so
     * recyclerview.getAdapter() returns the wrapper, not this object.
     */
    private CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop> commonAdapter;
    /**
     * Either COME_TYPE_TAB or COME_TYPE_ACTIVITY from the arguments; only the tab case hides the
     * back button.
     */
    private int comeType;
    /**
     * Kept in a field so the dialog callbacks can dismiss it; each showCountDialog call replaces
     * it with a new dialog.
     */
    private EditDialog countDialog;
    /**
     * Set during checkout to the one shop that has selected goods; the order bean is built from
     * it.
     */
    private ShoppingCartGoodsListResponse.ShoppingCartShop mShoppingCartShop;
    /**
     * Shop rows shown by the outer adapter; created in initData and always cleared and refilled in
     * place, so each change must be followed by a notify call on recyclerview's adapter.
     */
    private List<ShoppingCartGoodsListResponse.ShoppingCartShop> mShoppingCartShopList;
    //是否编辑模式
    private boolean mEditMode = false;
    //是否刷新列表标识，默认不需要
    private boolean shouldRefresh = false;
    // 购物车类型
    private int mCartType;

    /**
     * 发送刷新购物车列表的事件
     */
    public static void sendRefreshShoppingCartListEvent() {
        // Any registered instance reloads its cart on this event through
        // handleRefreshShoppingCart.
        EventBus.getDefault().post(new RefreshShoppingCartListEvent());
    }

    /**
     * Both values go into the arguments under the keys "comeType" and "cartType", which initView
     * reads back with the same keys.
     */
    public static ShoppingCartFragment newInstance(int comeType, int cartType) {
        Bundle args = new Bundle();
        args.putInt("comeType", comeType);
        args.putInt("cartType", cartType);
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        shoppingCartFragment.setArguments(args);
        return shoppingCartFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public void initView() {
        // A missing argument falls back to the tab case, which hides the back button.
        comeType = getArguments().getInt("comeType", COME_TYPE_TAB);
        mCartType = getArguments().getInt("cartType", 1);
        if (comeType == COME_TYPE_TAB) {
            ibtnLeft.setVisibility(View.GONE);
        } else {
            ibtnLeft.setVisibility(View.VISIBLE);
        }
        txtTitle.setText(R.string.shopping_cart);
        txtRight.setText(R.string.edit_all);
        // The cart is fetched in one request, so only pull-down refresh is enabled.
        srlayout_main.setEnableLoadmore(false);
    }

    @Override
    public void initEvent() {
        // Select-all sets every shop and every goods to the checkbox's new state, including goods
        // whose status is not 40, unlike clickShopCheckBox which skips those.
        cboxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = cboxSelectAll.isChecked();
                for (int i = 0; i < mShoppingCartShopList.size(); i++) {
                    ShoppingCartGoodsListResponse.ShoppingCartShop mShoppingCartShop = mShoppingCartShopList.get(i);
                    mShoppingCartShop.setSelect(isSelect);
                    List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShop.getArr();
                    for (int j = 0; j < arr.size(); j++) {
                        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = arr.get(j);
                        shoppingCartGoods.setSelect(isSelect);
                    }
                }
                // Every row may have changed, so the whole list is redrawn before the total is
                // recomputed.
                recyclerview.getAdapter().notifyDataSetChanged();
                calcAllSelectGoodsMoney();
            }
        });
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected()) {
                    // Resets the empty view to the no-goods state before loading, so an earlier
                    // no-network view does not stay if the cart comes back empty.
                    showNoGoodsView();
                    requestShoppingCartGoodsList();
                } else {
                    //没网时手动结束刷新
                    srlayout_main.finishRefresh();
                    // Without a network the list is emptied, which makes the EmptyWrapper show the
                    // empty view just switched to no-network.
                    showNoWifiView();
                    mShoppingCartShopList.clear();
                    recyclerview.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        mShoppingCartShopList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds one shop row: header with type, name, shop checkbox and edit toggle, plus a nested
        // list of that shop's goods.
        commonAdapter = new CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop>(mContext, R.layout.item_shopping_cart_parent, mShoppingCartShopList) {
            @Override
            protected void convert(ViewHolder holder, ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop, int shopPosition) {
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(shoppingCartShop.getShopType());
                TextView txtEdit = holder.getView(R.id.txt_shop_edit);
                holder.setText(R.id.txt_shop_name, shoppingCartShop.getShopName());
                holder.setOnClickListener(R.id.txt_shop_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the shop name opens the shop page with the shop's id and type.
                        ShopActivity.actionStart(mContext, shoppingCartShop.getShopId(), 0, null, shoppingCartShop.getShopType());
                    }
                });
                CheckBox cboxSelectAllShop = holder.getView(R.id.cbox_select_all_shop);
                // The checked state is set from the model on each bind because holders are reused
                // across shops.
                cboxSelectAllShop.setChecked(shoppingCartShop.isSelect());
                cboxSelectAllShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shopPosition is the position captured at bind time and indexes
                        // mShoppingCartShopList.
                        clickShopCheckBox(shopPosition);
                    }
                });
                // In global edit mode the per-shop toggle is hidden; otherwise its label shows
                // "完成" while this shop is in select mode and "编辑" when it is not.
                if (mEditMode) {
                    txtEdit.setVisibility(View.GONE);
                } else {
                    txtEdit.setVisibility(View.VISIBLE);
                    if (shoppingCartShop.isSelectMode()) {
                        txtEdit.setText("完成");
                    } else {
                        txtEdit.setText("编辑");
                    }
                }
                txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickShopEdit(shopPosition);
                    }
                });
                // The nested list gets a fresh layout manager and adapter on every bind of this
                // shop row.
                RecyclerView recyclerViewShopCartChild = holder.getView(R.id.recyclerview);
                recyclerViewShopCartChild.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        //让嵌套的RecyclerView不可以自由滑动
                        return false;
                    }
                });
                // The child adapter is fed the grouped lists from getArrListWithList built by
                // handleShoppingCartList, not the flat arr, and both delegates receive this
                // fragment so their clicks reach its public methods.
                MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), shoppingCartShop.getArrListWithList());
                multiItemTypeAdapter.addItemViewDelegate(new OneItem(ShoppingCartFragment.this));
                multiItemTypeAdapter.addItemViewDelegate(new GroupBuyMoreItem(ShoppingCartFragment.this));
                recyclerViewShopCartChild.setAdapter(multiItemTypeAdapter);
            }
        };
        // The empty view's child views are stored in fields here; they must be set before
        // showNoGoodsView runs, because that method writes into them.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commonAdapter);
        img_empty = emptyView.findViewById(R.id.img_empty);
        txt_title = emptyView.findViewById(R.id.txt_title);
        txt_action_title = emptyView.findViewById(R.id.txt_action_title);
        txt_action = emptyView.findViewById(R.id.txt_action);
        showNoGoodsView();
        emptyWrapper.setEmptyView(emptyView);
        // From here on recyclerview.getAdapter() is the EmptyWrapper, so every notify call in this
        // class goes through it.
        recyclerview.setAdapter(emptyWrapper);
        // Shows the edit and checkout controls by default; a LoginEvent with status 1 hides them
        // later.
        showLoginedView();
        //检测网络连接 是否需要加载数据
        if (NetworkUtils.isConnected()) {
            // autoRefresh fires the refresh listener set in initEvent, which starts the cart
            // request.
            srlayout_main.autoRefresh();
        } else {
            showNoWifiView();
        }
        // Registered last, after the views the event handlers use are ready; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Finds the shop whose arr contains the goods, using List.contains and so the goods type's
     * equals; returns null when no shop holds it.
     */
    public ShoppingCartGoodsListResponse.ShoppingCartShop getShoppingCartShopFromList(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(i);
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
            if (arr.contains(shoppingCartGoods)) {
                return shoppingCartShop;
            }
        }
        return null;
    }

    /**
     * Does nothing when the goods is no longer in any shop, so no detail page opens for it.
     */
    public void actionStartForGoodsDetailActivity(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = getShoppingCartShopFromList(shoppingCartGoods);
        if (shoppingCartShop != null) {
            actionStartForGoodsDetailActivity(shoppingCartGoods.getBaseGoodsId(), shoppingCartShop.getShopId());
        }
    }

    public void actionStartForGoodsDetailActivity(String goodsId, String shopId) {
        GoodsDetailActivity.actionStart(mContext, goodsId, shopId, 0);
    }

    /**
     * The value passed as position is prefilled as the dialog's text; shopPosition and
     * goodsPosition index the shop list and that shop's arr.
     */
    public void showCountDialog(long position, int shopPosition, int goodsPosition) {
        countDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number), position + "", getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                countDialog.dismiss();
            }

            @Override
            public void onComfirm(String input) {
                // Empty input is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(input)) {
                    long count = Long.parseLong(input);
                    ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(shopPosition);
                    ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartShop.getArr().get(goodsPosition);
                    //判断数量正确性
                    if (isCountOK(count, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                        countDialog.dismiss();
                        // The local amount changes first; clickGoods2ChangeNum then recomputes the
                        // total and sends the new amount to the server.
                        shoppingCartGoods.setAmount(count);
                        recyclerview.getAdapter().notifyDataSetChanged();
                        clickGoods2ChangeNum(shopPosition, goodsPosition);
                    }
                }
            }
        });
        countDialog.show();
    }

    /**
     * Same flow as the index-based variant, but for callers that hold the goods object itself.
     */
    public void showCountDialog(long position, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        countDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number), position + "", getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                countDialog.dismiss();
            }

            @Override
            public void onComfirm(String input) {
                if (!TextUtils.isEmpty(input)) {
                    long count = Long.parseLong(input);
                    //判断数量正确性
                    if (isCountOK(count, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                        countDialog.dismiss();
                        shoppingCartGoods.setAmount(count);
                        recyclerview.getAdapter().notifyDataSetChanged();
                        clickGoods2ChangeNum(shoppingCartGoods);
                    }
                }
            }
        });
        countDialog.show();
    }

    /**
     * Back closes the host activity; the other buttons toggle global edit mode, start checkout, or
     * delete the selected goods.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_right, R.id.txt_deal, R.id.txt_edit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                getActivity().finish();
                break;
            case R.id.txt_right:
                switchMode();
                break;
            case R.id.txt_deal:
                checkDealGoodsListAndJump();
                break;
            case R.id.txt_edit_delete:
                deleteSelectGoods();
                break;
        }
    }

    /**
     * Checkout rules: exactly one shop may have selected goods, and within it the selected goods
     * must share one group-buy supplier id. For example, selected goods in two shops give a count
     * of 2 and the one-shop alert, and no selected goods give 0 and the select-at-least-one alert.
     */
    private void checkDealGoodsListAndJump() {
        int selectShopCount = getSelectShopCount();
        if (selectShopCount == 1) {
            //选中的是一家店铺的商品
            mShoppingCartShop = getSelectShoppingCartShop();
            // For example, two selected goods with different group-buy supplier ids give 2 and the
            // alert; several goods with the same id give 1 and checkout continues.
            int selectedGroupSupplierIdCount = getSelectedGroupSupplierIdCount(mShoppingCartShop);
            if (selectedGroupSupplierIdCount == 1) {
                // The bean copies only shop-level fields plus the selected goods; those goods
                // objects are the cart's own, so setting mandatoryBill on them below also changes
                // the cart entries.
                ShoppingCartGoodsListResponse.ShoppingCartShop bean = new ShoppingCartGoodsListResponse.ShoppingCartShop();
                bean.setShopId(mShoppingCartShop.getShopId());
                bean.setSupplierId(mShoppingCartShop.getSupplierId());
                bean.setShopName(mShoppingCartShop.getShopName());
                bean.setShopType(mShoppingCartShop.getShopType());
                bean.setMandatoryBill(mShoppingCartShop.getMandatoryBill());
                List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = new ArrayList<>();
                List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShop.getArr();
                for (int i = 0; i < arr.size(); i++) {
                    ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = arr.get(i);
                    //选中的这个商品
                    if (shoppingCartGoods.isSelect()) {
                        shoppingCartGoods.setMandatoryBill(mShoppingCartShop.getMandatoryBill());
                        goodsList.add(shoppingCartGoods);
                    }
                }
                //判断是否有物流差价
                if (isContainFreightAndMustOpenTaxGoods(goodsList)) {
                    showAlertDialog("物流差价不可以和强制开票商品一起结算哦,请分开结算!");
                } else if (correctingShoppingGoogsAndStock(goodsList)) {
                    // Amounts were lowered only locally; the list is redrawn and the total
                    // recomputed so the user can review them and tap settle again.
                    showAlertDialog("所选商品库存不足,已为您修改至最大购买量,请确认!");
                    recyclerview.getAdapter().notifyDataSetChanged();
                    //恢复后重新计算总钱
                    calcAllSelectGoodsMoney();
                } else if (correctingShoppingGoogsCountZero(goodsList)) {
                    showAlertDialog("商品购买数量不能为0,请修改后重新尝试!");
                } else {
                    bean.setArr(goodsList);
                    //团购一次只能购买一个产品
                    if (bean.getShopType() == 5) {
                        int selectedGoodsCount = getSelectedGoodsCount(bean);
                        if (selectedGoodsCount > 1) {
                            showAlertDialog("团购店铺一次只能购买一个商品");
                        } else {
                            SubmitOrderActivity.actionStart(mContext, 1, bean, 2);
                        }
                    } else {
                        // Other shop types open the order page with 0 as the last argument instead
                        // of the 2 used for type 5.
                        SubmitOrderActivity.actionStart(mContext, 1, bean, 0);
                    }

                }
            } else {
                showAlertDialog("团购店铺一次只能购买一个商品");
            }
        } else if (selectShopCount > 1) {
            showAlertDialog("一次只能结算一个店铺的商品哦");
        } else {
            showAlertDialog("请最少选择一件要结算的商品哦");
        }
    }

    /**
     * True only when the list has a freight-difference item and also, among the other goods, one
     * with mandatoryBill equal to 1.
     */
    private boolean isContainFreightAndMustOpenTaxGoods(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList) {
        return isContainFreight(goodsList) && isContainFocusOpenTax(goodsList);
    }

    /**
     * A goods item counts as freight difference when its name contains "物流差价".
     */
    private boolean isContainFreight(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            //检测是否有运费差价商品
            if (goodsList.get(i).getGoodsName().contains("物流差价")) {
                return true;
            }
        }
        return false;
    }

    private boolean isContainFocusOpenTax(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            //检测除运费差价外是否有强制开票商品
            if (!goodsList.get(i).getGoodsName().contains("物流差价")) {
                // Freight-difference items are skipped, so a mandatory flag on them does not
                // count.
                if (goodsList.get(i).getMandatoryBill() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks every goods, not only the first: for example, amount 5 with stock 3 becomes 3, the
     * item is put in select mode, and the method returns true.
     */
    private boolean correctingShoppingGoogsAndStock(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList) {
        boolean correctingShoppingGoogs = false;
        for (int i = 0; i < goodsList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods s = goodsList.get(i);
            //数量大于库存,把数量修改为最大库存量
            if (s.getAmount() > s.getStock()) {
                s.setAmount(s.getStock());
                s.setSelectMode(true);
                correctingShoppingGoogs = true;
            }
        }
        return correctingShoppingGoogs;
    }

    /**
     * Only reports: returns true at the first goods whose amount is 0 and changes nothing.
     */
    private boolean correctingShoppingGoogsCountZero(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList) {
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods s : goodsList) {
            if (s.getAmount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first shop in list order that has a selected goods, or null; checkout calls it
     * only after confirming that exactly one such shop exists.
     */
    private ShoppingCartGoodsListResponse.ShoppingCartShop getSelectShoppingCartShop() {
        for (ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop : mShoppingCartShopList) {
            for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : shoppingCartShop.getArr()) {
                if (shoppingCartGoods.isSelect()) {
                    return shoppingCartShop;
                }
            }
        }
        return null;
    }

    /**
     * The inner break stops at the first selected goods, so each shop adds at most 1.
     */
    private int getSelectShopCount() {
        int selectShopCount = 0;
        for (ShoppingCartGoodsListResponse.ShoppingCartShop ShoppingCartShop : mShoppingCartShopList) {
            for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : ShoppingCartShop.getArr()) {
                if (shoppingCartGoods.isSelect()) {
                    selectShopCount++;
                    break;
                }
            }
        }
        return selectShopCount;
    }

    /**
     * 团购一次只能购买一个商品
     *
     * @param shoppingCartShop
     * @return
     */
    private int getSelectedGoodsCount(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop) {
        // Distinct base goods ids among the selected goods; repeated selections of the same base
        // goods collapse to one.
        Set<String> tempGoodsIdSet = new HashSet<>();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : shoppingCartShop.getArr()) {
            if (shoppingCartGoods.isSelect()) {
                tempGoodsIdSet.add(shoppingCartGoods.getBaseGoodsId());
            }
        }
        return tempGoodsIdSet.size();
    }

    private int getSelectedGroupSupplierIdCount(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop) {
        // Distinct group-buy supplier ids among the selected goods; 1 means all selected goods
        // share one id.
        Set<String> tempSupplierIdSet = new HashSet<>();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : shoppingCartShop.getArr()) {
            if (shoppingCartGoods.isSelect()) {
                tempSupplierIdSet.add(shoppingCartGoods.getGroupbuySupplierId());
            }
        }
        return tempSupplierIdSet.size();
    }

    //这里只记录 需要删除的集合
    private void deleteSelectGoods() {
        // Amount 0 in an update bean removes that entry; one bean is built for each selected goods
        // across all shops.
        List<ShoppingCartUpdateBean> updateBeans = new ArrayList<>();
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShopList.get(i).getArr();
            for (int j = 0; j < arr.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = mShoppingCartShopList.get(i).getArr().get(j);
                if (shoppingCartGoods.isSelect()) {
                    ShoppingCartUpdateBean updateBean = new ShoppingCartUpdateBean();
                    updateBean.setAmount(0);
                    updateBean.setId(shoppingCartGoods.getId());
                    updateBeans.add(updateBean);
                }
            }
        }
        // With nothing selected a toast is shown and no request is sent.
        if (updateBeans.size() == 0) {
            ToastShow.showMessage(R.string.please_select_goods_2_delete);
        } else {
            try {
                String json = JacksonJsonUtil.pojo2json(updateBeans);
                // Set before the request so its success reloads the list and the removed entries
                // disappear.
                shouldRefresh = true;
                requestEditShoppingCart(json);
            } catch (IOException e) {
                e.printStackTrace();
                ToastShow.showMessage(R.string.serialize_error);
            }
        }
    }

    /**
     * 切换全部编辑模式
     */
    private void switchMode() {
        // Toggles global edit mode and swaps the checkout bar for the delete bar, then pushes the
        // mode into the models.
        mEditMode = !mEditMode;
        if (mEditMode) {
            txtRight.setText(R.string.complete);
            rlayoutDeal.setVisibility(View.GONE);
            rlayoutEdit.setVisibility(View.VISIBLE);
        } else {
            txtRight.setText(R.string.edit_all);
            rlayoutDeal.setVisibility(View.VISIBLE);
            rlayoutEdit.setVisibility(View.GONE);
        }
        switchRecyclerView2TargetMode();
    }

    private void switchRecyclerView2TargetMode() {
        // Writes mEditMode into every shop and goods, overwriting any per-shop toggle made with
        // clickShopEdit.
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(i);
            shoppingCartShop.setSelectMode(mEditMode);
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
            for (int j = 0; j < arr.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = arr.get(j);
                shoppingCartGoods.setSelectMode(mEditMode);
            }
        }
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sums price times amount over selected goods and counts selected entries. For example, goods
     * at 12.5 with amount 3 plus goods at 4 with amount 2 give 45.5 and "结算(2)", since the count
     * is entries, not quantities.
     */
    private void calcAllSelectGoodsMoney() {
        double sum = 0;
        int selectCount = 0;
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShopList.get(i).getArr();
            for (int j = 0; j < arr.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = arr.get(j);
                if (goods.isSelect()) {
                    selectCount++;
                    double priceCommon = goods.getPriceCommon();
                    double priceShop = goods.getPriceShop();
                    double priceVip = goods.getPriceVip();
                    double priceAgent = goods.getPriceAgent();
                    double currentPrice = 0;
                    //中央仓按当前身份取价
                    if (ShopUtil.isCentralWarehouse(goods.getShopType())) {
                        // Central-warehouse goods take the price for the current identity; other
                        // goods use getCurrentPrice; both choose among the same four prices.
                        currentPrice = UserTypeUtils.getCurrentIdentityPrice(priceCommon, priceShop, priceVip, priceAgent);
                    } else {
                        currentPrice = UserTypeUtils.getCurrentPrice(priceCommon, priceShop, priceVip, priceAgent);
                    }
                    long amount = goods.getAmount();
                    sum += currentPrice * amount;
                }
            }
        }
        txtMoney.setText(DoubleUtil.formatPriceWithRMB(sum));
        txtDeal.setText("结算(" + selectCount + ")");
    }

    /**
     * Returns true for an empty list, which is why the reload path checks for emptiness before
     * checking the select-all box.
     */
    private boolean isAllShopIsSelect() {
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            if (!mShoppingCartShopList.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void clickShopEdit(int shopPosition) {
        // Toggles one shop's select mode and copies the new value to all its goods, then redraws
        // the list so the header label changes too.
        ShoppingCartGoodsListResponse.ShoppingCartShop ShoppingCartShop = mShoppingCartShopList.get(shopPosition);
        ShoppingCartShop.setSelectMode(!ShoppingCartShop.isSelectMode());
        for (int i = 0; i < ShoppingCartShop.getArr().size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods GoodsBean = ShoppingCartShop.getArr().get(i);
            GoodsBean.setSelectMode(ShoppingCartShop.isSelectMode());
        }
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    public void clickShopCheckBox(int shopPosition) {
        // Toggles the shop and applies its new state only to goods with status 40; every other
        // goods is deselected whatever the shop state.
        ShoppingCartGoodsListResponse.ShoppingCartShop ShoppingCartShop = mShoppingCartShopList.get(shopPosition);
        ShoppingCartShop.setSelect(!ShoppingCartShop.isSelect());
        for (int i = 0; i < ShoppingCartShop.getArr().size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = ShoppingCartShop.getArr().get(i);
            //40 表示正常状态
            if (shoppingCartGoods.getGoodsStatus() == 40) {
                shoppingCartGoods.setSelect(ShoppingCartShop.isSelect());
            } else {
                //其他状态的商品不选择
                shoppingCartGoods.setSelect(false);
            }
        }
        // Only this shop row is redrawn, then the select-all box and the total follow from the new
        // selection.
        recyclerview.getAdapter().notifyItemChanged(shopPosition);
        cboxSelectAll.setChecked(isAllShopIsSelect());
        calcAllSelectGoodsMoney();
    }

    public void clickGoodsCheckBox(int shopPosition, int goodsPosition) {
        ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(shopPosition);
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
        // Counts before and after the toggle so the shop checkbox changes only when the selection
        // crosses all-selected. For example, with 3 goods, going from 2 to 3 selects the shop and
        // from 3 to 2 deselects it, but from 1 to 2 leaves it as it is.
        int oldSelectCount = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).isSelect()) {
                oldSelectCount++;
            }
        }
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods GoodsBean = arr.get(goodsPosition);
        GoodsBean.setSelect(!GoodsBean.isSelect());
        int newSelectCount = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).isSelect()) {
                newSelectCount++;
            }
        }
        if ((oldSelectCount == arr.size() && newSelectCount != arr.size())
                || (oldSelectCount != arr.size() && newSelectCount == arr.size())) {
            shoppingCartShop.setSelect(newSelectCount == arr.size());
            recyclerview.getAdapter().notifyItemChanged(shopPosition);
        }
        cboxSelectAll.setChecked(isAllShopIsSelect());
        calcAllSelectGoodsMoney();
    }

    /**
     * Returns -1 for null or when no shop's arr contains the goods; otherwise the shop index.
     */
    public int getShopPositionFromListByShoppingCartGoods(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods) {
        if (goods == null) {
            return -1;
        }
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(i);
            if (shoppingCartShop.getArr().contains(goods)) {
                return i;
            }
        }
        return -1;
    }

    public void clickGoodsCheckBox(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods GoodsBean) {
        //处理多状态的布局
        int shopPosition = getShopPositionFromListByShoppingCartGoods(GoodsBean);
        ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(shopPosition);
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
        int oldSelectCount = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).isSelect()) {
                oldSelectCount++;
            }
        }
        // The new state comes from the tapped goods alone, so every goods in its group ends the
        // same even if the group was mixed before.
        boolean select = !GoodsBean.isSelect();
        if (shoppingCartShop.getShopType() == 5) {
            List arrListWithList = shoppingCartShop.getArrListWithList();
            for (int i = 0; i < arrListWithList.size(); i++) {
                // The groups are the per-base-goods lists built by handleShoppingCartList; only
                // the group containing the tapped goods is changed.
                List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = (List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>) arrListWithList.get(i);
                if (goodsList.contains(GoodsBean)) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = goodsList.get(j);
                        goods.setSelect(select);
                    }
                }
            }
        } else {
            GoodsBean.setSelect(select);
        }
        int newSelectCount = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).isSelect()) {
                newSelectCount++;
            }
        }
        // Same boundary rule as the index-based variant, counted over the flat arr so grouped
        // goods each count.
        if ((oldSelectCount == arr.size() && newSelectCount != arr.size())
                || oldSelectCount != arr.size() && newSelectCount == arr.size()) {
            shoppingCartShop.setSelect(newSelectCount == arr.size());
            recyclerview.getAdapter().notifyItemChanged(shopPosition);
        }
        cboxSelectAll.setChecked(isAllShopIsSelect());
        calcAllSelectGoodsMoney();
    }

    public void clickGoodsDelete(int shopPosition, int goodsPosition) {
        // Resolves the goods by indices and then uses the goods-based delete.
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = mShoppingCartShopList.get(shopPosition).getArr().get(goodsPosition);
        clickGoodsDelete(shoppingCartGoods);
    }

    public void clickGoodsDelete(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        List<ShoppingCartUpdateBean> updateBeans = new ArrayList<>();
        ShoppingCartUpdateBean updateBean = new ShoppingCartUpdateBean();
        // Sends a single bean with amount 0 for this goods; shouldRefresh is true so success
        // reloads the cart.
        updateBean.setId(shoppingCartGoods.getId());
        updateBean.setAmount(0);
        updateBeans.add(updateBean);
        try {
            String json = JacksonJsonUtil.pojo2json(updateBeans);
            shouldRefresh = true;
            requestEditShoppingCart(json);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.serialize_error);
        }
    }

    public void notifyRecycleView() {
        // Lets the item delegates ask for a full redraw after they change a model.
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 校验购买数量，不合法时提示
     *
     * @param count
     * @param buyMin
     * @param buyMax
     * @param stock
     */
    public boolean isCountOK(long count, long buyMin, long buyMax, long stock) {
        // The rules are checked in order min, max, stock and only the first failure is toasted.
        // For example, with buyMin 2, buyMax 10 and stock 5, a count of 7 passes min and max but
        // fails stock; a count of 1 shows only the minimum message.
        if (count >= buyMin && count <= buyMax && count <= stock) {
            return true;
        }
        if (count < buyMin) {
            ToastShow.showMessage("购买量不能小于最小购买量");
            return false;
        }
        if (count > buyMax) {
            ToastShow.showMessage("购买量不能大于最大购买量");
            return false;
        }
        if (count > stock) {
            ToastShow.showMessage("购买量不能大于最大库存量");
        }
        return false;
    }

    public void clickGoods2ChangeNum(int shopPosition, int goodsPosition) {
        // Index-based variant that resolves the goods and delegates.
        ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(shopPosition);
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartShop.getArr().get(goodsPosition);
        clickGoods2ChangeNum(shoppingCartGoods);
    }

    public void clickGoods2ChangeNum(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        List<ShoppingCartUpdateBean> updateBeans = new ArrayList<>();
        ShoppingCartUpdateBean updateBean = new ShoppingCartUpdateBean();
        updateBean.setId(shoppingCartGoods.getId());
        // Sends only this goods' id with its current local amount.
        updateBean.setAmount(shoppingCartGoods.getAmount());
        updateBeans.add(updateBean);
        //本地优先更新
        calcAllSelectGoodsMoney();
        try {
            String json = JacksonJsonUtil.pojo2json(updateBeans);
            // False so a successful quantity update keeps the local state instead of reloading the
            // list.
            shouldRefresh = false;
            requestEditShoppingCart(json);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage(R.string.serialize_error);
        }
    }

    /**
     * Asks the presenter for the cart of mCartType with null as the second argument; the result
     * arrives in requestShoppingCartGoodsListSuccess or requestShoppingCartGoodsListFailed.
     */
    private void requestShoppingCartGoodsList() {
        ((ShoppingCartPresenter) mPresenter).requestShoppingCartGoodsList(mCartType, null);
    }

    private void dealShoppingCartGoodsListResponse(ShoppingCartGoodsListResponse response) {
        // The list is refilled in place; a null data field leaves it empty so the empty view
        // shows.
        mShoppingCartShopList.clear();
        if (ObjectUtils.isObjectNotNull(response.getData())) {
            mShoppingCartShopList.addAll(response.getData());
        }
        // Must run before the total is computed, because it copies shopType onto each goods and
        // builds the groups the child adapter shows.
        handleShoppingCartList();
        // Re-applies the current global edit mode to the fresh models and redraws the list.
        switchRecyclerView2TargetMode();
        //刷新选中商品总价
        calcAllSelectGoodsMoney();
        // The emptiness check keeps select-all unchecked when the cart is empty, since
        // isAllShopIsSelect returns true for an empty list.
        cboxSelectAll.setChecked(!mShoppingCartShopList.isEmpty() && isAllShopIsSelect());
        refreshCartQbadge();
    }

    /**
     * 刷新购物车角标
     */
    private void refreshCartQbadge() {
        // Counts goods entries, not quantities: two shops with 3 and 1 goods post 4.
        int count = 0;
        for (ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop : mShoppingCartShopList) {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
            if (ArrayUtils.isAvailable(arr)) {
                count += arr.size();
            }
        }
        RefreshCentralWarehouseCartCountEvent.sendCartCountEvent("购物车角标", count);
    }

    //按商品归类，团购店铺的同一商品合并到同一列表
    private void handleShoppingCartList() {
        // Runs over every goods of every shop after each reload, filling each shop's grouped list.
        for (int i = 0; i < mShoppingCartShopList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop = mShoppingCartShopList.get(i);
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = shoppingCartShop.getArr();
            for (int j = 0; j < arr.size(); j++) {
                ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = arr.get(j);
                handleShoppingCartGoods(shoppingCartShop, shoppingCartGoods);
            }
        }
    }

    private void handleShoppingCartGoods(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        //把店铺信息同步到商品上
        shoppingCartGoods.setShopType(shoppingCartShop.getShopType());
        shoppingCartGoods.setIsBill(shoppingCartShop.getIsBill());
        // Joins an existing group or starts a new one; for a type 5 shop with base ids A, B, A the
        // groups are [A, A] and [B], while other shop types give each goods its own group.
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = getGoodsListContainThisGoods(shoppingCartShop, shoppingCartGoods);
        if (goodsList != null) {
            goodsList.add(shoppingCartGoods);
        } else {
            List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsListTemp = new ArrayList<>();
            goodsListTemp.add(shoppingCartGoods);
            shoppingCartShop.getArrListWithList().add(goodsListTemp);
        }
    }

    private List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> getGoodsListContainThisGoods(ShoppingCartGoodsListResponse.ShoppingCartShop shoppingCartShop, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods) {
        // Only shop type 5 merges by base goods id; every other type returns null, so each goods
        // gets its own list.
        if (shoppingCartShop.getShopType() == 5) {
            List list = shoppingCartShop.getArrListWithList();
            for (int i = 0; i < list.size(); i++) {
                List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = (List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>) list.get(i);
                for (int j = 0; j < goodsList.size(); j++) {
                    ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = goodsList.get(j);
                    if (goods.getBaseGoodsId().equals(shoppingCartGoods.getBaseGoodsId())) {
                        return goodsList;
                    }
                }
            }
        }
        return null;
    }

    private void requestEditShoppingCart(String json) {
        // Logs the JSON and sends it; the result arrives in
        // requestEditShoppingCartGoodsListSuccess or requestEditShoppingCartGoodsListFailed.
        LogUtils.e(TAG, "编辑的商品信息:" + json);
        ((ShoppingCartPresenter) mPresenter).requestEditShoppingCart(json);
    }

    private void dealEditShoppingCartResponse(BaseResponse response) {
        // Reloads only after deletions; quantity edits already updated the local state.
        if (shouldRefresh) {
            requestShoppingCartGoodsList();
        }
    }

    public void showNotLoginView() {
        // Hides edit and checkout controls and empties the list so the EmptyWrapper shows the
        // no-goods view.
        txtRight.setVisibility(View.GONE);
        rlayoutDeal.setVisibility(View.GONE);
        showNoGoodsView();
        mShoppingCartShopList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    public void showLoginedView() {
        // Shows the controls again but does not load the cart; callers start the request.
        txtRight.setVisibility(View.VISIBLE);
        rlayoutDeal.setVisibility(View.VISIBLE);
        showNoGoodsView();
    }

    /**
     * Child views of the empty view, assigned in initData and rewritten by the two empty-state
     * methods.
     */
    ImageView img_empty;
    TextView txt_title;
    TextView txt_action_title;
    TextView txt_action;

    private void showNoGoodsView() {
        // The action button goes to the first main tab when the host is MainActivity and to the
        // search page otherwise.
        img_empty.setImageResource(R.drawable.img_shopping_cart_no_goods);
        txt_title.setText(R.string.shopping_cart_is_empty_o);
        txt_action_title.setVisibility(View.GONE);
        txt_action.setText(R.string.go_stroll);
        txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    //这里的按钮去主页
                    ((MainActivity) getActivity()).switchTab(MainActivity.LOCATION_TAB1);
                } else {
                    //去搜索
                    SearchHotActivity.actionStart(mContext);
                }
            }
        });
    }

    private void showNoWifiView() {
        // The refresh button retries only when a network is present; otherwise the tap does
        // nothing.
        img_empty.setImageResource(R.drawable.img_no_wifi);
        txt_title.setText(R.string.no_network);
        txt_action_title.setVisibility(View.VISIBLE);
        txt_action_title.setText(R.string.dont_worry_please_check_network_and_refresh);
        txt_action.setText(R.string.refresh);
        txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    showNoGoodsView();
                    srlayout_main.autoRefresh();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogin(LoginEvent event) {
        // Status 0 shows the controls and loads the cart, status 1 clears it; other values are
        // ignored.
        if (event.getStatus() == 0) {
            showLoginedView();
            requestShoppingCartGoodsList();
        } else if (event.getStatus() == 1) {
            showNotLoginView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCart(RefreshShoppingCartListEvent event) {
        // Reloads whenever sendRefreshShoppingCartListEvent is posted.
        requestShoppingCartGoodsList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done at the end of initData.
        EventBus.getDefault().unregister(this);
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
        // Shows the presenter's failure message as a toast.
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestShoppingCartGoodsListSuccess(ShoppingCartGoodsListResponse model) {
        // Stops the refresh spinner before handling the data.
        srlayout_main.finishRefresh();
        dealShoppingCartGoodsListResponse(model);
    }

    @Override
    public void requestShoppingCartGoodsListFailed(int code, String msg) {
        // Stops the spinner and shows a toast for the code; the current list stays as it was.
        srlayout_main.finishRefresh();
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void requestEditShoppingCartGoodsListSuccess(BaseResponse model) {
        // Success handling depends on shouldRefresh as set by the request that was sent.
        dealEditShoppingCartResponse(model);
    }

    @Override
    public void requestEditShoppingCartGoodsListFailed(int code, String msg) {
        // A failed edit only shows a toast; the list is not reloaded.
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only logs; data is reloaded by refresh and events, not on resume.
        LogUtils.e(TAG, "onResume: ShoppingCartFragment");
    }
}
