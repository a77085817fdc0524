/*
 * Jackson model for a list of shops, each with an id, a name and a goods count, under data.list.
 * Each level ignores unknown properties, so extra server fields do not fail parsing.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 代理商合作店铺（厂家）列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentStockSupplierListResponse extends BaseResponse {
    /**
     * Stays null when the response has no data object; callers must check it before reading the
     * list.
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean {
            private String id;
            private String shopName;
            /**
             * A primitive int, so an absent count reads as 0 and cannot be told apart from a real
             * zero.
             */
            private int goodsAmount;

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

            public int getGoodsAmount() {
                return goodsAmount;
            }

            public void setGoodsAmount(int goodsAmount) {
                this.goodsAmount = goodsAmount;
            }
        }
    }
}
