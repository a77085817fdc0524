/*
 * Wraps the balance log reply as a DataBean holding a list of BillingDetailsLogBean entries; no
 * paging flags are mapped.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Invoice-balance log page.
 */
public class BalanceLogListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list key; the shape of each entry is defined by
         * BillingDetailsLogBean.
         */
        private List<BillingDetailsLogBean> list;

        public List<BillingDetailsLogBean> getList() {
            return list;
        }

        public void setList(List<BillingDetailsLogBean> list) {
            this.list = list;
        }

    }
}
