/*
 * Callback pair for rebinding a phone together with WeChat, reporting a LoginResponse or a failure
 * code and message.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

public interface IRequestRebindPhone2WeChatView extends IBaseView{
    //重新绑定手机号，绑定微信
    void requestRebindPhone2WeChatSuccess(LoginResponse response);
    void requestRebindPhone2WeChatFailed(int code, String res);
}
