/*
 * Wraps a single OrderBean as the data of a reply, so one order's details arrive with the shared
 * BaseResponse fields.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class OrderDetailResponse extends BaseResponse {
    private OrderBean data;

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }

}
