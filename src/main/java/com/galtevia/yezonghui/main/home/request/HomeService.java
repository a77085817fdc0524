package com.galtevia.yezonghui.main.home.request;

import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;
import com.galtevia.yezonghui.main.home.response.HomeActivityImgResponse;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;
import com.galtevia.yezonghui.main.home.response.HomeFunctionModulesResponse;
import com.galtevia.yezonghui.main.home.response.RecommendMenuResponse;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 首页网络请求
 *
 */

public interface HomeService {

    /**
     * 获取首页轮播图和底部图
     */
    @POST("app/adver/manage/getTopAndBomImg")
    Call<HomeBannerResponse> getHomeBannerImg();

    /**
     * 获取首页活动宣传图
     */
    @POST("app/goods/base/getImg")
    Call<HomeActivityImgResponse> getHomeActivityImg();

    /**
     * 获取首页功能模块
     */
    @POST("app/sys/icon/dataList")
    Call<HomeFunctionModulesResponse> getHomeFunctionModules();

    /**
     * 获取首页功能模块
     */
    @POST("app/index/moudle/dataList")
    Call<HomeFunctionModulesResponse> getHomeFunctionModules1();
    /**
     * 获取首页活动菜单
     */
    @POST("app/goods/category/dataList")
    Call<ActiveMenuResponse> getActiveMenu();

    /**
     * 获取首页推荐的菜单
     */
    @POST("app/goods/recommend/cate/dataList")
    Call<RecommendMenuResponse> getRecommendMenu();
}
