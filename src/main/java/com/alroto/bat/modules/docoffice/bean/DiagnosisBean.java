/*
 * Response model for the doctor's room list. Data holds one entry per patient consultation, with
 * creation time, photo, patient name, gender, age and consultation status.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * 诊室列表（api/Doctor/GetMyRoom）
 */
public class DiagnosisBean extends BaseResponseBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String CreatedTime;
        private String PhotoPath;
        private String PatientName;
        /**
         * Gender, Age and ConsultStatus are ints, so their getters return 0 for any field that was
         * never assigned.
         */
        private int Gender;
        private int Age;
        private int ConsultStatus;

        public String getCreatedTime() {
            return CreatedTime;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public String getPatientName() {
            return PatientName;
        }

        public int getGender() {
            return Gender;
        }

        public int getAge() {
            return Age;
        }

        public int getConsultStatus() {
            return ConsultStatus;
        }
    }
}
