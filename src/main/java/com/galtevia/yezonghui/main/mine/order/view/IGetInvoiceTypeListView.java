/*
 * Receives the InvoiceTypeBean list, the same type InvoiceTypeListResponse holds as data, on
 * success, or a failure without details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.InvoiceTypeBean;

import java.util.List;

public interface IGetInvoiceTypeListView extends IBaseView {
    void requestGetInvoiceTypeListSuccess(List<InvoiceTypeBean> invoiceTypeList);

    void requestGetInvoiceTypeListFailed();
}
