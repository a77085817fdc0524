/*
 * Sends the cart's network requests through a ShoppingCartService that ApiRetrofit builds, and
 * hands each result to the attached view. Each request method stores its Call in a field and
 * enqueues it. In both callbacks it returns early when the presenter is no longer active.
 * Otherwise it casts getView() to the one view interface that request reports to, so the attached
 * view must implement every interface it triggers. Most methods call showLoading before sending
 * and hideLoading in both outcomes, and detachView cancels all six stored calls.
 */
package com.galtevia.yezonghui.main.shopping_cart.presenter;

import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shopping_cart.bean.LeadWarehouseBean;
import com.galtevia.yezonghui.main.shopping_cart.request.ShoppingCartService;
import com.galtevia.yezonghui.main.shopping_cart.response.CreateOrderResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.LeadWarehouseResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShopTaxResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.main.shopping_cart.view.IAdd2ShoppingCartView;
import com.galtevia.yezonghui.main.shopping_cart.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shopping_cart.view.IEditShoppingCartGoodsListView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShopTaxView;
import com.galtevia.yezonghui.main.shopping_cart.view.IGetShoppingCartGoodsListView;
import com.galtevia.yezonghui.main.shopping_cart.view.IRequestLeadWarehouseView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingCartPresenter extends ShopPresenter {
    /**
     * Fields of a nested interface are implicitly public static final, so these are plain int
     * constants, 1 and 2. requestShoppingCartGoodsList accepts any int as cartType and does not
     * check it against them.
     */
    public interface CART_TYPE {
        int CART_TYPE_ALL = 1;
        int CART_TYPE_CENTRAL_WAREHOUSE = 2;
    }

    /**
     * Built once in the constructor and shared by every request method.
     */
    private ShoppingCartService shoppingCartService;
    /**
     * Each Call field holds only the latest request of its kind, because every new request
     * overwrites it. detachView cancels whatever each field holds at that moment.
     */
    private Call<BaseResponse> requestAdd2ShoppingCartActionCall;
    private Call<ShoppingCartGoodsListResponse> requestShoppingCartGoodsListCall;
    private Call<BaseResponse> requestEditShoppingCartCall;
    private Call<CreateOrderResponse> requestCreateOrderCall;
    private Call < ShopTaxResponse > requestShopTaxListCall;
    private Call<LeadWarehouseResponse> requestLeadWarehouseActionCall;

    /**
     * Only the service is created here, so every request method also needs a view attached, since
     * each one casts getView() before or after sending.
     */
    public ShoppingCartPresenter() {
        shoppingCartService = ApiRetrofit.create(ShoppingCartService.class);
    }

    /**
     * 获取购物车商品列表
     */
    public void requestShoppingCartGoodsList(int cartType, String cartContent) {
        // Unlike the other requests, this one calls neither showLoading nor hideLoading, so the
        // view shows no loading state around the list load.
        requestShoppingCartGoodsListCall = shoppingCartService.getShoppingCartGoodsList(cartType, cartContent);
        requestShoppingCartGoodsListCall.enqueue(new BaseCallback<ShoppingCartGoodsListResponse>() {
            @Override
            public void successful(Response< ShoppingCartGoodsListResponse > response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IGetShoppingCartGoodsListView) getView()).requestShoppingCartGoodsListSuccess(response.body());
            }

            // The failure path forwards the code and message that BaseCallback supplies, without
            // reading any body.
            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IGetShoppingCartGoodsListView) getView()).requestShoppingCartGoodsListFailed(code, message);
            }
        });
    }

    /**
     * The whole cartContent string goes to the service in one call. hideLoading runs before the
     * view's success or failure method, so the indicator is already hidden when that method runs.
     */
    public void requestEditShoppingCart(String cartContent) {
        ((IEditShoppingCartGoodsListView) getView()).showLoading();
        requestEditShoppingCartCall = shoppingCartService.editShoppingCart(cartContent);
        requestEditShoppingCartCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IEditShoppingCartGoodsListView) getView()).hideLoading();
                ((IEditShoppingCartGoodsListView) getView()).requestEditShoppingCartGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IEditShoppingCartGoodsListView) getView()).hideLoading();
                ((IEditShoppingCartGoodsListView) getView()).requestEditShoppingCartGoodsListFailed(code, message);
            }
        });
    }

    /**
     * All eleven arguments go to createOrder in the same order they are received, and none is
     * checked here.
     */
    public void requestCreateOrder(String cartId, String mainGoodsId, String groupbuySupplierId,
                                   String addressId, String couponId, double goodsPrice, double freightPrice, String memo,
                                   String invoiceTitle, String invoiceType, String payType) {
        ((ICreateOrderView) getView()).showLoading();
        requestCreateOrderCall = shoppingCartService.createOrder(cartId, mainGoodsId, groupbuySupplierId,
                addressId, couponId, goodsPrice, freightPrice, memo, invoiceTitle, invoiceType, payType);
        requestCreateOrderCall.enqueue(new BaseCallback<CreateOrderResponse>() {
            @Override
            public void successful(Response< CreateOrderResponse > response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((ICreateOrderView) getView()).hideLoading();
                ((ICreateOrderView) getView()).requestCreateOrderSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((ICreateOrderView) getView()).hideLoading();
                ((ICreateOrderView) getView()).requestCreateOrderFailed(code, message);
            }
        });
    }

    /**
     * The Call is built before showLoading, unlike the other methods. The order makes no
     * difference because a Retrofit Call sends nothing until enqueue below.
     */
    public void requestShopTaxList(String orderNo) {
        requestShopTaxListCall = shoppingCartService.getShopTaxList(orderNo);
        ((IGetShopTaxView) getView()).showLoading();
        requestShopTaxListCall.enqueue(new BaseCallback<ShopTaxResponse>() {
            @Override
            public void successful(Response<ShopTaxResponse> response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IGetShopTaxView) getView()).hideLoading();
                ((IGetShopTaxView) getView()).requestShopTaxListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IGetShopTaxView) getView()).hideLoading();
                ((IGetShopTaxView) getView()).requestShopTaxListFailed(code, message);
            }
        });
    }

    /**
     * 添加至购物车接口
     */
    public void requestAdd2ShoppingCartAction(String mixed, int amount, int type, String couponId) {
        ((IAdd2ShoppingCartView) getView()).showLoading();
        // mixed, amount, type and couponId go to addGoods2ShoppingCart unchanged. amount and type
        // have no range check here, so a zero or negative amount reaches the service as is.
        requestAdd2ShoppingCartActionCall = shoppingCartService.addGoods2ShoppingCart(mixed, amount, type, couponId);
        requestAdd2ShoppingCartActionCall.enqueue(new BaseCallback< BaseResponse >() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IAdd2ShoppingCartView) getView()).hideLoading();
                ((IAdd2ShoppingCartView) getView()).add2ShoppingCartSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }

                ((IAdd2ShoppingCartView) getView()).hideLoading();
                ((IAdd2ShoppingCartView) getView()).add2ShoppingCartFailed(code, message);
            }
        });
    }

    /**
     * 计算领货仓费用
     * @param provinceCode 省CODE
     * @param cityCode 市CODE
     * @param areaCode 区CODE
     */
    public void requestLeadWarehouse(String provinceCode, String cityCode,String areaCode, String mixed) {
        ((IRequestLeadWarehouseView) getView()).showLoading();
        // The three address codes and mixed are forwarded unchanged, with no null or empty checks.
        requestLeadWarehouseActionCall = shoppingCartService.getLeadWarehouse(provinceCode,cityCode, areaCode, mixed);
        requestLeadWarehouseActionCall.enqueue(new BaseCallback< LeadWarehouseResponse >() {
            @Override
            public void successful(Response<LeadWarehouseResponse> response, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }
                ((IRequestLeadWarehouseView) getView()).hideLoading();
                // A successful response can still carry no data. When ObjectUtils.isObjectNotNull
                // rejects the data, the view gets requestLeadWarehouseFaild with the callback's
                // message instead of a bean. hideLoading has already run in either case.
                LeadWarehouseBean leadWarehouseBean = response.body().getData();
                if (ObjectUtils.isObjectNotNull(leadWarehouseBean)) {
                    ((IRequestLeadWarehouseView) getView()).requestLeadWarehouseSuccess(leadWarehouseBean);
                } else {
                    ((IRequestLeadWarehouseView) getView()).requestLeadWarehouseFaild(message);
                }
            }

            // On this path the code is dropped, and only the message reaches requestFailed, which
            // is a different view method from the empty-data case.
            @Override
            public void requestFail(int code, String message) {
                if (!ShoppingCartPresenter.this.isActive()) {
                    return;
                }
                ((IRequestLeadWarehouseView) getView()).hideLoading();
                ((IRequestLeadWarehouseView) getView()).requestFailed(message);
            }
        });
    }

    /**
     * Runs the parent's detach first, then cancels each of the six stored calls so that no pending
     * request is left running for a view that is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(requestShoppingCartGoodsListCall);
        RequestUtils.cancelRequest(requestEditShoppingCartCall);
        RequestUtils.cancelRequest(requestCreateOrderCall);
        RequestUtils.cancelRequest(requestShopTaxListCall);
        RequestUtils.cancelRequest(requestLeadWarehouseActionCall);
        RequestUtils.cancelRequest(requestAdd2ShoppingCartActionCall);
    }
}
