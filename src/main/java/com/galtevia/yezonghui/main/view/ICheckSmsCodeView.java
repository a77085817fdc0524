package com.galtevia.yezonghui.main.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Screens that check an SMS code with the server (SmsCodePresenter.requestCheckSmsCode).
 */
public interface ICheckSmsCodeView extends IBaseView {

    void requestCheckSmsCodeSuccess(BaseResponse baseResponse);

    void requestCheckSmsCodeFailed(int errorCode, String errorMessage);
}
