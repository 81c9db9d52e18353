/*
 * Holds one symptom response as public fields with no accessors, so callers read and write them
 * directly. It and both nested classes implement Serializable. Writing an instance with Java
 * object streams succeeds only if every list it references, and each element in them, is
 * serializable as well.
 */
package com.alroto.bat.modules.search.bean;

import java.io.Serializable;
import java.util.List;

public class SymptomDetail implements Serializable {

    public DataBean Data;
    public int ResultCode;
    public String ResultMessage;


    public static class DataBean implements Serializable {

        public int ID;
        public String SYMPTOM_NAME;
        public String SYMPTOM_NAME_EN;
        public String CAUSE_DETAIL;
        public String PINYINCODE;
        public int CreatedBy;
        public String CreatedTime;
        public String LastModifiedBy;
        public String LastModifiedTime;
        public boolean IsDeleted;

        public String POSSIBLE_DISEASE_NLIST;

        public String RELATED_INSPECTIONS_LIST;
        public String RELATED_INSPECTIONS_NLIST;
        public String AVOID_EAT_FOOD_LIST;
        public String AVOID_EAT_FOOD_CONCLUSION;
        public String SHOULD_EAT_FOOD_LIST;
        public String SHOULD_EAT_FOOD_CONCLUSION;
        public String MITIGATION_METHOD;
        public String PICTURE_URL;
        public String RELATED_SYMPTOM_NLIST;
        public String BRIEFINTRO_CONTENT;
        public List<AboutDiseaseListBean> AboutDiseaseList;
        /**
         * Holds elements of any runtime type. A non-serializable element makes writing the whole
         * object fail with NotSerializableException.
         */
        public List<?> AboutSymptomList;

        public String POSSIBLE_DISEASE_LIST;
        public String GROUP_NAME;

        public String INSPECTION_DETAIL;
        public String IDENTIFICATION_DETAIL;
        public String PART_ID;

        public String PREVENTION_DETAIL;
        /**
         * PUBCAT_ID, SORTNUMBER and PART_ID are strings, so comparing them as strings goes
         * character by character: "10" sorts before "9".
         */
        public String PUBCAT_ID;
        public String SORTNUMBER;
        public String RELATED_SYMPTOM_LIST;


        public static class AboutDiseaseListBean implements Serializable{

            public int Id;
            public String Name;

        }
    }
}
