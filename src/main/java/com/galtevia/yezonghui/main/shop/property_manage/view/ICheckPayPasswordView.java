/*
 * Reports a pay password check: success passes the full base response, and failure passes an int
 * code and message for the implementer to show.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface ICheckPayPasswordView extends IBaseView{
    void requestCheckPayPasswordSuccess(BaseResponse baseResponse);

    void requestCheckPayPasswordFailed(int code, String message);

}
