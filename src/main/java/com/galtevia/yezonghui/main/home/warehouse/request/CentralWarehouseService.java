package com.galtevia.yezonghui.main.home.warehouse.request;

import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.CentralWarehouseTopBannerResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.FlashSaleGoodsListHomeResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.FlashSaleGoodsListResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.HotSaleGoodsResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.ManufacturersResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.SelectedBrandsResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 中央仓库网络请求. Every caller passes the warehouse's shop id where these methods say token, so
 * it travels as "shopId".
 */
public interface CentralWarehouseService {

    /**
     * 精选品牌
     */
    @POST("app/shop/center/brand/selectedList")
    Call<SelectedBrandsResponse> getSelectedBrands(@Query("shopId") String token);

    /**
     * 中央仓库首页的热销商品(最多8个)
     */
    @POST("app/goods/center/hotSale/topList")
    Call<HotSaleGoodsResponse> get8HotSaleGoodsList(@Query("shopId") String token);

    /**
     * 热销商品清单
     */
    @POST("app/goods/center/hotSale/dataList")
    Call<HotSaleGoodsResponse> getHotSaleGoodsList(@Query("shopId") String token);

    /**
     * 厂家列表
     *
     * @param search 厂家名称
     */
    @POST("app/shop/center/brand/dataList")
    Call<ManufacturersResponse> getManufacturersList(@Query("shopId") String token, @Query("keyword") String search);

    /**
     * 推荐分类
     */
    @POST("app/goods/center/classify/recommendList")
    Call<ClassifyResponse> getRecommendedClassifyList(@Query("shopId") String token);

    /**
     * 精选分类(品牌)
     */
    @POST("app/goods/center/classify/selectedList")
    Call<ClassifyResponse> getSelectedClassifyList(@Query("shopId") String token);

    /**
     * 全部商品分类
     */
    @POST("app/goods/center/classify/dataList")
    Call<ClassifyResponse> getClassifyList(@Query("shopId") String token);

    /**
     * 品牌厂家下的商品列表. The presenter's (token, type, purity, selected, select) carry the
     * fragment's (orderBy, orderSort, keyword, brandBaseId, shopId), in that order.
     */
    @POST("app/goods/center/brand/goodsList")
    Call<GoodsListResponse> getBrandManufacturersGoodsList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("orderBy") String token,
                                                           @Query("orderSort") String type,
                                                           @Query("keyword") String purity,
                                                           @Query("brandBaseId") String selected,
                                                           @Query("shopId") String select);

    /**
     * 中央仓库顶部Banner
     *
     * @param position banner的位置
     */
    @POST("app/adver/manage/getCenterImg")
    Call<CentralWarehouseTopBannerResponse> getCenterTopBannerList(@Query("position") int position,
                                                                   @Query("shopId") String token);

    /**
     * 中央仓库首页的限时抢购
     *
     * @param size 个数
     */
    @POST("app/goods/center/flashSale/indexList")
    Call<FlashSaleGoodsListHomeResponse> getFlashSaleGoodsListHome(@Query("pageSize") int size,
                                                                   @Query("shopId") String token);

    /**
     * 限时抢购列表
     *
     * @param status 1 已结束 2 抢购中 其它 即将开始 (FlashSaleActivity 的三个标签传 1, 2, 3)
     */
    @POST("app/goods/center/flashSale/dataList")
    Call<FlashSaleGoodsListResponse> getFlashSaleGoodsList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("status") int status,
                                                           @Query("shopId") String token);
}
