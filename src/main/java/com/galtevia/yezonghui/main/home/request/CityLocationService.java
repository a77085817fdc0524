package com.galtevia.yezonghui.main.home.request;

import com.galtevia.yezonghui.main.home.response.CityLocationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 百度地图API
 *
 */

public interface CityLocationService {
    /**
     * The geocoder's full address comes in url (CityLocationPresenter builds it from a setting), so
     * Retrofit skips the base URL for this call; the last argument is sent as output.
     */
    @GET
    Call<CityLocationResponse> getCityLatAndLngByName(@Url String url, @Query("address") String nameCity, @Query("output") String json);
}
