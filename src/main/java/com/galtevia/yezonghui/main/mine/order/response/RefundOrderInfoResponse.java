/*
 * Body type of OrderService.requestRefundOrderInfo: a BaseResponse whose data is a single
 * OrderRefundRequestBean rather than a list.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundRequestBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class RefundOrderInfoResponse extends BaseResponse {

    private OrderRefundRequestBean data;

    public OrderRefundRequestBean getData() {
        return data;
    }

    public void setData(OrderRefundRequestBean data) {
        this.data = data;
    }
}
