/*
 * Pairs a status and paging envelope with one nested DataBean record, which in turn holds a list
 * of Disease id/name pairs. Every member is a plain getter or setter with no validation,
 * conversion or derived value. Neither this class nor its nested types implement Serializable.
 * Several DataBean fields are typed Object or boxed Double, so their null and type handling falls
 * to whoever reads them.
 */
package com.alroto.bat.modules.search.bean;

import java.util.List;

public class GoodsBean {

    private String ResultMessage;
    /**
     * ResultCode, PagesCount, RecordsCount, PageIndex and PageSize are ints that default to 0, and
     * none is computed from another. For example, PagesCount is not derived from RecordsCount and
     * PageSize; with RecordsCount 45 and PageSize 10, PagesCount still reads 0 until set.
     */
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * AllowPaging is a primitive boolean that reads false when unset. No getter here consults it,
     * so the paging ints are returned as stored whatever its value.
     */
    private boolean AllowPaging;
    /**
     * Only one DataBean is held, not a list, even though the envelope carries paging fields.
     */
    private DataBean Data;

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

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public boolean isAllowPaging() {
        return AllowPaging;
    }

    public void setAllowPaging(boolean AllowPaging) {
        this.AllowPaging = AllowPaging;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * ID, CAT_ID and DRUG_TYPE are ints that read 0 when unset. This class gives no meaning to
         * particular DRUG_TYPE values.
         */
        private int ID;
        private String DRUG_NAME;
        private String DRUG_NAME_EN;
        private String DRUG_ALIAS;
        private String PINYINCODE;
        private String PICTURE_URL;
        /**
         * APPROVAL_NUMBER, PRECAUTIONS, CREATEDBY and LASTMODIFIEDBY are typed Object and accept
         * anything. Cast them only after an instanceof check, or a ClassCastException follows.
         */
        private Object APPROVAL_NUMBER;
        private String INDICATIONS;
        private Object PRECAUTIONS;
        private String INSTRUCTIONS;
        private String SIDEEFFECTS;
        private String UNSUITABLE_PEOPLE;
        private int CAT_ID;
        private String CAT_NAME;
        private int DRUG_TYPE;
        /**
         * IS_MEDINSURANCE, IS_OTC and ISDELETED are primitive booleans, so an unset flag reads
         * false and cannot be told apart from an explicit false.
         */
        private boolean IS_MEDINSURANCE;
        private boolean IS_OTC;
        private String MANUFACTOR_NAME;
        /**
         * PRICE is a boxed Double, unlike the primitive fields, so it can be null. Auto-unboxing
         * it, as in double p = getPRICE(), throws NullPointerException when it was never set.
         */
        private Double PRICE;
        private String DOSAGE_FORM;
        /**
         * RELATED_DISEASES_LIST and RELATED_DISEASES_NLIST are single Strings kept apart from the
         * typed DiseaseList, and nothing here keeps them consistent with that list.
         */
        private String RELATED_DISEASES_LIST;
        private String RELATED_DISEASES_NLIST;
        private String WOMEN_MEDICATION;
        private String CHILD_MEDICATION;
        private String DRUG_INTERACTION;
        private String COMPOSITION;
        private boolean ISDELETED;
        private Object CREATEDBY;
        /**
         * CREATEDTIME and LASTMODIFIEDTIME are plain Strings with no parsing or format check.
         * Comparing them compares text unless the caller converts them first.
         */
        private String CREATEDTIME;
        private Object LASTMODIFIEDBY;
        private String LASTMODIFIEDTIME;
        private String NOTICE;
        private String ELDERLY_MEDICATION;
        /**
         * getDiseaseList returns the stored list itself, so a caller that modifies it changes this
         * record. A list that was never set is null rather than empty.
         */
        private List<Disease> DiseaseList;

        public String getNOTICE() {
            return NOTICE;
        }

        public void setNOTICE(String NOTICE) {
            this.NOTICE = NOTICE;
        }
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDRUG_NAME() {
            return DRUG_NAME;
        }

        public void setDRUG_NAME(String DRUG_NAME) {
            this.DRUG_NAME = DRUG_NAME;
        }

        public String getDRUG_NAME_EN() {
            return DRUG_NAME_EN;
        }

        public void setDRUG_NAME_EN(String DRUG_NAME_EN) {
            this.DRUG_NAME_EN = DRUG_NAME_EN;
        }

        public String getDRUG_ALIAS() {
            return DRUG_ALIAS;
        }

        public void setDRUG_ALIAS(String DRUG_ALIAS) {
            this.DRUG_ALIAS = DRUG_ALIAS;
        }

        public String getPINYINCODE() {
            return PINYINCODE;
        }

        public void setPINYINCODE(String PINYINCODE) {
            this.PINYINCODE = PINYINCODE;
        }

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public Object getAPPROVAL_NUMBER() {
            return APPROVAL_NUMBER;
        }

        public void setAPPROVAL_NUMBER(Object APPROVAL_NUMBER) {
            this.APPROVAL_NUMBER = APPROVAL_NUMBER;
        }

        public String getINDICATIONS() {
            return INDICATIONS;
        }

        public void setINDICATIONS(String INDICATIONS) {
            this.INDICATIONS = INDICATIONS;
        }

        public Object getPRECAUTIONS() {
            return PRECAUTIONS;
        }

        public void setPRECAUTIONS(Object PRECAUTIONS) {
            this.PRECAUTIONS = PRECAUTIONS;
        }

        public String getINSTRUCTIONS() {
            return INSTRUCTIONS;
        }

        public void setINSTRUCTIONS(String INSTRUCTIONS) {
            this.INSTRUCTIONS = INSTRUCTIONS;
        }

        public String getSIDEEFFECTS() {
            return SIDEEFFECTS;
        }

        public void setSIDEEFFECTS(String SIDEEFFECTS) {
            this.SIDEEFFECTS = SIDEEFFECTS;
        }

        public String getUNSUITABLE_PEOPLE() {
            return UNSUITABLE_PEOPLE;
        }

        public void setUNSUITABLE_PEOPLE(String UNSUITABLE_PEOPLE) {
            this.UNSUITABLE_PEOPLE = UNSUITABLE_PEOPLE;
        }

        public int getCAT_ID() {
            return CAT_ID;
        }

        public void setCAT_ID(int CAT_ID) {
            this.CAT_ID = CAT_ID;
        }

        public String getCAT_NAME() {
            return CAT_NAME;
        }

        public void setCAT_NAME(String CAT_NAME) {
            this.CAT_NAME = CAT_NAME;
        }

        public int getDRUG_TYPE() {
            return DRUG_TYPE;
        }

        public void setDRUG_TYPE(int DRUG_TYPE) {
            this.DRUG_TYPE = DRUG_TYPE;
        }

        public boolean isIS_MEDINSURANCE() {
            return IS_MEDINSURANCE;
        }

        public void setIS_MEDINSURANCE(boolean IS_MEDINSURANCE) {
            this.IS_MEDINSURANCE = IS_MEDINSURANCE;
        }

        public boolean isIS_OTC() {
            return IS_OTC;
        }

        public void setIS_OTC(boolean IS_OTC) {
            this.IS_OTC = IS_OTC;
        }

        public String getMANUFACTOR_NAME() {
            return MANUFACTOR_NAME;
        }

        public void setMANUFACTOR_NAME(String MANUFACTOR_NAME) {
            this.MANUFACTOR_NAME = MANUFACTOR_NAME;
        }

        public Double getPRICE() {
            return PRICE;
        }

        public void setPRICE(Double PRICE) {
            this.PRICE = PRICE;
        }

        public String getDOSAGE_FORM() {
            return DOSAGE_FORM;
        }

        public void setDOSAGE_FORM(String DOSAGE_FORM) {
            this.DOSAGE_FORM = DOSAGE_FORM;
        }

        public String getRELATED_DISEASES_LIST() {
            return RELATED_DISEASES_LIST;
        }

        public void setRELATED_DISEASES_LIST(String RELATED_DISEASES_LIST) {
            this.RELATED_DISEASES_LIST = RELATED_DISEASES_LIST;
        }

        public String getRELATED_DISEASES_NLIST() {
            return RELATED_DISEASES_NLIST;
        }

        public void setRELATED_DISEASES_NLIST(String RELATED_DISEASES_NLIST) {
            this.RELATED_DISEASES_NLIST = RELATED_DISEASES_NLIST;
        }

        public String getWOMEN_MEDICATION() {
            return WOMEN_MEDICATION;
        }

        public void setWOMEN_MEDICATION(String WOMEN_MEDICATION) {
            this.WOMEN_MEDICATION = WOMEN_MEDICATION;
        }

        public String getCHILD_MEDICATION() {
            return CHILD_MEDICATION;
        }

        public void setCHILD_MEDICATION(String CHILD_MEDICATION) {
            this.CHILD_MEDICATION = CHILD_MEDICATION;
        }

        public String getDRUG_INTERACTION() {
            return DRUG_INTERACTION;
        }

        public void setDRUG_INTERACTION(String DRUG_INTERACTION) {
            this.DRUG_INTERACTION = DRUG_INTERACTION;
        }

        public String getCOMPOSITION() {
            return COMPOSITION;
        }

        public void setCOMPOSITION(String COMPOSITION) {
            this.COMPOSITION = COMPOSITION;
        }

        public boolean isISDELETED() {
            return ISDELETED;
        }

        public void setISDELETED(boolean ISDELETED) {
            this.ISDELETED = ISDELETED;
        }

        public Object getCREATEDBY() {
            return CREATEDBY;
        }

        public void setCREATEDBY(Object CREATEDBY) {
            this.CREATEDBY = CREATEDBY;
        }

        public String getCREATEDTIME() {
            return CREATEDTIME;
        }

        public void setCREATEDTIME(String CREATEDTIME) {
            this.CREATEDTIME = CREATEDTIME;
        }

        public Object getLASTMODIFIEDBY() {
            return LASTMODIFIEDBY;
        }

        public void setLASTMODIFIEDBY(Object LASTMODIFIEDBY) {
            this.LASTMODIFIEDBY = LASTMODIFIEDBY;
        }

        public String getLASTMODIFIEDTIME() {
            return LASTMODIFIEDTIME;
        }

        public void setLASTMODIFIEDTIME(String LASTMODIFIEDTIME) {
            this.LASTMODIFIEDTIME = LASTMODIFIEDTIME;
        }

        public List<Disease> getDiseaseList() {
            return DiseaseList;
        }

        public void setDiseaseList(List<Disease> DiseaseList) {
            this.DiseaseList = DiseaseList;
        }

        public String getELDERLY_MEDICATION() {
            return ELDERLY_MEDICATION;
        }

        public void setELDERLY_MEDICATION(String ELDERLY_MEDICATION) {
            this.ELDERLY_MEDICATION = ELDERLY_MEDICATION;
        }


        /**
         * Disease is a static nested class, so new GoodsBean.DataBean.Disease() needs no enclosing
         * DataBean instance. Its ID reads 0 and its name null until set.
         */
        public static class Disease{
            private int ID;
            private String Disease_Name;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getDisease_Name() {
                return Disease_Name;
            }

            /**
             * The parameter disease_Name differs from the field Disease_Name only in case, so the
             * assignment needs no this prefix. Renaming the parameter to match the field exactly
             * would make this a self-assignment that leaves the field unchanged.
             */
            public void setDisease_Name(String disease_Name) {
                Disease_Name = disease_Name;
            }
        }

    }

}
