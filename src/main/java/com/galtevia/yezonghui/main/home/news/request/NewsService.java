/*
 * Declares the news endpoints as Retrofit calls. All four are POST requests whose arguments travel
 * as URL query parameters, not in a request body. Each path is relative to the base URL that
 * ApiRetrofit supplies.
 */
package com.galtevia.yezonghui.main.home.news.request;

import com.galtevia.yezonghui.main.home.news.response.HomeNewsListResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsDetailResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsService {

    /**
     * 收藏&取消收藏
     * @param newsId
     * @param userId
     * @return
     */
    @POST("app/news/agree/save")
    Call<BaseResponse> starOrUnStar(@Query("newsId") String newsId,
                                    @Query("userId") String userId);

    /**
     * 获取新闻列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("app/news/dataList")
    Call<NewsListResponse> getNewsList(@Query("pageNum") int pageNo,
                                       @Query("pageSize") int pageSize);

    /**
     * 获取新闻详情
     * @param id
     * @param userId
     * @return
     */
    @POST("app/news/getNewId")
    Call<NewsDetailResponse> getNewsDetail(@Query("id") String id,
                                           @Query("userId") String userId);

    /**
     * 获取首页新闻
     * @return
     */
    @POST("app/news/getIndexPage")
    Call<HomeNewsListResponse> getHomeNews();
}
