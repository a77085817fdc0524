/*
 * Drives the change-bound-phone flow. The constructor builds the Retrofit service, requestRebind
 * sends the old and new numbers with both SMS codes, and the callback reports back to the attached
 * view. That view must implement IEditBindPhoneView, because getView() is cast to it on every
 * report. A nested SmsCodePresenter is attached to and detached from the same view, so one
 * presenter covers both the SMS codes and the rebind request. detachView also cancels the stored
 * rebind call.
 */
package com.galtevia.yezonghui.main.mine.bindphone.editbind.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.request.EditBindPhoneNumberService;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.view.IEditBindPhoneView;
import com.galtevia.yezonghui.main.presenter.SmsCodePresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class EditBindPhonePresenter extends BasePresenter {
    /**
     * Public so the view can reach it directly; its attach and detach follow this presenter's.
     */
    public SmsCodePresenter smsCodePresenter = new SmsCodePresenter();

    private EditBindPhoneNumberService editBindPhoneNumberService;

    public EditBindPhonePresenter() {
        // 创建修改绑定手机号的请求API
        editBindPhoneNumberService = ApiRetrofit.create(EditBindPhoneNumberService.class);
    }

    /**
     * Holds only the most recent rebind call: each requestRebind replaces it, and detachView hands
     * whichever one is stored to RequestUtils.cancelRequest.
     */
    private Call<BaseResponse> requestRebindCall;

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        smsCodePresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        smsCodePresenter.detachView();
        RequestUtils.cancelRequest(requestRebindCall);
    }

    /**
     * API请求 - Rebind
     *
     * @param oldPhone   原手机号
     * @param oldSmsCode 原验证码
     * @param newPhone   新手机号
     * @param newSms     新手机验证码
     */
    public void requestRebind(String oldPhone, String oldSmsCode, String newPhone, String newSms) {
        ((IEditBindPhoneView) getView()).showLoading();
        // 请求修改绑定手机号的API
        requestRebindCall = editBindPhoneNumberService.rebindPhoneNumber(oldPhone, oldSmsCode, newPhone, newSms);
        // Loading is shown before enqueueing and hidden in both callbacks, so success and failure
        // each end the indicator.
        requestRebindCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // When isActive() is false the callback returns before touching the view, so the
                // loading indicator is not hidden either; the same guard applies on failure.
                if (!isActive()) return;

                ((IEditBindPhoneView) getView()).hideLoading();
                ((IEditBindPhoneView) getView()).requestEditBindPhoneSuccess(response.body());
            }

            @Override
            public void requestFail(int statusCode, String msg) {
                if (!isActive()) return;

                ((IEditBindPhoneView) getView()).hideLoading();
                ((IEditBindPhoneView) getView()).requestEditBindPhoneFailed(statusCode, msg);
            }
        });
    }

}
