/*
 * Holds one list entry as a flat set of text and number fields: schedule and doctor data,
 * department data, unit data such as name, address and phone, city data, payment methods and a
 * favourite flag. Most fields are public and also have getters and setters. Direct field access
 * and the accessors therefore read and write the same storage. Nothing here computes or checks
 * values; the object is filled, passed around as a Serializable and printed through toString.
 */
package com.alroto.bat.modules.registration.bean;

import java.io.Serializable;

/**
 * 医生列表的每一项所需要的数据
 */
public class CategoryList implements Serializable {
    /**
     * The fixed version id lets serialized instances still be read after fields are added or
     * removed; fields missing from the stream take their default values.
     */
    private static final long serialVersionUID = 1L;

    public String AREA_ID;
    public String AREA_NAME;
    public String SCHEDULE_ID;
    public String DOCTOR_ID;
    public String DOCTOR_NAME;
    public String TO_DATE;
    public String TIME_TYPE_DESC;
    public String LEVEL_NAME;
    /**
     * Kept as a double here, while the field of the same name in Registration.DataEntity is an
     * int, so values copied between the two need a conversion.
     */
    public double GUAHAO_AMT;
    /**
     * Primitive int, so an entry where it was never set reads as 0 rather than null.
     */
    public int LEFT_NUM;
    public String yuyue_id;
    public String order_no;
    public String his_take_no;
    public String TREAT_LIMIT;
    public String EXPERT;
    public String ZCID;
    public String CAT_NO;
    public String DEP_ID;
    public String DEP_NAME;
    public String UNIT_CLASS;
    public String UNIT_ID;
    public String UNIT_NAME;
    public String ADDRESS;
    public String PHONE;
    public String URL;
    public String IMAGE;
    public String UNIT_LEVEL;
    public String UNIT_DETAIL;
    public String UNIT_SERVICE;
    public String UNIT_ALIAS;
    public String UNIT_SPELL;
    /**
     * Unlike most fields here, CITY_ID and CITY_NAME are private, so they are reachable only
     * through their getter and setter, and toString leaves them out.
     */
    private String CITY_ID;
    private String CITY_NAME;
    public String PAY_METHODS;
    /**
     * Starts as false and is private, so it changes only through setIsCollectLink; toString does
     * not include it.
     */
    private boolean IsCollectLink; // 判断是否收藏

    /**
     * Leaves every field at its default: null for the Strings, 0 for LEFT_NUM and GUAHAO_AMT, and
     * false for the flag.
     */
    public CategoryList() {
        super();
    }

    /**
     * Sets only the six unit fields, so an entry built this way has no schedule, doctor,
     * department or city data. All six parameters are Strings, so the order must stay name,
     * address, phone, level, detail, service or values land in the wrong fields.
     */
    public CategoryList(String uNIT_NAME, String aDDRESS, String pHONE, String uNIT_LEVEL, String uNIT_DETAIL,
            String uNIT_SERVICE) {
        super();
        UNIT_NAME = uNIT_NAME;
        ADDRESS = aDDRESS;
        PHONE = pHONE;
        UNIT_LEVEL = uNIT_LEVEL;
        UNIT_DETAIL = uNIT_DETAIL;
        UNIT_SERVICE = uNIT_SERVICE;
    }

    /**
     * Returns false until setIsCollectLink(true) has been called on this instance.
     */
    public boolean getIsCollectLink() {
        return IsCollectLink;
    }

    public void setIsCollectLink(boolean isCollectLink) {
        IsCollectLink = isCollectLink;
    }

    public String getSCHEDULE_ID() {
        return SCHEDULE_ID;
    }

    public void setSCHEDULE_ID(String sCHEDULE_ID) {
        SCHEDULE_ID = sCHEDULE_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String dOCTOR_ID) {
        DOCTOR_ID = dOCTOR_ID;
    }

    public String getLEVEL_NAME() {
        return LEVEL_NAME;
    }

