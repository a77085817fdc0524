/*
 * Body type of OrderService.getInvoiceTypeList: a BaseResponse with a data list of
 * InvoiceTypeBean, null until set.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.InvoiceTypeBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class InvoiceTypeListResponse extends BaseResponse {
    private List<InvoiceTypeBean> data;

    public List<InvoiceTypeBean> getData() {
        return data;
    }

    public void setData(List<InvoiceTypeBean> data) {
        this.data = data;
    }
}
