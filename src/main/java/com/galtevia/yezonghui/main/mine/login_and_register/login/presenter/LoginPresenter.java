/*
 * Runs two login flows, WeChat and username/password, against the login service and reports each
 * result to the attached view, cast to that flow's view interface. Each request shows loading and
 * enqueues an asynchronous call. On success or failure it hides loading and passes on the response
 * body or the status and message. Both calls are kept in fields so detachView can cancel them.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login.presenter;

import android.text.TextUtils;

import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.mine.login_and_register.login.request.LoginService;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByAppView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByWeChatView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/** 登录的Presenter */
public class LoginPresenter extends IMPresenter {

    public LoginService loginService = ApiRetrofit.create(LoginService.class);
    /**
     * Only the latest call of each kind is held. A second request of the same kind replaces the
     * reference, so detachView cancels only that latest call.
     */
    private Call<LoginResponse> requestWechatLoginCall, requestLoginCall;

    public LoginPresenter() {
        // This constructor builds the IM service for the IMPresenter base. The other constructor
        // lets a caller supply one.
        super(ApiRetrofitIM.create(IMService.class));
    }

    public LoginPresenter(IMService imService) {
        super(imService);
    }

    /**
     * 微信登录
     */
    public void requestWechatLogin(String weixinId, String clientId) {
        ((ILoginByWeChatView) getView()).showLoading();
        requestWechatLoginCall = loginService.loginByWeChat(weixinId, clientId);
        requestWechatLoginCall.enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void successful(Response<LoginResponse> response, String msg) {
                // Results that arrive once the presenter is no longer active are dropped, so the
                // view is not touched after it has gone.
                if (!isActive()) return;

                ((ILoginByWeChatView) getView()).hideLoading();
                ((ILoginByWeChatView) getView()).requestLoginByWeChatSuccess(response.body());
            }

            @Override
            public void requestFail(int status, String msg) {
                if (!isActive()) return;

                ((ILoginByWeChatView) getView()).hideLoading();
                ((ILoginByWeChatView) getView()).requestLoginByWeChatFailed(status, msg);
            }
        });
    }

    /**
     * App端登录（非微信授权）
     */
    public void requestLogin(String userName, String pwd, String clientID) {
        ((ILoginByAppView) getView()).showLoading();
        // An empty or null client id falls back to the user name. For example, user "alice" with
        // clientID "" sends clientId "alice".
        if (TextUtils.isEmpty(clientID))
            clientID = userName;
        requestLoginCall = loginService.login(userName, pwd, clientID);
        requestLoginCall.enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void successful(Response<LoginResponse> response, String msg) {
                if (!isActive()) return;

                ((ILoginByAppView) getView()).hideLoading();
                ((ILoginByAppView) getView()).requestLoginByAppSuccess(response.body());
            }

            @Override
            public void requestFail(int status, String msg) {
                if (!isActive()) return;

                ((ILoginByAppView) getView()).hideLoading();
                ((ILoginByAppView) getView()).requestLoginByAppFailed(status, msg);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both stored calls are cancelled after the base detach. Either may still be null if its
        // login was never started.
        RequestUtils.cancelRequest(requestWechatLoginCall);
        RequestUtils.cancelRequest(requestLoginCall);
    }
}
