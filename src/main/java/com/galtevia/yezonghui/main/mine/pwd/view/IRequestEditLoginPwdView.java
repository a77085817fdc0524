/*
 * Callbacks a view implements to receive the success response or the error code and message from a
 * login-password edit request.
 */
package com.galtevia.yezonghui.main.mine.pwd.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestEditLoginPwdView extends IBaseView {
    void requestEditLoginPwdSuccess(BaseResponse response);
    void requestEditLoginPwdFailed(int errorCode, String errorMsg);
}
