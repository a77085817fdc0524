package com.galtevia.yezonghui.retrofit.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for outside services that answer without the app's envelope: any HTTP success with a
 * body reaches successful; an HTTP error reaches requestFail with the HTTP code; no server reached:
 * code -100.
 */
public abstract class BaseOriginalCallback<T> implements Callback<T> {

    public abstract void successful(Response<T> response);

    public abstract void requestFail(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            successful(response);
        } else {
            requestFail(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        t.printStackTrace();
        requestFail(BaseCallback.CONNECT_FAILED, t.getMessage());
    }
}
