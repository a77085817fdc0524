/*
 * Binds one page of the published rush-sale list: data holds the page's items and a last-page
 * flag, and each item carries the fields of one published entry as sent. The classes only store
 * values; paging, sorting and status handling happen outside them. Unknown keys are dropped by
 * ignoreUnknown at all three levels.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 已发布抢购商品列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishedRushGoodsListResponse extends BaseResponse {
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
         * Null, not empty, when the page has no list key.
         */
        private List<ListBean> list;
        /**
         * Jackson names this property from the accessors isIsLastPage and setIsLastPage, which
         * gives the JSON key isLastPage, so renaming them would change the key. A missing key
         * leaves false.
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
        public static class ListBean {
            /**
             * The id is kept as a string exactly as sent; these classes never check it or use it
             * to match entries.
             */
            private String id;
            private String categoryName;
            private String subImg;
            private int syncType;
            private String goodsName;
            private String attrValue;
            /**
             * Kept as a raw int, so a missing key gives 0, which can't be told from a real status
             * 0.
             */
            private int orderStatus;
            /**
             * All three times are kept as the server's text and are never parsed here, so a change
             * in their format passes through unnoticed.
             */
            private String createTime;
            private String startTime;
            private String endTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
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

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
        }
    }
}
