/*
 * Callbacks for a server money payment: the base response, or HTTP status and error.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IPayServerMoneyView extends IBaseView {

    void requestPayServerMoneySuccess(BaseResponse response);

    void requestPayServerMoneyFailed(int httpStatusCode, String errorMsg);

}
