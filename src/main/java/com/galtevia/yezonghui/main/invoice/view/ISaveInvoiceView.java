/*
 * Callbacks for saving an invoice: the server's BaseResponse on success, or the failure code and
 * message.
 */
package com.galtevia.yezonghui.main.invoice.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * description: 保存发票
 */
public interface ISaveInvoiceView extends IBaseView{
    void saveInvoiceSuccess(BaseResponse data);
    void saveInvoiceFailed(int code, String message);
}
