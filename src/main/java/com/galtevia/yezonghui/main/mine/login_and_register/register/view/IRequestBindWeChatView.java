/*
 * Callback pair through which a WeChat-to-phone binding request reports a LoginResponse or a
 * failure code and message.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

public interface IRequestBindWeChatView extends IBaseView {

    //绑定成功
    void requestBindWeChatSuccess(LoginResponse response);

    //绑定失败
    void requestBindWeChatFailed(int code, String res);
}
