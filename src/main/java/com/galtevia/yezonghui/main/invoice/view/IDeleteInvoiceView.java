/*
 * Callbacks the view receives when an invoice delete succeeds with the server's response or fails
 * with a code and message.
 */
package com.galtevia.yezonghui.main.invoice.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * description: 删除发票
 */
public interface IDeleteInvoiceView extends IBaseView{
    void deleteInvoiceSuccess(BaseResponse data);
    void deleteInvoiceFailed(int code, String message);
}
