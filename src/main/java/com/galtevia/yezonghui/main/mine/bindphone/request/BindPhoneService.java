package com.galtevia.yezonghui.main.mine.bindphone.request;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 绑定手机号码相关接口
 */
public interface BindPhoneService {

    /**
     * 绑定手机号码验证的接口
     */
    @POST("app/RebindNewPhono")
    Call<BaseResponse> sendSmsRegCode(@Query("oldPhoneNo") String oldPhoneNo,
                                      @Query("newPhoneNo") String newPhoneNo,
                                      @Query("verifyCode") String verifyCode);
}
