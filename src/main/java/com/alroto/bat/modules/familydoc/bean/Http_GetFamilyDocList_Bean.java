/*
 * Response body for the family-doctor list: a result code and message, a RecordsCount total, and
 * the DataBean rows that FamilyDocListAdapter shows.
 */
package com.alroto.bat.modules.familydoc.bean;

import java.util.List;

/**
 * Function: 家庭医生 列表继承布位数据
 */
public class Http_GetFamilyDocList_Bean {

    public int ResultCode;
    public String ResultMessage;
    public int RecordsCount;
    public List<DataBean> Data;

    public static class DataBean {

        public String ID;
        public String DoctorName;
        public String DoctorPic;
        public String HospitalName;
        public String DepartmentName;
        public String CreatedTime;
    }
}
