/*
 * Returns the outcome of an ad publishing application as a base response with one DataBean holding
 * two payment amounts, a shop balance and a String id.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class PublishAdApplyResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * payMoney and payCredit are stored separately as doubles; the bean does not total them,
         * so a caller needing the combined amount adds them itself.
         */
        private double payMoney;
        private double payCredit;
        private double shopBalance;
        private String id;

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getPayCredit() {
            return payCredit;
        }

        public void setPayCredit(double payCredit) {
            this.payCredit = payCredit;
        }

        public double getShopBalance() {
            return shopBalance;
        }

        public void setShopBalance(double shopBalance) {
            this.shopBalance = shopBalance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
