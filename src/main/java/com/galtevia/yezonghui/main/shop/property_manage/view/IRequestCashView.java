/*
 * Success and failure callbacks for a cash request.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestCashView extends IBaseView {

    void requestCashSuccess(BaseResponse response);

    /**
     * Failure reports a numeric code and a message.
     */
    void requestCashFailed(int code, String msg);
}
