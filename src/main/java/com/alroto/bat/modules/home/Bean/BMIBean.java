/*
 * Carries a status code, a message and a single Data record holding calorie, description and title
 * text, which Gson fills through the matching SerializedName keys and callers read through
 * getters.
 */
package com.alroto.bat.modules.home.Bean;

import com.google.gson.annotations.SerializedName;

public class BMIBean {
    @SerializedName("ResultMessage")
    public String ResultMessage;

    @SerializedName("ResultCode")
    public int ResultCode;

    /**
     * The field and its type share the name Data; in this declaration the first Data names the
     * inner class.
     */
    @SerializedName("Data")
    public Data Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public Data getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "BMIBean{" +
                "ResultMessage='" + ResultMessage + '\'' +
                ", ResulCode=" + ResultCode +
                ", data=" + Data +
                '}';
    }

    public class Data {
        /**
         * Calorie is held as a String, not a number, and nothing here parses it.
         */
        public String Calorie;
        public String Desc;
        public String Title;

        public String getCalorie() {
            return Calorie;
        }

        public String getDesc() {
            return Desc;
        }

        public String getTitle() {
            return Title;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "Calorie=" + Calorie +
                    ", Desc=" + Desc +
                    ", Title='" + Title + '\'' +
                    '}';
        }
    }
}
