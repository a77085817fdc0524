package com.galtevia.yezonghui.main.home.request;

import com.galtevia.yezonghui.main.home.response.CityLocationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 百度地图API
 *
 */

public interface CityLocationService {
    /**
     * Absolute URL, so Retrofit skips the base URL for this call; the second argument is sent as
     * output.
     */
    @GET("http://api.map.baidu.com/geocoder?")
    Call<CityLocationResponse> getCityLatAndLngByName(@Query("address") String nameCity, @Query("output") String json);
}
