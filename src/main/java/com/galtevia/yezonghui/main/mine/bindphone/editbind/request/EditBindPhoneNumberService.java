package com.galtevia.yezonghui.main.mine.bindphone.editbind.request;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 修改绑定手机号码接口
 */
public interface EditBindPhoneNumberService {

    /**
     * 修改绑定手机号码接口
     *
     * @param oldPhone   原手机号
     * @param oldSmsCode 原手机验证码
     * @param newPhone   新手机号
     * @param newSmsCode 新手机验证码
     */
    @POST("app/RebindNewPhone")
    Call<BaseResponse> rebindPhoneNumber(@Query("oldPhone") String oldPhone,
                                         @Query("oldsmsCode") String oldSmsCode,
                                         @Query("newPhone") String newPhone,
                                         @Query("newsmsCode") String newSmsCode);
}
