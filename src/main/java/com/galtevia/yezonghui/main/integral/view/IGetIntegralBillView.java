/*
 * Receives the outcome of loading the integral bill: its parsed response on success, or an error
 * code and message.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.IntegralBillResponse;

public interface IGetIntegralBillView extends IBaseView {
    void getIntegralBillSuccess(IntegralBillResponse response);


    void getIntegralBillFailed(int errorCode, String errorMessage);
}
