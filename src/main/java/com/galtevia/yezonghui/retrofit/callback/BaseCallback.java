package com.galtevia.yezonghui.retrofit.callback;

import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.retrofit.response.BaseListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the app server's envelope {status, showMessage, sysTime, data}. Status OK (200)
 * reaches successful with the server's message; any other status reaches requestFail with that
 * status and message. An expired token (401) or a changed login password (402) also sends the
 * event that logs the user out, through MainActivity (which posts an expired token once until the
 * login screen has opened). A request that reaches no server fails with code -100; a
 * cancelled request reports nothing.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public static final int OK = 200;
    public static final int TOKEN_OVERTIME = 401;
    public static final int PWD_CHANGED = 402;
    public static final int CONNECT_FAILED = -100;

    public abstract void successful(Response<T> response, String message);

    public abstract void requestFail(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            requestFail(response.code(), response.message());
            return;
        }
        if (!(body instanceof BaseResponse)) {
            successful(response, null);
            return;
        }
        BaseResponse baseResponse = (BaseResponse) body;
        int status = baseResponse.status;
        String message = baseResponse.showMessage;
        if (body instanceof BaseListResponse) {
            BaseListResponse listResponse = (BaseListResponse) body;
            message = listResponse.showMessage;
            try {
                status = Integer.parseInt(listResponse.status);
            } catch (NumberFormatException e) {
                status = -1;
            }
        }
        switch (status) {
            case OK:
                successful(response, message);
                return;
            case TOKEN_OVERTIME:
                MainActivity.sendTokenOverTimeEvent();
                break;
            case PWD_CHANGED:
                MainActivity.sendLoginPwdChangedEvent();
                break;
            default:
                break;
        }
        requestFail(status, message);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        t.printStackTrace();
        requestFail(CONNECT_FAILED, t.getMessage());
    }
}
