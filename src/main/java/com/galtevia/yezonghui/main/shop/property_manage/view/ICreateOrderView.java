/*
 * Receives the result of creating a recharge order: only the nested DataBean on success, or an int
 * code and message on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;

public interface ICreateOrderView extends IBaseView{
    void requestCreateOrderSuccess(CreateRechargeOrderResponse.DataBean data);

    void requestCreateOrderFailed(int code, String message);

}
