/*
 * The result of creating a bean-shop order: the base response plus a data object whose only field
 * is the new order number.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class CreateIntegralGoodsOrderResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The order number stays null when the server omits it or omits the data object.
         */
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

    }
}
