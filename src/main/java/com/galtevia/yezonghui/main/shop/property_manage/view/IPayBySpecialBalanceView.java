/*
 * Same shape as the shopping money payment view: success with no data, failure with an int code
 * and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * Description	: 专项余额支付
 */
public interface IPayBySpecialBalanceView extends IBaseView {

    void requestPayBySpecialBalanceSuccess();

    void requestPayBySpecialBalanceFailed(int code, String message);
}
