package com.galtevia.yezonghui.main.home.goods.comment.request;

import com.galtevia.yezonghui.main.home.goods.comment.response.CommentListResponse;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentSizeResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Comment service
 *
 */
public interface CommentService {
    /**
     * Get comment list by shopId, goodsId, score, pageNum and pageSize
     *
     * @param shopId
     * @param goodsId
     * @param score
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app/goods/comment/dataList")
    Call<CommentListResponse> getCommentList(@Query("shopId") String shopId,
                                             @Query("baseGoodsId") String goodsId,
                                             @Query("score") String score,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /**
     * Get comment size by score type
     *
     * @param shopId
     * @param goodsId
     * @return
     */
    @POST("app/goods/comment/dataNum")
    Call<CommentSizeResponse> getCommentSizeBySize(@Query("shopId") String shopId, @Query("baseGoodsId") String goodsId);

}
