/*
 * Holds the reply listing withdrawal bank cards in three levels: the response has a DataBean, and
 * its list holds one ListBean per card. Every getter and setter only reads or writes its own
 * field, so a missing part reads null for objects and 0 for the two int flags. Only ListBean is
 * marked Serializable, so a single card can go through Java serialization, but the response and
 * DataBean cannot.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Withdrawal bank cards of one account type (app/capital/bank/dataList).
 */
public class BankCardListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the reply had no list, so code that loops over it must check for
         * null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable works here because every field is a String or an int; a new field of a type
         * that is not serializable would make writing a card out fail.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String accountName;
            private String accountTitle;
            /**
             * An unset int reads 0, the first code in the trailing note, so a card whose type
             * never arrived looks the same as one sent with code 0.
             */
            private int accountType; //0 个人 1 企业
            private String bankName;
            private String bankNo;
            /**
             * Left unset it stays 0, which is not the value 1 the note marks, so a card with no
             * flag reads as not the default.
             */
            private int isNormal; //1 默认

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccountTitle() {
                return accountTitle;
            }

            public void setAccountTitle(String accountTitle) {
                this.accountTitle = accountTitle;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNo() {
                return bankNo;
            }

            public void setBankNo(String bankNo) {
                this.bankNo = bankNo;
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
