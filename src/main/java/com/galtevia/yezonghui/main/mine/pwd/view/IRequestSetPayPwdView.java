/*
 * Callbacks, implemented by SetPayPwdActivity, for the success response or the error code and
 * message of a set-pay-password request.
 */
package com.galtevia.yezonghui.main.mine.pwd.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestSetPayPwdView extends IBaseView {
    void requestSetPayPwdSuccess(BaseResponse response);
    void requestSetPayPwdFailed(int errorCode, String errorMsg);
}
