/*
 * Callbacks a view implements to receive the success response or the error code and message from a
 * pay-password reset request.
 */
package com.galtevia.yezonghui.main.mine.pwd.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestResetPayPwdView extends IBaseView {
    void requestResetPayPwdSuccess(BaseResponse response);
    void requestResetPayPwdFailed(int errorCode, String errorMsg);
}
