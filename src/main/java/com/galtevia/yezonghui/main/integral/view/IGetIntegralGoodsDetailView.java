/*
 * Receives the outcome of loading an integral goods detail: the detail response on success, or an
 * error code and message.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsDetailResponse;

public interface IGetIntegralGoodsDetailView extends IBaseView {
    void getIntegralGoodsDetailSuccess(IntegralGoodsDetailResponse response);


    void getIntegralGoodsDetailFailed(int errorCode, String errorMessage);
}
