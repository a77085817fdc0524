/*
 * Retrofit interface with a single call: a POST to app/loginOut that returns a BaseResponse.
 */
package com.galtevia.yezonghui.main.mine.account_center.request;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AccountCenterService {

    @POST("app/loginOut")
    Call<BaseResponse> logout();
}
