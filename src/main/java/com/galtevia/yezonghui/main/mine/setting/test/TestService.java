/*
 * Retrofit declaration of a form-encoded POST whose createTime field carries the CustomerDate in
 * string form.
 */
package com.galtevia.yezonghui.main.mine.setting.test;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestService {

    @FormUrlEncoded
    @POST("app/pay/test")
    Call<BaseResponse> test(@Field("createTime") CustomerDate date);

}
