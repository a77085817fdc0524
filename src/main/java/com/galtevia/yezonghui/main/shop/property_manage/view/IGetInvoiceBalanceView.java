/*
 * Success takes only the nested GetInvoiceBalanceResponse.DataBean; failure takes a message
 * without a code.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetInvoiceBalanceResponse;

/**
 * Description: 获取开发票余额
 */
public interface IGetInvoiceBalanceView extends IBaseView {
    void getInvoiceBalanceSuccess(GetInvoiceBalanceResponse.DataBean data);

    void getInvoiceBalanceFailed(String message);
}
