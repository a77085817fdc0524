/*
 * Success callback with no arguments, and a failure callback with an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IPayByShoppingMoneyView extends IBaseView{
    void requestPayByShoppingMoneySuccess();

    void requestPayByShoppingMoneyFailed(int code, String message);
}
