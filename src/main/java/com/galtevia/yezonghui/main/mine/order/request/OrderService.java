/*
 * Retrofit interface for order, refund, comment and express requests; each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. Methods marked
 * FormUrlEncoded put their arguments in the POST body as form fields, while the rest send them as
 * URL query parameters on a POST with no body. The two express methods take a full URL per call
 * and declare a String body, while all others use paths relative to the Retrofit base URL and map
 * to response classes.
 */
package com.galtevia.yezonghui.main.mine.order.request;

import com.galtevia.yezonghui.main.mine.order.response.ChatOrderListResponse;
import com.galtevia.yezonghui.main.mine.order.response.InvoiceTypeListResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderCommentResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderDetailResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderGoodsSnapshotResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderListResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderNumResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderRefundListResponse;
import com.galtevia.yezonghui.main.mine.order.response.RefundOrderInfoResponse;
import com.galtevia.yezonghui.main.mine.order.response.RefundTraceResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderService {

    /**
     * No FormUrlEncoded here, so shopId, pageNum and pageSize are appended to the URL as query
     * parameters and the POST body stays empty.
     */
    @POST("app/chat/order/record/buyList")
    Call<ChatOrderListResponse> getBoughtOrderList(@Query("shopId") String shopId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging pair as getBoughtOrderList, but the list is selected by userId instead of
     * shopId.
     */
    @POST("app/chat/order/record/sellList")
    Call<ChatOrderListResponse> getSoldOrderList(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Form-encoded: the refund id travels in the body as field id, whereas getRefundTrace below
     * sends it as the query parameter orderRefundId.
     */
    @FormUrlEncoded
    @POST("app/order/refund/getId")
    Call<RefundOrderInfoResponse> requestRefundOrderInfo(@Field("id") String refundId);

    /**
     * Returns RefundTraceResponse, whose data is a list of RefundTraceBean, unlike the single bean
     * that requestRefundOrderInfo yields for a refund id.
     */
    @POST("app/order/refund/log/dataList")
    Call<RefundTraceResponse> getRefundTrace(@Query("orderRefundId") String refundId);


    //取消正在处理的退款
    @POST("app/order/refund/cancel")
    @FormUrlEncoded
    Call<BaseResponse> cancelRefundOrder(@Field("id") String orderRefundId);

    //退货流程--买家填单
    @POST("app/order/refund/log/setExpress")
    @FormUrlEncoded
    Call<BaseResponse> setExpress(@Field("orderRefundId") String id,
                                  @Field("expressNo") String expressNo,
                                  @Field("expressCompany") String expressCompany,
                                  @Field("expressTel") String expressTel,
                                  @Field("expressImage") String expressImage);


    //商家申请平台介入
    @POST("app/order/refund/shop/apply/platform")
    @FormUrlEncoded
    Call<BaseResponse> requestPlatformInterventionSeller(@Field("id") String orderRefundId);


    /**
     * orderType is passed through as a free String; pageNum and pageSize page the results as in
     * the chat order lists, and getOrderList below uses the same orderType query name.
     */
    @POST("app/order/refund/dataList")
    Call<OrderRefundListResponse> getRefundOrderList(@Query("orderType") String orderType,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);

    //发起/修改退款
    @POST("app/order/refund/save")
    @FormUrlEncoded
    Call<BaseResponse> requestOrModifyRefundOrder(@Field("id") String refundId,
                                                  @Field("orderInfoId") String orderInfoId,//操作的订单商品ID
                                                  @Field("refundMoney") BigDecimal refundMoney,
                                                  @Field("refundType") int refundType,
                                                  @Field("refundNum") String refundNum,

                                                  @Field("refundReason") String refundReason,
                                                  @Field("refundExplain") String refundExplain,
                                                  @Field("refundProof") String refundProof);


    //卖家退货流程--拒绝退款
    @FormUrlEncoded
    @POST("app/order/refund/refuse")
    Call<BaseResponse> refuseRefund(@Field("id") String orderRefundId,
                                    @Field("refundExplain") String refundExplain,
                                    @Field("refundProof") String refundProof);


    //退货流程--同意退款
    @FormUrlEncoded
    @POST("app/order/refund/agree")
    Call<BaseResponse> agreeRefund(@Field("data") String orderRefundId);


    //商家同意退货
    @FormUrlEncoded
    @POST("app/order/refund/goodsAgree")
    Call<BaseResponse> agreeRefundReturn(@Field("id") String orderRefundId,
                                         @Field("refundExplain") String refundExplain,
                                         @Field("refundAddress") String refundAddress);


    //商家确认收货
    @FormUrlEncoded
    @POST("app/order/refund/receive/goods")
    Call<BaseResponse> receiveReturn(@Field("id") String orderRefundId);

    //用户申请平台介入
    @FormUrlEncoded
    @POST("app/order/refund/user/apply/platform")
    Call<BaseResponse> requestPlatformIntervention(@Field("id") String orderRefundId);

    /**
     * 自动识别快递公司
     */

    @POST
    Call<String> getExpressInfo(@Url String url, @Query("num") String num, @Query("key") String key);


    /**
     * 获取订单物流信息
     */
    @POST
    Call<String> getExpressTrace(@Url String url, @Query("customer") String customer,
                                 @Query("sign") String sign,
                                 @Query("param") String param);

    /**
     * 修改订单
     */
    @POST("app/order/main/updateOrder")
    @FormUrlEncoded
    Call<BaseResponse> updateOrder(@Field("orderNo") String orderNo,
                                   @Field("freightMoney") BigDecimal freightMoney,
                                   @Field("taxMoney") BigDecimal taxMoney);

    /**
     * Only shopId is sent; InvoiceTypeListResponse exposes the result as a list that is null until
     * set.
     */
    @POST("app/shop/tax/dataList")
    Call<InvoiceTypeListResponse> getInvoiceTypeList(@Query("shopId") String shopId);

    /**
     * Both ids are query parameters, and a null one is left out. The integer list in
     * OrderNumResponse can be cut or padded to five entries by its getRightLengthNumberList
     * helper.
     */
    @POST("app/order/main/orderUnHandle")
    Call<OrderNumResponse> orderUnHandle(@Query("shopId") String shopId, @Query("userId") String userId);

    /**
     * Form-encoded; status goes as the int field orderStatus next to the order number and a
     * free-text reason, and this method passes on whatever int the caller gives.
     */
    @FormUrlEncoded
    @POST("app/order/main/subCancelOrder")
    Call<BaseResponse> subCancelOrder(@Field("orderNo") String orderNo,
                                      @Field("orderStatus") int status,
                                      @Field("reason") String reason);

    /**
     * The order number is sent under the field name data rather than orderNo, just as agreeRefund
     * sends its refund id as data.
     */
    @FormUrlEncoded
    @POST("app/order/main/subReceiveOrder")
    Call<BaseResponse> subReceiveOrder(@Field("data") String orderNo);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("app/order/main/cancelOrder")
    Call<BaseResponse> cancleOrder(@Field("orderNo") String orderNo);

    /**
     * 发货
     */
    @FormUrlEncoded
    @POST("app/order/main/sendOrder")
    Call<BaseResponse> sendOrder(@Field("orderNo") String data,
                                 @Field("expressNo") String expressNo,
                                 @Field("expressCompany") String expressCompany,
                                 @Field("expressCode") String expressCode,
                                 @Field("expressTel") String expressTel,
                                 @Field("expressImg") String expressImg);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("app/order/main/delOrder")
    Call<BaseResponse> delOrder(@Field("orderNo") String data, @Field("orderType") String orderType);

    //    获取订单列表
    @POST("app/order/main/dataList")
    Call<OrderListResponse> getOrderList(@Query("orderType") String type, @Query("orderStatusList") String orderStatusList, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword);


    //    获取订单详情
    @POST("app/order/main/getId")
    Call<OrderDetailResponse> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 订单评价接口
     */
    @FormUrlEncoded
    @POST("app/goods/comment/save")
    Call<BaseResponse> comment(@Field("orderNo") String orderNo,
                               @Field("shopId") String shopId,
                               @Field("orderInfoList") String orderInfoList,
                               @Field("describeScore") int describeScore,
                               @Field("serverScore") int serverScore,
                               @Field("expressScore") int expressScore);


    /**
     * 获取订单评价详情接口
     */
    @FormUrlEncoded
    @POST("app/goods/comment/info")
    Call<OrderCommentResponse> getOrderCommentDetail(@Field("orderNo") String orderNo);

    /**
     * 评论回复接口
     */
    @FormUrlEncoded
    @POST("app/goods/comment/sellerReply")
    Call<BaseResponse> sellerReplyComment(@Field("id") String id, @Field("sellerReply") String sellerReply);

    /**
     * 获取订单凭证
     */
    @POST("app/order/info/getId")
    Call<OrderGoodsSnapshotResponse> getOrderGoodsSnapshot(@Query("id") String id);

}
