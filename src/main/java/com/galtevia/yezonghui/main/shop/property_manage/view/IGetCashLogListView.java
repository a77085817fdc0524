/*
 * Receives a full CashLogListResponse on success, the same type used by the money in/out view, or
 * a code and message on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.CashLogListResponse;

public interface IGetCashLogListView extends IBaseView {
    void getCashLogListSuccess(CashLogListResponse baseResponse);

    void getCashLogListFailed(int code, String message);
}
