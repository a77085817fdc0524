/*
 * Callback pair for nickname updates: success delivers the BaseResponse with a nickname string,
 * failure a code and message.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IUpdateNicknameView extends IBaseView{
    void requestUpdateNicknameSuccess(BaseResponse response, String nickname);
    void requestUpdateNicknameFailed(int code, String res);
}
