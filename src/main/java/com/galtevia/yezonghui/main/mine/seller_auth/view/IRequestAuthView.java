/*
 * Callbacks through which SellerAuthPresenter delivers the verification submit result, or its
 * error code and message.
 */
package com.galtevia.yezonghui.main.mine.seller_auth.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRequestAuthView extends IBaseView {
    void requestAuthSuccess(BaseResponse response);
    void requestAuthFailed(int errcode,String message);
}
