/*
 * Parses the shop's group list into DataBean entries that hold an id, the owning shop's id, a name
 * and a sort number, plus a selection flag kept only on the client. Unknown JSON keys are skipped
 * at both levels.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 店铺分组列表 response：sortNum 为 0 的是默认分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopGroupListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * id and shopId are opaque strings, and each is null when its key is absent.
         */
        private String id;
        private String shopId;
        private String name;
        /**
         * A missing sortNum parses as 0, so an entry that lacks the key cannot be told apart from
         * the default group.
         */
        private int sortNum;
        /**
         * Kept out of JSON both ways: freshly parsed groups are unselected, and the flag is never
         * sent back.
         */
        @JsonIgnore
        private boolean select;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        @JsonIgnore
        public boolean isSelect() {
            return select;
        }

        @JsonIgnore
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
