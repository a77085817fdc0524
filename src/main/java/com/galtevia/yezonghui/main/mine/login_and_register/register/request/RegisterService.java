/*
 * Declares the Retrofit endpoints for SMS codes, registration, WeChat and phone binding, nickname
 * and avatar updates, and image upload. Retrofit builds the implementation from these annotations,
 * and each method returns a Call that the caller must execute or enqueue. Responses are parsed
 * into LoginResponse for calls that yield a logged-in account, UpLoadImageResponse for uploads,
 * and BaseResponse otherwise. Every endpoint is a POST, yet most values travel as URL query
 * parameters; only the password and weixinPassword values go in the form body.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.request;

import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.response.UpLoadImageResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RegisterService {
    //发送验证码
    @POST("app/sendSmsRegCode")
    Call<BaseResponse> sendSmsRegCode(@Query("phone") String phone,
            @Query("sendType") String sendType);

    //校验验证码
    @POST("app/LoginPhoneSmscode")
    Call<BaseResponse> checkSmsCode(@Query("phone") String username, @Query("smsCode") String smsCode);

    //注册
    @FormUrlEncoded
    @POST("app/regisApp")
    Call<LoginResponse> register(@Query("phone") String username, @Field("password") String password, @Query(
            "verifyCode") String verifyCode, @Query("nickName") String nickName, @Query("clientId") String clientId, @Query(
            "headImg") String headImg, @Query("deviceType") String deviceType,

                                 @Query("deviceName") String deviceName, @Query("appVersion") String appVersion);

    //重新绑定微信
    @POST("app/bindCurrWeiXin")
    Call<BaseResponse> weChatReBindPhone(@Query("weiXinId") String weixinId);

    //重新绑定手机号，绑定微信
    @POST("app/bindCurrPhone")
    Call<LoginResponse> weChatReBindPhone(@Query("weixinId") String weixinId, @Query(
            "phone") String phone, @Query("nickname") String nickName, @Query("headimgurl") String headimgurl, @Query(
            "smsCode") String smsCode);

    //微信绑定手机号
    @FormUrlEncoded
    @POST("app/weiXinBindPhone")
    Call<LoginResponse> weChatBindPhone(@Query("weixinId") String weixinId, @Query("phone") String phone,
                                        @Query("nickname") String nickName, @Field("weixinPassword") String weixinPassword,
                                        @Query("headimgurl") String headimgurl, @Query("smsCode") String smsCode, @Query(
                                                "clientId") String clientId,
                                        @Query("deviceType") String deviceType, @Query("deviceName") String deviceName,
                                        @Query("appVersion") String appVersion, @Query("isFrom") int isFrom);

    //更新昵称
    @POST("app/updateNickName")
    Call<BaseResponse> updateNickName(@Query("id") String id, @Query("nickName") String nickName);

    //注册时上传图片
    @Multipart
    @POST("app/registPathImg")
    Call<UpLoadImageResponse> registerUpLoadImage(@Part List<MultipartBody.Part> parts);

    //上传图片
    @Multipart
    @POST("app/upLoadImage")
    Call<UpLoadImageResponse> upLoadImage(@Part List<MultipartBody.Part> parts);

    //更新头像
    @POST("app/saveAvatarUrl")
    Call<BaseResponse> updateAvatar(@Query("id") String id, @Query("path") String path);
}
