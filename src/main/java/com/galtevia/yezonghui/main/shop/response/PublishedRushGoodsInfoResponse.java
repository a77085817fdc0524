/*
 * Holds the JSON body of a published rush-sale item's detail as Jackson binds it. The top level
 * keeps only data, and DataBean carries the goods' text, time and price fields plus the list of
 * specs taking part. Nothing here computes or checks values: each getter returns what the setter
 * or the binder stored. Unknown keys at either level are skipped because of ignoreUnknown, so
 * extra server fields don't stop parsing.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.shop.marketing_promotion.bean.PublishRushGoodsData;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 已发布抢购商品详情 response：specList 为参与抢购的规格
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishedRushGoodsInfoResponse extends BaseResponse {
    /**
     * Stays null when the body has no data key, and every DataBean getter is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String goodsName;
        private String subImg;
        /**
         * Primitive int and double fields read as 0 when their key is missing, so a 0 here can
         * mean either an absent value or a real zero.
         */
        private int syncType;
        /**
         * Start and end times stay as the server's text; no parsing or ordering happens here.
         */
        private String startTime;
        private String endTime;
        private String remark;
        private String reason;
        private double money;
        private int days;
        private double cashback;
        private int orderStatus;
        private double priceMoney;
        private double priceCredit;
        /**
         * Uses the element type of PublishRushGoodsData, so these specs can go to code built on
         * that type without conversion; it is null, not empty, when the key is absent.
         */
        private List<PublishRushGoodsData.MainGoodsListBean> specList;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSubImg() {
            return subImg;
        }

        public void setSubImg(String subImg) {
            this.subImg = subImg;
        }

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getCashback() {
            return cashback;
        }

        public void setCashback(double cashback) {
            this.cashback = cashback;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getPriceMoney() {
            return priceMoney;
        }

        public void setPriceMoney(double priceMoney) {
            this.priceMoney = priceMoney;
        }

        public double getPriceCredit() {
            return priceCredit;
        }

        public void setPriceCredit(double priceCredit) {
            this.priceCredit = priceCredit;
        }

        public List<PublishRushGoodsData.MainGoodsListBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<PublishRushGoodsData.MainGoodsListBean> specList) {
            this.specList = specList;
        }
    }
}
