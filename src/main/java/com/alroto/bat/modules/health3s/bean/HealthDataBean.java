/*
 * Holds one day's health record under Data: calories taken in and burned, water, walking distance
 * and steps, sleep hours, bed and rise times, mood and a last-modified stamp. It declares
 * ResultCode and ResultMessage itself instead of extending BaseResponseBean. PostHealthDataBean
 * uses the same field names for nine of these values. It lacks AccountID, CaloriesIntake and
 * LastModifiedTime and holds every value as a string.
 */
package com.alroto.bat.modules.health3s.bean;

/**
 * Describe:健康管家获取数据Bean
 */
public class HealthDataBean {

    /**
     * Null when the response has no Data object, so it must be checked before any field is read.
     */
    private DataBean Data;
    private int ResultCode;
    private String ResultMessage;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public static class DataBean {

        /**
         * Types are mixed: AccountID, DrinkingWater, WalkSteps and Mood are ints that read 0 when
         * missing, while the rest are strings that read null.
         */
        private int AccountID;
        private String DataDate;
        private String CaloriesIntake;
        private int DrinkingWater;
        private String WalkingDistance;
        private String CaloriesConsume;
        private int WalkSteps;
        /**
         * SleepHours, BedTime and GetUpTime are strings, so no time arithmetic or format check
         * happens on them here.
         */
        private String SleepHours;
        private String BedTime;
        private String GetUpTime;
        /**
         * Mood is a plain int with no range enforced, so whatever value the JSON holds is kept.
         */
        private int Mood;
        private String LastModifiedTime;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getDataDate() {
            return DataDate;
        }

        public void setDataDate(String DataDate) {
            this.DataDate = DataDate;
        }

        public String getCaloriesIntake() {
            return CaloriesIntake;
        }

        public void setCaloriesIntake(String CaloriesIntake) {
            this.CaloriesIntake = CaloriesIntake;
        }

        public int getDrinkingWater() {
            return DrinkingWater;
        }

        public void setDrinkingWater(int DrinkingWater) {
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

        public int getWalkSteps() {
            return WalkSteps;
        }

        public void setWalkSteps(int WalkSteps) {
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

        public int getMood() {
            return Mood;
        }

        public void setMood(int Mood) {
            this.Mood = Mood;
        }

        public String getLastModifiedTime() {
            return LastModifiedTime;
        }

        public void setLastModifiedTime(String LastModifiedTime) {
            this.LastModifiedTime = LastModifiedTime;
        }
    }
}
