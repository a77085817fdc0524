/*
 * Holds one saved receiving or return address as twelve plain fields, each with a getter and a
 * setter that store and return values unchecked. Every field is a String or an int, so default
 * Java serialization covers the whole object when it is handed between screens.
 */
package com.galtevia.yezonghui.main.mine.address.bean;

import java.io.Serializable;

/**
 * 功能：收货（退货）地址。isdefault: 0 非默认地址 1 默认地址；isType: 0 收货地址 1 退货地址；
 * fullAreaName 为“省,市,区”，provinceCode 为省 id，regionCode 为区县（或市）的地区编码。
 * 在界面之间以 Serializable 传递。
 */
public class ShippingAddressBean implements Serializable {
    private String id;
    private String userId;
    private String name;
    private String phone;
    private String provinceCode;
    private String regionCode;
    /**
     * Three names joined by commas, so splitting "A,B,C" on "," yields province A, city B and
     * district C in that order.
     */
    private String fullAreaName;
    private String address;
    /**
     * Primitive, so a bean built with new and never set reads 0, meaning it is not the default
     * address.
     */
    private int isdefault;
    /**
     * Also 0 when unset, so a fresh bean counts as a receiving address, not a return address.
     */
    private int isType;
    /**
     * Longitude and latitude are text, so numeric use must handle null and parse them first.
     */
    private String lng;
    private String lat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getFullAreaName() {
        return fullAreaName;
    }

    public void setFullAreaName(String fullAreaName) {
        this.fullAreaName = fullAreaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
