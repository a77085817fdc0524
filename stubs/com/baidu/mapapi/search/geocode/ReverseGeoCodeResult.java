// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the address at a place.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    void set(LatLng location, String address) {
        this.location = location;
        this.address = address;
    }
}
