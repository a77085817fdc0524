/*
 * Declares the shopping-cart and checkout HTTP calls as a Retrofit interface; Retrofit generates
 * the implementation, and each method returns a Call that the caller runs with execute or enqueue.
 * Every endpoint is a POST. Most of them send their arguments as form-encoded body fields. The
 * cart-list and shop-tax calls instead put smallCart and shopId in the URL query string.
 * List-valued arguments such as mainGoodsList, calcFreightList and cartList travel as one
 * pre-serialized String, so callers must encode them before the call. Replies are parsed into
 * BaseResponse or the response type named in each signature.
 */
package com.galtevia.yezonghui.main.shopping_cart.request;

import com.galtevia.yezonghui.main.shopping_cart.response.CalcFregihtResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.CreateOrderResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.LeadWarehouseResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShopTaxResponse;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths are resolved against the base URL of the Retrofit instance that creates this
 * service. Each Call can run only once, so a retry needs call.clone(). Retrofit leaves out a field
 * or query parameter whose String value is null, but int and double arguments are always sent.
 * Doubles go out as their Java text: a totalMoney computed as 0.1 + 0.2 is sent as
 * 0.30000000000000004.
 */
public interface ShoppingCartService {

    /**
     * <p>描述：添加商品到购物车</p>
     * <p>
     * mainGoodsId 主商品ID
     * amount 加入购物车数量
     * smallCart 购物车类型
     * shopId 店铺ID
     */
    @POST("app/goods/shopping/cart/save")
    @FormUrlEncoded
    Call<BaseResponse> addGoods2ShoppingCart(@Field("mainGoodsId") String mainGoodsId, @Field("amount") int amount, @Field("smallCart") int smallCart, @Field("shopId") String shopId);

    /**
     * <p>描述：获取购物车商品列表</p>
     * <p>
     * smallCart 购物车类型
     * shopId 店铺ID
     */
    @POST("app/goods/shopping/cart/dataList")
    Call<ShoppingCartGoodsListResponse> getShoppingCartGoodsList(@Query("smallCart") int smallCart, @Query("shopId") String shopId);

    /**
     * <p>描述：获取开票信息</p>
     * <p>
     * shopId 店铺ID
     */
    @POST("app/shop/tax/dataList")
    Call<ShopTaxResponse> getShopTaxList(@Query("shopId") String shopId);


    /**
     * <p>描述：下单</p>
     * <p>
     * shopId  店铺ID
     * sellerName  卖家昵称
     * billId  发票抬头ID
     * addressId  地址ID
     * couponId  优惠券Id
     * taxMoney  开票金额
     * totalMoney  订单总金额
     * remark  备注
     * deliverShopId  发货店铺ID
     * mainGoodsList  主商品集合
     * agentShopId  代理商ID
     */
    @POST("app/order/main/save")
    @FormUrlEncoded
    Call<CreateOrderResponse> createOrder(@Field("shopId") String shopId,
                                          @Field("sellerName") String sellerName,
                                          @Field("billId") String billId, @Field("addressId") String addressId,
                                          @Field("couponId") String couponId, @Field("taxMoney") double taxMoney,
                                          @Field("totalMoney") double totalMoney, @Field("remark") String remark,
                                          @Field("deliverShopId") String deliverShopId,
                                          @Field("mainGoodsList") String mainGoodsList,
                                          @Field("agentShopId") String agentShopId);

    /**
     * <p>描述：计算所选商品运费</p>
     * <p>
     * calcFreightList 运费计算数据集合
     */
    @POST("app/freight/module/main/calcFreightMoney")
    @FormUrlEncoded
    Call<CalcFregihtResponse> getFreightBySelectGoods(@Field("calcFreightList") String calcFreightList);


    /**
     * <p>描述：获取仓库信息</p>
     * <p>
     * shopId 店铺ID
     * mainGoodsList  主商品集合
     * lat  纬度
     * lng  经度
     */
    @POST("app/order/main/toSave")
    @FormUrlEncoded
    Call<LeadWarehouseResponse> getLeadWarehouse(@Field("shopId") String shopId,
                                                 @Field("mainGoodsList") String mainGoodsList,
                                                 @Field("lat") String lat, @Field("lng") String lng);

    /**
     * <p>描述：购物车修改</p>
     * <p>
     * cartList 购物车集合
     */
    @POST("app/goods/shopping/cart/update")
    @FormUrlEncoded
    Call<BaseResponse> editShoppingCart(@Field("cartList") String cartList);
}
