/*
 * Binds one page of this shop's goods in a central warehouse. data holds the items and a last-page
 * flag, and each item carries two ids, the name, spec text, image, four price tiers, stock, sales
 * and purchase limits. Only the item class is Serializable, so a single item can travel through
 * Java serialization while the page wrapper and the response cannot. Unknown keys are ignored at
 * each level.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 中心仓中本店商品列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WarehouseGoodsListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<ListBean> list;
        /**
         * Bound to the JSON key isLastPage through the isIsLastPage and setIsLastPage accessors,
         * and false when absent.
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
             * id and baseGoodsId are stored as separate strings; these classes never compare them
             * or derive one from the other.
             */
            private String id;
            private String baseGoodsId;
            private String goodsName;
            private String attrValue;
            private String subImg;
            /**
             * The four price tiers sit side by side as doubles; none is computed from another
             * here, and a missing one reads as 0.0, the same as a price of zero.
             */
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private double priceAgent;
            /**
             * stock and sales are ints that read as 0 when absent.
             */
            private int stock;
            private int sales;
            /**
             * buyMin and buyMax are stored independently as sent, and an absent key gives 0 for
             * either, so a 0 limit may mean the value was never sent.
             */
            private int buyMin;
            private int buyMax;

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

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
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

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getBuyMin() {
                return buyMin;
            }

            public void setBuyMin(int buyMin) {
                this.buyMin = buyMin;
            }

            public int getBuyMax() {
                return buyMax;
            }

            public void setBuyMax(int buyMax) {
                this.buyMax = buyMax;
            }
        }
    }
}
