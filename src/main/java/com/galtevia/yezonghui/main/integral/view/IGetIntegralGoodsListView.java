/*
 * Receives the outcome of loading the integral goods list: the list response on success, or an
 * error code and message.
 */
package com.galtevia.yezonghui.main.integral.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsListResponse;

public interface IGetIntegralGoodsListView extends IBaseView {
    void getGoodsListSuccess(IntegralGoodsListResponse response);


    void getGoodsListFailed(int errorCode, String errorMessage);
}
