/*
 * Callbacks through which SellerAuthPresenter delivers the verification-status result, or the
 * error code and message, to the screen.
 */
package com.galtevia.yezonghui.main.mine.seller_auth.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.seller_auth.response.AuthProgressResponse;

public interface IRequestAuthProgressView extends IBaseView {
    void requestAuthProgressSuccess(AuthProgressResponse response);
    void requestAuthProgressFailed(int errcode,String message);
}
