/*
 * Holds the single default withdrawal card of an account type: data carries its id, card number,
 * account text and company, all as strings. These fields are named differently from
 * BankCardListResponse's card records and the classes share no type, so one cannot stand in for
 * the other.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * The default withdrawal card of one account type (app/capital/bank/normal).
 */
public class GetDefaultBankCardResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, so each one missing from the reply reads null rather than a zero or
     * an empty string.
     */
    public static class DataBean {
        private String id;
        private String payNo; //卡号
        private String accountInfo;
        private String company;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public String getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(String accountInfo) {
            this.accountInfo = accountInfo;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

    }
}
