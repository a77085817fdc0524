/*
 * Receives the outcome of cancelling an integral order: the base response on success, or an error
 * code and message on failure.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface ICancelIntegralOrderView extends IBaseView {
    void cancelIntegralOrderSuccess(BaseResponse response);


    void cancelIntegralOrderFailed(int errorCode, String errorMessage);
}
