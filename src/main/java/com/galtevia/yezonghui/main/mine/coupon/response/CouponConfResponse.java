/*
 * Holds the reply to the coupon configuration request: the common BaseResponse part plus a
 * DataBean with the configuration values. That DataBean is what
 * ICouponGetConfView.requestCouponConfSuccess receives.
 */
package com.galtevia.yezonghui.main.mine.coupon.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.math.BigDecimal;

public class CouponConfResponse extends BaseResponse {

    /**
     * This field is null until it is assigned, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * blanceDay and moneySet are BigDecimal, so they keep exact decimal values. The int fields
     * read 0 when they were never set.
     */
    public static class DataBean {

        private BigDecimal blanceDay;
        private int creditDay;
        /**
         * The id is kept as a String, matching the String ids the coupon endpoints send.
         */
        private String id;
        private BigDecimal moneySet;
        private int rateSet;
        private int totalNum;

        public BigDecimal getBlanceDay() {
            return blanceDay;
        }

        public void setBlanceDay(BigDecimal blanceDay) {
            this.blanceDay = blanceDay;
        }

        public int getCreditDay() {
            return creditDay;
        }

        public void setCreditDay(int creditDay) {
            this.creditDay = creditDay;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BigDecimal getMoneySet() {
            return moneySet;
        }

        public void setMoneySet(BigDecimal moneySet) {
            this.moneySet = moneySet;
        }

        public int getRateSet() {
            return rateSet;
        }

        public void setRateSet(int rateSet) {
            this.rateSet = rateSet;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
