/*
 * Callback pair for avatar updates: success delivers the BaseResponse together with a headImg
 * string, failure a code and message.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IUpdateAvatarView extends IBaseView{
    void requestUpdateAvatarSuccess(BaseResponse response, String headImg);
    void requestUpdateAvatarFailed(int code, String res);
}
