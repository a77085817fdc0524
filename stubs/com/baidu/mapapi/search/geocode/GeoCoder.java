// Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode, not served by any
// registry here; the real one asks Baidu's servers). It answers from the run's location setting
// (com.baidu.location.DeviceLocationSetting): an address in the setting's city geocodes to the
// setting's position, and a point within 5 km of that position reverse-geocodes to the setting's
// address; anything else is RESULT_NOT_FOUND. Results come on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.DeviceLocationSetting;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private static final double NEAR_METERS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (mDestroyed || option == null || TextUtils.isEmpty(option.address)) return false;
        final GeoCodeResult result = new GeoCodeResult();
        DeviceLocationSetting setting = DeviceLocationSetting.read(SDKInitializer.getContext());
        if (setting != null && sameCity(option.city, setting.city)) {
            result.set(new LatLng(setting.latitude, setting.longitude), option.address);
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) mListener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        DeviceLocationSetting setting = DeviceLocationSetting.read(SDKInitializer.getContext());
        if (setting != null && distance(option.location, setting.latitude, setting.longitude) <= NEAR_METERS) {
            result.set(option.location, setting.fullAddress());
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    /** "杭州" and "杭州市" name the same city; an option without a city matches any. */
    private static boolean sameCity(String asked, String city) {
        if (TextUtils.isEmpty(asked)) return true;
        if (city == null) return false;
        return strip(asked).equals(strip(city));
    }

    private static String strip(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    private static double distance(LatLng a, double lat, double lng) {
        double r = 6371000, p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
