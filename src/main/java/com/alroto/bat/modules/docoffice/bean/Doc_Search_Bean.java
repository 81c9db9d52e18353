/*
 * Public-field holder for a doctor search reply: result code, message, record count and a list of
 * DataBean rows, one per doctor.
 */
package com.alroto.bat.modules.docoffice.bean;

import java.util.List;

public class Doc_Search_Bean {

    public int ResultCode;
    public String ResultMessage;
    public int RecordsCount;
    public List<DataBean> Data;

    public static class DataBean {

        public String ID;
        public String DoctorName;
        public String DoctorTitle;
        public String HospitalName;
        public String DepartmentName;
        public int ConsultNum;
        public int EvaluateRate;
        public String GoodAt;
        public String DoctorPic;
        /**
         * Typed as Object, so readers must cast or call toString.
         */
        public Object DoctorDesc;
        public Object DoctorService;
    }
}
