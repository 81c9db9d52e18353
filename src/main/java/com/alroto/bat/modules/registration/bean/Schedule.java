/*
 * Serializable Gson model of a doctor-schedule reply: the same status fields as Result plus a list
 * of DataEntity rows, one per date and time slot. ActivityRegisterDoctorDetails parses it from the
 * GetSchedulingList response, treats ResultCode 0 as success, shows the rows in a list and passes
 * a chosen DataEntity to the next screen as a Serializable extra.
 */
package com.alroto.bat.modules.registration.bean;

import java.io.Serializable;
import java.util.List;

public class Schedule implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * ResultMessage : null
     * ResultCode : 0
     * PagesCount : 0
     * RecordsCount : 0
     * Data : [{"UNIT_ID":"20000","DEP_ID":"2000000","SCHEDULE_ID":"20151119|20000|2000000|370|10","DOCTOR_ID":"370","TO_DATE":"20151119","YUYUE_MAX":"10","LEFT_NUM":"6","TIME_TYPE":"10","BEGIN_TIME":null,"END_TIME":null,"TIME_TYPE_DESC":"全天","LEVEL_NAME":"专业副主任医师","GUAHAO_AMT":"0.00"}]
     */

    private Object ResultMessage;
    /**
     * Defaults to 0 when the key is missing, which the activity's success check cannot tell apart
     * from a real 0.
     */
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    /**
     * UNIT_ID : 20000
     * DEP_ID : 2000000
     * SCHEDULE_ID : 20151119|20000|2000000|370|10
     * DOCTOR_ID : 370
     * TO_DATE : 20151119
     * YUYUE_MAX : 10
     * LEFT_NUM : 6
     * TIME_TYPE : 10
     * BEGIN_TIME : null
     * END_TIME : null
     * TIME_TYPE_DESC : 全天
     * LEVEL_NAME : 专业副主任医师
     * GUAHAO_AMT : 0.00
     */

    private List<DataEntity> Data;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Must be Serializable because the activity puts one entry into a Bundle with putSerializable.
     * Gson maps each JSON key to the field with the identical name; keys with no field are dropped
     * and missing keys leave defaults (0 or null).
     */
    public static class DataEntity implements Serializable{
        /**
         * The sample reply sends ids as quoted strings such as "20000"; Gson's int reader accepts
         * a quoted number and converts it, while a non-numeric string fails the whole parse.
         */
        private int UNIT_ID;
        private int DEP_ID;
        /**
         * In the sample, the pipe-separated parts of SCHEDULE_ID match TO_DATE, UNIT_ID, DEP_ID,
         * DOCTOR_ID and TIME_TYPE of the same row.
         */
        private String SCHEDULE_ID;
        private int DOCTOR_ID;
        private String DOCTOR_NAME;
        private String TO_DATE;
        private int YUYUE_MAX;
        /**
         * A value below 1 makes the activity ignore taps on that row; in the sample YUYUE_MAX "10"
         * and LEFT_NUM "6" parse to 10 and 6.
         */
        private int LEFT_NUM;
        private String TIME_TYPE;
        /**
         * Declared as Object so a JSON null or any value type parses; a non-null value arrives as
         * whatever generic type Gson picks, such as a string, a number or a map.
         */
        private Object BEGIN_TIME;
        private Object END_TIME;
        private String TIME_TYPE_DESC;
        private String LEVEL_NAME;
        /**
         * Kept as the raw decimal text, e.g. "0.00", not parsed to a number.
         */
        private String GUAHAO_AMT;

        public int getUNIT_ID() {
            return UNIT_ID;
        }

        public void setUNIT_ID(int UNIT_ID) {
            this.UNIT_ID = UNIT_ID;
        }

        public int getDEP_ID() {
            return DEP_ID;
        }

        public void setDEP_ID(int DEP_ID) {
            this.DEP_ID = DEP_ID;
        }

        public String getSCHEDULE_ID() {
            return SCHEDULE_ID;
        }

        public void setSCHEDULE_ID(String SCHEDULE_ID) {
            this.SCHEDULE_ID = SCHEDULE_ID;
        }

        public int getDOCTOR_ID() {
            return DOCTOR_ID;
        }

        public void setDOCTOR_ID(int DOCTOR_ID) {
            this.DOCTOR_ID = DOCTOR_ID;
        }

        public String getDOCTOR_NAME() {
            return DOCTOR_NAME;
        }

        public void setDOCTOR_NAME(String DOCTOR_NAME) {
            this.DOCTOR_NAME = DOCTOR_NAME;
        }

        public String getTO_DATE() {
            return TO_DATE;
        }

        public void setTO_DATE(String TO_DATE) {
            this.TO_DATE = TO_DATE;
        }

        public int getYUYUE_MAX() {
            return YUYUE_MAX;
        }

        public void setYUYUE_MAX(int YUYUE_MAX) {
            this.YUYUE_MAX = YUYUE_MAX;
        }

        public int getLEFT_NUM() {
            return LEFT_NUM;
        }

        public void setLEFT_NUM(int LEFT_NUM) {
            this.LEFT_NUM = LEFT_NUM;
        }

        public String getTIME_TYPE() {
            return TIME_TYPE;
        }

        public void setTIME_TYPE(String TIME_TYPE) {
            this.TIME_TYPE = TIME_TYPE;
        }

        public Object getBEGIN_TIME() {
            return BEGIN_TIME;
        }

        public void setBEGIN_TIME(Object BEGIN_TIME) {
            this.BEGIN_TIME = BEGIN_TIME;
        }

        public Object getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(Object END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getTIME_TYPE_DESC() {
            return TIME_TYPE_DESC;
        }

        public void setTIME_TYPE_DESC(String TIME_TYPE_DESC) {
            this.TIME_TYPE_DESC = TIME_TYPE_DESC;
        }

        public String getLEVEL_NAME() {
            return LEVEL_NAME;
        }

        public void setLEVEL_NAME(String LEVEL_NAME) {
            this.LEVEL_NAME = LEVEL_NAME;
        }

        public String getGUAHAO_AMT() {
            return GUAHAO_AMT;
        }

        public void setGUAHAO_AMT(String GUAHAO_AMT) {
            this.GUAHAO_AMT = GUAHAO_AMT;
        }
    }
}
