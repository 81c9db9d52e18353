/*
 * Models a paged result whose Data is a list of DataEntity records. Each record describes one
 * order with person, unit, department, doctor, schedule, payment and state fields. The outer
 * fields hold a result code, a message typed as Object, and page and record counts. All state is
 * private and reached through plain getters and setters. No method computes or validates anything,
 * so the meaning of any code or state number lies outside this class.
 */
package com.alroto.bat.modules.registration.bean;

import java.util.List;

public class Registration {
    /**
     * Typed as Object rather than String, so whatever value is supplied is kept as is, whether
     * text, null or another structure. Readers must check its type before using it as text.
     */
    private Object ResultMessage;
    /**
     * Primitive int, so an unset code reads as 0, which cannot be told apart from an explicit 0.
     */
    private int ResultCode;
    /**
     * PagesCount and RecordsCount also default to 0 when never set.
     */
    private int PagesCount;
    private int RecordsCount;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object resultMessage) {
        ResultMessage = resultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int pagesCount) {
        PagesCount = pagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int recordsCount) {
        RecordsCount = recordsCount;
    }

    /**
     * Stays null until setData is called, so a loop over getData needs a null check first.
     */
    private List<DataEntity> Data;

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so instances need no enclosing Registration; there is one per element of
     * Data. The class defines no equals, hashCode or toString. Two records with identical values
     * therefore compare unequal and print in the default Object form.
     */
    public static class DataEntity {
        /**
         * AccountID, CITY_ID, DEP_ID, DOCTOR_ID, ID, UNIT_ID and YUYUE_ID are ints here, while
         * CategoryList holds DOCTOR_ID, DEP_ID and UNIT_ID as Strings. Copying between the two
         * classes therefore needs parsing or formatting.
         */
        private int AccountID;
        private String BEGIN_TIME;
        private String BIRTH;
        /**
         * A String, not a boolean; no conversion to true or false happens in this class.
         */
        private String CAN_CANCEL;
        private String CARD;
        private int CITY_ID;
        private int DEP_ID;
        private String DEP_NAME;
        private int DOCTOR_ID;
        private String DOCTOR_NAME;
        private String END_TIME;
        /**
         * An int here but a double in CategoryList, so a fractional amount cannot be held in this
         * field.
         */
        private int GUAHAO_AMT;
        /**
         * HIS_MEM_ID, HIS_ORDER_NO, HIS_TAKE_NO and the other Object fields accept a value of any
         * type. Their getters return it unchanged, so callers must cast or convert it and handle
         * null.
         */
        private Object HIS_MEM_ID;
        private Object HIS_ORDER_NO;
        private Object HIS_TAKE_NO;
        private int ID;
        private String LEVEL_CODE;
        private String LEVEL_NAME;
        private String MEMBER_ID;
        private String ORDER_NO;
        private String ORDER_TIME;
        /**
         * OrderState and PayState are Object fields separate from the int PAY_STATE and
         * YUYUE_STATE; nothing here keeps them consistent with each other.
         */
        private Object OrderState;
        private int PAY_METHOD;
        private int PAY_STATE;
        private String PHONE;
        private int PRINTED;
        private Object PayState;
        /**
         * Defaults to 0, and this class does not limit which numbers are allowed.
         */
        private int SEX;
        private Object SOCIAL_CARD;
        private String TIME_TYPE;
        private String TIME_TYPE_DESC;
        /**
         * TO_DATE, BEGIN_TIME, END_TIME, ORDER_TIME and BIRTH are plain Strings with no parsing or
         * format check, so comparing them as dates is left to the reader.
         */
        private String TO_DATE;
        private String TRUENAME;
        private int UNIT_ID;
        private String UNIT_NAME;
        private Object VisitAddress;
        private Object VisitTime;
        private int YUYUE_ID;
        private int YUYUE_STATE;

        public int getID() {
            return ID;
        }

        public void setID(int iD) {
            ID = iD;
        }

        public int getYUYUE_ID() {
            return YUYUE_ID;
        }

        public void setYUYUE_ID(int yUYUE_ID) {
            YUYUE_ID = yUYUE_ID;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String oRDER_NO) {
            ORDER_NO = oRDER_NO;
        }

        /**
         * Returns the raw Object; a caller expecting text must cast it, and null means it was
         * never set or was set to null.
         */
        public Object getHIS_TAKE_NO() {
            return HIS_TAKE_NO;
        }

        public void setHIS_TAKE_NO(Object hIS_TAKE_NO) {
            HIS_TAKE_NO = hIS_TAKE_NO;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String mEMBER_ID) {
            MEMBER_ID = mEMBER_ID;
        }

        public String getTRUENAME() {
            return TRUENAME;
        }

        public void setTRUENAME(String tRUENAME) {
            TRUENAME = tRUENAME;
        }

        public String getBIRTH() {
            return BIRTH;
        }

        public void setBIRTH(String bIRTH) {
            BIRTH = bIRTH;
        }

        public String getCARD() {
            return CARD;
        }

        public void setCARD(String cARD) {
            CARD = cARD;
        }

        public int getSEX() {
            return SEX;
        }

        public void setSEX(int sEX) {
            SEX = sEX;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String pHONE) {
            PHONE = pHONE;
        }

        public Object getSOCIAL_CARD() {
            return SOCIAL_CARD;
        }

        public void setSOCIAL_CARD(Object sOCIAL_CARD) {
            SOCIAL_CARD = sOCIAL_CARD;
        }

        public int getUNIT_ID() {
            return UNIT_ID;
        }

        public void setUNIT_ID(int uNIT_ID) {
            UNIT_ID = uNIT_ID;
        }

        public String getUNIT_NAME() {
            return UNIT_NAME;
        }

        public void setUNIT_NAME(String uNIT_NAME) {
            UNIT_NAME = uNIT_NAME;
        }

        public int getDEP_ID() {
            return DEP_ID;
        }

        public void setDEP_ID(int dEP_ID) {
            DEP_ID = dEP_ID;
        }

        public String getDEP_NAME() {
            return DEP_NAME;
        }

        public void setDEP_NAME(String dEP_NAME) {
            DEP_NAME = dEP_NAME;
        }

        public int getDOCTOR_ID() {
            return DOCTOR_ID;
        }

        public void setDOCTOR_ID(int dOCTOR_ID) {
            DOCTOR_ID = dOCTOR_ID;
        }

        public String getDOCTOR_NAME() {
            return DOCTOR_NAME;
        }

        public void setDOCTOR_NAME(String dOCTOR_NAME) {
            DOCTOR_NAME = dOCTOR_NAME;
        }

        public String getLEVEL_NAME() {
            return LEVEL_NAME;
        }

        public void setLEVEL_NAME(String lEVEL_NAME) {
            LEVEL_NAME = lEVEL_NAME;
        }

        /**
         * Returns whole units only, since the field is an int.
         */
        public int getGUAHAO_AMT() {
            return GUAHAO_AMT;
        }

        public void setGUAHAO_AMT(int gUAHAO_AMT) {
            GUAHAO_AMT = gUAHAO_AMT;
        }

        public Object getHIS_MEM_ID() {
            return HIS_MEM_ID;
        }

        public void setHIS_MEM_ID(Object hIS_MEM_ID) {
            HIS_MEM_ID = hIS_MEM_ID;
        }

        public String getTO_DATE() {
            return TO_DATE;
        }

        public void setTO_DATE(String tO_DATE) {
            TO_DATE = tO_DATE;
        }

        public String getTIME_TYPE_DESC() {
            return TIME_TYPE_DESC;
        }

        public void setTIME_TYPE_DESC(String tIME_TYPE_DESC) {
            TIME_TYPE_DESC = tIME_TYPE_DESC;
        }

        public String getBEGIN_TIME() {
            return BEGIN_TIME;
        }

        public void setBEGIN_TIME(String bEGIN_TIME) {
            BEGIN_TIME = bEGIN_TIME;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String eND_TIME) {
            END_TIME = eND_TIME;
        }

        /**
         * Returns 0 when unset, exactly as for an explicit 0.
         */
        public int getPAY_STATE() {
            return PAY_STATE;
        }

        public void setPAY_STATE(int pAY_STATE) {
            PAY_STATE = pAY_STATE;
        }

        public int getPAY_METHOD() {
            return PAY_METHOD;
        }

        public void setPAY_METHOD(int pAY_METHOD) {
            PAY_METHOD = pAY_METHOD;
        }

        public int getYUYUE_STATE() {
            return YUYUE_STATE;
        }

        public void setYUYUE_STATE(int yUYUE_STATE) {
            YUYUE_STATE = yUYUE_STATE;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String oRDER_TIME) {
            ORDER_TIME = oRDER_TIME;
        }

        public int getPRINTED() {
            return PRINTED;
        }

        public void setPRINTED(int pRINTED) {
            PRINTED = pRINTED;
        }

        /**
         * Returns the text as stored, without turning it into a boolean.
         */
        public String getCAN_CANCEL() {
            return CAN_CANCEL;
        }

        public void setCAN_CANCEL(String cAN_CANCEL) {
            CAN_CANCEL = cAN_CANCEL;
        }

        public Object getHIS_ORDER_NO() {
            return HIS_ORDER_NO;
        }

        public void setHIS_ORDER_NO(Object hIS_ORDER_NO) {
            HIS_ORDER_NO = hIS_ORDER_NO;
        }

        public String getLEVEL_CODE() {
            return LEVEL_CODE;
        }

        public void setLEVEL_CODE(String lEVEL_CODE) {
            LEVEL_CODE = lEVEL_CODE;
        }

        public int getCITY_ID() {
            return CITY_ID;
        }

        public void setCITY_ID(int cITY_ID) {
            CITY_ID = cITY_ID;
        }

        public String getTIME_TYPE() {
            return TIME_TYPE;
        }

        public void setTIME_TYPE(String tIME_TYPE) {
            TIME_TYPE = tIME_TYPE;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int accountID) {
            AccountID = accountID;
        }

        /**
         * Unlike the String time fields, VisitTime is an Object and needs a type check before it
         * is formatted.
         */
        public Object getVisitTime() {
            return VisitTime;
        }

        public void setVisitTime(Object visitTime) {
            VisitTime = visitTime;
        }

        public Object getVisitAddress() {
            return VisitAddress;
        }

        public void setVisitAddress(Object visitAddress) {
            VisitAddress = visitAddress;
        }

        public Object getPayState() {
            return PayState;
        }

        public void setPayState(Object payState) {
            PayState = payState;
        }

        public Object getOrderState() {
            return OrderState;
        }

        /**
         * Replaces the stored value outright, without comparing it to PAY_STATE or YUYUE_STATE.
         */
        public void setOrderState(Object orderState) {
            OrderState = orderState;
        }
    }
}
