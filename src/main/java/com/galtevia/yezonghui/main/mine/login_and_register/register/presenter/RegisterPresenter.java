/*
 * Drives the registration and account-update screens by sending six kinds of request through
 * RegisterService and reporting each outcome to the attached view, cast to the interface that
 * request needs. Every request shows loading, enqueues a call kept in a field, and then hides
 * loading and hands over the body or the status and message, unless the presenter is no longer
 * active. attachView and detachView also pass the view to the owned upload and SMS-code
 * presenters, and detachView cancels the six stored calls. The attached view must implement the
 * interface each request method casts it to, or that method fails at the cast.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.presenter;

import android.text.TextUtils;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRegisterView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestBindWeChatView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestRebindPhone2WeChatView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestRebindWeChat2Phone;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IUpdateAvatarView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IUpdateNicknameView;
import com.galtevia.yezonghui.main.presenter.SmsCodePresenter;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterPresenter extends BasePresenter{
    /**
     * Public, and attached to and detached from the same view as this presenter in attachView and
     * detachView.
     */
    public UploadPresenter uploadPresenter=new UploadPresenter();
    public SmsCodePresenter smsCodePresenter=new SmsCodePresenter();
    /**
     * One service proxy per presenter, created when the presenter is constructed.
     */
    public RegisterService registerService=ApiRetrofit.create(RegisterService.class);
    /**
     * Only the latest call of each kind is kept: starting the same request again overwrites the
     * field, so detachView cancels that latest call and not an earlier one still in flight.
     */
    private Call<BaseResponse> requestUpdateNickNameCall,requestRebindWeChat2PhoneCall,
            requestUpdateAvatarCall;
    private Call<LoginResponse> requestRegisterCall,requestBindWechatCall,
            requestRebindPhone2WeChatCall;

    /**
     * @Description: 注册
     **/
    public void requestRegister(String phoneNum, String smsCode, String pwd, String confirmPwd,
                                String nickname, String avatar, String openid, String unionid,
                                String from) {
        ((IRegisterView)getView()).showLoading();
        // TextUtils.isEmpty is true for null or a zero-length string, so for example nickname ""
        // with phoneNum "123" sends nickname "123". A nickname made only of spaces is sent
        // unchanged.
        if(TextUtils.isEmpty(nickname)){
            nickname=phoneNum;
        }
        requestRegisterCall=
        registerService.register(phoneNum,smsCode,pwd,confirmPwd,nickname,avatar,openid,unionid,
                from);
        requestRegisterCall.enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void successful(Response<LoginResponse> response, String message) {
                // Stops the callback from touching a view that was detached while the request was
                // in flight. In that case hideLoading is never called.
                if(!isActive()){
                    return;
                }
                ((IRegisterView)getView()).hideLoading();
                // The body is passed on unchecked; the view receives whatever Retrofit parsed.
                LoginResponse loginResponse=response.body();
                ((IRegisterView)getView()).requestRegisterSuccess(loginResponse);
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IRegisterView)getView()).hideLoading();
                ((IRegisterView)getView()).requestRegisterFailed(status,message);
            }
        });
    }

    /**
     * @Description: 微信登录后绑定手机号.
     **/
    public void requestBindWechat(String phone, String code,  String select_type, String password,
                                  String nickname, String headimgAddress, String openId,String
                                          unionId,String access_token, String gender, int
                                          register_from_wx) {
        ((IRequestBindWeChatView)getView()).showLoading();
        // Unlike registration, this request applies no nickname fallback, and register_from_wx is
        // forwarded unchanged as an int.
        requestBindWechatCall=
        registerService.weChatBindPhone(phone,code,select_type,password,nickname,headimgAddress,
                openId,unionId,access_token,gender,register_from_wx);
        requestBindWechatCall.enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void successful(Response<LoginResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestBindWeChatView)getView()).hideLoading();
                LoginResponse loginResponse=response.body();
                ((IRequestBindWeChatView)getView()).requestBindWeChatSuccess(loginResponse);
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestBindWeChatView)getView()).hideLoading();
                ((IRequestBindWeChatView)getView()).requestBindWeChatFailed(status,message);
            }
        });
    }

    /**
     * @Description: 微信绑定其他手机号
     **/
    public void requestRebindPhone2WeChat(String phone, String code, String openid, String
            access_token, String accessToken) {
        ((IRequestRebindPhone2WeChatView)getView()).showLoading();
        // Both access_token and accessToken are forwarded as separate arguments, in that order.
        requestRebindPhone2WeChatCall=registerService.weChatReBindPhone(phone,code,openid
                ,access_token,accessToken);
        requestRebindPhone2WeChatCall.enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void successful(Response<LoginResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestRebindPhone2WeChatView)getView()).hideLoading();
                ((IRequestRebindPhone2WeChatView)getView()).requestRebindPhone2WeChatSuccess
                        (response.body());
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestRebindPhone2WeChatView)getView()).hideLoading();
                ((IRequestRebindPhone2WeChatView)getView()).requestRebindPhone2WeChatFailed
                        (status,message);
            }
        });
    }

    /**
     * @Description: 修改昵称
     **/
    public void requestUpdateNickName(String token, String nickname) {
        ((IUpdateNicknameView)getView()).showLoading();
        // The callback captures nickname so the view receives the value that was sent alongside
        // the body, which is a plain BaseResponse.
        requestUpdateNickNameCall=registerService.updateNickName(token,nickname);
        requestUpdateNickNameCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IUpdateNicknameView)getView()).hideLoading();
                ((IUpdateNicknameView)getView()).requestUpdateNicknameSuccess
                        (response.body(),nickname);
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IUpdateNicknameView)getView()).hideLoading();
                ((IUpdateNicknameView)getView()).requestUpdateNicknameFailed(status,message);
            }
        });
    }

    /**
     * @Description: 修改头像
     **/
    public void requestUpdateAvatar(String token, String avatar) {
        ((IUpdateAvatarView)getView()).showLoading();
        // Follows the nickname update: the sent avatar string is handed back to the view together
        // with the body.
        requestUpdateAvatarCall=registerService.updateAvatar(token,avatar);
        requestUpdateAvatarCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IUpdateAvatarView)getView()).hideLoading();
                ((IUpdateAvatarView)getView()).requestUpdateAvatarSuccess(response.body(),avatar);
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IUpdateAvatarView)getView()).hideLoading();
                ((IUpdateAvatarView)getView()).requestUpdateAvatarFailed(status,message);
            }
        });
    }

    /**
     * @Description: 微信已经绑定手机号的,是否绑定新手机号
     **/
    public void requestRebindWeChat2Phone(String token) {
        ((IRequestRebindWeChat2Phone)getView()).showLoading();
        // Has the same service method name as the phone rebind above but uses the one-argument
        // form returning BaseResponse, which is why it has its own call field.
        requestRebindWeChat2PhoneCall=registerService.weChatReBindPhone(token);
        requestRebindWeChat2PhoneCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestRebindWeChat2Phone)getView()).hideLoading();
                ((IRequestRebindWeChat2Phone)getView()).requestRebindWeChat2PhoneSuccess
                        (response.body());
            }

            @Override
            public void requestFail(int status, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestRebindWeChat2Phone)getView()).hideLoading();
                ((IRequestRebindWeChat2Phone)getView()).requestRebindWeChat2PhoneFailed
                        (status,message);
            }
        });
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        // The same view object is attached to both sub-presenters after this presenter's own
        // attach.
        uploadPresenter.attachView(view);
        smsCodePresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        uploadPresenter.detachView();
        smsCodePresenter.detachView();
        // Any request type never started still has a null field here, so cancelRequest is passed
        // null for it.
        RequestUtils.cancelRequest(requestRebindWeChat2PhoneCall);
        RequestUtils.cancelRequest(requestRegisterCall);
        RequestUtils.cancelRequest(requestBindWechatCall);
        RequestUtils.cancelRequest(requestRebindPhone2WeChatCall);
        RequestUtils.cancelRequest(requestUpdateNickNameCall);
        RequestUtils.cancelRequest(requestUpdateAvatarCall);
    }
}
