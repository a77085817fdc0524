package com.galtevia.yezonghui.support;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

/**
 * Baidu location for LocationPresenter: one client that reports the device's location to the
 * listener, or one geocoder that turns an address into coordinates and back.
 */
public class LocationManager {

    private LocationClient mLocationClient;
    private BDLocationListener mListener;
    private GeoCoder mSearch;

    /** Locating: the listener gets each reading until stop(). */
    public LocationManager(Context context, BDLocationListener listener) {
        mListener = listener;
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(listener);
    }

    /** Geocoding: results of getSearch()'s requests go to the listener. */
    public LocationManager(OnGetGeoCoderResultListener listener) {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    public void start() {
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
        }
    }

    public GeoCoder getSearch() {
        return mSearch;
    }

    public void stopGeo() {
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }
}
