/*
 * Holds a single bean-exchange order in detail: its number and status, the times of each stage,
 * the recipient's name, phone and address, and the express information. The chat account sits
 * beside data on the response itself, not inside the order.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * One bean-exchange order (app/credit/order/getId); imVoipAccount is the bean shop's chat account.
 */
public class IntegralOrderDetailResponse extends BaseResponse {
    /**
     * The chat account is read from the top level of the response, so it is present even when data
     * is null.
     */
    private String imVoipAccount;
    private DataBean data;

    public String getImVoipAccount() {
        return imVoipAccount;
    }

    public void setImVoipAccount(String imVoipAccount) {
        this.imVoipAccount = imVoipAccount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNo;
        /**
         * The status uses the same codes as the order list in IntegralGoodsOrderResponse. A
         * missing key reads as 0.
         */
        private int orderStatus;
        /**
         * All stage times are raw strings. Each one stays null when the server leaves its key out.
         */
        private String createTime;
        private String payTime;
        private String sendTime;
        private String subTime;
        private String endTime;
        /**
         * The recipient's name, phone and address are plain strings with no formatting or checks.
         */
        private String receipName;
        private String receipPhone;
        private String receipAddress;
        /**
         * This reuses ExpressInfoBean from the regular order package, so its fields bind the same
         * way here. It is null when the JSON has no expressInfo.
         */
        private ExpressInfoBean expressInfo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSubTime() {
            return subTime;
        }

        public void setSubTime(String subTime) {
            this.subTime = subTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getReceipName() {
            return receipName;
        }

        public void setReceipName(String receipName) {
            this.receipName = receipName;
        }

        public String getReceipPhone() {
            return receipPhone;
        }

        public void setReceipPhone(String receipPhone) {
            this.receipPhone = receipPhone;
        }

        public String getReceipAddress() {
            return receipAddress;
        }

        public void setReceipAddress(String receipAddress) {
            this.receipAddress = receipAddress;
        }

        public ExpressInfoBean getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(ExpressInfoBean expressInfo) {
            this.expressInfo = expressInfo;
        }

    }
}
