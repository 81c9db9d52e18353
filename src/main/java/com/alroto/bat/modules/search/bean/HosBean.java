/*
 * Holds one response as plain fields with get and set pairs and no other logic: a result code, a
 * message, two paging counts and one DataBean record. Each setter stores the reference it
 * receives, and each getter returns that same object. A caller that changes a returned DataBean or
 * list therefore changes what this bean holds. Fields never set keep Java defaults: 0 for the
 * ints, false for the boolean and null for every object field, so check Data for null before
 * reading it.
 */
package com.alroto.bat.modules.search.bean;

import java.util.List;

public class HosBean {

    /**
     * Typed Object, so any value type can be stored here. Reading it as text needs an instanceof
     * check or String.valueOf, which turns a null into the four-letter text "null".
     */
    private Object ResultMessage;
    private int ResultCode;
    private DataBean Data;
    /**
     * PagesCount and RecordsCount are set independently of each other and of Data, which holds a
     * single record. Nothing here derives one count from the other or checks them.
     */
    private int PagesCount;
    private int RecordsCount;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    /**
     * Static nested, so it can be built without an outer instance, as new HosBean.DataBean(), and
     * then attached through setData.
     */
    public static class DataBean {

        private int UNIT_ID;
        private String UNIT_NAME;
        private String ADDRESS;
        private String DETAIL;
        /**
         * MAP, URL, LEFT_NUM, UNIT_ALIAS, UNIT_SPELL, UNIT_CLASS, PAY_METHODS and PAYMENT are
         * typed Object. Their getters return whatever was stored, possibly null, so check the
         * runtime type before casting to avoid a ClassCastException.
         */
        private Object MAP;
        private String PHONE;
        private Object URL;
        private String IMAGE;
        private String UNIT_LEVEL;
        private Object LEFT_NUM;
        /**
         * AREA_ID and CITY_ID are ints that read 0 when never set, so a stored 0 cannot be told
         * apart from a value that was never given.
         */
        private int AREA_ID;
        private int CITY_ID;
        private Object UNIT_ALIAS;
        private Object UNIT_SPELL;
        private Object UNIT_CLASS;
        private Object PAY_METHODS;
        /**
         * Defaults to false when never set. Under the boolean is-prefix convention the getter
         * becomes isIsCollectLink.
         */
        private boolean IsCollectLink;
        private Object PAYMENT;
        private String SOURCETYPE;
        private String HOSPITAL_LEVEL;
        /**
         * Through the wildcard type, elements come back only as Object, and no element other than
         * null can be added via this reference without a cast.
         */
        private List<?> DepartmentList;

        public int getUNIT_ID() {
            return UNIT_ID;
        }

        public void setUNIT_ID(int UNIT_ID) {
            this.UNIT_ID = UNIT_ID;
        }

        public String getUNIT_NAME() {
            return UNIT_NAME;
        }

        public void setUNIT_NAME(String UNIT_NAME) {
            this.UNIT_NAME = UNIT_NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getDETAIL() {
            return DETAIL;
        }

        public void setDETAIL(String DETAIL) {
            this.DETAIL = DETAIL;
        }

        public Object getMAP() {
            return MAP;
        }

        public void setMAP(Object MAP) {
            this.MAP = MAP;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public Object getURL() {
            return URL;
        }

        public void setURL(Object URL) {
            this.URL = URL;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getUNIT_LEVEL() {
            return UNIT_LEVEL;
        }

        public void setUNIT_LEVEL(String UNIT_LEVEL) {
            this.UNIT_LEVEL = UNIT_LEVEL;
        }

        public Object getLEFT_NUM() {
            return LEFT_NUM;
        }

        public void setLEFT_NUM(Object LEFT_NUM) {
            this.LEFT_NUM = LEFT_NUM;
        }

        public int getAREA_ID() {
            return AREA_ID;
        }

        public void setAREA_ID(int AREA_ID) {
            this.AREA_ID = AREA_ID;
        }

        public int getCITY_ID() {
            return CITY_ID;
        }

        public void setCITY_ID(int CITY_ID) {
            this.CITY_ID = CITY_ID;
        }

        public Object getUNIT_ALIAS() {
            return UNIT_ALIAS;
        }

        public void setUNIT_ALIAS(Object UNIT_ALIAS) {
            this.UNIT_ALIAS = UNIT_ALIAS;
        }

        public Object getUNIT_SPELL() {
            return UNIT_SPELL;
        }

        public void setUNIT_SPELL(Object UNIT_SPELL) {
            this.UNIT_SPELL = UNIT_SPELL;
        }

        public Object getUNIT_CLASS() {
            return UNIT_CLASS;
        }

        public void setUNIT_CLASS(Object UNIT_CLASS) {
            this.UNIT_CLASS = UNIT_CLASS;
        }

        public Object getPAY_METHODS() {
            return PAY_METHODS;
        }

        public void setPAY_METHODS(Object PAY_METHODS) {
            this.PAY_METHODS = PAY_METHODS;
        }

        public boolean isIsCollectLink() {
            return IsCollectLink;
        }

        public void setIsCollectLink(boolean IsCollectLink) {
            this.IsCollectLink = IsCollectLink;
        }

        public Object getPAYMENT() {
            return PAYMENT;
        }

        public void setPAYMENT(Object PAYMENT) {
            this.PAYMENT = PAYMENT;
        }

        public List<?> getDepartmentList() {
            return DepartmentList;
        }

        public void setDepartmentList(List<?> DepartmentList) {
            this.DepartmentList = DepartmentList;
        }

        public void setSOURCETYPE(String SOURCETYPE) {
            this.SOURCETYPE = SOURCETYPE;
        }

        public String getSOURCETYPE() {
            return SOURCETYPE;
        }

        /**
         * HOSPITAL_LEVEL and UNIT_LEVEL are separate strings with no link between them. Setting
         * one never changes the other.
         */
        public void setHOSPITAL_LEVEL(String HOSPITAL_LEVEL) {
            this.HOSPITAL_LEVEL = HOSPITAL_LEVEL;
        }

        public String getHOSPITAL_LEVEL() {
            return HOSPITAL_LEVEL;
        }
    }
}
