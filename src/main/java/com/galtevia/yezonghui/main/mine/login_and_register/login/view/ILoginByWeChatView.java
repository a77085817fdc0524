package com.galtevia.yezonghui.main.mine.login_and_register.login.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

/** 微信登录的View */
public interface ILoginByWeChatView extends IBaseView
{
    /**
     * 微信登录成功
     */
    void requestLoginByWeChatSuccess(LoginResponse response);

    /**
     * 微信登录失败
     */
    void requestLoginByWeChatFailed(int status, String msg);
}
