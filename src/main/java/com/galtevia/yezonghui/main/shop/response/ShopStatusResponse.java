/*
 * Carries the reply of ShopService.getShopStatus: a single DataBean with the shop id, user type,
 * service phone and five string status fields (apply, attestation, deposit, join and the overall
 * status), whose combinations the class comment maps to the opening and service-center screens.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class ShopStatusResponse extends BaseResponse {

    /**
     * data : {
     * shopId :22222
     * statusApply : Y-否
     * statusDeposit : Y-否
     * status : 8,   查询商家状态:0-待审核，1-审核通过，2-审核拒绝，4-待支付,5-取消缴费,6-取消开店,7-商家停业,8-关闭商家
     * servicePhone : 4006俺就安静啊
     * }
     * (status, or  statusApply, or  statusXdeposit, statusJoin) =
     * (0, 0, 0) 商家开店申请   -> 到填写经营类型这一页
     * (1, 0, 0) 商家开店已经填写经营类型（确认中），填写保证金  -> 到开店申请页面
     * (1, 0, 0) 商家开店保证金申请
     * (1, 1, 0) 商家开店保证金申请已经成功（确认中），填写服务费接口  -> 到开店申请页面（不见咯）
     * (1, 1, 1) 商家开店服务费申请申请已经成功   -> 到开店页面
     * （6, Y-否, N-否 , 1） 标识未申请服务中心
     * （7, Y-否, N-否 , 1） 标识审核中或者被拒绝
     * （9, Y-否, N-否 , 1） 标识已加入服务中心
     */


    private DataBean data;

    /**
     * Null when the reply carried no data, so check it before reading any status field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * servicePhone : 4006俺就安静啊
         */
        private int userType;
        private String servicePhone;
        private String shopId;
        /**
         * Every status field is a String, even where the documented codes are numeric, so compare
         * them as text, e.g. "2".equals(getStatusJoin()) for the under-review case, and treat null
         * as absent.
         */
        private String statusApply;

        private String statusAttestation;
        private String statusDeposit;
        private String statusJoin;

        /**
         * A primitive, so a reply without userType reads 0 rather than null.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getStatusApply() {
            return statusApply;
        }

        public void setStatusApply(String statusApply) {
            this.statusApply = statusApply;
        }

        public String getStatusAttestation() {
            return statusAttestation;
        }

        public void setStatusAttestation(String statusAttestation) {
            this.statusAttestation = statusAttestation;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getStatusDeposit() {
            return statusDeposit;
        }

        public void setStatusDeposit(String statusDeposit) {
            this.statusDeposit = statusDeposit;
        }

        /**
         * 1-查询未申请，2-审核中，3-被拒绝，4-已加入
         * @return
         */
        public String getStatusJoin() {
            return statusJoin;
        }

        public void setStatusJoin(String statusJoin) {
            this.statusJoin = statusJoin;
        }


        @JsonProperty("status")
        private String statusX;

        /**
         * Returns the overall status code as text, e.g. "8" for a closed shop under the class
         * comment's code list, or null when the key was missing.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
