/*
 * Maps a geocoding reply that does not extend BaseResponse: a status string plus a result that
 * holds location.lat and location.lng. Reading a point means walking from result to location to
 * lat and lng. result and location may each be null, so each level needs a check.
 */
package com.galtevia.yezonghui.main.home.response;

/**
 * 地理编码(城市名查经纬度)的结果; 不是本站的信封格式, status 为 "OK" 时有结果
 */
public class CityLocationResponse {
    private String status;
    private ResultBean result;

    public static class ResultBean {
        private LocationBean location;

        public static class LocationBean {
            /**
             * Doubles default to 0.0, so an unset location reads as 0,0 and does not fail.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
