/*
 * Maps the IM server's answers onto successful or requestFail, reporting HTTP errors, empty bodies
 * and unexpected body types before any status code is read.
 */
package com.galtevia.yezonghui.retrofit.callback;

import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the IM server's REST answers {statusCode, statusMsg}: "000000" is success, any other
 * code reaches requestFail with that code as a number. No server reached: code -100.
 */
public abstract class BaseIMCallback<T> implements Callback<T> {

    public static final String OK = "000000";

    public abstract void successful(Response<T> response, String tips);

    public abstract void requestFail(int states, String errorMessage);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A cancelled call reports nothing, so a screen that has gone away gets no callback.
        if (call.isCanceled()) {
            return;
        }
        T body = response.body();
        // An HTTP error or an empty body fails with the HTTP code, not the IM code.
        if (!response.isSuccessful() || body == null) {
            requestFail(response.code(), response.message());
            return;
        }
        // A body that has no IM envelope counts as success, with no message.
        if (!(body instanceof BaseIMResponse)) {
            successful(response, null);
            return;
        }
        BaseIMResponse imResponse = (BaseIMResponse) body;
        if (OK.equals(imResponse.statusCode)) {
            successful(response, imResponse.statusMsg);
            return;
        }
        int code;
        try {
            // Leading zeros are dropped, so "000123" fails with 123; a code that is not a number
            // fails with -1.
            code = Integer.parseInt(imResponse.statusCode);
        } catch (NumberFormatException e) {
            code = -1;
        }
        requestFail(code, imResponse.statusMsg);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        t.printStackTrace();
        // This uses the same -100 code as the app server's callbacks, so screens handle both the
        // same way.
        requestFail(BaseCallback.CONNECT_FAILED, t.getMessage());
    }
}
