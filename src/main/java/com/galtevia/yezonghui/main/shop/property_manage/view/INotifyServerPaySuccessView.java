/*
 * Success takes no arguments, so nothing from the server reply reaches the view; failure gives a
 * code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface INotifyServerPaySuccessView extends IBaseView{
    void requestNotifyServerPaySuccessSuccess();

    void requestNotifyServerPaySuccessFailed(int code, String message);
}
