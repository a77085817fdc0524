/*
 * Sign-in callbacks: success receives a SignInResponse, and failure receives a code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.SignInResponse;

public interface IRequestSignInView extends IBaseView{

    void signInSuccess(SignInResponse payResponse);

    void signInFailed(int code, String msg);
}
