/*
 * Mutable, serializable record of a place: address text, city and province names with their codes,
 * an area, a time string and coordinates. Each setter stores its argument as given with no checks,
 * so the city name must already be trimmed by the caller.
 */
package com.alroto.bat.modules.registration.bean;

import java.io.Serializable;

/**
 * 定位或选择得到的位置（城市名已去掉“市”）
 */
public class Location implements Serializable {
    private static final long serialVersionUID = 1L;
    private String addrStr;
    private String city;
    private String cityCode;
    private String province;
    private String provinceId;
    /**
     * Kept as plain text; no format is enforced.
     */
    private String time;
    private String area;
    /**
     * The coordinates read 0.0 until set, so a 0.0 value cannot tell an unset position from a real
     * one.
     */
    private double latitude;
    private double longitude;

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Prints only city, cityCode and province, so two locations that differ in other fields print
     * the same.
     */
    @Override
    public String toString() {
        return "Location{city=" + city + ", cityCode=" + cityCode + ", province=" + province + "}";
    }
}
