/*
 * Receives the outcome of loading an integral goods order's information: the order detail response
 * on success, or an error code and message.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.IntegralOrderDetailResponse;

public interface IGetIntegralGoodsOrderInfoView extends IBaseView {
    void getIntegralGoodsOrderInfoSuccess(IntegralOrderDetailResponse response);


    void getIntegralGoodsOrderInfoFailed(int errorCode, String errorMessage);
}
