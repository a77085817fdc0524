/*
 * Declares the Retrofit endpoints for shop goods management: listing and batch-changing goods,
 * managing shop groups and goods categories, and loading and saving one item's edit data. Each
 * method only builds a Call, which the caller must execute or enqueue. Most endpoints are POST but
 * send their arguments as URL query parameters. Only editGoodsData sends a form-encoded body. List
 * endpoints page with pageNum and pageSize. Multi-item operations take all ids packed into one
 * String, so the caller chooses how they are joined.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.request;

import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsClassifyListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsEditDataResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsManagerService {

    // 获取商品管理列表
    @POST("app/goods/base/manage/list")
    Call<GoodsListResponse> manageGoodsList(
            @Query("orderBy") String orderBy,
            @Query("orderSort") String orderSort,
            @Query("goodsStatus") String goodsStatus,
            @Query("shopGroupId") String shopGroupId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("syncType") String syncType,
            @Query("shopGoodsClassify") String classifyId);

    // 批量管理商品
    @POST("app/goods/base/manage/deleted")
    Call<BaseResponse> batchManageGoods(@Query("baseGoodsId") String baseGoodsId, @Query("goodsStatus") int goodsStatus,
                                        @Query("deleted") String deleted);

    // 精选商品 列表
    @POST("app/goods/base/choose/list")
    Call<GoodsListResponse> selectRecommendGoodsList(
            @Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 分类精选 列表
    @POST("app/goods/base/category/choose/list")
    Call<GoodsListResponse> selectRushGoodsList(@Query("keyword") String keyword,
                                                @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 创建分组
    @POST("app/shop/group/save")
    Call<BaseResponse> createShopGroup(@Query("id") String id, @Query("name") String name);

    // 获取商品分组列表
    @POST("app/shop/group/dataList")
    Call<ShopGroupListResponse> getShopGroupList(@Query("shopId") String shopId);

    // 删除分组
    @POST("app/shop/group/delete")
    Call<BaseResponse> deleteShopGroup(@Query("id") String id);

    // 分组排序

    @POST("app/shop/group/change/sortNum")
    Call<BaseResponse> requestSortGroup(@Query("ids") String ids);

    // 转移分组

    @POST("app/goods/main/setGroup")
    Call<BaseResponse> moveGoodsToGroup(@Query("ids") String ids, @Query("shopGroupId") String shopGroupId);

    // 获取商品分类列表
    @POST("app/shop/goods/classify/dataList")
    Call<GoodsClassifyListResponse> getGoodsClassifyList(@Query("shopId") String shopId);

    // 批量移动商品分类
    @POST("app/goods/base/manage/setShopGoodsClassify")
    Call<BaseResponse> batchMoveGoodsClassify(@Query("ids") String baseGoodsIds, @Query("shopGoodsClassify") String shopGoodsClassify);

    /**
     * Loads the current editable data of one goods item, keyed by baseGoodsId and shopId. Its
     * DataBean carries the classifyId, shopGroupId, freightId and goodsImg values that
     * editGoodsData sends back.
     */
    @POST("app/goods/base/manage/toUpdate")
    Call<GoodsEditDataResponse> getGoodsEditData(@Query("baseGoodsId") String baseGoodsId, @Query("shopId") String shopId);

    @FormUrlEncoded
    @POST("app/goods/base/manage/update")
    Call<BaseResponse> editGoodsData(@Field("baseGoodsId") String baseGoodsId, @Field("shopId") String shopId,
                                     @Field("goodsName") String goodsName, @Field("goodsImg") String goodsImg,
                                     @Field("classifyId") String classifyId, @Field("shopGroupId") String shopGroupId,
                                     @Field("freightId") String freightId, @Field("mainGoodsList") String mainGoodsList);

}
