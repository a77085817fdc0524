package com.galtevia.yezonghui.main.integral.request;

import com.galtevia.yezonghui.main.integral.response.CreateIntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralBillResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsDetailResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsListResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralOrderDetailResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IntegralService {
    /**
     * 获取积分商品列表
     *
     * @param pageNum     页号
     * @param pageSize    页总数
     * @param orderBy     排序字段
     * @param orderSort   排序方式
     * @param goodsStatus 商品状态
     */
    @POST("app/credit/goods/dataList")
    Call<IntegralGoodsListResponse> getGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                 @Query("orderBy") String orderBy, @Query("orderSort") String orderSort, @Query("goodsStatus") int goodsStatus);

    /**
     * 获取积分商品详情
     *
     * @param id     要查询的商品编号
     * @param userId 用户id
     */
    @POST("app/credit/goods/getId")
    Call<IntegralGoodsDetailResponse> getIntegralGoodsDetail(@Query("id") String id, @Query("userId") String userId);

    /**
     * 创建积分商品订单
     *
     * @param addressId    地址id
     * @param receipName   收货人姓名
     * @param receipAddress 收货地址
     * @param receipPhone  收货人手机
     * @param freightMoney 运费
     * @param goodsMoney   商品金额
     * @param totalMoney   订单金额
     * @param creditPrice  积分单价
     * @param totalCredit  总积分
     * @param remark       订单备注
     * @param goodsId      商品编号
     * @param amount       兑换数量
     */
    @FormUrlEncoded
    @POST("app/credit/order/save")
    Call<CreateIntegralGoodsOrderResponse> createIntegralGoodsOrder(@Field("addressId") String addressId, @Field("receipName") String receipName,
                                                                    @Field("receipAddress") String receipAddress, @Field("receipPhone") String receipPhone,
                                                                    @Field("freightMoney") double freightMoney, @Field("goodsMoney") double goodsMoney,
                                                                    @Field("totalMoney") double totalMoney, @Field("creditPrice") double creditPrice,
                                                                    @Field("totalCredit") double totalCredit, @Field("remark") String remark,
                                                                    @Field("goodsId") String goodsId, @Field("amount") int amount);

    /**
     * 查看积分兑换订单详情
     *
     * @param orderNo 要查看的订单编号
     */
    @FormUrlEncoded
    @POST("app/credit/order/getId")
    Call<IntegralOrderDetailResponse> getIntegralGoodsOrderInfo(@Field("orderNo") String orderNo);

    /**
     * 获取积分兑换日志
     *
     * @param orderStatusList 订单状态列表
     * @param pageNum         页号
     * @param pageSize        页总数
     */
    @FormUrlEncoded
    @POST("app/credit/order/dataList")
    Call<IntegralGoodsOrderResponse> getIntegralGoodsExchangeLog(@Field("orderStatusList") String orderStatusList,
                                                                 @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 取消积分兑换订单
     *
     * @param orderNo 要取消的订单编号
     */
    @FormUrlEncoded
    @POST("app/credit/order/cancelOrder")
    Call<BaseResponse> cancelIntegralGoodsOrder(@Field("orderNo") String orderNo);

    /**
     * 获取积分账单
     *
     * @param pageNum  页号
     * @param pageSize 页总数
     */
    @FormUrlEncoded
    @POST("app/capital/credit/history/dataList")
    Call<IntegralBillResponse> getIntegralBill(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
}
