/*
 * Callback pair through which a registration request reports either a LoginResponse or a failure
 * code and message.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

public interface IRegisterView extends IBaseView {
    //注册成功
    void requestRegisterSuccess(LoginResponse response);

    //注册失败
    void requestRegisterFailed(int code, String res);
}
