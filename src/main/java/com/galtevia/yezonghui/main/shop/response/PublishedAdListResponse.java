/*
 * Jackson model for a list of published adverts under data.list. Each item carries an id, a
 * position, an image, begin, end and create times, and two int flags. Unknown properties are
 * ignored at each level.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 已发布广告列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishedAdListResponse extends BaseResponse {
    /**
     * Null when the response has no data object.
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
        /**
         * Null when the server omits the list. Unlike the recommend-goods list, there is no
         * last-page flag here, so paging cannot be judged from this response.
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
             * The id is a string that stays null if missing.
             */
            private String id;
            /**
             * position is a primitive int, reading 0 when absent.
             */
            private int position;
            private String imgUrl;
            /**
             * All three times are raw strings; no date parsing happens in this class.
             */
            private String begdate;
            private String enddate;
            private String createTime;
            /**
             * isCheck and isPay are ints as sent, defaulting to 0 when absent, rather than
             * booleans.
             */
            private int isCheck;
            private int isPay;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getBegdate() {
                return begdate;
            }

            public void setBegdate(String begdate) {
                this.begdate = begdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }
        }
    }
}
