/*
 * Builds the order-confirmation screen for one shop's goods and submits the order. A launch can
 * start from a single product, a shopping-cart shop group or an activity product. initView reads
 * the launch extras, sets up the warehouse rows and may request a central-warehouse list or a
 * nearby lead warehouse. initData then wraps every entry path into one cart-shop model, fills
 * mGoodsList, asks for coupons and the default address. Presenter callbacks, dialogs and activity
 * results change the shared coupon, invoice, address, warehouse and money fields, and each money
 * change goes through calcAllSelectGoodsMoney or calcRealPayMoney. The deal button checks the
 * inputs, sends the create-order request, and on success opens payment and closes this screen.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;
import com.galtevia.yezonghui.main.invoice.InvoiceListActivity;
import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;
import com.galtevia.yezonghui.main.mine.MineFragment;
import com.galtevia.yezonghui.main.mine.address.AddOrEditAddressActivity;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.view.IGetDefaultAddressView;
import com.galtevia.yezonghui.main.mine.coupon.CouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.utils.CouponDiscountOffMoneyComparator;
import com.galtevia.yezonghui.main.mine.coupon.utils.CouponPushMoneyComparator;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponListView;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shop.view.IRequestShopListView;
import com.galtevia.yezonghui.main.shopping_cart.bean.CalcFreightBean;
import com.galtevia.yezonghui.main.shopping_cart.bean.CreateOrderBean;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;
import com.galtevia.yezonghui.main.shopping_cart.bean.LeadWarehouseBean;
import com.galtevia.yezonghui.main.shopping_cart.presenter.SubmitOrderPresenter;
import com.galtevia.yezonghui.main.shopping_cart.response.CalcFregihtResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.CreateOrderResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShopTaxResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.ICalcFreightView;
import com.galtevia.yezonghui.main.shopping_cart.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShopTaxView;
import com.galtevia.yezonghui.main.shopping_cart.view.IRequestLeadWarehouseView;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ClipboardUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialogLikeIOS;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the view for several presenter callbacks: address, order creation, freight, shop tax,
 * shop list, lead warehouse and coupon list. Every presenter call goes through a cast of
 * mPresenter to SubmitOrderPresenter.
 */
public class SubmitOrderActivity extends BaseActivity implements IGetDefaultAddressView, ICreateOrderView,ICalcFreightView,IGetShopTaxView, IRequestShopListView,IRequestLeadWarehouseView,ICouponListView {
    private static final String TAG = "SubmitOrderActivity";

