/*
 * Maps the seller verification reply into one DataBean holding an id, five URL strings, the
 * isCheck state, userType and remark. The classes only hold values; acting on isCheck or showing
 * remark happens in the code that reads them.
 */
package com.galtevia.yezonghui.main.mine.seller_auth.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：商家认证信息（进度）接口返回参数。
 */
public class AuthProgressResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isCheck: 0还未认证，1认证中，2认证通过，3认证失败；remark 为失败原因。
     */
    public static class DataBean {
        private String id;
        /**
         * The five URL fields are plain Strings with no format check, and an unset one reads null.
         */
        private String companyIcenseUrl;
        private String bossCardUrlFornt;
        private String bossCardUrlRear;
        private String manageCardUrlFornt;
        private String manageCardUrlRear;
        /**
         * A plain int: a value outside 0 to 3 is stored as it is. An unset field reads 0, which is
         * the same as the not-yet-verified state, so a missing value cannot be told apart from
         * that state here.
         */
        private int isCheck;
        private int userType;
        /**
         * Nothing here ties remark to isCheck, so a remark can be present in any state. Readers
         * should check isCheck before treating remark as a failure reason.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyIcenseUrl() {
            return companyIcenseUrl;
        }

        public void setCompanyIcenseUrl(String companyIcenseUrl) {
            this.companyIcenseUrl = companyIcenseUrl;
        }

        public String getBossCardUrlFornt() {
            return bossCardUrlFornt;
        }

        public void setBossCardUrlFornt(String bossCardUrlFornt) {
            this.bossCardUrlFornt = bossCardUrlFornt;
        }

        public String getBossCardUrlRear() {
            return bossCardUrlRear;
        }

        public void setBossCardUrlRear(String bossCardUrlRear) {
            this.bossCardUrlRear = bossCardUrlRear;
        }

        public String getManageCardUrlFornt() {
            return manageCardUrlFornt;
        }

        public void setManageCardUrlFornt(String manageCardUrlFornt) {
            this.manageCardUrlFornt = manageCardUrlFornt;
        }

        public String getManageCardUrlRear() {
            return manageCardUrlRear;
        }

        public void setManageCardUrlRear(String manageCardUrlRear) {
            this.manageCardUrlRear = manageCardUrlRear;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
