/*
 * Success hands over the unwrapped PaymentTypeBean list; failure gives only a message, as in the
 * other payment type list views.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;

import java.util.List;

public interface IGetShopBalancePaymentTypeView extends IBaseView {

    void getShopBalancePaymentTypeSuccess(List<PaymentTypeBean> data);

    void getShopBalancePaymentTypeFailed(String message);
}
