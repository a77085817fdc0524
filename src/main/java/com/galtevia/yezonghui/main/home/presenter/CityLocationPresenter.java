/*
 * Looks up a city's coordinates from its name and parent name through CityLocationService. The
 * request targets a geocoder address built from a saved setting, and the parsed body or the
 * failure code and message goes to the attached view. The pending call is kept in a field so
 * detachView can cancel it after the base class detaches.
 */
package com.galtevia.yezonghui.main.home.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.request.CityLocationService;
import com.galtevia.yezonghui.main.home.response.CityLocationResponse;
import com.galtevia.yezonghui.main.home.view.IGetCityLatAndLngByNameView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseOriginalCallback;

import com.galtevia.yezonghui.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CityLocationPresenter extends BasePresenter {

    /**
     * Holds only the latest lookup. A new lookup replaces the reference, so only that call is
     * cancelled on detach.
     */
    private Call<CityLocationResponse> getCityLatAndlanByNameCall;

    public CityLocationService mCityLocationService = ApiRetrofit.create(CityLocationService.class);


    /*
    * 获取城市的经纬度
    * */
    public void getCityLatAndLngByName(String name,String parentName){
        ((IGetCityLatAndLngByNameView)getView()).showLoading();
        // The full address is resolved again on every lookup, so a changed setting takes effect on
        // the next call without recreating the service.
        getCityLatAndlanByNameCall = mCityLocationService.getCityLatAndLngByName(geocoderUrl(), name, parentName);
        // BaseOriginalCallback's success method receives only the response, with no message
        // string.
        getCityLatAndlanByNameCall.enqueue(new BaseOriginalCallback<CityLocationResponse>() {
            @Override
            public void successful(Response<CityLocationResponse> response) {
                // The check runs when the response arrives, because isActive() may have changed
                // since the call was enqueued.
                if (!isActive()){
                    return;
                }
                ((IGetCityLatAndLngByNameView)getView()).hideLoading();
                ((IGetCityLatAndLngByNameView)getView()).requestCityLatAndLngSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetCityLatAndLngByNameView)getView()).hideLoading();
                ((IGetCityLatAndLngByNameView)getView()).requestCityLatAndLanFailed(code,msg);
            }
        });
    }

    /** The geocoder's address: a setting saved under this key (a base URL) replaces its host. */
    public static final String SP_GEOCODER_BASE_URL_KEY = "sp_geocoder_base_url_key";

    private static String geocoderUrl() {
        // Plain concatenation, so the stored base URL must end with a slash. A value ending in
        // "/map/" gives "/map/geocoder", while "/map" would give "/mapgeocoder".
        return SPUtils.getInstance().getString(SP_GEOCODER_BASE_URL_KEY, "http://api.map.baidu.com/") + "geocoder";
    }

    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(getCityLatAndlanByNameCall);
    }
}
