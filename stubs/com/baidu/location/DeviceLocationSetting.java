// Part of the stand-in for the Baidu location SDK (com.baidu.location, not served by any registry
// here): the device's position is a setting the run gives, read from the SharedPreferences file
// "stub_location" or else from system properties, under the keys stub.location.latitude,
// .longitude, .province, .city, .district and .address (latitude and longitude are required).
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class DeviceLocationSetting {
    public static final String PREFS = "stub_location";
    public static final String LATITUDE = "stub.location.latitude";
    public static final String LONGITUDE = "stub.location.longitude";
    public static final String PROVINCE = "stub.location.province";
    public static final String CITY = "stub.location.city";
    public static final String DISTRICT = "stub.location.district";
    public static final String ADDRESS = "stub.location.address";

    public final double latitude;
    public final double longitude;
    public final String province;
    public final String city;
    public final String district;
    public final String address;

    private DeviceLocationSetting(double latitude, double longitude, String province, String city,
                                  String district, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    /** The position the run set, or null when it set none. */
    public static DeviceLocationSetting read(Context context) {
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String lat = get(prefs, LATITUDE), lng = get(prefs, LONGITUDE);
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) return null;
        try {
            return new DeviceLocationSetting(Double.parseDouble(lat), Double.parseDouble(lng), get(prefs, PROVINCE),
                    get(prefs, CITY), get(prefs, DISTRICT), get(prefs, ADDRESS));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String get(SharedPreferences prefs, String key) {
        String v = prefs == null ? null : prefs.getString(key, null);
        return v != null ? v : System.getProperty(key);
    }

    /** Province, city, district and street joined, as a geocoder states an address. */
    public String fullAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district, address}) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }
}
