/*
 * Response model adding a data object to BaseResponse. The data object carries an id and three
 * double amounts: priceCredit, priceMoney and creditBalance. Both IPublishRecommendGoodsView and
 * IPublishRushGoodsView receive it on success.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class PublishGoodsResponse extends BaseResponse {

    /**
     * Stays null until setData is called, so a caller chaining getData().getId() must check it
     * first.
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
         * The amounts are primitive doubles, so an unset amount reads as 0.0 rather than null, and
         * a zero cannot be told apart from a missing value.
         */
        private double priceCredit;
        private String id;
        private double priceMoney;
        private double creditBalance;

        public double getPriceCredit() {
            return priceCredit;
        }

        public void setPriceCredit(double priceCredit) {
            this.priceCredit = priceCredit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getPriceMoney() {
            return priceMoney;
        }

        public void setPriceMoney(double priceMoney) {
            this.priceMoney = priceMoney;
        }

        public double getCreditBalance() {
            return creditBalance;
        }

        public void setCreditBalance(double creditBalance) {
            this.creditBalance = creditBalance;
        }
    }
}
