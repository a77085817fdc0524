/*
 * Gives the payment types for the shop balance as a list of PaymentTypeBean under data, in the
 * same form as the invoice balance and special balance payment type responses.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * Description	: 店家余额支付方式的响应
 * @see PaymentTypeBean
 */
public class ShopBalancePaymentTypeResponse extends BaseResponse {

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
