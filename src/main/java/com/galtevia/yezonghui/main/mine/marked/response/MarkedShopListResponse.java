/*
 * Wraps one page of favourite shops: the response holds a DataBean with the page's ListBean
 * entries and an end-of-list flag. Each entry gives the favourite's record id, shop id and type,
 * name, logo, goods count and sales. Entries extend BaseEditModeAndSelectBean, and every member is
 * a plain field with an unchecked getter and setter.
 */
package com.galtevia.yezonghui.main.mine.marked.response;

import com.galtevia.yezonghui.base.BaseEditModeAndSelectBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 功能：我收藏的店铺列表接口返回参数
 */
public class MarkedShopListResponse extends BaseResponse {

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
         * Primitive, so an unset flag reads false and another page is assumed.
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
         * 一家收藏的店铺：id 为收藏记录的 id（取消收藏用）。
         */
        public static class ListBean extends BaseEditModeAndSelectBean {
            /**
             * Distinct from shopId: cancelling takes this id, so passing shopId instead sends the
             * wrong value.
             */
            private String id;
            private String shopId;
            private int shopType;
            private String shopName;
            /**
             * Logo address as text; null when unset.
             */
            private String logo;
            /**
             * goodsAmount and sales are ints that read 0 when unset and cannot be told apart from
             * real zeros.
             */
            private int goodsAmount;
            private int sales;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }
    }
}
