/*
 * Callbacks for the invoice list request: the parsed InvoiceListResponse on success, or the
 * failure code and message.
 */
package com.galtevia.yezonghui.main.invoice.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;

/**
 * description: 获取发票列表接口
 */
public interface IGetInvoiceListView extends IBaseView{
    void getInvoiceListSuccess(InvoiceListResponse data);
    void getInvoiceListFailed(int code, String message);
}
