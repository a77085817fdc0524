/*
 * Receives the outcome of loading the integral goods exchange log, as an order response on success
 * or an error code and message.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;

public interface IGetIntegralGoodsExchangeLogView extends IBaseView {
    void getIntegralGoodsExchangeLogSuccess(IntegralGoodsOrderResponse response);


    void getIntegralGoodsExchangeLogFailed(int errorCode, String errorMessage);
}
