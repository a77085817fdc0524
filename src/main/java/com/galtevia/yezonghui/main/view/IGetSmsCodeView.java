package com.galtevia.yezonghui.main.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Screens that ask the server to send an SMS code (SmsCodePresenter.requestSmsCode).
 */
public interface IGetSmsCodeView extends IBaseView {

    void requestGetSmsCodeSuccess(BaseResponse baseResponse);

    /**
     * @param errorCode the server's status for the refusal (e.g. 102, 103, 201), -100 when no server
     *                  was reached
     */
    void requestGetSmsCodeFailed(int errorCode, String errorMessage);
}
