/*
 * Gets the payment type list already taken out of the response on success; failure carries a
 * message but no code, like the other payment type list views.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;

import java.util.List;

/**
 * Description	: 专项余额的支付方式列表查询
 */
public interface IGetSpecialFundPaymentTypeView extends IBaseView {

    void getSpecialFundPaymentTypeSuccess(List<PaymentTypeBean> data);

    void getSpecialFundPaymentTypeFailed(String message);
}
