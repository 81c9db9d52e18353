/*
 * Holds one paged list of hospital or unit records, each DataBean a flat set of name, address,
 * contact, location and payment fields. The outer object adds a result code, message, page count
 * and record count around the list. Access is only through get and set pairs that store and return
 * values unchanged, so no field is validated or derived.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class HospitalCollectBean {

    private String ResultMessage;
    private int ResultCode;
    /**
     * PagesCount and RecordsCount are kept as given and never recomputed; 25 records at 10 per
     * page would make 3 pages, but nothing here checks that the two agree.
     */
    private int PagesCount;
    private int RecordsCount;
    private List<DataBean> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Field names stay in upper snake case and the accessors copy them, e.g. UNIT_ID gives
     * getUNIT_ID, so renaming a field means renaming its pair of methods too.
     */
    public static class DataBean {

        private int UNIT_ID;
        private String UNIT_NAME;
        private String ADDRESS;
        private String DETAIL;
        /**
         * Map, URL and image references are plain strings; nothing here checks their form.
         */
        private String MAP;
        private String PHONE;
        private String URL;
        private String IMAGE;
        private String UNIT_LEVEL;
        /**
         * Numeric fields such as LEFT_NUM, AREA_ID and CITY_ID are primitives, so a value that was
         * never set reads as 0 rather than null.
         */
        private int LEFT_NUM;
        private int AREA_ID;
        private int CITY_ID;
        private String UNIT_ALIAS;
        private String UNIT_SPELL;
        private String UNIT_CLASS;
        /**
         * PAY_METHODS and PAYMENT are separate ints with no relation enforced between them.
         */
        private int PAY_METHODS;
        /**
         * The boolean getter puts the is prefix onto the full field name, giving isIsCollectLink.
         */
        private boolean IsCollectLink;
        private int PAYMENT;
        /**
         * Held as a single String, not a list, so any splitting into departments is up to the
         * caller.
         */
        private String DepartmentList;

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

        public String getMAP() {
            return MAP;
        }

        public void setMAP(String MAP) {
            this.MAP = MAP;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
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

        public int getLEFT_NUM() {
            return LEFT_NUM;
        }

        public void setLEFT_NUM(int LEFT_NUM) {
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

        public String getUNIT_ALIAS() {
            return UNIT_ALIAS;
        }

        public void setUNIT_ALIAS(String UNIT_ALIAS) {
            this.UNIT_ALIAS = UNIT_ALIAS;
        }

        public String getUNIT_SPELL() {
            return UNIT_SPELL;
        }

        public void setUNIT_SPELL(String UNIT_SPELL) {
            this.UNIT_SPELL = UNIT_SPELL;
        }

        public String getUNIT_CLASS() {
            return UNIT_CLASS;
        }

        public void setUNIT_CLASS(String UNIT_CLASS) {
            this.UNIT_CLASS = UNIT_CLASS;
        }

        public int getPAY_METHODS() {
            return PAY_METHODS;
        }

        public void setPAY_METHODS(int PAY_METHODS) {
            this.PAY_METHODS = PAY_METHODS;
        }

        public boolean isIsCollectLink() {
            return IsCollectLink;
        }

        public void setIsCollectLink(boolean IsCollectLink) {
            this.IsCollectLink = IsCollectLink;
        }

        public int getPAYMENT() {
            return PAYMENT;
        }

        public void setPAYMENT(int PAYMENT) {
            this.PAYMENT = PAYMENT;
        }

        public String getDepartmentList() {
            return DepartmentList;
        }

        /**
         * The parameter name differs from the field only in its first letter, which is why the
         * assignment needs no this; matching the names exactly would turn it into a
         * self-assignment.
         */
        public void setDepartmentList(String departmentList) {
            DepartmentList = departmentList;
        }
    }
}
