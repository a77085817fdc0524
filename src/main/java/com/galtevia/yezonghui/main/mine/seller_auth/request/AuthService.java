/*
 * Declares the Retrofit endpoints for seller verification; ApiRetrofit.create builds the
 * implementation, and each method returns an unexecuted Call that the caller enqueues.
 */
package com.galtevia.yezonghui.main.mine.seller_auth.request;

import com.galtevia.yezonghui.main.mine.seller_auth.response.AuthProgressResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {

    /**
     * 认证接口
     */
    @POST("app/user/check/saveInfo")
    Call<BaseResponse> auth(@Query("id") String id,
                            @Query("userId") String userId,
                            @Query("companyIcenseUrl") String companyIcenseUrl,
                            @Query("bossCardUrlFornt") String bossCardUrlFornt,
                            @Query("bossCardUrlRear") String bossCardUrlRear,
                            @Query("manageCardUrlFornt") String manageCardUrlFornt,
                            @Query("manageCardUrlRear") String manageCardUrlRear,
                            @Query("verificationCode") String verificationCode);

    /**
     * 获取认证信息
     */
    @POST("app/user/check/getId")
    Call<AuthProgressResponse> getAuthProgress(@Query("userId") String userId);

}
