/*
 * One page of invoicing companies arrives under data, together with a last-page flag. Each company
 * row holds an id, a type code, its name, tax number, bank name and account, address and phone. It
 * also has two UI-only flags. The row class is Serializable, so a single company can be
 * Java-serialized with its flags, but the page wrapper cannot.
 */
package com.galtevia.yezonghui.main.invoice.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The user's invoicing companies (app/order/bill/dataList). select/selectMode only mark rows
 * on the list screen.
 */
public class InvoiceListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list is null, not empty, when the JSON lacks the key.
         */
        private List<ListBean> list;
        /**
         * Bound as the JSON key isLastPage through the isIsLastPage and setIsLastPage accessors. A
         * missing key reads as false.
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

        public static class ListBean implements Serializable {
            private String id;
            /**
             * The type is an int code and is stored as received. A missing key reads as 0.
             */
            private int type;
            private String name;
            /**
             * The tax number, bank and account are plain strings with no format checks.
             */
            private String taxNo;
            private String bankName;
            private String bankNo;
            private String companyAddress;
            private String phone;
            /**
             * The two flags are ordinary bean properties, so Jackson would bind keys named select
             * or selectMode if the server sent them. Otherwise both start as false after parsing.
             */
            private boolean select;
            /**
             * The flag is kept per row, so switching a whole list into select mode means setting
             * it on each row.
             */
            private boolean selectMode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTaxNo() {
                return taxNo;
            }

            public void setTaxNo(String taxNo) {
                this.taxNo = taxNo;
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

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isSelectMode() {
                return selectMode;
            }

            public void setSelectMode(boolean selectMode) {
                this.selectMode = selectMode;
            }

        }
    }
}
