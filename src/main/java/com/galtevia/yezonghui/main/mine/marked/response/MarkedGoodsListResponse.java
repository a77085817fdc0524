/*
 * Wraps one page of favourite goods in three levels: the response holds a DataBean, which holds
 * the page's ListBean entries and an end-of-list flag. Each ListBean is one favourite with its
 * record id, goods id, shop, name, images, sales and four price fields. It extends
 * BaseEditModeAndSelectBean, so entries can be passed wherever that type is expected. Every member
 * is a plain field with a getter and setter that stores values unchecked.
 */
package com.galtevia.yezonghui.main.mine.marked.response;

import com.galtevia.yezonghui.base.BaseEditModeAndSelectBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 功能：我收藏的商品列表接口返回参数
 */
public class MarkedGoodsListResponse extends BaseResponse {

    /**
     * Null when the response has no data; check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页收藏；isLastPage 为 true 时没有下一页。
     */
    public static class DataBean {
        private List<ListBean> list;
        /**
         * Primitive, so an unset flag reads false and another page is assumed; its getter is
         * isIsLastPage.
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

        /**
         * 一件收藏的商品：id 为收藏记录的 id（取消收藏用），baseGoodsId 为商品 id，goodsImg 为逗号分隔的图片地址。
         */
        public static class ListBean extends BaseEditModeAndSelectBean {
            /**
             * This is the record id, not baseGoodsId. The two ids differ in kind, so swapping them
             * when cancelling sends the wrong value.
             */
            private String id;
            private String baseGoodsId;
            /**
             * shopId is null and shopType is 0 when unset.
             */
            private String shopId;
            private int shopType;
            private String goodsName;
            /**
             * Split on "," and take index 0 for the first image: "a.jpg,b.jpg" gives "a.jpg". A
             * single address without commas comes back whole, and null must be checked first.
             */
            private String goodsImg;
            /**
             * sales, syncType and priceCommonSee are ints with no value meanings defined here;
             * each reads 0 when unset.
             */
            private int sales;
            private int syncType;
            private int priceCommonSee;
            /**
             * The four prices are doubles, so an unset price reads 0.0 and cannot be told apart
             * from a real zero price.
             */
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private double priceAgent;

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

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
            }

            public int getPriceCommonSee() {
                return priceCommonSee;
            }

            public void setPriceCommonSee(int priceCommonSee) {
                this.priceCommonSee = priceCommonSee;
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
        }
    }
}
