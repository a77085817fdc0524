/*
 * Declares Retrofit endpoints for reading goods data: paged lists of plain, activity,
 * coupon-bound, recommended and supplier goods, detail records for a single item, and one call
 * that submits goods ids for syncing. Each method only describes a request. A Retrofit instance
 * turns the interface into an implementation, and the caller runs the returned Call with execute
 * or enqueue to get the typed response. List calls page with pageNum and pageSize. Detail calls
 * take a baseGoodsId together with a shopId.
 */
package com.galtevia.yezonghui.main.home.goods.request;

import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsService {

    //商品列表
    @POST("app/goods/base/dataList")
    Call<GoodsListResponse> getGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String name,
                                         @Query("orderBy") String orderBy, @Query("orderSort") String orderSort, @Query("shopId") String shopId, @Query("shopGroupId") String shopGroupId,
                                         @Query("supplierId") String supplierId, @Query("classifyId") String classifyId, @Query("shopGoodsClassify") String supplierClassifyId, @Query("classifyIds") String classifyIds,
                                         @Query("syncType") String syncType, @Query("shopType") String shopType);

    //商品详情
    @POST("app/goods/main/dataInfo")
    Call<GoodsDetailResponse> getGoodsInfo(@Query("baseGoodsId") String goodsId, @Query("shopId") String shopId, @Query("goodsStatus")String status);

    //活动商品列表
    @POST("app/goods/base/dataList/activity")
    Call<ActiveGoodsResponse> getActiveGoodsListNew(@Query("categoryId") String categoryId,@Query("goodsTime") String goodsTime, @Query("keyword") String name,
                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //活动商品列表
    @POST("app/goods/base/dataList")
    Call<ActiveGoodsResponse> getActiveGoodsList(@Query("categoryId") String categoryId,@Query("goodsTime") String goodsTime,@Query("orderBy") String orderBy,
                                                 @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //活动商品详情
    @POST("app/goods/main/category/dataInfo")
    Call<ActiveGoodsDetailResponse> getActiveGoodsInfo(@Query("baseGoodsId") String goodsId, @Query("shopId") String shopId, @Query("categoryId") String categoryId,
                                                       @Query("applyId")String applyId);

    //优惠券适用商品
    @POST("app/goods/base/dataCouponList")
    Call<GoodsListResponse> getCouponGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String name,
                                               @Query("orderBy") String orderBy, @Query("orderSort") String orderSort, @Query("shopId") String shopId,
                                               @Query("shopGroupId") String shopGroupId, @Query("supplierId") String supplierId, @Query("classifyId") String classifyId,
                                               @Query("shopGoodsClassify") String supplierClassifyId, @Query("classifyIds") String classifyIds,
                                               @Query("syncType") String syncType, @Query("shopType") String shopType, @Query("couponId") String couponId);

    //推荐列表
    @POST("app/goods/recommend/dataList")
    Call<RecommendGoodsResponse> getRecommendGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("cateId") String cateId,
                                                       @Query("shopId") String shopId);


    //供应链商品列表
    @POST("app/goods/base/dataList")
    Call<GoodsListResponse> getSupplierGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword,
                                                 @Query("orderBy") String orderBy, @Query("orderSort") String orderSort, @Query("shopId") String shopId,
                                                 @Query("shopType") String shopType, @Query("supplierId") String supplierId, @Query("classifyIds") String classifyIds );

    //供应链商品列表
    @POST("app/goods/base/cooperate/syncDataList")
    Call<GoodsListResponse> getSupplierManageGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword,
                                                       @Query("orderBy") String orderBy, @Query("orderSort") String orderSort, @Query("shopType") int shopType,
                                                       @Query("syncType") int syncType, @Query("classifyIds") String classifyIds, @Query("type") int type);
    //同步商品
    @FormUrlEncoded
    @POST("app/goods/base/toSyncAgent")
    Call<BaseResponse> toSyncAgent(@Field("ids") String ids);
}
