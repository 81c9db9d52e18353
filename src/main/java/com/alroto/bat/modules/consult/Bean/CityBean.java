/*
 * Immutable pair of city id and name, both strings, set once in the constructor and read back
 * through getters.
 */
package com.alroto.bat.modules.consult.Bean;

/**
 * 城市（id, 名称），最近选择的城市以 JSON 存在 SPUtils "citylist"
 */
public class CityBean {
    private String cityid;
    private String cityname;

    public CityBean(String cityid, String cityname) {
        this.cityid = cityid;
        this.cityname = cityname;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }
}
