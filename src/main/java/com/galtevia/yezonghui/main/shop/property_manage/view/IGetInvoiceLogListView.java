/*
 * Declares the same three methods, with identical signatures, as the billing details log view, so
 * one class implementing both satisfies them with a single set of methods.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;

import java.util.List;

public interface IGetInvoiceLogListView extends IBaseView {
    void requestBillingDetailsLogSuccess(List<BillingDetailsLogBean> data);

    void requestBillingDetailsLogNoData();

    void requestBillingDetailsLogNoMore();
}
