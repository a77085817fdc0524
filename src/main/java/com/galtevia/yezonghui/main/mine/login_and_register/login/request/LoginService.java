package com.galtevia.yezonghui.main.mine.login_and_register.login.request;

import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 登录的Service */
public interface LoginService {

    /**
     * App端登录
     */
    @FormUrlEncoded
    @POST("app/loginApp")
    Call<LoginResponse> login(@Field("userName") String userName, @Field("password") String pwd, @Field("clientId") String clientId);

    /**
     * 微信登录
     */
    @POST("app/loginWeiXinApp")
    Call<LoginResponse> loginByWeChat(@Query("weixinId") String weixinId, @Query("clientId") String clientId);
}
