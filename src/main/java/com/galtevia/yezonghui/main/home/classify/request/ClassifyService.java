/*
 * Declares the Retrofit endpoints for the goods-category screens. One fetches the category list,
 * and the other fetches one page of goods in a category. Both are POST requests whose arguments
 * travel as URL query parameters rather than a request body. Each method returns a Call that sends
 * nothing until it is executed or enqueued.
 */
package com.galtevia.yezonghui.main.home.classify.request;

import com.galtevia.yezonghui.main.home.classify.response.ClassifyGoodsListResponse;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClassifyService {

    /**
     * 获取商品分类
     */
    @POST("app/goods/classify/dataList")
    Call<ClassifyResponse> getClassifyList();

    /**
     * 获取分类商品列表
     *
     * @param classifyId 分类id
     * @param orderBy    排序字段
     * @param orderSort  升序或降序
     * @param pageNum    页码
     * @param pageSize   每页大小
     * @param shopId     编号
     */
    @POST("app/goods/base/dataList")
    Call<ClassifyGoodsListResponse> getClassifyGoodsList(@Query("classifyId") String classifyId,
                                                         @Query("orderBy") String orderBy,
                                                         @Query("orderSort") String orderSort,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("shopId") String shopId);


}
