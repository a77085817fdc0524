/*
 * Binds the list of central warehouses: data wraps one list, and each entry gives a warehouse
 * shop's id, name, address and logo as text. Nothing is computed, and unknown keys are skipped.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 中心仓列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WarehouseListResponse extends BaseResponse {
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
         * No paging flag is read, so this response holds only the list the server sends, and that
         * list is null when the key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean {
            /**
             * The id here is named shopId, unlike the id key of the other list items, so it binds
             * only to a JSON key shopId.
             */
            private String shopId;
            private String shopName;
            private String shopAddress;
            /**
             * The logo is kept as the server's string; these classes never load or check it.
             */
            private String shopLogo;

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

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public void setShopLogo(String shopLogo) {
                this.shopLogo = shopLogo;
            }
        }
    }
}
