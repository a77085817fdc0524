/*
 * Declares the POST endpoint, with no body or parameters, that returns the hot-search list as a
 * SearchHotResponse.
 */
package com.galtevia.yezonghui.main.home.search.request;

import com.galtevia.yezonghui.main.home.search.response.SearchHotResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface SearchHotService {

    /**
     * 获取热门搜索
     */
    @POST("app/goods/hot/search/dataList")
    Call<SearchHotResponse> getHotSearch();
}
