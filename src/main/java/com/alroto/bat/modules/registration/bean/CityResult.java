/*
 * Wraps a city-list result: it has the fields of BaseResult plus a Data list of CityList160
 * entries, which stays null until setData runs.
 */
package com.alroto.bat.modules.registration.bean;

import com.alroto.bat.modules.registration.db.CityList160;

import java.util.List;

/**
 * 城市列表数据（网络请求结果）
 */
public class CityResult extends BaseResult {

    private List<CityList160> Data;

    public List<CityList160> getData() {
        return Data;
    }

    public void setData(List<CityList160> data) {
        Data = data;
    }

}
