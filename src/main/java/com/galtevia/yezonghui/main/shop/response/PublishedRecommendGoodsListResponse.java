/*
 * Jackson model for one page of recommended goods: data.list holds the items and data.isLastPage
 * marks the end of paging. Each item mixes goods data (ids, category, name, image, prices, sales,
 * stock) with recommend data (times, reason, money, days, cashback, status). Unknown properties
 * are ignored at each level.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 已发布推荐商品列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishedRecommendGoodsListResponse extends BaseResponse {
    /**
     * Null when the response carries no data object.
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
        /**
         * Null when the server omits the list, so a page with no list must be handled apart from
         * an empty one.
         */
        private List<ListBean> list;
        /**
         * The getter isIsLastPage and the setter setIsLastPage both give Jackson the property name
         * isLastPage, matching this field. A missing value reads as false, which would make a
         * caller keep paging.
         */
        private boolean isLastPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean implements Serializable {
            /**
             * id and baseGoodsId are separate string ids, kept side by side.
             */
            private String id;
            private String baseGoodsId;
            /**
             * Text fields stay null when the server omits them.
             */
            private String cateName;
            private String goodsName;
            private String goodsImg;
            /**
             * Four price tiers, all primitive doubles, so a missing tier reads as 0.0.
             */
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private double priceAgent;
            /**
             * sales and stock are ints defaulting to 0 when absent.
             */
            private int sales;
            private int stock;
            /**
             * Kept as the int the server sends.
             */
            private int syncType;
            /**
             * Start, end and create times are raw strings, not parsed here.
             */
            private String startTime;
            private String endTime;
            private String createTime;
            /**
             * Null when the server omits it.
             */
            private String reason;
            /**
             * money, days and cashback are the same trio that AdverMapBean carries, each
             * defaulting to 0 when absent.
             */
            private double money;
            private int days;
            private double cashback;
            /**
             * Kept as the int the server sends, 0 when absent.
             */
            private int recStatus;
            /**
             * Two further amounts, both doubles defaulting to 0.0, kept separate from the four
             * price tiers above.
             */
            private double priceMoney;
            private double priceCredit;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBaseGoodsId() {
                return baseGoodsId;
            }

            public void setBaseGoodsId(String baseGoodsId) {
                this.baseGoodsId = baseGoodsId;
            }

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public double getPriceCommon() {
                return priceCommon;
            }

            public void setPriceCommon(double priceCommon) {
                this.priceCommon = priceCommon;
            }

            public double getPriceShop() {
                return priceShop;
            }

            public void setPriceShop(double priceShop) {
                this.priceShop = priceShop;
            }

            public double getPriceVip() {
                return priceVip;
            }

            public void setPriceVip(double priceVip) {
                this.priceVip = priceVip;
            }

            public double getPriceAgent() {
                return priceAgent;
            }

            public void setPriceAgent(double priceAgent) {
                this.priceAgent = priceAgent;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public int getRecStatus() {
                return recStatus;
            }

            public void setRecStatus(int recStatus) {
                this.recStatus = recStatus;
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
        }
    }
}
