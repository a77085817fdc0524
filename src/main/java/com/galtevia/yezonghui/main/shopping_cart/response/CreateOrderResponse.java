/*
 * Holds the result of creating an order, with the order number and its total money both inside
 * data.
 */
package com.galtevia.yezonghui.main.shopping_cart.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class CreateOrderResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the shop responses, this class has no ignoreUnknown annotation, so the mapper's own
     * setting decides what happens to an unexpected key.
     */
    public static class DataBean {
        private String orderNo;
        private double totalMoney;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

    }
}
