/*
 * Receives the outcome of creating an integral goods order: the parsed create response on success,
 * or an error code and message on failure.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.CreateIntegralGoodsOrderResponse;

public interface ICreateIntegralGoodsOrderView extends IBaseView {
    void createIntegralGoodsOrderSuccess(CreateIntegralGoodsOrderResponse response);


    void createIntegralGoodsOrderFailed(int errorCode, String errorMessage);
}
