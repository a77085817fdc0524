/*
 * Unlike the shopping money and special balance payment views, success here receives the whole
 * base response; failure gives a code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IPayByUnlineView extends IBaseView{
    void requestPayByUnlineSuccess(BaseResponse baseResponse);

    void requestPayByUnlineFailed(int code, String message);

}
