/*
 * Receives the payment type list already unwrapped from the response on success, or only a message
 * on failure, matching the shop balance and special balance versions.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;

import java.util.List;

public interface IGetInvoiceBalancePaymentTypeView extends IBaseView {

    void getInvoiceBalancePaymentTypeSuccess(List<PaymentTypeBean> data);

    void getInvoiceBalancePaymentTypeFailed(String message);
}
