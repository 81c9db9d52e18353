/*
 * Plain holder for a day's health values, each stored as a string, with getters and setters and no
 * logic of its own. Its field names match HealthDataBean.DataBean, so a value read there can be
 * copied across, using String.valueOf for the int fields.
 */
package com.alroto.bat.modules.health3s.bean;

/**
 * Describe:向服务器上传信息数据的Object
 */
public class PostHealthDataBean {

    /**
     * DataDate is taken as given; no date format is checked.
     */
    private String DataDate;
    /**
     * DrinkingWater, WalkSteps and Mood are ints in HealthDataBean.DataBean but strings here, so
     * converting back needs parsing.
     */
    private String DrinkingWater;
    private String WalkingDistance;
    private String CaloriesConsume;
    private String WalkSteps;
    private String SleepHours;
    private String BedTime;
    private String GetUpTime;
    /**
     * Any field left unset stays null; no defaults are applied.
     */
    private String Mood;

    public String getDataDate() {
        return DataDate;
    }

    public void setDataDate(String DataDate) {
        this.DataDate = DataDate;
    }

    public String getDrinkingWater() {
        return DrinkingWater;
    }

    public void setDrinkingWater(String DrinkingWater) {
        this.DrinkingWater = DrinkingWater;
    }

    public String getWalkingDistance() {
        return WalkingDistance;
    }

    public void setWalkingDistance(String WalkingDistance) {
        this.WalkingDistance = WalkingDistance;
    }

    public String getCaloriesConsume() {
        return CaloriesConsume;
    }

    public void setCaloriesConsume(String CaloriesConsume) {
        this.CaloriesConsume = CaloriesConsume;
    }

    public String getWalkSteps() {
        return WalkSteps;
    }

    public void setWalkSteps(String WalkSteps) {
        this.WalkSteps = WalkSteps;
    }

    public String getSleepHours() {
        return SleepHours;
    }

    public void setSleepHours(String SleepHours) {
        this.SleepHours = SleepHours;
    }

    public String getBedTime() {
        return BedTime;
    }

    public void setBedTime(String BedTime) {
        this.BedTime = BedTime;
    }

    public String getGetUpTime() {
        return GetUpTime;
    }

    public void setGetUpTime(String GetUpTime) {
        this.GetUpTime = GetUpTime;
    }

    public String getMood() {
        return Mood;
    }

    public void setMood(String Mood) {
        this.Mood = Mood;
    }
}
