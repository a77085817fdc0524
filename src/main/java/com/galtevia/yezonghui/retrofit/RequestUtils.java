package com.galtevia.yezonghui.retrofit;

import retrofit2.Call;

public class RequestUtils {

    /**
     * Cancels a call that was made and is not yet cancelled; null is ignored.
     */
    public static void cancelRequest(Call call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
