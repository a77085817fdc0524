/*
 * Same shape as the shop balance and special balance payment type responses: a base response whose
 * data is a list of PaymentTypeBean.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * Description	: 未开发票支付方式的响应
 * @see PaymentTypeBean
 */
public class InvoiceBalancePaymentTypeResponse extends BaseResponse{
    /**
     * Null until setData runs, which differs from an empty list for any caller that iterates it.
     */
    private List<PaymentTypeBean> data;

    public List<PaymentTypeBean> getData() {
        return data;
    }

    public void setData(List<PaymentTypeBean> data) {
        this.data = data;
    }
}
