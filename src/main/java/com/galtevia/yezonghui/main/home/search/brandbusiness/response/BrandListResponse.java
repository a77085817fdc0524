/*
 * Carries one page of brand-vendor shop results: the payload wraps the page's shops and a flag
 * that tells whether more pages follow. Each ListBean is one shop with its logo, background image
 * and two counters.
 */
package com.galtevia.yezonghui.main.home.search.brandbusiness.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 品牌商列表
 */
public class BrandListResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * Stays false when never set, so a page that omits the flag reads as not the last one.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * Unlike the item types of the goods and shop search lists, this type is not Serializable,
         * so it cannot be put into a Serializable extra.
         */
        public static class ListBean {
            private String id;
            private String shopName;
            private String logo;
            private String backgroundUrl;
            /**
             * Both counters read 0 when unset, so 0 cannot tell an empty shop from a missing
             * value.
             */
            private int goodsAmount;
            private int sales;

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

            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public void setBackgroundUrl(String backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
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

        /**
         * The doubled prefix keeps the JavaBeans property name equal to the field name isLastPage.
         */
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
