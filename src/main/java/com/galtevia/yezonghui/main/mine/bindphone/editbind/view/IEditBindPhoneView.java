package com.galtevia.yezonghui.main.mine.bindphone.editbind.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IEditBindPhoneView extends IBaseView {

    /**
     * 请求绑定手机号码的处理
     *
     * @param baseResponse {@link BaseResponse}
     */
    void requestEditBindPhoneSuccess(BaseResponse baseResponse);

    /**
     * 请求绑定手机号码失败
     *
     * @param statusCode 状态码
     * @param msg        消息
     */
    void requestEditBindPhoneFailed(int statusCode, String msg);
}
