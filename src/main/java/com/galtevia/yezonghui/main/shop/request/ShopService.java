package com.galtevia.yezonghui.main.shop.request;

import com.galtevia.yezonghui.main.home.search.brandbusiness.response.BrandListResponse;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishADRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishGoodsResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishRushRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.RushGoodsCyclePriceResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.OpenShopDateResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopDataResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.PublishAdApplyResponse;
import com.galtevia.yezonghui.main.shop.response.AgentStockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.response.ApplyAgainGoodsData;
import com.galtevia.yezonghui.main.shop.response.GoodsAttrResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedADInfoResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedAdListResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRecommendGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsInfoResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.RecommendGoodsLocationResponse;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.main.shop.response.ShopStatusResponse;
import com.galtevia.yezonghui.main.shop.response.StockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.response.WarehouseGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.WarehouseListResponse;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopService {

    /**
     * Sends a POST with no query or body fields, so nothing here selects the shop. The response
     * carries shopId, shopType, userType and the status/statusApply flags next to the sales
     * totals. Callers that need the shop id or status can read them from this result. data is null
     * when the body has no data object, so check it before reading any of these values.
     */
    @POST("app/shop/base/index")
    Call<ShopHomeDataResponse> getShopHomeData();

    /**
     * 店铺状态查询
     *
     * @return
     */
    @POST("app/shop/base/getShopStatus")
    Call<ShopStatusResponse> getShopStatus();

    /**
     * 获取开店时候需要的店铺类型
     *
     * @param categorys IS-商家入驻类型（现在只返回分公司服务电话）
     * @return
     */
    @POST("app/dataDict/dic")
    Call<ShopTypeResponse> getShopType(@Query("categorys") String categorys);

    /**
     * 获取开店需要缴纳的保证金列表buchong
     *
     * @return
     */
    @POST("app/shop/base/payJoin")
    Call<OpenShopDateResponse> getOpenShopDateList();

    /**
     * 开店申请：创建店铺基础信息
     *
     * @return
     */
    @POST("app/shop/base/save")
    Call<BaseResponse> applyOpenShop(@Query("id") String id, @Query("shopName") String shopName, @Query("phone") String phone,
                                     @Query("industryType") String industryType, @Query("regionCode") String regionCode,
                                     @Query("address") String address, @Query("lng") String lng,
                                     @Query("lat") String lat, @Query("logo") String logo, @Query("shopType") int shopType,
                                     @Query("brandImg") String brandImg, @Query("businessImg") String businessImg,
                                     @Query("idCardFront") String idCardFront, @Query("idCardBack") String idCardBack);

    /**
     * shopStatus Y-已停业 N-营业中
     *
     * @param keyword   搜索关键字
     * @param shopType  1-商家，2-实体店, 3-水果店
     * @param orderBy   create_time:最新  overall:综合评分   distance:离我最近
     * @param orderSort desc:排序 asc：逆序
     * @param couponId  优惠券id
     * @return
     */
    @POST("app/shop/base/dataCouponList")
    Call<SearchShopListResponse> getSearchCouponShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("shopType") String shopType,
                                                         @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("orderSort") String orderSort,
                                                         @Query("lng") double lng, @Query("lat") double lat, @Query("couponId") String couponId);

    /**
     * shopStatus Y-已停业 N-营业中
     *
     * @param keyword   搜索关键字
     * @param shopType  1-商家，2-实体店, 3-水果店
     * @param orderBy   create_time:最新  overall:综合评分   distance:离我最近
     * @param orderSort desc:排序 asc：逆序
     * @return
     */
    @POST("app/shop/base/dataList")
    Call<SearchShopListResponse> getSearchShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("shopType") String shopType,
                                                   @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("orderSort") String orderSort,
                                                   @Query("lng") double lng, @Query("lat") double lat);


    /**
     * 根据shopId 查询店铺
     *
     * @param id 店铺id
     * @return
     */
    @POST("app/shop/base/getId")
    Call<ShopInfoResponse> getShopInfo(@Query("id") String id);

    /**
     * 工厂商申请加入服务中心
     *
     * @param shopId
     * @return
     */
    @POST("app/shop/centers/save")
    Call<BaseResponse> applyJoinWarehouse(@Query("shopId") String shopId);

    /**
     * 工厂商获取服务中心列表
     *
     * @param joinStatus 1-查询已通过（返回结果计算与服务中心商家总销售额总订单取单价）， 2-申请中，3-被拒绝
     * @return
     */
    @POST("app/shop/centers/dataList")
    Call<WarehouseListResponse> getWarehouseList(@Query("joinStatus") int joinStatus);

    /**
     * 工厂商获取库存上下架商品信息列表
     *
     * @param shopId
     * @param goodsStatus 商品状态（1-上架，2-下架，3-入库，4-已删除）
     * @return
     */
    @POST("app/goods/main/joinCenter/list")
    Call<WarehouseGoodsListResponse> getWarehouseGoodsList(@Query("shopId") String shopId, @Query("goodsStatus") int goodsStatus,
                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 服务中心查询集购供应商列表
     *
     * @param shopId
     * @param supplierName 供应商名称 可以不填
     * @return
     */
    @POST("app/shop/base/getCentersSuppliers")
    Call<StockSupplierListResponse> getStockSuppilerList(@Query("shopId") String shopId, @Query("supplierName") String supplierName);

    /**
     * 加入服务中心商品
     *
     * @param shopId
     * @param baseGoodsId   基础商品id
     * @param priceAgent    服务中心价(商品上架价)
     * @param priceVip      vip价
     * @param priceShop     店铺价
     * @param priceCommon   普通价格???
     * @param stock         库存
     * @param attrValue     规格
     * @param subImg        子图
     * @param buyMin/buyMax 购买数量
     * @return
     */
    @POST("app/goods/main/saveToCenter")
    Call<BaseResponse> applyJoinGoods2Warehouse(@Query("id") String id, @Query("shopId") String shopId, @Query("baseGoodsId") String baseGoodsId,
                                                @Query("priceAgent") double priceAgent, @Query("priceVip") double priceVip, @Query("priceShop") double priceShop
            , @Query("priceCommon") double priceCommon, @Query("stock") long stock, @Query("attrValue") String attrValue, @Query("subImg") String subImg, @Query("buyMin") long buyMin, @Query("buyMax") long buyMax);

    /**
     * 根据当前店铺查询能选择的供应商
     *
     * @param keyword 查询关键字（需要查询供应商的名字）
     * @return
     */
    @POST("app/shop/base/getCooperateShops")
    Call<AgentStockSupplierListResponse> getAgentStockSuppilerList(@Query("shopId") String shopId, @Query("shopName") String keyword);

    /**
     * 前端仓库上架商品修改查询供应商信息
     *
     * @param shopName 商家名字 可以不用填
     * @param id       商品ID
     * @param shopType 店铺类型
     * @return
     */
    @POST("app/shop/base/getCooperateShops")
    Call<AgentStockSupplierListResponse> getFrontWarehouseSupplierList(@Query("shopName") String shopName, @Query("id") String id,
                                                                       @Query("goodsAmount") int goodsTypeAmount, @Query("shopType") int shopType);

    /**
     * 商品修改重新上架查询商品信息
     *
     * @param id 主商品ID
     * @return
     */
    @POST("app/goods/main/getId")
    Call<ApplyAgainGoodsData> getApplyAgainGoodsData(@Query("id") String id);

    /**
     * 获取规格
     */
    @POST("app/goods/main/dataList/attr")
    Call<GoodsAttrResponse> getGoodsAttr(@Query("baseGoodsId") String baseGoodsId, @Query("shopId") String shopId);

    /**
     * 修改保存店铺信息
     *
     * @param id            商品ID
     * @param shopName      名称
     * @param industryType  商家行业标记
     * @param regionCode    省市区行政编号
     * @param address       详细地址
     * @param lng           经度
     * @param lat           纬度
     * @param phone         电话
     * @param product       营销标语
     * @param logo          头像
     * @param backgroundUrl 商家背景
     * @param taxRate       商家税点
     * @param agentTaxRate  代理税点
     * @param freightType   运费模式
     * @param mandatoryBill //是否开启必要账单（1-开启，2-关闭），必要账单开启时只能线上支付
     * @param isBill        //是否开启账单模式（1-开启，2-关闭）
     * @return
     */
    @POST("app/shop/base/updateShopData")
    Call<BaseResponse> updateShopData(@Query("id") String id, @Query("shopName") String shopName, @Query("industryType") String industryType,
                                      @Query("regionCode") String regionCode, @Query("address") String address, @Query("lng") String lng,
                                      @Query("lat") String lat, @Query("phone") String phone, @Query("product") String product,
                                      @Query("logo") String logo, @Query("backgroundUrl") String backgroundUrl, @Query("taxRate") String taxRate,
                                      @Query("agentTaxRate") String agentTaxRate, @Query("freightType") int freightType, @Query("mandatoryBill") int mandatoryBill,
                                      @Query("isBill") int isBill);

    /**
     * 获取开店量
     *
     * @param shopId 店铺ID
     * @return
     */
    @POST("app/shop/base/getShopData")
    Call<ShopDataResponse> getShopData(@Query("id") String shopId);

    /**
     * 查询品牌商城的列表
     *
     * @param pageNum 页码数
     * @param pageSize 页显示数量
     * @return
     */
    @POST("app/shop/band/dataList")
    Call<BrandListResponse> getSearchBrandList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("shopName") String shopName,
                                               @Query("orderBy") String orderBy, @Query("orderSort") String orderSort);

    /////////////////////    营销推广     ////////////////////////
    /**
     * 查询已发布的街购商品信息
     * @param orderStatus
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app/goods/main/dataList/apply")
    Call<PublishedRushGoodsListResponse> getRushGoods(@Query("orderStatus") int orderStatus, @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize, @Query("validTime") String validTime);

    /**
     * 集购商品预览商品信息
     * @param id
     * @return
     */
    @POST("app/order/goods/apply/getId")
     Call<PublishedRushGoodsInfoResponse> getPublishedRushGoodsInfo (@Query("id") String id);

    /**
     * 集购商品下架商品
     * @param id
     * @return
     */
    @POST("app/goods/main/delete")
    Call<BaseResponse> deleteUndercarriageGoods(@Query("id") String id);

    /**
     * 获取发布集购商品权利
     * @return
     */
    @POST("app/goods/category/choose/list")
    Call<PublishRushRoleResponse> getPublishRushGoodsRole();


    /**
     * 获取集购时间和价格
     * @return
     */
    @POST("app/goods/category/price/dataList")
    Call<RushGoodsCyclePriceResponse> getPublishRushGoodsCyclePrice(@Query("categoryId") String categoryId);


    /**
     * 发布集购商品
     * @param baseGoodsId
     * @param remark
     * @param categoryId
     * @param startTime
     * @param endTime
     * @param priceMoney
     * @param priceCredit
     * @param cashback
     * @param mainGoodsList 是一个包含主要商品信息的JSON格式数据
     * @return
     */
    @FormUrlEncoded
    @POST("app/goods/main/addCategory")
    Call<PublishGoodsResponse> applyPublishRushGoods(@Field("baseGoodsId") String baseGoodsId, @Field("remark") String remark,
                                                     @Field("categoryId") String categoryId, @Field("startTime") String startTime,
                                                     @Field("endTime") String endTime, @Field("priceMoney") double priceMoney,
                                                     @Field("priceCredit") double priceCredit, @Field("cashback") double cashback,
                                                     @Field("mainGoodsList") String mainGoodsList);

    /**
     * 获取广告发布角色
     * @return
     */
    @POST("app/adver/manage/baner/set/dataList")
    Call<PublishADRoleResponse> getPublishADLocationRole();

    /**
     * 发布广告
     * @param imgUrl
     * @param linkType
     * @param linkUrl
     * @return
     */
    @POST("app/adver/manage/addAdver")
    Call<PublishAdApplyResponse> publishAdver(@Query("userId") String userId, @Query("position") int position,
                                       @Query("begdate") String begdate, @Query("enddate") String enddate,
                                       @Query("imgUrl") String imgUrl, @Query("linkType") int linkType,
                                       @Query("linkUrl") String linkUrl, @Query("shopId") String shopId,
                                       @Query("payMoney") double payMoney, @Query("payCredit") double payCredit,
                                       @Query("cashback") double cashback);

    /**
     * 查询当前用户发布的广告
     * @param shopId
     * @param isCheck
     * @return
     */
    @POST("app/adver/manage/dataPageList")
    Call<PublishedAdListResponse> getPublishedAdList(@Query("shopId") String shopId, @Query("isCheck") int isCheck,
                                                     @Query("isPay") int isPay);


    /**
     * 查询发布广告详情
     * @return
     */
    @POST("app/adver/manage/getId")
    Call<PublishedADInfoResponse> getPublishedADInfo(@Query("id") String id);


    /**
     * 查询所能设置商品的列表
     * @return
     */
    @POST("app/goods/recommend/cate/choose/list")
    Call<RecommendGoodsLocationResponse> getRecommendGoodsLocationList();

    /**
     * 发布推荐商品
     * @param cateId
     * @param startTime
     * @param endTime
     * @param baseGoodsId
     * @param priceMoney
     * @param priceCredit
     * @param cashback
     * @return
     */
    @POST("app/goods/recommend/add")
    Call<PublishGoodsResponse> applyPublishRecommendGoods(@Query("cateId") String cateId, @Query("startTime") String startTime,
                                                          @Query("endTime") String endTime, @Query("baseGoodsId") String baseGoodsId,
                                                          @Query("priceMoney") double priceMoney, @Query("priceCredit") double priceCredit,
                                                          @Query("cashback") double cashback);

    /**
     * 查询商家推荐商品
     * @param pageNum
     * @param pageSize
     * @return
     */
    @POST("app/goods/recommend/dataList/apply")
    Call<PublishedRecommendGoodsListResponse> getMyRecommendGoods(@Query("recStatus") int recStatus, @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

}
