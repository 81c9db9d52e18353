/*
 * Read-only doctor profile: flat text fields, a nested user holding the photo URL, and a list of
 * service entries. Nothing here sets the fields; they come from deserialisation and stay null or 0
 * when absent.
 */
package com.alroto.bat.modules.consult.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生详情（api/NetworkMedical/GetDoctorDetail 的 Data）
 */
public class DocDetailResultBean implements Serializable {
    private String DoctorID;
    private String DoctorName;
    private String Title;
    private String DepartmentName;
    private String HospitalName;
    private String Specialty;
    private String Intro;
    private UserBean User;
    /**
     * One entry per service type. For example, to show the voice price, find the entry with
     * ServiceType 2 whose ServiceSwitch is not 0, then read its ServicePrice.
     */
    private List<DoctorServicesBean> DoctorServices;

    public String getDoctorID() {
        return DoctorID;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getTitle() {
        return Title;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public String getIntro() {
        return Intro;
    }

    public UserBean getUser() {
        return User;
    }

    public List<DoctorServicesBean> getDoctorServices() {
        return DoctorServices;
    }

    /**
     * Serializable like the outer class, so the whole profile serialises together.
     */
    public static class UserBean implements Serializable {
        private String PhotoUrl;

        public String getPhotoUrl() {
            return PhotoUrl;
        }
    }

    /**
     * ServiceType 1 图文 2 语音 3 视频；ServiceSwitch 0 关闭
     */
    public static class DoctorServicesBean implements Serializable {
        private int ServiceType;
        private int ServiceSwitch;
        /**
         * A double, 0 when the field is missing.
         */
        private double ServicePrice;

        public int getServiceType() {
            return ServiceType;
        }

        public int getServiceSwitch() {
            return ServiceSwitch;
        }

        public double getServicePrice() {
            return ServicePrice;
        }
    }
}
