/*
 * Confirms an order for one goods item priced in credits plus cash, places it and hands off to
 * payment. actionStart or actionStartForResult stores the goods bean statically and passes the
 * amount as an extra. initView fills in the goods row, and initData computes the totals and asks
 * the presenter for the default shipping address. Presenter callbacks and onActivityResult fill or
 * replace the address. Tapping txt_deal creates the order through the presenter, and a returned
 * order number opens the payment screen. When payment succeeds, a summary bean built from this
 * screen's totals is returned to the caller and the screen closes.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.integral.presenter.IntegralGoodsSubmitOrderPresenter;
import com.galtevia.yezonghui.main.integral.response.CreateIntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.view.ICreateIntegralGoodsOrderView;
import com.galtevia.yezonghui.main.mine.address.AddOrEditAddressActivity;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.view.IGetDefaultAddressView;
import com.galtevia.yezonghui.main.shopping_cart.bean.CalcFreightBean;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.CalcFregihtResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShopTaxResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.ICalcFreightView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntegralGoodsSubmitOrderActivity extends BaseActivity implements IGetDefaultAddressView, ICalcFreightView, ICreateIntegralGoodsOrderView {
    private static final String TAG = IntegralGoodsSubmitOrderActivity.class.getSimpleName();

    /**
     * These request codes tell apart the three screens whose results arrive in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_ADDRESS = 0;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1;
    public static final int REQUEST_CODE_PAY = 2;

    public static final int TYPE_COME_FROM_GOODS = 0;
    public static final int NO_SELECT_DEFAULT = -1;

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtBuyerName;
    TextView txtBuyerPhone;
    TextView txtBuyerAddress;
    RelativeLayout rlayoutAddress;
    TextView txtDeal;
    LinearLayout llayoutAddNewAddress;
    ImageView img_goods_thumb;
    TextView txt_goods_name;
    TextView txt_goods_price;
    TextView txt_goods_count;
    TextView tv_integral;
    TextView tv_money;
    TextView tv_all_money;

    /**
     * Static, so it is shared by every instance. actionStart or actionStartForResult must set it
     * before launch. When it is missing, as after the process is recreated, the screen closes.
     */
    private static IntegralGoodsBean mCreditGoodsBean;
    /**
     * Quantity read from the "amount" extra. It defaults to 0, which makes both totals 0.
     */
    private int amount;
    ShopTaxResponse.DataBean.ListBean taxBean;
    private ShippingAddressBean shippingAddressBean;
    /**
     * The cash and credit totals are computed once in calcAllSelectGoodsMoney. They are then
     * reused for the order request, the payment screen and the result bean.
     */
    private double allGoodsMoney;
    private double allGoodsIntegralMoney;
    /**
     * Set only by dealFreight. It stays 0 until a freight result arrives, and it is sent as the
     * freight in the order request.
     */
    private double ferightMoney;
    /**
     * Set when order creation returns a number. It is copied into the result bean after payment.
     */
    private String orderNum;

    /**
     * Sets the static bean before starting the screen, because initView reads that field rather
     * than an intent extra.
     */
    public static void actionStart(Context mContext, IntegralGoodsBean mCreditGoodsBean, int count) {
        IntegralGoodsSubmitOrderActivity.mCreditGoodsBean = mCreditGoodsBean;
        Intent intent = new Intent(mContext, IntegralGoodsSubmitOrderActivity.class);
        intent.putExtra("amount", count);
        mContext.startActivity(intent);
    }

    /**
     * Same as actionStart, except the caller receives the paid-order bean when payment succeeds.
     */
    public static void actionStartForResult(Activity mContext, IntegralGoodsBean mCreditGoodsBean, int count, int requestCode) {
        IntegralGoodsSubmitOrderActivity.mCreditGoodsBean = mCreditGoodsBean;
        Intent intent = new Intent(mContext, IntegralGoodsSubmitOrderActivity.class);
        intent.putExtra("amount", count);
        mContext.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_goods_submit_order;
    }

    @Override
    public void initView() {
        // Without the static bean nothing can be shown, so the screen closes before touching any
        // goods field.
        if (mCreditGoodsBean == null) {
            finish();
            return;
        }
        // The default of 0 applies when the extra is missing.
        amount = getIntent().getIntExtra("amount", 0);
        txtTitle.setText("确认订单");
        ImageLoader.loadByUrl(mContext, mCreditGoodsBean.getThumbImg(), img_goods_thumb, 4);
        txt_goods_name.setText(mCreditGoodsBean.getGoodsName());
        CharSequence integralPrice = StringUtils.getIntegralPrice(mCreditGoodsBean.getPriceCredit(), mCreditGoodsBean.getPrice());
        txt_goods_price.setText(integralPrice);
        txt_goods_count.setText("x" + amount);
    }

    @Override
    public void initData() {
        // finish() does not stop the rest of the setup. This guard keeps calcAllSelectGoodsMoney
        // from using the null bean.
        if (mCreditGoodsBean == null) {
            return;
        }
        calcAllSelectGoodsMoney();
        requestDefaultAddress();
    }

    @Override
    public void initEvent() {

    }

    /**
     * 计算商品总价钱
     */
    private void calcAllSelectGoodsMoney() {
        // Both totals are unit price times quantity. For example, a price of 12.5 with a credit
        // price of 200 and an amount of 3 gives 37.5 cash and 600 credits.
        allGoodsMoney = mCreditGoodsBean.getPrice() * amount;
        allGoodsIntegralMoney = mCreditGoodsBean.getPriceCredit() * amount;
        // The cast to long drops any fraction, so 600.0 shows as "600" and 600.9 also shows as
        // "600".
        tv_integral.setText((long) allGoodsIntegralMoney + "");
        tv_money.setText(DoubleUtil.formatPriceWithRMB(allGoodsMoney));
        // Combines the credit count, the credit unit label and the formatted cash total into the
        // total line. dealFreight may later replace this text.
        String TextOfAllPrice = (long) allGoodsIntegralMoney + "液豆" + "+" + DoubleUtil.formatPriceWithRMB(allGoodsMoney);
        tv_all_money.setText(TextOfAllPrice);
    }

    private ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods getShoppingCartGoodsFromGoodsDetailBean(GoodsDetailResponse.DataBean.ListBean bean) {
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = new ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods();
        shoppingCartGoods.setMainGoodsId(bean.getId());
        shoppingCartGoods.setSubImg(bean.getSubImg());
        shoppingCartGoods.setGoodsName(bean.getGoodsName());
        shoppingCartGoods.setAttrValue(bean.getAttrValue());
        double price = 0.00;
        if (YZHApp.isAlreadyLoggedIn()) {
            if (UserTypeUtils.isPartnerPermission(mContext)) {//是代理
                price = bean.getPriceVip();
            } else if (UserTypeUtils.isTradePermission(mContext)) {//是商家
                price = bean.getPriceShop();
            } else {
                price = bean.getPriceCommon();
            }
        }
        shoppingCartGoods.setPrice(price);
        shoppingCartGoods.setAmount(bean.getCount());
        shoppingCartGoods.setFreightId(bean.getFreightId());
        shoppingCartGoods.setKg(bean.getKg());
        return shoppingCartGoods;
    }

    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. The four ids match the views the binding class
        // wires to this method.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rlayout_address:
                // Passes the current address to the list screen. The chosen address comes back
                // under KEY_ADDRESS_SELECT with REQUEST_CODE_SELECT_ADDRESS.
                AddressListActivity.actionStartForResult(this, REQUEST_CODE_SELECT_ADDRESS,
                        shippingAddressBean, 0);
                break;
            case R.id.txt_deal:
                checkCreateOrderValueAndRequest();
                break;
            case R.id.llayout_add_new_address:
                // After an address is added, this screen reloads the default address instead of
                // reading the returned data.
                AddOrEditAddressActivity.actionStartForResult(this, REQUEST_CODE_ADD_ADDRESS, true, 0);
                break;
        }
    }

    private void checkCreateOrderValueAndRequest() {
        // With no address, a dialog is shown and no order request is sent.
        if (!ObjectUtils.isObjectNotNull(shippingAddressBean)) {
            showAlertDialog("请选择收货地址");
            return;
        }
        String addressId = shippingAddressBean.getId();
        String roughdryName = shippingAddressBean.getName();
        String roughdryAddress = shippingAddressBean.getAddress();
        String roughdryMobile = shippingAddressBean.getPhone();
        // Freight is whatever dealFreight last stored, or 0. It is sent along with the unit and
        // total prices in both currencies, an empty remark, the goods id and the quantity.
        double freightMoney = ferightMoney;
        String merchantId = YZHApp.sUserData.getId();
        String merchantName = YZHApp.sUserData.getNickName();
        //液豆商品提交订单
        requestCreateOrder(addressId, roughdryName, roughdryAddress, roughdryMobile, freightMoney,
                mCreditGoodsBean.getPrice(), allGoodsMoney, mCreditGoodsBean.getPriceCredit(), allGoodsIntegralMoney,
                "", mCreditGoodsBean.getId(), amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // Only a successful add triggers the reload. A cancel leaves the current
                    // address as it is.
                    requestDefaultAddress();
                }
                break;
            case REQUEST_CODE_SELECT_ADDRESS:
                if (resultCode == RESULT_OK) {
                    shippingAddressBean = (ShippingAddressBean) data.getSerializableExtra(AddressListActivity.KEY_ADDRESS_SELECT);
                    // The views are redrawn only for a non-null selection.
                    if (ObjectUtils.isObjectNotNull(shippingAddressBean)) {
                        showChangeAddressView();
                        setAddressView();
                    }
                }
                break;
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    // The result bean is assembled locally from this screen's values and the
                    // stored order number, with a fixed status value of 20. It is not read from
                    // the server.
                    IntegralGoodsOrderResponse.DataBean.ListBean bean = new IntegralGoodsOrderResponse.DataBean.ListBean();
                    bean.setOrderNo(orderNum);
                    bean.setOrderStatus(20);
                    bean.setGoodsNum(amount);
                    bean.setTotalCredit(allGoodsIntegralMoney);
                    bean.setTotalMoney(allGoodsMoney);
                    bean.setCreditGoods(mCreditGoodsBean);
                    Intent intent = new Intent();
                    // The caller reads the paid order under the key "integralGoodsOrderBean".
                    intent.putExtra("integralGoodsOrderBean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * The add-address panel and the address panel are shown one at a time. Each of these helpers
     * hides the other panel.
     */
    private void showCreateAddressView() {
        llayoutAddNewAddress.setVisibility(View.VISIBLE);
        rlayoutAddress.setVisibility(View.GONE);
    }

    private void showChangeAddressView() {
        llayoutAddNewAddress.setVisibility(View.GONE);
        rlayoutAddress.setVisibility(View.VISIBLE);
    }

    private void setAddressView() {
        txtBuyerName.setText(shippingAddressBean.getName());
        txtBuyerPhone.setText(shippingAddressBean.getPhone());
        // Puts the area name and the street address on separate lines.
        String buyerAddress = shippingAddressBean.getFullAreaName() + "\n" + shippingAddressBean.getAddress();
        txtBuyerAddress.setText(buyerAddress);
    }

    /**
     * 请求默认地址
     */
    private void requestDefaultAddress() {
        ((IntegralGoodsSubmitOrderPresenter) mPresenter).addressPresenter.requestDefaultAddress(0);
    }

    /**
     * 处理返回的默认地址
     */
    private void dealDefaultAddress(DefaultAddressResponse response) {
        // A null address in the response shows the add-address panel instead of an empty address.
        shippingAddressBean = response.getData();
        if (ObjectUtils.isObjectNotNull(shippingAddressBean)) {
            showChangeAddressView();
            setAddressView();
        } else {
            showCreateAddressView();
        }
    }

    private String getFreightListJsonContent() {
        List<CalcFreightBean> freightList = new ArrayList<>();
        CalcFreightBean bean = new CalcFreightBean();
        bean.setFreightId(mCreditGoodsBean.getFreightId());
        bean.setPcsNum(amount);
        bean.setKgNum(0.0);
        if (ObjectUtils.isObjectNotNull(shippingAddressBean)) {
            bean.setProvinceCode(shippingAddressBean.getProvinceCode());
        }
        freightList.add(bean);
        try {
            return JacksonJsonUtil.pojo2json(freightList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 计算运费
    private void requestFreight() {
        String freightListJsonContent = getFreightListJsonContent();
        if (TextUtils.isEmpty(freightListJsonContent)) {
            ToastShow.showMessage("请先完善要结算的商品信息");
        }
    }

    private void dealFreight(CalcFregihtResponse response) {
        // Freight is added to the cash part only. For example, 600 credits with 37.5 cash and 8
        // freight displays as 600 credits plus 45.5.
        ferightMoney = response.getData();
        CharSequence TextOfAllPrice = StringUtils.getIntegralPrice(allGoodsIntegralMoney, allGoodsMoney + ferightMoney);
        tv_all_money.setText(TextOfAllPrice);
    }

    /**
     * 创建液豆兑换价商品订单
     */
    private void requestCreateOrder(String addressId, String roughdryName, String roughdryAddress, String roughdryMobile,
                                    double freightMoney, double singleGoodsPrice, double allGoodsMoney, double singleGoodsIntegralMoney,
                                    double allGoodsIntegralMoney, String remark, String goodsId, int goodsNum) {
        ((IntegralGoodsSubmitOrderPresenter) mPresenter).mIntegralPresenter.createIntegralGoodsOrder(addressId,
                roughdryName, roughdryAddress, roughdryMobile,
                freightMoney, singleGoodsPrice, allGoodsMoney, singleGoodsIntegralMoney, allGoodsIntegralMoney,
                remark, goodsId, goodsNum);
    }

    /**
     * 处理液豆等级商品返回订单号
     */
    private void dealCreateOrder(CreateIntegralGoodsOrderResponse response) {
        CreateIntegralGoodsOrderResponse.DataBean data = response.getData();
        // A missing data object or an empty order number ends the flow silently: no payment screen
        // opens and no message appears.
        if (ObjectUtils.isObjectNotNull(data) && !TextUtils.isEmpty(data.getOrderNo())) {
            orderNum = data.getOrderNo();
            // The REQUEST_CODE_PAY request code routes the payment result back into
            // onActivityResult, where the result bean is built.
            IntegralGoodsOrderPaymentActivity.actionStartForResult(this, orderNum,
                    allGoodsMoney, allGoodsIntegralMoney, mCreditGoodsBean, amount, 1, REQUEST_CODE_PAY);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts in requestDefaultAddress and requestCreateOrder depend on the presenter being
        // this type.
        return new IntegralGoodsSubmitOrderPresenter() {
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

    @Override
    public void requestFailed(String failContent) {
        ToastShow.showMessage(failContent);
    }

    @Override
    public void requestDefaultAddressSuccess(DefaultAddressResponse response) {
        dealDefaultAddress(response);
    }

    @Override
    public void requestDefaultAddressFailed(int errorCode, String erroContent) {
        // A failed address request only shows a toast, and the address panels stay as they were.
        ResponseUtils.dealRequesetFaildToast(errorCode, erroContent);
    }

    @Override
    public void requestCalcFreightSuccess(CalcFregihtResponse response) {
        dealFreight(response);
    }

    @Override
    public void requestCalcFreightFailed(int errorCode, String erroContent) {
        ResponseUtils.dealRequesetFaildToast(errorCode, erroContent);
    }

    @Override
    public void createIntegralGoodsOrderSuccess(CreateIntegralGoodsOrderResponse response) {
        dealCreateOrder(response);
    }

    @Override
    public void createIntegralGoodsOrderFailed(int errorCode, String erroContent) {
        // A failed order creation shows a dialog tied to this activity rather than a toast.
        ResponseUtils.dealRequesetFaildDialog(errorCode, erroContent, this);
    }
}
