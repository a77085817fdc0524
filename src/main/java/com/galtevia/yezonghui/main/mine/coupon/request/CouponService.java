/*
 * Declares the Retrofit endpoints for coupon work: shop-side creation, spreading, deletion and
 * listing, a configuration fetch, and user-side listing and getting of coupons. Each method
 * returns an unexecuted Call, which the caller must enqueue or execute to send the request.
 * Retrofit builds each request from the annotations: @Field values go into a form-encoded body and
 * @Query values are appended to the URL. Retrofit requires every @FormUrlEncoded method to have at
 * least one @Field parameter, and each of them here has one.
 */
package com.galtevia.yezonghui.main.mine.coupon.request;

import com.galtevia.yezonghui.main.mine.coupon.response.CouponConfResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.HomeCouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.UnreceivedCouponListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponService {

    /**
     * Money amounts are doubles, so with default string conversion they are sent as text such as
     * 10.0, not 10.
     */
    @FormUrlEncoded
    @POST("app/shop/coupon/save")
    Call<BaseResponse> addCoupon(@Field("pushMoney") double pushMoney,
                                 @Field("discountoffMoney") double discountoffMoney,
                                 @Field("couponNum") int couponNum,
                                 @Field("couponUpnum") int couponUpnum,
                                 @Field("beginTime") String beginTime,
                                 @Field("endTime") String endTime,
                                 @Field("isIndex") int isIndex,
                                 @Field("payCoupon") int payCoupon,
                                 @Field("shopId") String shopId);

    /**
     * The wire names differ from the Java names: couponId is sent as "id" and beginOnTime as
     * "beginOntime". Keep the strings when renaming parameters.
     */
    @FormUrlEncoded
    @POST("app/shop/coupon/spread")
    Call<BaseResponse> spreadCoupon(@Field("id") String couponId,
                                    @Field("payCoupon") int payCoupon,
                                    @Field("beginOntime") String beginOnTime,
                                    @Field("endOntime") String endOnTime);

    @FormUrlEncoded
    @POST("app/shop/coupon/delete")
    Call<BaseResponse> deleteCoupon(@Field("id") String couponId);

    /**
     * This method takes no parameters, so it sends no body or query; the reply is read into
     * CouponConfResponse.
     */
    @POST("app/coupon/conf/getData")
    Call<CouponConfResponse> getCouponConf();


    @POST("app/shop/coupon/dataList")
    Call<CouponListResponse> getShopCouponList(@Query("shopId") String id,
                                               @Query("isIndex") String isIndex,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);


    @POST("app/shop/coupon/invalidShopDataList")
    Call<CouponListResponse> getInvalidShopCouponList(@Query("shopId") String id,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);

    
    /**
     * Only userId is sent, as a URL query parameter.
     */
    @POST("app/center/coupon/homePageCouponList")
    Call<HomeCouponListResponse> getHomePageCouponList(@Query("userId") String userId);

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null shopId or
     * goodsBaseId simply does not appear.
     */
    @POST("app/center/coupon/unReceiveList")
    Call<UnreceivedCouponListResponse> getUnreceiveCouponList(@Query("userId") String userId,
                                                              @Query("shopId") String shopId,
                                                              @Query("goodsBaseId") String goodsBaseId);

    
    /**
     * ids is sent as a single form value, not as a repeated field.
     */
    @FormUrlEncoded
    @POST("app/center/coupon/getCenterCoupon")
    Call<BaseResponse> getCenterCoupon(@Field("userId") String userId,
                                       @Field("ids") String ids);

    /**
     * The form field is named "Id" with a capital I, unlike the lowercase "id" used elsewhere.
     * Keep that casing.
     */
    @FormUrlEncoded
    @POST("app/myCoupon/getUserMyCoupon")
    Call<BaseResponse> getUserMyCoupon(@Field("Id") String id);


    @FormUrlEncoded
    @POST("app/myCoupon/getShopCoupon")
    Call<BaseResponse> getShopCoupon(@Field("id") String id,
                                     @Field("userId") String userId);


    /**
     * userId, shopId and status go in the form body, while pageNum and pageSize go in the URL
     * query.
     */
    @FormUrlEncoded
    @POST("app/myCoupon/getMyCouponList")
    Call<CouponListResponse> getMyCouponList(@Field("userId") String userId,
                                             @Field("shopId") String shopId,
                                             @Field("status") int status,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /**
     * Unlike getMyCouponList, the paging values here are form fields, and price is sent as a
     * String.
     */
    @FormUrlEncoded
    @POST("app/myCoupon/getGoodsCouponList")
    Call<CouponListResponse> getGoodsCoupon(@Field("userId") String userId,
                                             @Field("shopId") String shopId,
                                            @Field("goodsId") String goodId,
                                            @Field("price") String price,
                                             @Field("status") int status,
                                             @Field("pageNum") int pageNum,
                                             @Field("pageSize") int pageSize);




}
