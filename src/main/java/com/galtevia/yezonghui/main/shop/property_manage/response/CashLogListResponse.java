/*
 * Holds one page of shop-balance or invoice-balance records as BillingDetailsLogBean items, plus a
 * flag telling whether this page is the last one.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * A page of shop-balance or invoice-balance records (…/history/dataList, …/log/dataList).
 */
public class CashLogListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BillingDetailsLogBean> list;
        /**
         * False by default, so a reply without the flag reads as though more pages follow.
         */
        private boolean isLastPage;

        public List<BillingDetailsLogBean> getList() {
            return list;
        }

        public void setList(List<BillingDetailsLogBean> list) {
            this.list = list;
        }

        /**
         * The getter gets a second "Is" because the field name already starts with "is"; the
         * setter keeps that same field name.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

    }
}
