package com.galtevia.yezonghui.main.mine.marked.request;

import com.galtevia.yezonghui.main.mine.marked.response.MarkedGoodsListResponse;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedShopListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for goods and shop collections. Every method is a POST, but all arguments
 * travel as URL query parameters, not in a request body. The list endpoints take page and
 * pageSize. The delete endpoints take the collection record IDs joined into one ids string. The
 * save endpoints take the goods or shop ID together with the user ID.
 */
public interface MarkService {

    /**
     * 获取我的收藏--商品
     *
     * @param page     当前页
     * @param pageSize 每页大小
     * @return 返回商品收藏的字段集合
     */
    @POST("app/user/collection/MydataList")
    Call<MarkedGoodsListResponse> getMyCollectionGoodsList(@Query("page") int page,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("userId") String ID,
                                                           @Query("userType") int usertype);

    /**
     * 获取我的收藏--店铺
     *
     * @param page     当前页
     * @param pageSize 每页大小
     * @return 返回店铺收藏的字段集合
     */
    @POST("app/shop/collection/getMyCollectionShopList")
    Call<MarkedShopListResponse> getMyCollectionShopList(@Query("page") int page,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("userId") String ID);

    /**
     * 收藏商品
     *
     * @param baseGoodsId 商品id
     * @param shopId      商品店铺id
     * @param userId      用户id
     * @return 成功
     */
    @POST("app/user/collection/save")
    Call<BaseResponse> saveGoodsCollection(@Query("baseGoodsId") String baseGoodsId,
                                           @Query("shopId") String shopId,
                                           @Query("userId") String userId);

    /**
     * 收藏店铺
     *
     * @return 成功
     */
    @POST("app/shop/collection/save")
    Call<BaseResponse> saveShopCollection(@Query("shopId") String shopId,
                                          @Query("userId") String userId);

    /**
     * 取消收藏
     *
     * @param ids 要取消的商品收藏ID
     * @return 成功
     */
    @POST("app/user/collection/delete")
    Call<BaseResponse> unMarkGoodsList(@Query("ids") String ids);

    /**
     * 取消收藏
     *
     * @param ids 要取消的店铺收藏ID
     * @return 成功
     */
    @POST("app/shop/collection/delete")
    Call<BaseResponse> unMarkShopList(@Query("ids") String ids);
}
