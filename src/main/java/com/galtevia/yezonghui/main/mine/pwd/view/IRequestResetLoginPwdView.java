/*
 * Callbacks a view implements to receive the success response or the error code and message from a
 * login-password reset request.
 */
package com.galtevia.yezonghui.main.mine.pwd.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestResetLoginPwdView extends IBaseView {
    void requestResetLoginPwdSuccess(BaseResponse response);
    void requestResetLoginPwdFailed(int errorCode, String errorMsg);
}
