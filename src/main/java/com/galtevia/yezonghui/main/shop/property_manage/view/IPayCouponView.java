/*
 * Success carries a String result; failure carries only a message, without a code.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IPayCouponView extends IBaseView{
    void requestPayCouponSuccess(String data);

    void requestPayCouponFailed(String message);
}
