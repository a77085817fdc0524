/*
 * Carries one page of shop search results: the payload holds a last-page flag and a list of shops,
 * and each shop nests a list of its hot goods. Shops and hot goods are both Serializable, so a
 * shop can be serialized together with its nested goods. The price fields on each hot good match
 * those of GoodsListResponse rows, but the price-visibility int belongs to the shop.
 */
package com.galtevia.yezonghui.main.home.search.shop.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 店铺搜索列表, 每个店铺带几个热销商品
 */
public class SearchShopListResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * False if unset, so a page missing the flag reads as not last; it is exposed through
         * isIsLastPage.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * Serializing a shop also serializes hotGoods, so every element in that list must be
         * Serializable or the write fails with NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String shopName;
            private String logo;
            private int shopType;
            private int goodsAmount;
            private int sales;
            private double range; // 距离, km
            /**
             * HotGoodsBean has no such field, so any use of this value for hot goods must read it
             * from the enclosing shop.
             */
            private int priceCommonSee;
            /**
             * Null when never set, which is different from an empty list.
             */
            private List<HotGoodsBean> hotGoods;

            /**
             * Identified by baseGoodsId rather than id, unlike GoodsListResponse rows; it has no
             * shop id or name, which live on the enclosing ListBean.
             */
            public static class HotGoodsBean implements Serializable {
                private String baseGoodsId;
                /**
                 * A single string, like goodsImg in GoodsListResponse rows; nothing here splits
                 * it.
                 */
                private String goodsImg;
                private int syncType;
                /**
                 * Four independent price tiers, each reading 0.0 when unset; nothing in this type
                 * picks one.
                 */
                private double priceCommon;
                private double priceShop;
                private double priceVip;
                private double priceAgent;

                public String getBaseGoodsId() {
                    return baseGoodsId;
                }

                public void setBaseGoodsId(String baseGoodsId) {
                    this.baseGoodsId = baseGoodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public int getSyncType() {
                    return syncType;
                }

                public void setSyncType(int syncType) {
                    this.syncType = syncType;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public int getGoodsAmount() {
                return goodsAmount;
            }

            public void setGoodsAmount(int goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            /**
             * Returned as stored; 0.0 also means unset, so a shop at distance 0 looks the same as
             * a shop with no distance.
             */
            public double getRange() {
                return range;
            }

            public void setRange(double range) {
                this.range = range;
            }

            public int getPriceCommonSee() {
                return priceCommonSee;
            }

            public void setPriceCommonSee(int priceCommonSee) {
                this.priceCommonSee = priceCommonSee;
            }

            /**
             * Returns the list held in the field, so changes made through it show up in this shop.
             */
            public List<HotGoodsBean> getHotGoods() {
                return hotGoods;
            }

            public void setHotGoods(List<HotGoodsBean> hotGoods) {
                this.hotGoods = hotGoods;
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
