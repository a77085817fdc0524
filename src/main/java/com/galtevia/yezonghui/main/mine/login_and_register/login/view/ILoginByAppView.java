package com.galtevia.yezonghui.main.mine.login_and_register.login.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

/** App端登录的View */
public interface ILoginByAppView extends IBaseView
{
    /**
     * App端登录成功
     */
    void requestLoginByAppSuccess(LoginResponse response);

    /**
     * App端登录失败
     */
    void requestLoginByAppFailed(int status, String msg);
}
