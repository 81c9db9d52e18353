// Stand-in for the Baidu location SDK: one location fix with its (optional) address.
package com.baidu.location;

/**
 * Baidu's class also reports accuracy, speed and a location type code; this one does not.
 */
public class BDLocation {
    double latitude;
    double longitude;
    String addrStr;
    String city;
    String cityCode;
    String province;
    String district;
    String time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getTime() {
        return time;
    }
}
