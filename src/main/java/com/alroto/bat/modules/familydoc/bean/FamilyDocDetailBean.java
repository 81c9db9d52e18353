/*
 * Response body for one family doctor's details: a result code and message around a DataBean. It
 * holds profile, service and hospital strings, an int TitleType beside the string DoctorTitle, and
 * cost options given both as a raw FamilyDoctorCostJson string and as a FamilyDoctorCost list.
 */
package com.alroto.bat.modules.familydoc.bean;

import java.util.List;

public class FamilyDocDetailBean {

    public int ResultCode;
    public String ResultMessage;
    public DataBean Data;

    public static class DataBean {

        public String DoctorName;
        public String DoctorTitle;
        public String DoctorPic;
        public String DoctorDesc;
        public String GoodAt;
        public String ContactAddress;
        public String FamilyService;
        public String ThisTime;
        public String HospitalName;
        public String DepartmentName;
        public String FamilyServiceKey;
        public String ConsultNum;
        public String IDNumber;
        public String TrueName;
        public String EvaluateRate;
        public int TitleType;
        public String FamilyDoctorCostJson;
        public List<FamilyDoctorCostBean> FamilyDoctorCost;

        /**
         * One cost option. TKey is a String even when it holds a number, so compare it as text.
         */
        public static class FamilyDoctorCostBean {
            /**
             * TKey : 1
             * TValue : 按年收费
             */

            public String TKey;
            public String TValue;
        }
    }
}
