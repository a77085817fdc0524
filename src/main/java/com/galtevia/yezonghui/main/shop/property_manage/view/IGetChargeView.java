/*
 * Success carries the charge data as a String; failure carries an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IGetChargeView extends IBaseView{
    void requestChargeSuccess(String data);

    void requestChargeFailed(int code, String message);
}
