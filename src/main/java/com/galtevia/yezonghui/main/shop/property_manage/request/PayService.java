/*
 * Declares the Retrofit HTTP endpoints that take payments. These cover paying orders from the
 * shopping or special-fund balance, offline payment, paying for ads and homepage recommend or
 * rush-sale slots by shop balance or credit, checking the pay password, creating a recharge order,
 * notifying the server of a finished payment, paying a charge order and paying for a coupon. Many
 * methods take a single data string as their only query value, so the whole payload travels in
 * that one parameter. The remaining methods spell out order number, pay type, channel and amounts
 * as separate values.
 */
package com.galtevia.yezonghui.main.shop.property_manage.request;

import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetChargeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.PayCouponResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server sees the key inside each annotation, not the Java parameter name. appPaySuccess sends
 * its data argument as id, and createOrder sends rechargeType and rechargeMoney as payType and
 * payMoney. Renaming the Java parameters therefore changes nothing on the wire, but editing an
 * annotation string does. Amount types differ between methods. orderPaySuccessNotifyServer passes
 * totalMoney as a String exactly as given, while payChargeOrder takes a double, so 12.5 is sent as
 * "12.5" and 100 as "100.0". Only payCoupon posts a form body; every other method here puts its
 * values in the query string.
 */
public interface PayService {
    //    余额支付下单
    @POST("app/pay/order")
    Call<BaseResponse> payByShoppingMoney(@Query("data") String data);

    //    专项资金支付下单
    @POST("app/pay/orderBySpecialBalance")
    Call<BaseResponse> payBySpecialBalance(@Query("data") String data);

    //    线下支付
    @POST("app/order/main/payByUnline")
    Call<BaseResponse> payByUnline(@Query("orderNo") String orderNo);


    //    技术服务费支付成功通知
    @POST("app/order/shop/join/appPaySuccess")
    Call<BaseResponse> appPaySuccess(@Query("id") String data);

    //    店铺余额支付广告
    @POST("app/adver/manage/payAdvShopBalance")
    Call<BaseResponse> payMarketingADByShopBalance(@Query("data") String data);

    //    支付广告申请
    @POST("app/adver/manage/payAdv")
    Call<BaseResponse> payPublishAdApply(@Query("orderNo") String orderNo,
                                         @Query("payKind") int payKind,
                                         @Query("payType") int payType,
                                         @Query("payMoney") double payMoney,
                                         @Query("paypassword") String paypassword,
                                         @Query("payChannel") int payChannel);

    //    店铺余额发布首页推荐商品
    @POST("app/pay/goods/recommend/shopBalance")
    Call<BaseResponse> payMarketingRecommendByShopBalance(@Query("data") String data);


    //    店铺余额发布首页抢购商品
    @POST("app/pay/goods/category/by/shopBalance")
    Call<BaseResponse> payMarketingRushByShopBalance(@Query("data") String data);

    //    消费积分发布首页推荐商品
    @POST("app/pay/goods/recommend/credit")
    Call<BaseResponse> payPublishRecommendApply(@Query("data") String data);


    //    店铺余额发布首页抢购商品和消耗积分
    @POST("app/pay/goods/category")
    Call<BaseResponse> payPublishedRushGoodsByIntegralAndShopBalacne(@Query("data") String data);

    //    消费积分发布首页抢购商品
    @POST("app/pay/goods/category/credit")
    Call<BaseResponse> payPublishRushGoodsApply(@Query("data") String data);

    //    支付密码校验
    @POST("app/checkPayPassword")
    Call<BaseResponse> checkPayPassword(@Query("data") String data);


    //    下单
    @POST("app/pay/add")
    Call<CreateRechargeOrderResponse> createOrder(@Query("payType") int rechargeType, @Query("payMoney") double rechargeMoney, @Query("shopCostId") String shopCostId);


    //    支付通知
    @POST("app/pay/appPaySuccess")
    Call<BaseResponse> orderPaySuccessNotifyServer(@Query("orderNo") String orderNo,
                                                   @Query("payType") int payType,
                                                   @Query("userId") String userId,
                                                   @Query("totalMoney") String totalMoney,
                                                   @Query("totalCredit") String totalCredit,
                                                   @Query("payChannel") String payChannel);

    //    充值支付
    @POST("app/pay/charge/order/payChargeOrder")
    Call<GetChargeResponse> payChargeOrder(@Query("orderNo") String orderNo,
                                           @Query("totalMoney") double totalMoney,
                                           @Query("payChannel") int payChannel,
                                           @Query("payType") int payType,
                                           @Query("openId") String openId,
                                           @Query("totalCredit") String totalCredit);

    //    支付优惠券
    @FormUrlEncoded
    @POST("app/shop/coupon/payCoupon")
    Call<PayCouponResponse> payCoupon(@Field("orderNo") String orderNo,
                                      @Field("payKind") int payKind,
                                      @Field("payType") int payType,
                                      @Field("payMoney") double payMoney,
                                      @Field("paypassword") String paypassword,
                                      @Field("payChannel") int payChannel,
                                      @Field("openId") String openId);


}
