/*
 * Adds one nested DataBean to BaseResponse, holding four balances and a flag, each with a getter
 * and setter.
 */
package com.galtevia.yezonghui.main.mine.coupon.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：账户余额接口返回参数：balance 购物金，shopBalance 店铺余额，specialBalance 专项资金，
 * creditBalance 液豆（积分）。
 */
public class BalanceResponse extends BaseResponse {

    /**
     * Null if the response carries no data, so check it before calling getData().getBalance().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed Doubles are null when unset, so unboxing one for arithmetic or String.format
         * throws NullPointerException; check for null or default to 0 first.
         */
        private Double balance;
        private Double shopBalance;
        private Double specialBalance;
        private Double creditBalance;

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public Double getShopBalance() {
            return shopBalance;
        }

        public void setShopBalance(Double shopBalance) {
            this.shopBalance = shopBalance;
        }

        public Double getSpecialBalance() {
            return specialBalance;
        }

        public void setSpecialBalance(Double specialBalance) {
            this.specialBalance = specialBalance;
        }

        public Double getCreditBalance() {
            return creditBalance;
        }

        public void setCreditBalance(Double creditBalance) {
            this.creditBalance = creditBalance;
        }

        /**
         * Primitive, so it reads false when never set, unlike the balances, which read null.
         */
        private boolean isRegin;

        public boolean isIsRegin() {
            return isRegin;
        }

        public void setIsRegin(boolean isRegin) {
            this.isRegin = isRegin;
        }
    }
}