    /**
     * Request codes for startActivityForResult; onActivityResult reads only results returned with
     * RESULT_OK, and acts on codes 0 to 5.
     */
    public static final int REQUEST_CODE_ADD_ADDRESS = 0;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1;
    public static final int REQUEST_CODE_SELECT_COUPON = 2;
    public static final int REQUEST_CODE_SELECT_INVOICE = 3;
    public static final int REQUEST_CODE_PAY = 4;
    public static final int REQUEST_CODE_ADD_ADDRESS_REGION = 5;
    /**
     * Values of the "type" extra, stored in mType; they decide how initData builds the goods list.
     */
    public static final int TYPE_COME_FROM_GOODS = 0;
    public static final int TYPE_COME_FROM_SHOPPING_CART = 1;
    public static final int TYPE_COME_FROM_ACTIVE_GOODS = 2;
    /**
     * Values of the "goods_type" extra; only the cart launcher sets it, and the group-purchase
     * value switches the screen to the central-warehouse flow.
     */
    public static final int GOODS_TYPE_NORMAL = 0;
    public static final int GOODS_TYPE_GROUP_PURCHASE = 2;
    public static final int NO_SELECT_DEFAULT = -1;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.rlayout_address)
    RelativeLayout rlayoutAddress;
    @BindView(R.id.llayout_add_new_address)
    LinearLayout llayoutAddNewAddress;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llayout_shop_discount)
    LinearLayout llayoutShopDiscount;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_deal)
    TextView txtDeal;
    @BindView(R.id.txt_buyer_name)
    TextView txtBuyerName;
    @BindView(R.id.txt_buyer_phone)
    TextView txtBuyerPhone;
    @BindView(R.id.txt_buyer_address)
    TextView txtBuyerAddress;
    @BindView(R.id.cbox_invoice)
    CheckBox cboxInvoice;
    @BindView(R.id.llayout_invoice_info)
    LinearLayout llayoutInvoiceInfo;
    @BindView(R.id.txt_copy)
    TextView txt_copy;

    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_all_price)
    TextView txtAllPrice;
    @BindView(R.id.txt_shop_discount)
    TextView txtShopDiscount;
    @BindView(R.id.llayout_invoice)
    LinearLayout llayout_invoice;

    @BindView(R.id.etxt_remarks)
    EditText etxtRemarks;

    @BindView(R.id.txt_invoice_type)
    TextView txtInvoiceType;

    @BindView(R.id.txt_enterprise_name)
    TextView txtEnterpriseName;
    @BindView(R.id.txt_enterprise_code)
    TextView txtEnterpriseCode;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.txt_bank_card_num)
    TextView txtBankCardNum;
    @BindView(R.id.txt_enterprise_address)
    TextView txtEnterpriseAddress;
    @BindView(R.id.txt_enterprise_phone)
    TextView txtEnterprisePhone;
    @BindView(R.id.llayout_invoice_enterprise)
    LinearLayout llayout_invoice_enterprise;
    @BindView(R.id.rlayout_tax)
    RelativeLayout rlayout_tax;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvOffer)
    TextView tvOffer;
    @BindView(R.id.tvRealPayment)
    TextView tvRealPayment;
    @BindView(R.id.discounts_rl)
    RelativeLayout mDiscountsRl;
    @BindView(R.id.shop_type_view)
    ShopTypeView shop_type_view;
    @BindView(R.id.iv_brand_business_earnings)
    ImageView mBrandBusinessEarningsIv;
    @BindView(R.id.rl_brand_business_earnings)
    RelativeLayout mBrandBusinessEarningsRl;
    @BindView(R.id.user_type_tv)
    TextView mUserTypeTv;
    @BindView(R.id.brand_partner_rebate_tv)
    TextView mBrandPartnerRebateTv;
    @BindView(R.id.rl_brand_warehouse)
    RelativeLayout mBrandWarehouseRl;
    @BindView(R.id.discount_tv)
    TextView mBrandWarehouseDiscountTv;
    @BindView(R.id.rl_distribution_sites)
    RelativeLayout mDistributionSitesRl;
    @BindView(R.id.cbox_distribution_sites)
    CheckBox mDistributionSitesCbox;
    @BindView(R.id.llayout_central_warehouse)
    LinearLayout mCentralWarehouseLl;
    @BindView(R.id.tv_central_warehouse)
    TextView mCentralWarehouseTv;

    /**
     * Backs the goods RecyclerView. initData fills it from mShoppingCartShop.getArr(), so its
     * items are the same objects that switchTaxRate and switchBrandWarehouseTaxRate change.
     */
    private List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> mGoodsList = new ArrayList<>();
    /**
     * Filled only by dealShopTaxList and searched by getCurrentTaxByType; it stays null until a
     * tax-list response arrives.
     */
    private List<ShopTaxResponse.DataBean.ListBean> mShopTaxList;
    ShopTaxResponse.DataBean.ListBean taxBean;
    private ShippingAddressBean  mShippingAddressBean;
    private ShoppingCartGoodsListResponse.ShoppingCartShop mShoppingCartShop;
    private ActiveGoodsDetailResponse.DataBean.ArrayBean mActiveGoods;
    /**
     * The coupon whose discount calcCouponMoney applies. It is set by the coupon picker result or
     * by the best-match coupon response, and set back to null whenever the nearby-distribution
     * choice changes.
     */
    private CouponBean mSelectedCouponBean;
    //选中的发票信息
    private InvoiceListResponse.DataBean.ListBean invoiceBean;
    /**
     * Set back to 0 when the invoice checkbox is unchecked.
     */
    private int selectedInvoiceType = 0;      //  选中的开票类型
    private GoodsDetailResponse.DataBean.ListBean mGoodsDetailBean;
    /**
     * One of the TYPE_COME_FROM_* values from the launch intent; it is 0 (single product) when the
     * extra is missing.
     */
    private int mType;
    /**
     * Only the cart launcher puts this extra; the other launchers leave it at GOODS_TYPE_NORMAL.
     */
    private int mGoodsType = GOODS_TYPE_NORMAL;
    /**
     * Sum of unit price times amount over mGoodsList, written by calcAllGoodsMoney. calcTaxMoney
     * and the coupon picker read it.
     */
    private double mAllGoodsMoney;
    //运费
    private double mFerightMoney;
    //实付金额
    private double mPayMoney;
    //优惠后金额
    private double mAfterCouponMoney;
    //优惠金额
    private double mDiscountMoney = 0;
    //税额
    private double mTaxMoney;
    //加税后金额
    private double mAfterTaxMoney;

    /**
     * Replaced as a whole by each shop-list response; the central-warehouse picker shows these
     * entries.
     */
    private List<SearchShopListResponse.DataBean.ListBean> mCentralWarehouseList = new ArrayList<>();
    /**
     * For central-warehouse or group-purchase orders this holds the warehouse picked in the
     * dialog. On submit, other orders get a fresh entry with an empty id here.
     */
    private SearchShopListResponse.DataBean.ListBean mCentralWarehouse;//中心仓
    //运营商返佣dialog
    private NormalTitleDialogLikeIOS mBrandBusinessRightsDialog;
    //就近分站提示dialog
    private NormalTitleDialogLikeIOS mNearbyDistributionSitesDialog;
    //团购供应商id
    private String mGroupbuySupplierId;
    /**
     * Non-null only after requestLeadWarehouseSuccess. Until then switchTaxRate uses each item's
     * own rate, and the coupon and submit paths use the shop id and no lead warehouse id.
     */
    private LeadWarehouseBean mLeadWarehouseBean;//分站Bean
    /**
     * Copied into every CreateOrderBean when the order goods JSON is built.
     */
    private int mFlashSale = 0;
    /**
     * Holds only usable coupons from the last coupon-list response, sorted so that index 0 is the
     * default pick.
     */
    private List<CouponBean> mCouponList = new ArrayList<>();


    /**
     * Cart launcher: passes the whole shop group, and goodsType may pick the group-purchase flow.
     */
    public static void actionStart(Context context, int type, ShoppingCartGoodsListResponse.ShoppingCartShop shop,int goodsType) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shopping_cart_shop", shop);
        intent.putExtra("goods_type",goodsType);
        context.startActivity(intent);
    }

    /**
     * Single-product launcher. No goods_type extra is set, so mGoodsType stays at the normal
     * value.
     */
    public static void actionStart(Context context, int type, GoodsDetailResponse.DataBean.ListBean goodsDetailBean) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goods_detail_bean", goodsDetailBean);
        context.startActivity(intent);
    }

    /**
     * Activity-product launcher: the type is fixed to TYPE_COME_FROM_ACTIVE_GOODS, and flashSale
     * is later copied into each order line.
     */
    public static void actionStart(Context context, ActiveGoodsDetailResponse.DataBean.ArrayBean activeGoodsDetailBean, int flashSale) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("type", TYPE_COME_FROM_ACTIVE_GOODS);
        intent.putExtra("active_goods", activeGoodsDetailBean);
        intent.putExtra("flashSale", flashSale);
        context.startActivity(intent);
    }

    /**
     * Single-product launcher that also carries a group-buy supplier id.
     * getShoppingCartGoodsFromGoodsDetailBean copies that id onto the goods it builds.
     */
    public static void actionStart(Context context, int type, GoodsDetailResponse.DataBean.ListBean goodsDetailBean, String groupBuySupplierId) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goods_detail_bean", goodsDetailBean);
        intent.putExtra("group_buy_supplier_id", groupBuySupplierId);
        context.startActivity(intent);
    }

    /**
     * Reads the launch extras, picks the warehouse layout and starts any warehouse requests, then
     * sets up the goods list adapter. Only one of the three parcelable extras is put by each
     * launcher, so the other two read back as null.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mGoodsType = intent.getIntExtra("goods_type", 0);
        mGroupbuySupplierId = intent.getStringExtra("group_buy_supplier_id");
        mShoppingCartShop = intent.getParcelableExtra("shopping_cart_shop");
        mGoodsDetailBean = intent.getParcelableExtra("goods_detail_bean");
        mActiveGoods = intent.getParcelableExtra("active_goods");
        mFlashSale = intent.getIntExtra("flashSale", 0);
        txtTitle.setText(R.string.write_order);
        // && binds tighter than ||, so the test is (product present and shop type 5) or group
        // purchase. checkCreateOrderValueAndRequest repeats the same test to require a picked
        // central warehouse.
        if (mGoodsDetailBean != null && mGoodsDetailBean.getShopType() == 5
                || mGoodsType == GOODS_TYPE_GROUP_PURCHASE) {//中心仓商品或团购商品
            // In this flow the central-warehouse row is shown, the warehouse list is requested and
            // the nearby-distribution row is hidden.
            mCentralWarehouseLl.setVisibility(View.VISIBLE);
            requestCentralWarehouseList();
            mDistributionSitesRl.setVisibility(View.GONE);
        } else {
            mCentralWarehouseLl.setVisibility(View.GONE);
            // Activity products never request a lead warehouse.
            if (mType != TYPE_COME_FROM_ACTIVE_GOODS) {
                // These two values stay empty if mType matches neither branch below, or if JSON
                // serialization throws.
                String requestShopId = "";
                String freightListJsonContent = "";
                // A single product becomes a one-item list of {main goods id, count}, in the same
                // shape as the cart branch builds, for the lead-warehouse request.
                if (mType == TYPE_COME_FROM_GOODS) {
                    requestShopId = mGoodsDetailBean.getShopId();
                    List<CreateOrderBean> createOrderBeanList = new ArrayList<>();
                    CreateOrderBean createOrderBean = new CreateOrderBean();
                    createOrderBean.setMainGoodsId(mGoodsDetailBean.getId());
                    createOrderBean.setAmount(mGoodsDetailBean.getCount());
                    createOrderBeanList.add(createOrderBean);
                    try {
                        freightListJsonContent = JacksonJsonUtil.pojo2json(createOrderBeanList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (mType == TYPE_COME_FROM_SHOPPING_CART) {
                    // The cart path needs the "shopping_cart_shop" extra; a null shop here would
                    // throw.
                    List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = mShoppingCartShop.
                            getArr();
                    requestShopId = mShoppingCartShop.getShopId();
                    List<CreateOrderBean> createOrderBeanList = new ArrayList<>();
                    for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : goodsList) {
                        CreateOrderBean createOrderBean = new CreateOrderBean();
                        createOrderBean.setAmount(shoppingCartGoods.getAmount());
                        createOrderBean.setMainGoodsId(shoppingCartGoods.getMainGoodsId());
                        createOrderBeanList.add(createOrderBean);
                    }
                    try {
                        freightListJsonContent = JacksonJsonUtil.pojo2json(createOrderBeanList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The lead-warehouse request needs a known app location, a shop type of 7 on
                // either the cart shop or the product, and a user type other than 6 or 7. In every
                // other case the distribution row keeps its layout visibility.
                if (ObjectUtils.isObjectNotNull(MainActivity.appLocation)) {
                    if (((ObjectUtils.isObjectNotNull(mShoppingCartShop) &&
                            mShoppingCartShop.getShopType() == 7)
                            ||(ObjectUtils.isObjectNotNull(mGoodsDetailBean) &&
                            mGoodsDetailBean.getShopType() == 7))
                            &&
                            YZHApp.sUserData.getUserType() != 6 && YZHApp.sUserData.getUserType() != 7) {
                        // The row is shown before the answer arrives; requestLeadWarehouseSuccess
                        // enables it and requestLeadWarehouseFaild disables it.
                        mDistributionSitesRl.setVisibility(View.VISIBLE);
                        String latitude = MainActivity.appLocation.getLongitude() + "";
                        String longitude = MainActivity.appLocation.getLatitude() + "";
                        ((SubmitOrderPresenter) mPresenter).shoppingCartPresenter.requestLeadWarehouse(requestShopId, freightListJsonContent,
                                longitude, latitude);
                    }
                }
            }

            //经营权限
            if (UserTypeUtils.isContainsAgentPermission(mContext)) {
                // With agent permission, the earnings row keeps its layout visibility only when
                // the cart shop or the product has shop type 7; every other case hides it.
                if (ObjectUtils.isObjectNotNull(mShoppingCartShop) &&
                        mShoppingCartShop.getShopType() == 7) {
                    List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShop.getArr();
                } else if (ObjectUtils.isObjectNotNull(mGoodsDetailBean) &&
                        mGoodsDetailBean.getShopType() == 7) {

                } else {
                    mBrandBusinessEarningsRl.setVisibility(View.GONE);
                }
            } else {//不是经营权限
                mBrandBusinessEarningsRl.setVisibility(View.GONE);
            }
        }

        // Binds each row from mGoodsList. Because the adapter holds that list, later addAll and
        // notifyDataSetChanged calls redraw it without a new adapter.
        CommonAdapter commonAdapter = new CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>(mContext
                , R.layout.item_submit_order_goods, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods
                    shoppingCartGoods, int position) {
                // The rebate tag depends on the user type plus the item's shop type and sync type,
                // all checked again on each bind.
                ImageView rebateTagView = holder.getView(R.id.iv_rebate_tag);
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), shoppingCartGoods.getShopType(),
                        shoppingCartGoods.getSyncType())) {
                    rebateTagView.setVisibility(View.VISIBLE);
                } else {
                    rebateTagView.setVisibility(View.GONE);
                }
                ImageView imageView = holder.getView(R.id.img_goods_thumb);
                ImageLoader.loadByUrl(mContext, shoppingCartGoods.getSubImg(), imageView, 4);
                holder.setText(R.id.txt_goods_name, shoppingCartGoods.getGoodsName());
                holder.setText(R.id.txt_goods_mode, "产品型号: " + shoppingCartGoods.getAttrValue());

                TextView txtGoodsPrice = holder.getView(R.id.txt_goods_price);

                // Central-warehouse items show the identity price; all others show the current
                // price. calcAllGoodsMoney and getCreateOrderGoodsListJsonContent use the same
                // split, so the row price matches the totals.
                if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {
                    txtGoodsPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods
                            .getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip
                            (), shoppingCartGoods.getPriceAgent())));
                } else {
                    txtGoodsPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice
                            (shoppingCartGoods.getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip
                                    (), shoppingCartGoods.getPriceAgent())));
                }

                // The count label is "X" followed by the amount, for example "X3".
                holder.setText(R.id.txt_goods_count, "X" + shoppingCartGoods.getAmount());
                // The per-item invoice label is always hidden on this screen.
                holder.getView(R.id.txt_goods_invoice).setVisibility(View.GONE);
            }
        };
        // The adapter is set here, before initData runs, because initData calls
        // notifyDataSetChanged on it.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(commonAdapter);

    }

    /**
     * Registers only the invoice checkbox listener; the clickable views are bound through
     * onViewClicked.
     */
    @Override
    public void initEvent() {
        // Also fires when initData checks the box for mandatory-invoice goods, so that path also
        // recomputes rates and totals.
        cboxInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the invoice details and the tax row, and unchecking hides them.
                // calcTaxMoney then hides the tax row again whenever the computed tax is exactly
                // 0.
                if (isChecked) {
                    llayoutInvoiceInfo.setVisibility(View.VISIBLE);
                    rlayout_tax.setVisibility(View.VISIBLE);
                } else {
                    llayoutInvoiceInfo.setVisibility(View.GONE);
                    rlayout_tax.setVisibility(View.GONE);
                    selectedInvoiceType = 0;
                }
                // The display tax rate has to change before the totals are recomputed, because
                // calcTaxMoney multiplies by the first item's display rate.
                switchBrandWarehouseTaxRate(isChecked);//处理税率
                calcAllSelectGoodsMoney();
                recyclerview.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns whatever was launched into a single cart-shop model with its goods, sets the starting
     * tax rates and invoice state, then asks for coupons and the default address. It runs after
     * initView, whose adapter it refreshes.
     */
    @Override
    public void initData() {
        // A single product is wrapped in a new shop that copies its name, id, supplier, freight
        // type and shop type, holding one goods item, so the code below treats every entry path as
        // a cart shop.
        if (mType == TYPE_COME_FROM_GOODS) {
            mShoppingCartShop = new ShoppingCartGoodsListResponse.ShoppingCartShop();
            mShoppingCartShop.setShopName(mGoodsDetailBean.getShopName());
            mShoppingCartShop.setShopId(mGoodsDetailBean.getShopId());
            mShoppingCartShop.setSupplierId(mGoodsDetailBean.getSupplierId());
            mShoppingCartShop.setFreightType(mGoodsDetailBean.getFreightType());
            mShoppingCartShop.setShopType(mGoodsDetailBean.getShopType());
            ArrayList<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = new
                    ArrayList<>();
            goodsList.add(getShoppingCartGoodsFromGoodsDetailBean(mGoodsDetailBean));
            mShoppingCartShop.setArr(goodsList);
        } else if (mType == TYPE_COME_FROM_ACTIVE_GOODS) {
            // Same wrapping for an activity product; its goods item carries the discount price in
            // every price field.
            mShoppingCartShop = new ShoppingCartGoodsListResponse.ShoppingCartShop();
            mShoppingCartShop.setShopName(mActiveGoods.getShopName());
            mShoppingCartShop.setShopId(mActiveGoods.getShopId());
            mShoppingCartShop.setSupplierId(mActiveGoods.getSupplierId());
            mShoppingCartShop.setFreightType(mActiveGoods.getFreightType());
            mShoppingCartShop.setShopType(mActiveGoods.getShopType());
            ArrayList<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> goodsList = new
                    ArrayList<>();
            goodsList.add(getShoppingCartGoodsFromActiveGoodsDetailBean(mActiveGoods));
            mShoppingCartShop.setArr(goodsList);
        }
        // Every path needs mShoppingCartShop non-null from here on; for the cart path it comes
        // straight from the intent extra.
        txtShopName.setText(mShoppingCartShop.getShopName());
        shop_type_view.setViewByShopType(mShoppingCartShop.getShopType());
        mGoodsList.clear();
        // Both calls run on mShoppingCartShop.getArr(). With false, both set each item's display
        // rate to its own tax rate, so neither the invoice nor the nearby choice starts out
        // active.
        switchBrandWarehouseTaxRate(false);//默认不开发票，同时处理经营权限的税率
        switchTaxRate(false);//默认不就近发货
        // The list gets the same objects whose display rates were just set, so the rows and the
        // tax calculation see those rates.
        mGoodsList.addAll(mShoppingCartShop.getArr());
        recyclerview.getAdapter().notifyDataSetChanged();
        // A goods name containing the freight marker text, or any item with isBill 0, hides
        // invoicing entirely. Otherwise, any mandatory-invoice item forces the box on and disables
        // it, which isInvoiced and the submit checks treat as must-invoice.
        if (isContainFreight() || isContainCannotInvoice()) {//这里，特殊商品不处理，无法开发票
            llayout_invoice.setVisibility(View.GONE);
        } else if (isContainFocusOpenTax()) {
            // The checkbox listener runs on setChecked(true); the extra recalc and redraw here
            // repeat its work.
            llayout_invoice.setVisibility(View.VISIBLE);
            cboxInvoice.setChecked(true);
            cboxInvoice.setEnabled(false);
            calcAllSelectGoodsMoney();
            recyclerview.getAdapter().notifyDataSetChanged();
        }
        // Activity goods hide the coupon row and never request coupons, so mSelectedCouponBean
        // stays null for them.
        if (ObjectUtils.isObjectNotNull(mActiveGoods)) {//活动商品不调优惠券接口
            llayoutShopDiscount.setVisibility(View.GONE);
        } else {
            llayoutShopDiscount.setVisibility(View.VISIBLE);
            requestBestMatchCoupon();
        }
        // Totals are computed once now; the coupon response recomputes them when it arrives.
        calcAllSelectGoodsMoney();
        // The response is handled in dealDefaultAddress.
        requestDefaultAddress();
    }

    /**
     * Asks for the coupons that fit these goods by sending two comma-joined lists in the same
     * order: base goods ids and line totals. For example, items priced 10.0 x2 and 5.5 x1 give
     * money "20.0,5.5".
     */
    private void requestBestMatchCoupon(){
        // The trailing comma is cut off with substring(0, length - 1), so mGoodsList must hold at
        // least one item; an empty list would make substring throw.
        StringBuilder goodsBaseIdSb = new StringBuilder();
        StringBuilder goodsMoneySb = new StringBuilder();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mGoodsList) {
            goodsBaseIdSb.append(shoppingCartGoods.getBaseGoodsId());
            goodsBaseIdSb.append(",");
            // Line totals use getCurrentIdentityGoodsPrice, so the nearby-distribution checkbox
            // and the user's permissions can change the amounts sent.
            double goodsPrice = getCurrentIdentityGoodsPrice(shoppingCartGoods) * shoppingCartGoods.getAmount();
            goodsMoneySb.append("" + goodsPrice);
            goodsMoneySb.append(",");
        }
        String goodsBaseIds = goodsBaseIdSb.substring(0, goodsBaseIdSb.length() - 1);
        String money = goodsMoneySb.substring(0, goodsMoneySb.length() - 1);
        ((SubmitOrderPresenter) mPresenter).mCouponPresenter.getGoodsCouponList(YZHApp.sUserData.getId(), mShoppingCartShop.getShopId()
                ,goodsBaseIds,money,1,1,1000);
    }

    /**
     * Sets each item's display tax rate from the nearby-distribution choice. With a known lead
     * warehouse and true, the rate comes from the warehouse: its agent rate for users with agent
     * permission, its plain rate otherwise. In every other case it is the item's own rate. This
     * overwrites any rate set by switchBrandWarehouseTaxRate.
     */
    private void switchTaxRate(boolean isNearbyDistribution) {
        //开发票或者就近分站，有税取分站，没税取订单
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods : mShoppingCartShop.getArr()) {
            if (ObjectUtils.isObjectNotNull(mLeadWarehouseBean)) {
                //处理经营权限,分站有经营权限取经营税,分站无经营权限取普通.没有经营权限的话取订单
                if (UserTypeUtils.isContainsAgentPermission(mContext)) {
                    // With false this falls back to the item's own rate, which is the same as the
                    // branch with no lead warehouse.
                    goods.setShowTaxRate(isNearbyDistribution ? mLeadWarehouseBean.getAgentTaxRate() : goods.getTaxRate());
                } else {//没有经营权限
                    //isNearbyDistribution  为true的情况下就说明，是分站，取分站税率.为false的情况取订单
                    goods.setShowTaxRate(isNearbyDistribution ? mLeadWarehouseBean.getTaxRate() : goods.getTaxRate());
                }
            } else {
                //没分站的时候取订单
                goods.setShowTaxRate(goods.getTaxRate());
            }
        }
    }

    /**
     * Only users with agent permission are affected: invoicing picks each item's agent tax rate,
     * and no invoice picks its plain rate. For all other users the display rates are left
     * unchanged.
     */
    private void switchBrandWarehouseTaxRate(boolean isInvoice) {
        //处理经营权限,有经营权限,开发票选经营,不开发票选普通.没有经营权限不处理
        if (UserTypeUtils.isContainsAgentPermission(mContext)) {
            for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods : mShoppingCartShop.getArr()) {
                goods.setShowTaxRate(isInvoice ? goods.getAgentTaxRate() : goods.getTaxRate());
            }
        }
    }

    //是否包含强制开票的商品
    private boolean isContainFocusOpenTax() {
        // Returns true at the first item with mandatoryBill 1; an empty list gives false.
        for (int i = 0; i < mGoodsList.size(); i++) {
            //是强制开票的商品
            if (mGoodsList.get(i).getMandatoryBill() == 1) {
                return true;
            }
        }
        return false;
    }

    //展示返点，按分站或品牌商身份显示
    private void showBrandWarehouseRebate() {
        // Only shop type 7 changes the row. User types 6 and 7 show it only while invoiced, each
        // with its own label, and other user types hide it. For other shop types the row keeps its
        // current visibility.
        if (ObjectUtils.isObjectNotNull(mShoppingCartShop) &&
                mShoppingCartShop.getShopType() == 7) {//如果是运营商仓库
            if (YZHApp.sUserData.getUserType() == 6) {//分站
                mBrandWarehouseRl.setVisibility(!isInvoiced() ? View.GONE : View.VISIBLE);
                mUserTypeTv.setText(R.string.lead_warehouse);
            } else if (YZHApp.sUserData.getUserType() == 7) {//品牌商
                mBrandWarehouseRl.setVisibility(!isInvoiced() ? View.GONE : View.VISIBLE);
                mUserTypeTv.setText(R.string.brand_partner);
            } else {
                mBrandWarehouseRl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Matches a fixed marker text inside each goods name, so every goods name must be non-null.
     * The first match returns true.
     */
    private boolean isContainFreight() {
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).getGoodsName().contains("物流差价")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses an exact compare, so only a rate of exactly 0 counts.
     */
    private boolean isContainTaxIsZero() {
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).getTaxRate() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any single item with isBill 0 makes the whole order unable to take an invoice.
     */
    private boolean isContainCannotInvoice() {
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).getIsBill() == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * The order matters. Tax is charged on the total minus the coupon discount, so calcCouponMoney
     * must run before calcTaxMoney. calcRealPayMoney reads mAfterTaxMoney, which calcTaxMoney
     * writes.
     */
    private void calcAllSelectGoodsMoney() {
        calcAllGoodsMoney();
        calcCouponMoney();
        calcTaxMoney();     //先计算优惠，再计算税额
        calcRealPayMoney();
    }

    //计算所有商品的金额
    private void calcAllGoodsMoney() {
        // Sums unit price times amount. Central-warehouse items use the identity price and all
        // others the current price. For example, 2 x 12.5 + 1 x 3.0 = 28.0. It does not read the
        // distribution checkbox, unlike getCurrentIdentityGoodsPrice.
        double allGoodsPrice = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = mGoodsList.get(i);
            double currentIdentityGoodsPrice;
            if (ShopUtil.isCentralWarehouse(goods.getShopType())) {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentIdentityPrice(goods.getPriceCommon(), goods.getPriceShop(), goods
                        .getPriceVip(), goods.getPriceAgent());
            } else {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentPrice(goods.getPriceCommon(), goods.getPriceShop(), goods
                        .getPriceVip(), goods.getPriceAgent());
            }

            // The amount comes from the goods item, so a count of 0 adds nothing.
            double goodsAllPrice = (currentIdentityGoodsPrice * goods.getAmount());
            allGoodsPrice = allGoodsPrice + goodsAllPrice;
        }
        mAllGoodsMoney = allGoodsPrice;
        txtAllPrice.setText(DoubleUtil.formatPriceWithRMB(mAllGoodsMoney));
    }

    /**
     * Shows the rebate row and takes the rebate off mAfterCouponMoney. This happens only for agent
     * users, or for brand-partner users without nearby distribution, on a shop of type 7 holding
     * entered lead-warehouse goods while invoiced. Every other case hides the row.
     */
    private void calcBrandWarehouseRebate() {
        boolean isBrandPartnerPermission = UserTypeUtils.isBrandPartnerPermission(mContext);
        boolean isAgentPermission = UserTypeUtils.isAgentPermission(mContext);
        if ((isBrandPartnerPermission && !mDistributionSitesCbox.isChecked()) || isAgentPermission) {
            if (ObjectUtils.isObjectNotNull(mShoppingCartShop) &&
                    mShoppingCartShop.getShopType() == 7) {//如果是运营商仓库
                if (isContainEnteredLeadWarehouseGood()) {
                    // 包含入驻的品牌分站商品
                    double rebate = calculateRebate();
                    // The earnings label shows the absolute rebate with a yuan suffix, even when
                    // the row below stays hidden.
                    mBrandPartnerRebateTv.setText(DoubleUtil.formatPriceAbs(rebate) + "元");
                    if (isInvoiced()) {
                        mBrandWarehouseRl.setVisibility(View.VISIBLE);
                        mBrandWarehouseDiscountTv.setText("-" + DoubleUtil.formatPriceWithRMB(rebate));
                        // Each run takes the rebate off again, without restoring the value first.
                        mAfterCouponMoney -= rebate;
                    } else {
                        mBrandWarehouseRl.setVisibility(View.GONE);
                    }
                } else {
                    mBrandWarehouseRl.setVisibility(View.GONE);
                }
            } else {
                mBrandWarehouseRl.setVisibility(View.GONE);
            }
        } else {
            mBrandWarehouseRl.setVisibility(View.GONE);
        }
    }

    /**
     * Walks mShoppingCartShop.getArr(), which holds the same items as mGoodsList after initData,
     * and returns on the first item whose sync type counts as entered.
     */
    public boolean isContainEnteredLeadWarehouseGood() {
        List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> arr = mShoppingCartShop.getArr();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods : arr) {
            if (GoodsUtils.isEnteredLeadWarehouse(goods.getSyncType())) {
                return true;
            }
        }
        return false;
    }

    //计算税额 如果没有开发票，也要写0.00
    private void calcTaxMoney() {
        // Tax uses one rate for the whole order: the first item's display rate applied to the
        // total minus the discount, rounded to 2 places. For example, (100 - 10) x 0.13 = 11.7.
        // When invoiced, mGoodsList must not be empty.
        if (isInvoiced()) {
            mTaxMoney = 0;
            mTaxMoney = (mAllGoodsMoney - mDiscountMoney) * mGoodsList.get(0).getShowTaxRate();
            mTaxMoney = DoubleUtil.round(mTaxMoney, 2);
        } else {
            mTaxMoney = 0;
        }
        // The after-tax amount is total plus tax minus discount; in the example, 100 + 11.7 - 10 =
        // 101.7.
        mAfterTaxMoney = mAllGoodsMoney + mTaxMoney - mDiscountMoney;
        // Compared with exact 0, so an invoice with a zero rate also hides the tax row, overriding
        // the checkbox listener.
        if (mTaxMoney == 0d) {//税额为0时，有一行不显示
            rlayout_tax.setVisibility(View.GONE);
        } else {
            rlayout_tax.setVisibility(View.VISIBLE);
            tvTax.setText(DoubleUtil.formatPriceWithRMB(mTaxMoney));
        }
    }


    /**
     * 取普通 商品真实的用户身份价格
     */
    private double getCurrentIdentityGoodsPrice(ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods
                                                        shoppingCartGoods) {
        // Picks the per-unit price used for coupon line totals. Agent users, and brand-partner
        // users without the nearby-distribution box, get the agent price for entered
        // lead-warehouse goods of shop type 7. All other cases use the identity price for
        // central-warehouse goods and the current price for the rest.
        boolean isBrandPartnerPermission = UserTypeUtils.isBrandPartnerPermission(mContext);
        boolean isAgentPermission = UserTypeUtils.isAgentPermission(mContext);
        double currentIdentityGoodsPrice;
        // When this test fails, the else branch repeats the central or current split without the
        // agent-price case.
        if ((isBrandPartnerPermission && !mDistributionSitesCbox.isChecked()) || isAgentPermission) {
            //分站商品，并且不选就近分站
            if (GoodsUtils.isEnteredLeadWarehouse(shoppingCartGoods.getSyncType())
                    && shoppingCartGoods.getShopType() == 7) {
                currentIdentityGoodsPrice = shoppingCartGoods.getPriceAgent();
            } else if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods.getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            } else {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentPrice(shoppingCartGoods
                                .getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            }
        } else {
            if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods.getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            } else {
                currentIdentityGoodsPrice = UserTypeUtils.getCurrentPrice(shoppingCartGoods
                                .getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            }

        }
        return currentIdentityGoodsPrice;
    }

    /**
     * 是否开票
     */
    private boolean isInvoiced() {
        // A disabled checkbox counts as invoiced even if unchecked; only the mandatory-invoice
        // path in initData disables it.
        return !cboxInvoice.isEnabled() || cboxInvoice.isChecked();
    }


    //计算优惠
    private void calcCouponMoney() {
        // Reset first, so clearing the coupon also clears the discount on the next run.
        mDiscountMoney = 0;
        if (ObjectUtils.isObjectNotNull(mSelectedCouponBean)) {
            // The discount is the coupon's fixed off amount; it is not checked against the goods
            // total here, which is why calcRealPayMoney clamps the result.
            mDiscountMoney = mSelectedCouponBean.getDiscountoffMoney().doubleValue();
            txtShopDiscount.setText("省" + mSelectedCouponBean.getDiscountoffMoney() + "元");
            mDiscountsRl.setVisibility(View.VISIBLE);
            tvOffer.setText("-" + DoubleUtil.formatPriceWithRMB(mDiscountMoney));
        } else {
            txtShopDiscount.setText("");
            mDiscountsRl.setVisibility(View.GONE);
            tvOffer.setText("-¥0.00");
        }
    }

    //计算实付
    private void calcRealPayMoney() {
        // Pay is the after-tax amount plus freight. A result below zero, for example an off amount
        // of 30 on goods worth 20 with no tax or freight, becomes 0. The same text fills both the
        // summary and the bottom bar.
        mPayMoney = mAfterTaxMoney + mFerightMoney;
        if (mPayMoney < 0) {//只防止为负数
            mPayMoney = 0;
        }
        String s = DoubleUtil.formatPriceWithRMB(mPayMoney);
        tvRealPayment.setText(s);
        txtMoney.setText(s);
    }


    ////////////////////////////////////////////////////将详情页面的商品转化为订单中的商品的方法///////////////////////////////////////////////////////////////////////////
    private ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods
    getShoppingCartGoodsFromActiveGoodsDetailBean(ActiveGoodsDetailResponse.DataBean.ArrayBean goodsDetailBean) {
        // Maps an activity product onto a cart goods item. The discount price goes into all five
        // price fields, so any identity-based lookup returns that same price. The base goods id
        // and the shop id are not copied.
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = new ShoppingCartGoodsListResponse
                .ShoppingCartShop.ShoppingCartGoods();
        goods.setMainGoodsId(goodsDetailBean.getMainGoodsId());
        goods.setSubImg(goodsDetailBean.getSubImg());
        goods.setGoodsName(goodsDetailBean.getGoodsName());
        goods.setAttrValue(goodsDetailBean.getAttrValue());
        // One discount price stands in for every user tier, so the total is discount price times
        // count.
        double priceDis = goodsDetailBean.getPriceDis();
        goods.setPrice(priceDis);
        goods.setPriceVip(priceDis);
        goods.setPriceShop(priceDis);
        goods.setPriceCommon(priceDis);
        goods.setPriceAgent(priceDis);
        goods.setAmount(goodsDetailBean.getCount());
        goods.setFreightId(goodsDetailBean.getFreightId());
        goods.setKg(goodsDetailBean.getKg());
        goods.setTaxRate(goodsDetailBean.getTaxRate());
        goods.setMandatoryBill(goodsDetailBean.getMandatoryBill());
        goods.setSyncType(goodsDetailBean.getSyncType());
        goods.setShopType(goodsDetailBean.getShopType());
        goods.setAgentTaxRate(goodsDetailBean.getAgentTaxRate());
        goods.setIsBill(goodsDetailBean.getIsBill());
        return goods;
    }

    private ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods
    getShoppingCartGoodsFromGoodsDetailBean(GoodsDetailResponse.DataBean.ListBean goodsDetailBean) {
        // Maps a normal product onto a cart goods item. The stored price follows the first
        // matching permission: partner gets the VIP price, trade gets the shop price, agent gets
        // the agent price for a central warehouse and the VIP price otherwise, and anyone else
        // gets the common price. A logged-out user gets 0.
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods goods = new ShoppingCartGoodsListResponse
                .ShoppingCartShop.ShoppingCartGoods();
        goods.setMainGoodsId(goodsDetailBean.getId());
        goods.setSubImg(goodsDetailBean.getSubImg());
        goods.setGoodsName(goodsDetailBean.getGoodsName());
        goods.setAttrValue(goodsDetailBean.getAttrValue());
        // Carries the group-buy supplier id from the launch intent;
        // getCreateOrderGoodsListJsonContent sends it with the order line.
        goods.setGroupbuySupplierId(mGroupbuySupplierId);
        double goodsPrice;
        if (YZHApp.isAlreadyLoggedIn()) {
            if (UserTypeUtils.isPartnerPermission(mContext)) {
                goodsPrice = goodsDetailBean.getPriceVip();
            } else if (UserTypeUtils.isTradePermission(mContext)) {
                goodsPrice = goodsDetailBean.getPriceShop();
            } else if (UserTypeUtils.isContainsAgentPermission(mContext)) {
                if (ShopUtil.isCentralWarehouse(goodsDetailBean.getShopType())) {
                    goodsPrice = goodsDetailBean.getPriceAgent();
                } else {
                    goodsPrice = goodsDetailBean.getPriceVip();
                }
            } else {
                goodsPrice = goodsDetailBean.getPriceCommon();
            }
        } else {
            goodsPrice = 0;
        }
        goods.setPrice(goodsPrice);
        // All four tier prices are copied as well, because the totals and order lines recompute
        // the price per identity and do not use the single stored price.
        goods.setPriceAgent(goodsDetailBean.getPriceAgent());
        goods.setPriceCommon(goodsDetailBean.getPriceCommon());
        goods.setPriceShop(goodsDetailBean.getPriceShop());
        goods.setPriceVip(goodsDetailBean.getPriceVip());
        goods.setSyncType(goodsDetailBean.getSyncType());
        goods.setShopType(goodsDetailBean.getShopType());
        goods.setAgentTaxRate(goodsDetailBean.getAgentTaxRate());
        goods.setAmount(goodsDetailBean.getCount());
        goods.setFreightId(goodsDetailBean.getFreightId());
        goods.setKg(goodsDetailBean.getKg());
        goods.setTaxRate(goodsDetailBean.getTaxRate());
        goods.setMandatoryBill(goodsDetailBean.getMandatoryBill());
        goods.setIsBill(goodsDetailBean.getIsBill());
        goods.setShopId(goodsDetailBean.getShopId());
        goods.setBaseGoodsId(goodsDetailBean.getBaseGoodsId());
        return goods;
    }

    /**
     * One click handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.ibtn_left, R.id.llayout_add_new_address, R.id.rlayout_address, R.id.txt_deal, R.id.txt_shop_name
            , R.id.txt_invoice_type, R.id.llayout_shop_discount, R.id.txt_copy, R.id.iv_brand_business_earnings,
            R.id.rl_brand_business_earnings, R.id.rl_nearby_distribution_sites, R.id.llayout_central_warehouse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_add_new_address:
                // The result code makes onActivityResult fetch the default address again, not read
                // the new address from the result.
                AddOrEditAddressActivity.actionStartForResult(this, REQUEST_CODE_ADD_ADDRESS, true, 0);
                break;
            case R.id.rlayout_address:
                // Passes the current address to the address list; the chosen one comes back under
                // REQUEST_CODE_SELECT_ADDRESS.
                AddressListActivity.actionStartForResult(this, REQUEST_CODE_SELECT_ADDRESS, mShippingAddressBean,
                        0);
                break;
            case R.id.txt_deal:
                checkCreateOrderValueAndRequest();
                break;
            case R.id.txt_shop_name:
                ShopActivity.actionStart(mContext, mShoppingCartShop.getShopId(), 0, null, mShoppingCartShop
                        .getShopType());
                break;
            case R.id.txt_invoice_type:
                InvoiceListActivity.actionStartForResult(this, REQUEST_CODE_SELECT_INVOICE);
                break;
            case R.id.llayout_shop_discount:
                // Builds the same parallel id and money lists as requestBestMatchCoupon, with the
                // same rule that mGoodsList must not be empty.
                StringBuilder goodsBaseIdSb = new StringBuilder();
                StringBuilder goodsMoneySb = new StringBuilder();
                for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mGoodsList) {
                    goodsBaseIdSb.append(shoppingCartGoods.getBaseGoodsId());
                    goodsBaseIdSb.append(",");
                    double goodsPrice = getCurrentIdentityGoodsPrice(shoppingCartGoods) * shoppingCartGoods.getAmount();
                    goodsMoneySb.append("" + goodsPrice);
                    goodsMoneySb.append(",");
                }
                String goodsBaseIds = goodsBaseIdSb.substring(0, goodsBaseIdSb.length() - 1);
                String money = goodsMoneySb.substring(0, goodsMoneySb.length() - 1);
                // Coupons are looked up for the lead warehouse id when nearby distribution is
                // checked and a warehouse is known; otherwise they are looked up for the shop id.
                if (mDistributionSitesCbox.isChecked() && ObjectUtils.isObjectNotNull(mLeadWarehouseBean)) {
                    CouponActivity.actionStartForResult(this, REQUEST_CODE_SELECT_COUPON, mLeadWarehouseBean.getId(), mAllGoodsMoney,goodsBaseIds,money);
                } else {
                    CouponActivity.actionStartForResult(this, REQUEST_CODE_SELECT_COUPON, mShoppingCartShop
                            .getShopId(), mAllGoodsMoney,goodsBaseIds,money);
                }
                break;
            case R.id.txt_copy:
                // Copies only the street part of the address, not the full area name; with no
                // address the click does nothing.
                if (mShippingAddressBean != null) {
                    ClipboardUtils.copyText2Clipboard(mContext, mShippingAddressBean.getAddress());
                    ToastShow.showMessage("订单收货地址复制成功");
                }
                break;
            case R.id.iv_brand_business_earnings:
            case R.id.rl_brand_business_earnings:
                showBrandBusinessRightsDialog();
                break;
            case R.id.rl_nearby_distribution_sites:
                showNearbyDistributionDialog();
                break;
            case R.id.llayout_central_warehouse:
                showCentralWarehouseDialog();
                break;
        }
    }

    /**
     * 就近分站dialog
     */
    private void showNearbyDistributionDialog() {
        // The dialog is built once and reused, so its callbacks always act on the current fields.
        if (mNearbyDistributionSitesDialog == null) {
            mNearbyDistributionSitesDialog = new NormalTitleDialogLikeIOS
                    (mContext, getString(R.string.nearby_distribution_sites_recommend),
                            getString(R.string.nearby_distribution_sites_dialog_des)
                            , getString(R.string.no), getString(R.string.yes),
                            R.color.normal_text_color, R.color.orange, new NormalTitleDialogLikeIOS
                            .BtnClickCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            // Both answers drop the coupon, because the coupon picker's scope
                            // (lead warehouse or shop) follows this checkbox. After that come the
                            // tax rate, then totals, then a redraw.
                            if (ObjectUtils.isObjectNotNull(mSelectedCouponBean)) {
                                mSelectedCouponBean = null;
                            }
                            mDistributionSitesCbox.setChecked(false);
                            switchTaxRate(false);
                            calcAllSelectGoodsMoney();
                            recyclerview.getAdapter().notifyDataSetChanged();
                            mNearbyDistributionSitesDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            if (ObjectUtils.isObjectNotNull(mSelectedCouponBean)) {
                                mSelectedCouponBean = null;
                            }
                            // Accepting checks the box, which selects the warehouse tax rate and,
                            // through getCurrentIdentityGoodsPrice, changes the line totals used
                            // for coupons.
                            mDistributionSitesCbox.setChecked(true);
                            switchTaxRate(true);
                            calcAllSelectGoodsMoney();
                            recyclerview.getAdapter().notifyDataSetChanged();
                            mNearbyDistributionSitesDialog.dismiss();
                        }
                    });
        }
        mNearbyDistributionSitesDialog.show();
    }

    /**
     * 运营商返佣dialog
     */
    private void showBrandBusinessRightsDialog() {
        // Built on first use only, so the rebate amount in its text is computed once and not
        // refreshed later.
        if (mBrandBusinessRightsDialog == null) {
            // The rebate is formatted into a string resource that differs for agent users and for
            // everyone else.
            double rebate = calculateRebate();
            String desContent;
            // The left button gets an empty label; both buttons only close the dialog.
            if (UserTypeUtils.isAgentPermission(mContext)) {
                desContent = String.format(getString(R.string.brand_business_rights_dialog_des), rebate);
            } else {
                desContent = String.format(getString(R.string.brand_partner_rights_dialog_des), rebate);
            }
            mBrandBusinessRightsDialog = new NormalTitleDialogLikeIOS(mContext, getString(R.string.brand_business_earnings),
                    desContent, "", getString(R.string.get_it), R.color.normal_text_color, R.color.orange, new
                    NormalTitleDialogLikeIOS.BtnClickCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            mBrandBusinessRightsDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            mBrandBusinessRightsDialog.dismiss();
                        }
                    });
        }
        mBrandBusinessRightsDialog.show();
    }


    /**
     * Sums (stored price - agent price) x amount over entered lead-warehouse goods. For example,
     * price 50, agent price 42 and amount 3 give 24. Items that are not entered add nothing, and
     * an empty list gives 0.
     */
    private double calculateRebate() {
        double rebateMoney = 0;
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mGoodsList) {
            if (GoodsUtils.isEnteredLeadWarehouse(shoppingCartGoods.getSyncType())) {
                rebateMoney += (shoppingCartGoods.getPrice() - shoppingCartGoods.getPriceAgent()) * shoppingCartGoods
                        .getAmount();
            }
        }
        return rebateMoney;
    }

    /**
     * 中心仓dialog
     */
    private void showCentralWarehouseDialog() {
        // Before the shop-list response arrives, or when it is empty, an alert is shown instead of
        // the picker.
        if (!ArrayUtils.isAvailable(mCentralWarehouseList)) {
            showAlertDialog("暂无中心仓");
            return;
        }
        // 把dialog_bottom_list_simple布局添加到底部
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list_simple, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_choice);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);

        // ArrayAdapter shows each bean's toString() text in a single text view per row.
        ArrayAdapter<SearchShopListResponse.DataBean.ListBean> adapter = new ArrayAdapter<SearchShopListResponse.DataBean.ListBean>
                (this, R.layout.item_single_red_text, mCentralWarehouseList);
        // An empty footer view is added below the entries.
        listView.addFooterView(new View(mContext));
        listView.setAdapter(adapter);
        BottomDialog bottomDialog = new BottomDialog(mContext, view, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked entry is stored and its name shown. The dialog is built again on
                // every open, so only the stored field persists.
                mCentralWarehouse = mCentralWarehouseList.get(position);
                mCentralWarehouseTv.setText(mCentralWarehouse.getShopName());
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 检查要求和金额，然后请求创建订单
     */
    private void checkCreateOrderValueAndRequest() {
        // Checks run in this order and each failure shows an alert and stops: address, region code
        // for shop type 7, goods JSON, invoice choice, central warehouse.
        if (!ObjectUtils.isObjectNotNull(mShippingAddressBean)) {//如果收货地址不存在
            showAlertDialog("请选择收货地址");
            return;
        } else if (ObjectUtils.isObjectNotNull(mShoppingCartShop) &&
                mShoppingCartShop.getShopType() == 7 &&
                TextUtils.isEmpty(mShippingAddressBean.getRegionCode())) {
            // A shop type 7 order needs a region code on the address. Confirming opens the address
            // editor, and its result arrives under REQUEST_CODE_ADD_ADDRESS_REGION.
            showAlertDialog("请检查地址，缺少必要参数，请重新编辑地址", new NormalDialog.NormalDialogCallback() {
                @Override
                public void onCancel() {
                    mAlertNormalDialog.dismiss();
                }

                @Override
                public void onComfirm() {
                    mAlertNormalDialog.dismiss();
                    AddOrEditAddressActivity.actionStartForResult(SubmitOrderActivity.this, REQUEST_CODE_ADD_ADDRESS_REGION, false, 0);
                }
            });
            return;
        }
        // 设置地址参数
        String shippingAddressId = mShippingAddressBean.getId();
        String realName = mShippingAddressBean.getName(); //真实姓名
        String address = mShippingAddressBean.getAddress(); //地址
        String userPhone = mShippingAddressBean.getPhone(); //手机号


        // 设置优惠券参数
        String couponId = null;
        // The coupon id stays null when no coupon is selected.
        if (ObjectUtils.isObjectNotNull(mSelectedCouponBean)) {
            couponId = mSelectedCouponBean.getId();
        }
        LogUtils.e(TAG, "优惠券id:" + couponId);

        // 设置运费参数
        double ferightMoney = mFerightMoney;

        if (ObjectUtils.isObjectNotNull(taxBean)) {
            taxBean.getRate();
        }
        // Tax and pay go through DoubleUtil.formatPrice and back to double, so the amounts sent
        // are the formatted values, not the raw doubles.
        double taxMoney = DoubleUtil.parseDouble(DoubleUtil.formatPrice(mTaxMoney)); //税额
        double payMoney = DoubleUtil.parseDouble(DoubleUtil.formatPrice(mPayMoney)); //实际支付的金额

        // 获取备注参数
        String remark = etxtRemarks.getText().toString();

        String buyerId = YZHApp.sUserData.getId();
        String buyerName = YZHApp.sUserData.getNickName();
        String shopId = mShoppingCartShop.getShopId();
        String shopName = mShoppingCartShop.getShopName();
        // Null when serialization fails. An empty goods list still serializes to a non-empty JSON
        // array, so that case passes this check.
        String goodsListJsonContent = getCreateOrderGoodsListJsonContent();
        if (TextUtils.isEmpty(goodsListJsonContent)) {
            //格式化实体bean错误，商品列表为空
            showAlertDialog("请先完善要结算的商品信息");
            return;
        }

        // An optional invoice that is checked needs a chosen invoice company.
        if (cboxInvoice.isEnabled() && cboxInvoice.isChecked() && invoiceBean == null) {
            showAlertDialog("请先选择开票公司信息或者不勾选开具发票");
            return;
        }
        // A disabled checkbox means a mandatory invoice, so an invoice company is required whether
        // or not it is checked.
        if (!cboxInvoice.isEnabled() && invoiceBean == null) {
            showAlertDialog("该订单为必须开发票订单请先选择开票公司信息");
            return;
        }
        String invoiceId = null;
        // Only a checked box sends an invoice id; the mandatory path is checked in initData.
        if (cboxInvoice.isChecked() && invoiceBean != null) {
            invoiceId = invoiceBean.getId();
        }
        String centralWarehouseId = "";
        String leadWarehouseId = "";
        // Same condition as in initView: (product with shop type 5) or group purchase. Here a
        // picked central warehouse is required.
        if (mGoodsDetailBean != null && mGoodsDetailBean.getShopType() == 5
                || mGoodsType == GOODS_TYPE_GROUP_PURCHASE) {//中心仓
            if (mCentralWarehouse != null) {
                centralWarehouseId = mCentralWarehouse.getId();
            } else {
                showAlertDialog("请选择中心仓");
                return;

            }
        } else {
            // Other orders reset the central warehouse to an entry with an empty id, and send an
            // empty id.
            mCentralWarehouse = new SearchShopListResponse.DataBean.ListBean();
            mCentralWarehouse.setId("");
            // The lead warehouse id is sent only while nearby distribution is checked; otherwise
            // it stays empty.
            if (ObjectUtils.isObjectNotNull(mLeadWarehouseBean) && mDistributionSitesCbox.isChecked()) {
                leadWarehouseId = mLeadWarehouseBean.getId();
            }
        }
        ((SubmitOrderPresenter) mPresenter).shoppingCartPresenter.requestCreateOrder(shopId, shopName, invoiceId, shippingAddressId, couponId,
                taxMoney, payMoney, remark, centralWarehouseId, goodsListJsonContent, leadWarehouseId);

    }

    /**
     * Handles results from the address, coupon, invoice and payment screens; results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_ADDRESS:
                    requestDefaultAddress();
                    break;
                case REQUEST_CODE_SELECT_ADDRESS:
                    if (ObjectUtils.isObjectNotNull(data)) {
                        mShippingAddressBean = (ShippingAddressBean) data.getSerializableExtra(AddressListActivity.KEY_ADDRESS_SELECT);
                        if (ObjectUtils.isObjectNotNull((mShippingAddressBean))) {
                            showChangeAddressView();
                            setAddressView();
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_COUPON:
                    // A result without the "coupon_bean" extra reads null, which clears the
                    // coupon; the recalc then removes the discount.
                    mSelectedCouponBean = (CouponBean) data.getSerializableExtra("coupon_bean");
                    try {
                        LogUtils.e(TAG, "couponBean:" + JacksonJsonUtil.pojo2json(mSelectedCouponBean));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    calcAllSelectGoodsMoney();
                    break;
                case REQUEST_CODE_SELECT_INVOICE:
                    // The invoice result is read without a null check and fills every enterprise
                    // field it shows.
                    llayout_invoice_enterprise.setVisibility(View.VISIBLE);
                    invoiceBean = (InvoiceListResponse.DataBean.ListBean) data.getSerializableExtra("invoice_bean");
                    txtEnterpriseName.setText(invoiceBean.getName());
                    txtEnterpriseCode.setText(invoiceBean.getTaxNo());
                    txtBankName.setText(invoiceBean.getBankName());
                    txtBankCardNum.setText(invoiceBean.getBankNo());
                    txtEnterpriseAddress.setText(invoiceBean.getCompanyAddress());
                    txtEnterprisePhone.setText(invoiceBean.getPhone());
                    break;
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                case REQUEST_CODE_ADD_ADDRESS_REGION:
                    if (ObjectUtils.isObjectNotNull(data)) {
                        // The edited address is taken from the "shipping_address_bean" extra and
                        // shown at once. It is not checked for null, unlike the address-list
                        // result.
                        mShippingAddressBean = (ShippingAddressBean) data.getSerializableExtra("shipping_address_bean");
                        showChangeAddressView();
                        setAddressView();
                    }
                    break;
            }
        }
    }

    /**
     * Shows the add-address prompt in place of the address card; showChangeAddressView does the
     * reverse.
     */
    private void showCreateAddressView() {
        llayoutAddNewAddress.setVisibility(View.VISIBLE);
        rlayoutAddress.setVisibility(View.GONE);
    }

    private void showChangeAddressView() {
        llayoutAddNewAddress.setVisibility(View.GONE);
        rlayoutAddress.setVisibility(View.VISIBLE);
    }

    //设置地址相关信息
    private void setAddressView() {
        // Needs mShippingAddressBean to be non-null; every caller checks it first.
        txtBuyerName.setText(mShippingAddressBean.getName());
        txtBuyerPhone.setText(mShippingAddressBean.getPhone());
        // The full area name and the street address go on two lines.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mShippingAddressBean.getFullAreaName()).append("\n").append(mShippingAddressBean.getAddress());
        txtBuyerAddress.setText(stringBuilder.toString());
    }

    //根据type获取当前的税值，如果没有找到，返回null
    private ShopTaxResponse.DataBean.ListBean getCurrentTaxByType(int type) {
        // Returns the first entry whose type matches. A null list, an empty list or no match gives
        // null.
        if (mShopTaxList == null || mShopTaxList.isEmpty()) {
            return null;
        }
        for (ShopTaxResponse.DataBean.ListBean bean : mShopTaxList) {
            if (bean.getType() == type) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Every presenter call in this activity casts mPresenter to SubmitOrderPresenter, so this must
     * keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new SubmitOrderPresenter() {
        };
    }
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Failure messages that contain the coupon keyword are dropped without a toast; every other
     * message is shown. A null message would throw on contains.
     */
    @Override
    public void requestFailed(String msg) {
        if (msg.contains("优惠券")) {
            return;
        }
        ToastShow.showMessage(msg);
    }

    /**
     * The presenter callbacks below pass each response to its deal method, or pass failures with
     * their code to ResponseUtils.
     */
    @Override
    public void requestDefaultAddressSuccess(DefaultAddressResponse response) {
        dealDefaultAddress(response);
    }

    @Override
    public void requestDefaultAddressFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void requestCreateOrderSuccess(CreateOrderResponse response) {
        dealCreateOrder(response);
    }

    @Override
    public void requestCreateOrderFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestShopTaxListSuccess(ShopTaxResponse response) {
        dealShopTaxList(response);
    }

    @Override
    public void requestShopTaxListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void requestCalcFreightSuccess(CalcFregihtResponse response) {
        dealFreight(response);
    }

    @Override
    public void requestCalcFreightFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }
    //////////////////////////////////////////////////获取税率的方法/////////////////////////////////////////////////////////////////////////////////////////
    private void requestShopTaxList(String shopId) {
        ((SubmitOrderPresenter) mPresenter).shoppingCartPresenter.requestShopTaxList(shopId);
    }

    /**
     * Keeps the response list for getCurrentTaxByType; response.getData() must be non-null.
     */
    private void dealShopTaxList(ShopTaxResponse response) {
        mShopTaxList = response.getData().getList();
    }

    //////////////////////////////////////////////////获取默认地址的方法/////////////////////////////////////////////////////////////////////////////////////////
    private void requestDefaultAddress() {
        ((SubmitOrderPresenter) mPresenter).addressPresenter.requestDefaultAddress(REQUEST_CODE_ADD_ADDRESS);
    }

    /**
     * Empty response data switches the screen to the add-address prompt.
     */
    private void dealDefaultAddress(DefaultAddressResponse response) {
        mShippingAddressBean = response.getData();
        if (ObjectUtils.isObjectNotNull(mShippingAddressBean)) {
            showChangeAddressView();
            setAddressView();
        } else {
            showCreateAddressView();
        }
    }

    //////////////////////////////////////////////////获取运费的方法/////////////////////////////////////////////////////////////////////////////////////////
    //创建要获取运费商品列表的json object
    private String getFreightListJsonContent() {
        // Builds one freight entry per item with its freight id, count and weight. The province
        // code is added only when an address is known. Returns null if serialization throws.
        List<CalcFreightBean> list = new ArrayList<>();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mGoodsList) {
            CalcFreightBean bean = new CalcFreightBean();
            bean.setFreightId(shoppingCartGoods.getFreightId());
            bean.setPcsNum(shoppingCartGoods.getAmount());
            bean.setKgNum(shoppingCartGoods.getKg());

            if (ObjectUtils.isObjectNotNull(mShippingAddressBean)) {//地址不为空
                bean.setProvinceCode(mShippingAddressBean.getProvinceCode());
            }
            list.add(bean);
        }
        try {
            return JacksonJsonUtil.pojo2json(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void requestFreight() {
        String freightJsonContent = getFreightListJsonContent();
        // Null or empty content shows a toast and returns.
        if (TextUtils.isEmpty(freightJsonContent)) {
            //格式化实体bean错误，商品列表为空
            ToastShow.showMessage("请先完善要结算的商品信息");
            return;
        }

    }


    /**
     * Freight changes only the final pay amount, so only calcRealPayMoney runs; goods, coupon and
     * tax stay as they are.
     */
    private void dealFreight(CalcFregihtResponse response) {
        mFerightMoney = response.getData();
        calcRealPayMoney();

    }


    //////////////////////////////////////////////////创建订单的方法/////////////////////////////////////////////////////////////////////////////////////////
    //获得创建订单的商品列表
    private String getCreateOrderGoodsListJsonContent() {

        // Builds one order line per item. The unit price follows the same central-warehouse or
        // current split as calcAllGoodsMoney, not the distribution-aware price used for coupons.
        List<CreateOrderBean> list = new ArrayList<>();
        for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods : mGoodsList) {
            CreateOrderBean bean = new CreateOrderBean();
            bean.setAmount(shoppingCartGoods.getAmount());
            double goodsPrice;
            if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {

                goodsPrice = UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods.getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            } else {
                goodsPrice = UserTypeUtils.getCurrentPrice(shoppingCartGoods
                                .getPriceCommon(),
                        shoppingCartGoods.getPriceShop(),
                        shoppingCartGoods.getPriceVip(),
                        shoppingCartGoods.getPriceAgent());
            }
            bean.setPrice(goodsPrice);
            bean.setMainGoodsId(shoppingCartGoods.getMainGoodsId());
            // The cart id is the item's own id, which the single-product and activity mappings do
            // not set.
            bean.setCartId(shoppingCartGoods.getId());
            // Every line gets the same flash-sale flag from the launch intent (0 when the extra is
            // missing).
            bean.setFlashSale(mFlashSale);
            bean.setGroupbuySupplierId(shoppingCartGoods.getGroupbuySupplierId());
            list.add(bean);
        }
        // Returns null if serialization throws; checkCreateOrderValueAndRequest treats that as an
        // incomplete goods list.
        try {
            return JacksonJsonUtil.pojo2json(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An order counts as created only when the response carries a non-empty order number;
     * otherwise nothing happens and the screen stays open.
     */
    private void dealCreateOrder(CreateOrderResponse response) {
        final CreateOrderResponse.DataBean data = response.getData();
        if (ObjectUtils.isObjectNotNull(response) &&
                ObjectUtils.isObjectNotNull(data) &&
                !TextUtils.isEmpty(data.getOrderNo())) {
            // 1 is TYPE_COME_FROM_SHOPPING_CART; only cart orders ask the cart list to refresh.
            if (mType == 1) {//是来自购物车
                //发送更新购物车的消息
                ShoppingCartFragment.sendRefreshShoppingCartListEvent();
            }
            MineFragment.sendRefreshUnReadOrderCount();
            // A checked invoice opens payment with mode 1. Otherwise mode 0 is used, with an extra
            // flag about special balance worked out from mGoodsList. Both then close this screen.
            if (cboxInvoice.isChecked()) {
                if (ObjectUtils.isObjectNotNull(mShoppingCartShop)) {
                    boolean isTaizhouWarehouse = "台州中心仓".equals(mShoppingCartShop.getShopName());
                }
                OrderPaymentActivity.actionStart(mContext, 1, data
                        .getOrderNo(), data.getTotalMoney(), mShoppingCartShop.getShopId(), mShoppingCartShop.getShopType());
            } else {
                OrderPaymentActivity.actionStart(mContext, 0, data.getOrderNo
                        (), data.getTotalMoney(), mShoppingCartShop.getShopId(), mShoppingCartShop.getShopType(), GoodsUtils.isSpecialBalanceCanUseInSubmit
                        (mGoodsList, mContext));
            }
            finish();
        }

    }


    /**
     * Asks for nearby central warehouses; without a known app location both coordinates stay 0.
     */
    private void requestCentralWarehouseList() {
        double latitude = 0;
        double longitude = 0;
        if (ObjectUtils.isObjectNotNull(MainActivity.appLocation)) {
            longitude = MainActivity.appLocation.getLongitude();
            latitude = MainActivity.appLocation.getLatitude();
        }
        ((SubmitOrderPresenter) mPresenter).shoppingCartPresenter.requestShopList(1, 20, "2", "", "default", "DESC", longitude, latitude
                , null);
    }

    /**
     * Replaces the picker's list. getData() must be non-null, and a null list makes the picker
     * show its no-warehouse alert.
     */
    @Override
    public void requestShopListSuccess(SearchShopListResponse searchShopListResponse) {
        mCentralWarehouseList = searchShopListResponse.getData().getList();
    }

    @Override
    public void requestShopListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    /**
     * Stores the warehouse, enables the row and checkbox, and asks the nearby question straight
     * away.
     */
    @Override
    public void requestLeadWarehouseSuccess(LeadWarehouseBean bean) {
        mLeadWarehouseBean = bean;
        mDistributionSitesRl.setVisibility(View.VISIBLE);
        mDistributionSitesRl.setEnabled(true);
        mDistributionSitesCbox.setEnabled(true);
        showNearbyDistributionDialog();
    }

    /**
     * The row stays visible but disabled, and mLeadWarehouseBean stays null, so taxes and coupon
     * scope keep using the shop's own values.
     */
    @Override
    public void requestLeadWarehouseFaild(String msg) {
        mDistributionSitesRl.setVisibility(View.VISIBLE);
        mDistributionSitesRl.setEnabled(false);
        mDistributionSitesCbox.setEnabled(false);
    }

    /**
     * Picks the default coupon. All coupons are sorted by push money, only usable ones are kept,
     * and those are then sorted by off amount. Collections.sort is stable, so coupons with equal
     * off amounts keep their push-money order, and the first one becomes the selection.
     */
    @Override
    public void requestCouponListSuccess(CouponListResponse.Data response) {
        //默认选中可用的优惠券，最大优惠，如果一样推送金额最大，没有则没有优惠
        //将优惠券按照推送金额排序
        mCouponList.clear();
        List<CouponBean> listBean = response.getList();
        // The response list is sorted in place; it must be non-null.
        Collections.sort(listBean, new CouponPushMoneyComparator());
        calcAllGoodsMoney();
        for (int i = 0; i < listBean.size(); i++) {
            //先过滤出可用优惠券
            CouponBean couponBean = listBean.get(i);
            // Only isUseable 1 counts; any other value is skipped.
            if (couponBean.getIsUseable() == 1) {
                mCouponList.add(couponBean);
            }
        }
        // With no usable coupon, the selection is left as it was; the recalc below then applies
        // whatever coupon is still selected.
        if (ArrayUtils.isAvailable(mCouponList)) {
            // 将优惠券按照优惠金额排序
            Collections.sort(mCouponList, new CouponDiscountOffMoneyComparator());
            // 默认选中排在第一位的优惠券
            mSelectedCouponBean = mCouponList.get(0);
        }
        // 重新计算实付金额
        calcAllSelectGoodsMoney();
    }

    /**
     * Layout inflated for this screen; its view ids are the ones bound by the BindView fields.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_submit_order;
    }

}
