/*
 * A plain mutable holder that pairs a result code and a message of any type with a nested record
 * of one account's body and step figures. Its setters store values unchanged and its getters
 * return them, with no checks or conversion.
 */
package com.alroto.bat.modules.center.pedometer;

public class FootStep {

    private int ResultCode;
    /**
     * Typed as Object, so callers of getMsg must check its type before casting.
     */
    private Object Msg;
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private DataEntity Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }


    /**
     * Static, so it can be built and filled on its own and then attached with setData.
     */
    public static class DataEntity {

        /**
         * Measurements, dates and counts are kept as unparsed Strings that stay null until set, so
         * any arithmetic needs conversion by the caller.
         */
        private String Weight;
        private int AccoutID;
        private String ConsumptionCalories;
        private String Birth;
        private String UploadDate;
        private String Distance;
        private String Height;
        private String FootSteps;
        /**
         * An int flag rather than a boolean, so any value is stored and it reads 0 when never set.
         */
        private int IsFootStep;

        public int getAccoutID() {
            return AccoutID;
        }

        public void setAccoutID(int AccoutID) {
            this.AccoutID = AccoutID;
        }

        public String getConsumptionCalories() {
            return ConsumptionCalories;
        }

        public void setConsumptionCalories(String ConsumptionCalories) {
            this.ConsumptionCalories = ConsumptionCalories;
        }



        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getFootSteps() {
            return FootSteps;
        }

        public void setFootSteps(String FootSteps) {
            this.FootSteps = FootSteps;
        }

        public String getUploadDate() {
            return UploadDate;
        }

        public void setUploadDate(String UploadDate) {
            this.UploadDate = UploadDate;
        }

        public String getBirth() {
            return Birth;
        }

        public void setBirth(String Birth) {
            this.Birth = Birth;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }

        public int getIsFootStep() {
            return IsFootStep;
        }

        /**
         * Stores the value as given, with no range check.
         */
        public void setIsFootStep(int isFootStep) {
            IsFootStep = isFootStep;
        }
    }
}
