/*
 * Callback pair for rebinding WeChat; success carries a plain BaseResponse rather than login data.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestRebindWeChat2Phone extends IBaseView {
    //重新绑定微信
    void requestRebindWeChat2PhoneSuccess(BaseResponse response);

    void requestRebindWeChat2PhoneFailed(int code, String res);
}
