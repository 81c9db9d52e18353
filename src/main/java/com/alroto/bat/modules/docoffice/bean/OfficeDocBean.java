/*
 * Response model for the studio's doctor list. Each entry carries a doctor's id, name, title,
 * picture, hospital, department, specialty text, price and purchase count.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * 工作室医生列表（api/Doctor/GetDoctorList）
 */
public class OfficeDocBean extends BaseResponseBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String DoctorName;
        private String DoctorTitle;
        private String DoctorPic;
        private String HospitalName;
        private String DepartmentName;
        private String GoodAt;
        /**
         * Price is kept as a string, so any arithmetic on it needs parsing first, while BuyNum is
         * an int that reads 0 when never assigned.
         */
        private String Price;
        private int BuyNum;

        public String getID() {
            return ID;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public String getGoodAt() {
            return GoodAt;
        }

        public String getPrice() {
            return Price;
        }

        public int getBuyNum() {
            return BuyNum;
        }
    }
}
