/*
 * Runs three Baidu location tasks for whichever single view was passed to the constructor: a
 * device location fix, forward geocoding of an address, and reverse geocoding of coordinates. The
 * other two view fields stay null. prepareLocate or prepareGeoCode must run before startLocate,
 * getGeoCode or getReverseGeoCode, because those calls dereference mLocationManager. Both prepare
 * methods overwrite the one shared manager, so the last prepare call decides which listener
 * receives results. Results arrive through the listener callbacks and are forwarded to the view,
 * not returned.
 */
package com.galtevia.yezonghui.support.presenter;

import android.content.Context;

import citypicker.utils.StringUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galtevia.yezonghui.support.LocationManager;
import com.galtevia.yezonghui.support.view.ILocationGeoCodeView;
import com.galtevia.yezonghui.support.view.ILocationReverseGeoCodeView;
import com.galtevia.yezonghui.support.view.ILocationView;

public class LocationPresenter {
    public static final int TYPE_GEO_CODE = 0;
    public static final int TYPE_REVERSE_GEO_CODE = 1;

    private LocationManager mLocationManager;
    private ILocationView mILocationView;
    private ILocationGeoCodeView mILocationGeoCodeView;
    private ILocationReverseGeoCodeView mILocationReverseGeoCodeView;

    public LocationPresenter(ILocationView view) {
        mILocationView = view;
    }

    public LocationPresenter(ILocationGeoCodeView view) {
        mILocationGeoCodeView = view;
    }

    public LocationPresenter(ILocationReverseGeoCodeView view) {
        mILocationReverseGeoCodeView = view;
    }

    /**
     * 准备定位
     */
    public void prepareLocate(Context context) {
        // Builds a manager with a location listener, replacing any geocode manager made earlier by
        // prepareGeoCode.
        mLocationManager = new LocationManager(context, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (null != bdLocation) {
                    // Only GPS, offline and network fix types count as success; any other type is
                    // reported as failure.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        //定位成功
                        StringUtils.extractLocation(bdLocation.getCity(),bdLocation.getDistrict());
                        mILocationView.requestLocationSuccess(bdLocation);
                    } else {
                        //定位失败
                        mILocationView.requestLocationFail();
                    }
                }
                // Stop runs after every callback, even a null location, and a null location
                // reaches neither view method.
                mLocationManager.stop();
            }
        });
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        // Throws NullPointerException if prepareLocate has not been called first.
        mLocationManager.start();
    }

    /**
     * 准备获取地址编码结果
     */
    public void prepareGeoCode() {
        // The listener answers both forward and reverse requests, so getGeoCode and
        // getReverseGeoCode both depend on this call.
        mLocationManager = new LocationManager(new OnGetGeoCoderResultListener() {
            /**
             * 正地址编码结果
             */
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // With no geocode view set, the result is dropped.
                if (mILocationGeoCodeView != null) {
                    // A null result or any error code is passed to the view as a null LatLng
                    // through the same success method.
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //地编码失败
                        mILocationGeoCodeView.requestLocationGeoCodeSuccess(null);
                        return;
                    } else {//地编码成功
                        String.format("纬度：%f 经度：%f",
                                geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
                        mILocationGeoCodeView.requestLocationGeoCodeSuccess(geoCodeResult.getLocation());
                    }
                }
            }

            /**
             * 逆地址编码结果
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (mILocationReverseGeoCodeView != null) {
                    // A failed or null reverse result still calls the success method, with a fixed
                    // apology string in place of an address.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //逆地编码失败
                        mILocationReverseGeoCodeView.requestLocationReverseGeoCodeSuccess("抱歉，未能找到结果");
                        return;
                    } else {//逆地编码成功
                        mILocationReverseGeoCodeView.requestLocationReverseGeoCodeSuccess(reverseGeoCodeResult.getAddress());
                    }
                }
            }
        });
    }

    /**
     * 发起正地址编码
     */
    public void getGeoCode(String mostRecentCityName, String targetAddressName) {
        // The city narrows the search for the address text; the coordinates come back later
        // through onGetGeoCodeResult.
        mLocationManager.getSearch().geocode(new GeoCodeOption().city(mostRecentCityName).address(targetAddressName));
    }

    /**
     * 发起逆地址编码
     */
    public void getReverseGeoCode(double latitude,double longitude){
        // LatLng takes latitude first and then longitude, matching this method's parameter order.
        LatLng latLng = new LatLng(latitude, longitude);
        mLocationManager.getSearch().reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
