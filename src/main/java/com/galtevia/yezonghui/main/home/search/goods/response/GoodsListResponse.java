/*
 * Models one page of goods rows that several listings share: the payload holds the rows and a
 * last-page flag. Each row carries identity, shop data, sales and four price tiers. Rows are
 * Serializable, so a single item can be handed on with all of its fields.
 */
package com.galtevia.yezonghui.main.home.search.goods.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 商品列表(搜索、分类、店铺、品牌厂家下的商品); selected 只在本地勾选时用
 */
public class GoodsListResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * False when never set, so a page without the flag counts as not last; the getter is named
         * isIsLastPage so the bean property stays isLastPage.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * Serialization copies every field, selected included, so an item passed this way keeps
         * its checked state.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String goodsName;
            private String goodsImg; // 逗号隔开的多张图片
            private String shopId;
            private String shopName;
            /**
             * shopType and syncType are plain ints with no named constants here; when unset they
             * read 0.
             */
            private int shopType;
            private int syncType;
            private int sales;
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private double priceAgent;
            /**
             * An int flag, not a boolean, that reads 0 when unset.
             */
            private int priceCommonSee;
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Returns the raw string; a caller that needs one picture must split it, e.g.
             * "a.jpg,b.jpg" split on commas gives two entries.
             */
            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            /**
             * Each price tier is a separate field, and nothing here picks which tier applies; any
             * tier left unset reads 0.0.
             */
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

            public int getPriceCommonSee() {
                return priceCommonSee;
            }

            public void setPriceCommonSee(int priceCommonSee) {
                this.priceCommonSee = priceCommonSee;
            }

            /**
             * Toggling this changes only this object; it reads false unless it has been set.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
