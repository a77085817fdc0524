/*
 * Sends and verifies SMS codes through the registration service and reports each outcome to the
 * attached view. Each request shows loading, enqueues a retrofit call kept in a field, and on
 * success or failure hides loading and forwards the body or the error code and message, but only
 * while isActive() holds. detachView cancels both stored calls so pending responses are dropped
 * along with the view.
 */
package com.galtevia.yezonghui.main.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.view.ICheckSmsCodeView;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class SmsCodePresenter extends BasePresenter {
    private Call<BaseResponse> requestSmsCodeCall;
    private Call<BaseResponse> requestCheckSmsCodeCall;
    private RegisterService registerService = ApiRetrofit.create(RegisterService.class);

    /**
     * The attached view must implement IGetSmsCodeView or the cast throws ClassCastException; a
     * repeat call replaces the stored call, so detach cancels only the latest one.
     */
    public void requestSmsCode(String mobile, String content) {
        ((IGetSmsCodeView)getView()).showLoading();
        requestSmsCodeCall = registerService.sendSmsRegCode(mobile, content);
        requestSmsCodeCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // When isActive() is false the response is dropped and the loading state is left
                // as it is.
                if(isActive()) {
                    ((IGetSmsCodeView) getView()).hideLoading();
                    ((IGetSmsCodeView) getView()).requestGetSmsCodeSuccess(response.body());
                }
            }

            @Override
            public void requestFail(int code, String message) {
                if(isActive()) {
                    ((IGetSmsCodeView) getView()).hideLoading();
                    ((IGetSmsCodeView) getView()).requestGetSmsCodeFailed(code, message);
                }
            }
        });
    }

    /**
     * Same flow as requestSmsCode, but the view must implement ICheckSmsCodeView and the call
     * checks the code against the phone number.
     */
    public void requestCheckSmsCode(String mobilePhone, String validCode) {
        ((ICheckSmsCodeView) getView()).showLoading();
        requestCheckSmsCodeCall = registerService.checkSmsCode(mobilePhone, validCode);
        requestCheckSmsCodeCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if(isActive()) {
                    ((ICheckSmsCodeView) getView()).hideLoading();
                    ((ICheckSmsCodeView) getView()).requestCheckSmsCodeSuccess(response.body());
                }
            }

            @Override
            public void requestFail(int code, String message) {
                if(isActive()) {
                    ((ICheckSmsCodeView) getView()).hideLoading();
                    ((ICheckSmsCodeView) getView()).requestCheckSmsCodeFailed(code, message);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(requestSmsCodeCall);
        RequestUtils.cancelRequest(requestCheckSmsCodeCall);
    }
}
