/*
 * Response model for the department list, where each entry is an ID and a name; entries can also
 * be built directly with the DataBean constructor.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * 科室列表（api/Doctor/GetDepartmentList）
 */
public class OfficeDepartmentBean extends BaseResponseBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String Name;

        public DataBean(String ID, String Name) {
            this.ID = ID;
            this.Name = Name;
        }

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }
    }
}
