/*
 * Callbacks a view implements to receive the success response or the error code and message from a
 * pay-password edit request.
 */
package com.galtevia.yezonghui.main.mine.pwd.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestEditPayPwdView extends IBaseView {
    void requestEditPayPwdSuccess(BaseResponse response);
    void requestEditPayPwdFailed(int errorCode, String errorMsg);
}
