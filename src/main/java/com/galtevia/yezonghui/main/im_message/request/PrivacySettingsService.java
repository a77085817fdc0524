/*
 * Retrofit endpoint that posts the ids string as a query parameter to app/sys/conf/paramDicList
 * and maps the reply to AppParamsResponse.
 */
package com.galtevia.yezonghui.main.im_message.request;

import com.galtevia.yezonghui.app.response.AppParamsResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrivacySettingsService {

    /**
     * 段落id获取段落信息
     * @param ids
     * @return
     */
    @POST("app/sys/conf/paramDicList")
    Call<AppParamsResponse> getParamDicList(@Query("ids") String ids);
}
