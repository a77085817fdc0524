/*
 * Callbacks for a bond money payment: the base response, or HTTP status and error.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IPayBondMoneyView extends IBaseView {

    void requestPayBondMoneySuccess(BaseResponse response);

    void requestPayBondMoneyFailed(int httpStatusCode, String errorMsg);

}
