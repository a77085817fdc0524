/*
 * Runs five password operations through PwdService and reports each result to the attached view:
 * editing the login or pay password, resetting either one with an SMS code, and setting a pay
 * password. Each request method shows loading, builds a Retrofit call, keeps it in a field and
 * enqueues it. Both callbacks return early once isActive() is false; otherwise they hide loading
 * and forward success or failure. The attached view must implement the view interface that the
 * request method casts to. detachView cancels whatever calls the fields still hold.
 */
package com.galtevia.yezonghui.main.mine.pwd.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.pwd.request.PwdService;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestEditLoginPwdView;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestEditPayPwdView;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestResetLoginPwdView;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestResetPayPwdView;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestSetPayPwdView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class PwdPresenter extends BasePresenter {
    private PwdService pwdService;
    /**
     * Each field keeps only the latest call of its kind. Starting the same request again replaces
     * the reference, and detachView cancels whatever the five fields hold at that moment.
     */
    private Call<BaseResponse> requestEditLoginPwdCall;
    private Call<BaseResponse> requestEditPayPwdCall;
    private Call<BaseResponse> requestResetLoginPwdCall;
    private Call<BaseResponse> requestResetPayPwdCall;
    private Call<BaseResponse> requestSetPayPwdCall;

    /**
     * The service proxy is made once per presenter through ApiRetrofit and shared by all five
     * request methods.
     */
    public PwdPresenter() {
        pwdService = ApiRetrofit.create(PwdService.class);
    }

    /**
     * getView() is cast to IRequestEditLoginPwdView, so the attached view must implement that
     * interface or the cast throws ClassCastException. showLoading runs before the call is
     * enqueued, and each callback that passes the isActive check calls hideLoading, keeping the
     * two paired.
     */
    public void requestEditLoginPwd(String currPassword, String password, String userName) {
        ((IRequestEditLoginPwdView)getView()).showLoading();
        requestEditLoginPwdCall = pwdService.editLoginPwd(currPassword, password, userName);
        requestEditLoginPwdCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // A response that arrives after the presenter stops being active is ignored:
                // loading is not hidden and no view method is called.
                if (!isActive()) {
                    return;
                }
                ((IRequestEditLoginPwdView)getView()).hideLoading();
                ((IRequestEditLoginPwdView)getView()).requestEditLoginPwdSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IRequestEditLoginPwdView)getView()).hideLoading();
                ((IRequestEditLoginPwdView)getView()).requestEditLoginPwdFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Same flow as requestEditLoginPwd, but against IRequestEditPayPwdView. Both passwords are
     * forwarded exactly as given, with no hashing in this method.
     */
    public void requestEditPayPwd(String currPayPassword, String payPassword, String userName) {
        ((IRequestEditPayPwdView)getView()).showLoading();
        requestEditPayPwdCall = pwdService.editPayPwd(currPayPassword, payPassword, userName);
        requestEditPayPwdCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) {
                    return;
                }
                ((IRequestEditPayPwdView)getView()).hideLoading();
                ((IRequestEditPayPwdView)getView()).requestEditPayPwdSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IRequestEditPayPwdView)getView()).hideLoading();
                ((IRequestEditPayPwdView)getView()).requestEditPayPwdFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * The argument order here is phone, smsCode, password, forwarded in that order to
     * PwdService.reset. requestResetPayPwd instead takes phone, payPassword, smsCode, so callers
     * must not mix up the two orders.
     */
    public void requestResetLoginPwd(String phone, String smsCode, String password) {
        ((IRequestResetLoginPwdView)getView()).showLoading();
        requestResetLoginPwdCall = pwdService.reset(phone, smsCode, password);
        requestResetLoginPwdCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) {
                    return;
                }
                ((IRequestResetLoginPwdView)getView()).hideLoading();
                ((IRequestResetLoginPwdView)getView()).requestResetLoginPwdSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IRequestResetLoginPwdView)getView()).hideLoading();
                ((IRequestResetLoginPwdView)getView()).requestResetLoginPwdFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Takes the new pay password before the SMS code, matching the parameter order of
     * PwdService.resetPayPwd.
     */
    public void requestResetPayPwd(String phone, String payPassword, String smsCode) {
        ((IRequestResetPayPwdView)getView()).showLoading();
        requestResetPayPwdCall = pwdService.resetPayPwd(phone, payPassword, smsCode);
        requestResetPayPwdCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) {
                    return;
                }
                ((IRequestResetPayPwdView)getView()).hideLoading();
                ((IRequestResetPayPwdView)getView()).requestResetPayPwdSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IRequestResetPayPwdView)getView()).hideLoading();
                ((IRequestResetPayPwdView)getView()).requestResetPayPwdFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Needs only the new pay password and a user id, with no current password or SMS code. Results
     * go to IRequestSetPayPwdView.
     */
    public void requestSetPayPwd(String payPassword, String userId) {
        ((IRequestSetPayPwdView)getView()).showLoading();
        requestSetPayPwdCall = pwdService.setPayPwd(payPassword, userId);
        requestSetPayPwdCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) {
                    return;
                }
                ((IRequestSetPayPwdView)getView()).hideLoading();
                ((IRequestSetPayPwdView)getView()).requestSetPayPwdSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IRequestSetPayPwdView)getView()).hideLoading();
                ((IRequestSetPayPwdView)getView()).requestSetPayPwdFailed(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void detachView() {
        // The base detach runs first. Then each of the five stored calls is handed to
        // RequestUtils.cancelRequest, including fields that are still null because their request
        // method was never called.
        super.detachView();
        RequestUtils.cancelRequest(requestEditLoginPwdCall);
        RequestUtils.cancelRequest(requestEditPayPwdCall);
        RequestUtils.cancelRequest(requestResetLoginPwdCall);
        RequestUtils.cancelRequest(requestResetPayPwdCall);
        RequestUtils.cancelRequest(requestSetPayPwdCall);
    }
}
