/*
 * The third of the payment type list responses, with the same data field and accessors as the shop
 * balance and invoice balance versions; only the class type tells them apart.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * Description	: 专项余额的支付方式列表响应
 * @see PaymentTypeBean
 */
public class SpecialFundPaymentTypeResponse extends BaseResponse {

    /**
     * Null until setData is called.
     */
    private List<PaymentTypeBean> data;

    public List<PaymentTypeBean> getData() {
        return data;
    }

    public void setData(List<PaymentTypeBean> data) {
        this.data = data;
    }
}
