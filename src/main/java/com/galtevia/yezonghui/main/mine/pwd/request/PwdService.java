/*
 * Declares the Retrofit endpoints for changing the login and pay passwords. Each method is a
 * form-urlencoded POST to a relative path, sends every parameter as the form field named in its
 * annotation, and returns an unstarted Call that PwdPresenter enqueues.
 */
package com.galtevia.yezonghui.main.mine.pwd.request;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PwdService {

    @FormUrlEncoded
    @POST("app/updateMyPassword")
    Call<BaseResponse> editLoginPwd(@Field("currPassword") String currPassword,
                                    @Field("password") String password,
                                    @Field("userName") String userName);

    /**
     * The new pay password goes out under the lower-case key paypassword, not the Java parameter
     * name. resetPayPwd and setPayPwd use the same key.
     */
    @FormUrlEncoded
    @POST("app/updatePayPassword")
    Call<BaseResponse> editPayPwd(@Field("currPayPassword") String currPayPassword,
                                  @Field("paypassword") String paypassword,
                                  @Field("userName") String userName);

    @FormUrlEncoded
    @POST("app/resetPassword")
    Call<BaseResponse> reset(@Field("phone") String phone,
                             @Field("smsCode") String smsCode,
                             @Field("password") String password);

    @FormUrlEncoded
    @POST("app/resetPayPassword")
    Call<BaseResponse> resetPayPwd(@Field("phone")String phone,
                                   @Field("paypassword")String payPassword,
                                   @Field("smsCode")String smsCode);

    @FormUrlEncoded
    @POST("app/setPayPassword")
    Call<BaseResponse> setPayPwd(@Field("paypassword") String payPassword,
                                 @Field("userId") String userId);
}
