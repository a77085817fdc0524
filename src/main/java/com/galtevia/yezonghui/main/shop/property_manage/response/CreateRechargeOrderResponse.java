/*
 * Holds the order a pay request created: data gives its order number, the amount to pay and a pay
 * type code.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * A created pay order (app/pay/add).
 */
public class CreateRechargeOrderResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNo;
        /**
         * A double, reading 0.0 when the reply omits it.
         */
        private double payMoney;
        /**
         * A raw int code with no mapping here; when absent it reads 0, so a missing type cannot be
         * told apart from code 0.
         */
        private int payType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

    }
}
