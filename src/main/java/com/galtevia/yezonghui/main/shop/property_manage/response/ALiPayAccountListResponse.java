/*
 * Maps the Alipay account reply onto a DataBean that wraps a list of ListBean accounts, each with
 * an id, nickname, account number, avatar string and default marker. The reply object itself is
 * not Serializable, but each ListBean is, so a single account can be handed on through standard
 * Java serialization.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Alipay withdrawal accounts of the user (app/capital/alipay/dataList).
 */
public class ALiPayAccountListResponse extends BaseResponse {

    /**
     * No ignoreUnknown annotation appears at any level, so the handling of extra JSON keys follows
     * the shared mapper's configuration.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only the list is mapped, with no paging flags, and the list is null when its key is
         * absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String alipayNickname;
            private String alipayNo;
            private String alipayHeadimg;
            /**
             * A missing key reads as 0, so such an account does not match the default marker.
             */
            private int isNormal; //1 默认

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAlipayNickname() {
                return alipayNickname;
            }

            public void setAlipayNickname(String alipayNickname) {
                this.alipayNickname = alipayNickname;
            }

            public String getAlipayNo() {
                return alipayNo;
            }

            public void setAlipayNo(String alipayNo) {
                this.alipayNo = alipayNo;
            }

            public String getAlipayHeadimg() {
                return alipayHeadimg;
            }

            public void setAlipayHeadimg(String alipayHeadimg) {
                this.alipayHeadimg = alipayHeadimg;
            }

            public int getIsNormal() {
                return isNormal;
            }

            public void setIsNormal(int isNormal) {
                this.isNormal = isNormal;
            }

        }

    }
}
