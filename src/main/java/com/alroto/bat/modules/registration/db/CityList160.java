/*
 * Maps one row of the local city table. Gson fills cityID and cityName from the CITY_ID and
 * CITY_NAME keys, and xUtils stores them in the city_id and city_name columns. sortLetters is
 * transient and has no column, so neither JSON nor the table carries it.
 */
package com.alroto.bat.modules.registration.db;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 城市表 city_list_160：由 GetCityList 的结果（CITY_ID, CITY_NAME）填充并缓存在本地。
 */
@Table(name = "city_list_160")
public class CityList160 {
    /**
     * Primary key generated by the database; it reads 0 on an instance that has not been saved.
     */
    @Column(name = "Id", isId = true, autoGen = true)
    private int Id;
    @SerializedName("CITY_ID")
    @Column(name = "city_id")
    private String cityID;
    @SerializedName("CITY_NAME")
    @Column(name = "city_name")
    private String cityName;
    /** 拼音首字母，仅用于排序显示 */
    private transient String sortLetters;

    /**
     * Lets the JSON and database libraries create empty instances before setting their fields.
     */
    public CityList160() {
    }

    public CityList160(int id) {
        Id = id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