    public void setLEVEL_NAME(String lEVEL_NAME) {
        LEVEL_NAME = lEVEL_NAME;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getHis_take_no() {
        return his_take_no;
    }

    public void setHis_take_no(String his_take_no) {
        this.his_take_no = his_take_no;
    }

    /**
     * Returns the raw double with no rounding, so a sum such as 0.1 + 0.2 prints as
     * 0.30000000000000004 unless the caller formats it.
     */
    public double getGUAHAO_AMT() {
        return GUAHAO_AMT;
    }

    public void setGUAHAO_AMT(double gUAHAO_AMT) {
        GUAHAO_AMT = gUAHAO_AMT;
    }

    public String getTIME_TYPE_DESC() {
        return TIME_TYPE_DESC;
    }

    public void setTIME_TYPE_DESC(String tIME_TYPE_DESC) {
        TIME_TYPE_DESC = tIME_TYPE_DESC;
    }

    public String getTO_DATE() {
        return TO_DATE;
    }

    public void setTO_DATE(String tO_DATE) {
        TO_DATE = tO_DATE;
    }

    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String aREA_ID) {
        AREA_ID = aREA_ID;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public void setAREA_NAME(String aREA_NAME) {
        AREA_NAME = aREA_NAME;
    }

    public String getTREAT_LIMIT() {
        return TREAT_LIMIT;
    }

    public void setTREAT_LIMIT(String tREAT_LIMIT) {
        TREAT_LIMIT = tREAT_LIMIT;
    }

    public String getEXPERT() {
        return EXPERT;
    }

    public void setEXPERT(String eXPERT) {
        EXPERT = eXPERT;
    }

    public String getZCID() {
        return ZCID;
    }

    public void setZCID(String zCID) {
        ZCID = zCID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String dOCTOR_NAME) {
        DOCTOR_NAME = dOCTOR_NAME;
    }

    public String getCAT_NO() {
        return CAT_NO;
    }

    public void setCAT_NO(String cAT_NO) {
        CAT_NO = cAT_NO;
    }

    public String getDEP_ID() {
        return DEP_ID;
    }

    public void setDEP_ID(String dEP_ID) {
        DEP_ID = dEP_ID;
    }

    public String getDEP_NAME() {
        return DEP_NAME;
    }

    public void setDEP_NAME(String dEP_NAME) {
        DEP_NAME = dEP_NAME;
    }

    /**
     * Returns 0 both for a real zero and for an entry where the field was never filled.
     */
    public int getLEFT_NUM() {
        return LEFT_NUM;
    }

    public void setLEFT_NUM(int lEFT_NUM) {
        LEFT_NUM = lEFT_NUM;
    }

    public String getUNIT_ID() {
        return UNIT_ID;
    }

    public void setUNIT_ID(String uNIT_ID) {
        UNIT_ID = uNIT_ID;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String uNIT_NAME) {
        UNIT_NAME = uNIT_NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        ADDRESS = aDDRESS;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String pHONE) {
        PHONE = pHONE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String iMAGE) {
        IMAGE = iMAGE;
    }

    public String getUNIT_LEVEL() {
        return UNIT_LEVEL;
    }

    public void setUNIT_LEVEL(String uNIT_LEVEL) {
        UNIT_LEVEL = uNIT_LEVEL;
    }

    public String getUNIT_DETAIL() {
        return UNIT_DETAIL;
    }

    public void setUNIT_DETAIL(String uNIT_DETAIL) {
        UNIT_DETAIL = uNIT_DETAIL;
    }

    public String getUNIT_SERVICE() {
        return UNIT_SERVICE;
    }

    public void setUNIT_SERVICE(String uNIT_SERVICE) {
        UNIT_SERVICE = uNIT_SERVICE;
    }

    public String getUNIT_CLASS() {
        return UNIT_CLASS;
    }

    public void setUNIT_CLASS(String uNIT_CLASS) {
        UNIT_CLASS = uNIT_CLASS;
    }

    public String getUNIT_ALIAS() {
        return UNIT_ALIAS;
    }

    public void setUNIT_ALIAS(String uNIT_ALIAS) {
        UNIT_ALIAS = uNIT_ALIAS;
    }

    public String getUNIT_SPELL() {
        return UNIT_SPELL;
    }

    public void setUNIT_SPELL(String uNIT_SPELL) {
        UNIT_SPELL = uNIT_SPELL;
    }

    public String getPAY_METHODS() {
        return PAY_METHODS;
    }

    public void setPAY_METHODS(String pAY_METHODS) {
        PAY_METHODS = pAY_METHODS;
    }

    /**
     * The only way to read the private CITY_ID, since it has no public field form.
     */
    public String getCITY_ID() {
        return CITY_ID;
    }

    public void setCITY_ID(String cITY_ID) {
        CITY_ID = cITY_ID;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String cITY_NAME) {
        CITY_NAME = cITY_NAME;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed order but leaves out CITY_ID, CITY_NAME and IsCollectLink.
        // Null fields appear as the text null, and GUAHAO_AMT uses Java's double formatting, so 12
        // shows as 12.0.
        return "CategoryList [AREA_ID=" + AREA_ID + ", AREA_NAME=" + AREA_NAME + ", SCHEDULE_ID=" + SCHEDULE_ID
                + ", DOCTOR_ID=" + DOCTOR_ID + ", DOCTOR_NAME=" + DOCTOR_NAME + ", TO_DATE=" + TO_DATE
                + ", TIME_TYPE_DESC=" + TIME_TYPE_DESC + ", LEVEL_NAME=" + LEVEL_NAME + ", GUAHAO_AMT=" + GUAHAO_AMT
                + ", LEFT_NUM=" + LEFT_NUM + ", yuyue_id=" + yuyue_id + ", order_no=" + order_no + ", his_take_no="
                + his_take_no + ", TREAT_LIMIT=" + TREAT_LIMIT + ", EXPERT=" + EXPERT + ", ZCID=" + ZCID + ", CAT_NO="
                + CAT_NO + ", DEP_ID=" + DEP_ID + ", DEP_NAME=" + DEP_NAME + ", UNIT_ID=" + UNIT_ID + ", UNIT_NAME="
                + UNIT_NAME + ", ADDRESS=" + ADDRESS + ", PHONE=" + PHONE + ", URL=" + URL + ", IMAGE=" + IMAGE
                + ", UNIT_LEVEL=" + UNIT_LEVEL + ", UNIT_DETAIL=" + UNIT_DETAIL + ", UNIT_SERVICE=" + UNIT_SERVICE
                + ", UNIT_CLASS=" + UNIT_CLASS + ", UNIT_ALIAS=" + UNIT_ALIAS + ", UNIT_SPELL=" + UNIT_SPELL
                + ", PAY_METHODS=" + PAY_METHODS + "]";
    }
}
