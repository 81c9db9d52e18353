/*
 * Pairs a status envelope (message, code, page and record counts) with one nested DataBean record,
 * all reached through unchecked getters and setters. Neither class implements Serializable, so
 * Java serialization of an instance throws NotSerializableException. Nothing here links ResultCode
 * to Data: Data stays null until setData is called, whatever the code holds.
 */
package com.alroto.bat.modules.search.bean;

public class DocDetailFor160Bean {

    private String ResultMessage;
    /**
     * The int fields default to 0, so an unset ResultCode, PagesCount or RecordsCount cannot be
     * told apart from a real zero.
     */
    private int ResultCode;
    /**
     * getData returns the stored DataBean itself, so changes made through it show up in this
     * envelope.
     */
    private DataBean Data;
    private int PagesCount;
    private int RecordsCount;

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
     * A flat set of fields with no logic. Some ids are int and others are String, some values are
     * Object, and the two flags are primitive booleans. Unset values read as 0, false or null
     * depending on the type.
     */
    public static class DataBean {

        private String TITLENAME;
        /**
         * TITLENO and DOCTOR_ID are int and read 0 when unset. DEP_ID, UNIT_ID and ZCID are String
         * and read null. Keep these types when assigning, because a caller comparing ids must
         * handle both forms.
         */
        private int TITLENO;
        private int DOCTOR_ID;
        private String DOCTOR_NAME;
        private String DOC_SPELL;
        /**
         * SEX is a primitive boolean, so an unset value reads as false. This class defines no
         * meaning for true or false.
         */
        private boolean SEX;
        private String EXPERT;
        private String ZCID;
        private String TREAT_LIMIT;
        private String IMAGE;
        /**
         * DETAIL, PAY_METHOD, PAY_PASS_TIME and LEFT_NUM are typed Object, so any value can be
         * stored. Callers must check the runtime type with instanceof before casting, or they risk
         * a ClassCastException.
         */
        private Object DETAIL;
        private String DEP_ID;
        private String DEP_NAME;
        private String UNIT_ID;
        private String UNIT_NAME;
        private Object PAY_METHOD;
        private Object PAY_PASS_TIME;
        private Object LEFT_NUM;
        /**
         * The boolean accessors follow the is/set pattern, which gives the doubled getter name
         * isIsCollectLink. Renaming either accessor changes the property name that
         * reflection-based tools derive from it.
         */
        private boolean IsCollectLink;

        public String getTITLENAME() {
            return TITLENAME;
        }

        public void setTITLENAME(String TITLENAME) {
            this.TITLENAME = TITLENAME;
        }

        public int getTITLENO() {
            return TITLENO;
        }

        public void setTITLENO(int TITLENO) {
            this.TITLENO = TITLENO;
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

        public String getDOC_SPELL() {
            return DOC_SPELL;
        }

        public void setDOC_SPELL(String DOC_SPELL) {
            this.DOC_SPELL = DOC_SPELL;
        }

        public boolean isSEX() {
            return SEX;
        }

        public void setSEX(boolean SEX) {
            this.SEX = SEX;
        }

        public String getEXPERT() {
            return EXPERT;
        }

        public void setEXPERT(String EXPERT) {
            this.EXPERT = EXPERT;
        }

        public String getZCID() {
            return ZCID;
        }

        public void setZCID(String ZCID) {
            this.ZCID = ZCID;
        }

        public String getTREAT_LIMIT() {
            return TREAT_LIMIT;
        }

        public void setTREAT_LIMIT(String TREAT_LIMIT) {
            this.TREAT_LIMIT = TREAT_LIMIT;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public Object getDETAIL() {
            return DETAIL;
        }

        public void setDETAIL(Object DETAIL) {
            this.DETAIL = DETAIL;
        }

        public String getDEP_ID() {
            return DEP_ID;
        }

        public void setDEP_ID(String DEP_ID) {
            this.DEP_ID = DEP_ID;
        }

        public String getDEP_NAME() {
            return DEP_NAME;
        }

        public void setDEP_NAME(String DEP_NAME) {
            this.DEP_NAME = DEP_NAME;
        }

        public String getUNIT_ID() {
            return UNIT_ID;
        }

        public void setUNIT_ID(String UNIT_ID) {
            this.UNIT_ID = UNIT_ID;
        }

        public String getUNIT_NAME() {
            return UNIT_NAME;
        }

        public void setUNIT_NAME(String UNIT_NAME) {
            this.UNIT_NAME = UNIT_NAME;
        }

        public Object getPAY_METHOD() {
            return PAY_METHOD;
        }

        public void setPAY_METHOD(Object PAY_METHOD) {
            this.PAY_METHOD = PAY_METHOD;
        }

        public Object getPAY_PASS_TIME() {
            return PAY_PASS_TIME;
        }

        public void setPAY_PASS_TIME(Object PAY_PASS_TIME) {
            this.PAY_PASS_TIME = PAY_PASS_TIME;
        }

        public Object getLEFT_NUM() {
            return LEFT_NUM;
        }

        public void setLEFT_NUM(Object LEFT_NUM) {
            this.LEFT_NUM = LEFT_NUM;
        }

        public boolean isIsCollectLink() {
            return IsCollectLink;
        }

        public void setIsCollectLink(boolean IsCollectLink) {
            this.IsCollectLink = IsCollectLink;
        }
    }
}
