package com.galtevia.yezonghui.app.request;

import com.galtevia.yezonghui.app.response.AppParamsResponse;
import com.galtevia.yezonghui.app.response.CheckUpdateResponse;
import com.galtevia.yezonghui.app.response.StartImgResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * description:应用服务
 */

public interface AppService {

    /**
     * 引导页广告图片
     */
    @POST("app/advertis/getStartImg")
    Call<StartImgResponse> getStartImg();

    /**
     * 字典表数据
     */
    @POST("app/sys/conf/paramDicList")
    Call<AppParamsResponse> getParamDicList(
            @Query("ids") String ids,
            @Query("shopId") String shopId
    );

    /**
     * @param verType 版本类型
     * @param verNum  版本号
     */
    @POST("app/sys/appVersion/updateVer")
    Call<CheckUpdateResponse> checkUpdate(
            @Query("verType") String verType,
            @Query("verNum") String verNum
    );
}
