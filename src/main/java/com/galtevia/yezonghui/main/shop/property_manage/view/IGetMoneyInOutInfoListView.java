/*
 * Shares CashLogListResponse with the cash log view; success passes the whole response, and
 * failure an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.CashLogListResponse;

public interface IGetMoneyInOutInfoListView extends IBaseView {
    void getMoneyInOutInfoListSuccess(CashLogListResponse baseResponse);

    void getMoneyInOutInfoListFailed(int code, String message);
}
