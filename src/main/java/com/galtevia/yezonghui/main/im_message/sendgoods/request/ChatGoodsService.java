/*
 * Retrofit interface for the two chat goods list endpoints; Retrofit generates the implementation.
 * Both are POST requests whose paging values go in the query string rather than a body, and the
 * sell list adds shopId.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods.request;

import com.galtevia.yezonghui.main.im_message.sendgoods.response.ChatGoodsListResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatGoodsService {
    /**
     * 获取我买入
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app/chat/goods/buyList")
    Call<ChatGoodsListResponse> getMyShopGoodsList(@Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取卖出
     * @param shopId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app/chat/goods/sellList")
    Call<ChatGoodsListResponse> getOtherShopGoodsList(@Query("shopId") String shopId,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);
}
