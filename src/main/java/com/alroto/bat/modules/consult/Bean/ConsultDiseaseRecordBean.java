/*
 * Describes the result of a single consult order lookup: a result code and message, paging counts,
 * and one DataEntity with patient, doctor, payment and status fields plus its attachments. Every
 * member is a private field with a plain getter and setter, so the class only stores what it is
 * given. Under Gson's default name-based mapping, each field name, including its capitalization
 * and spelling, is the JSON key it binds to.
 */
package com.alroto.bat.modules.consult.Bean;

import java.util.List;

public class ConsultDiseaseRecordBean {

    /**
     * A String here, unlike the Object-typed field of the chat record, so a JSON object or array
     * under this key would not map onto it.
     */
    private String ResultMessage;
    private int ResultCode;

    /**
     * A single object rather than a list, even though page and record counts travel alongside it.
     * It is null when the key is absent.
     */
    private DataEntity Data;
    private int PagesCount;
    private int RecordsCount;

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

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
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

    public static class DataEntity {
        /**
         * IDs and status values are ints, so a missing key leaves 0, and nothing here tells an
         * absent value from a real 0.
         */
        private int ID;
        private String OrderID;
        private int ConsultType;
        private int DoctorAccountID;
        private int PatientAccountID;
        private String PatientName;
        private String PatientMobile;
        private String DiseaseDescription;
        private String DoctorHelp;
        /**
         * Payment is an int code, while PayMoney holds the amount as a binary floating-point
         * double, so amounts with cents are approximations until rounded.
         */
        private int Payment;
        private double PayMoney;
        private int OrderStatus;
        private int ConsultStatus;
        /**
         * PayTime is kept as the source string, with no parsing or time zone handling here.
         */
        private String PayTime;
        /**
         * AttachmentUrlTotal holds one string while AttachentList holds per-attachment entries,
         * and nothing here keeps the two consistent.
         */
        private String AttachmentUrlTotal;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public int getConsultType() {
            return ConsultType;
        }

        public void setConsultType(int ConsultType) {
            this.ConsultType = ConsultType;
        }

        public int getDoctorAccountID() {
            return DoctorAccountID;
        }

        public void setDoctorAccountID(int DoctorAccountID) {
            this.DoctorAccountID = DoctorAccountID;
        }

        public int getPatientAccountID() {
            return PatientAccountID;
        }

        public void setPatientAccountID(int PatientAccountID) {
            this.PatientAccountID = PatientAccountID;
        }

        public String getPatientName() {
            return PatientName;
        }

        public void setPatientName(String PatientName) {
            this.PatientName = PatientName;
        }

        public String getPatientMobile() {
            return PatientMobile;
        }

        public void setPatientMobile(String PatientMobile) {
            this.PatientMobile = PatientMobile;
        }

        public String getDiseaseDescription() {
            return DiseaseDescription;
        }

        public void setDiseaseDescription(String DiseaseDescription) {
            this.DiseaseDescription = DiseaseDescription;
        }

        public String getDoctorHelp() {
            return DoctorHelp;
        }

        public void setDoctorHelp(String DoctorHelp) {
            this.DoctorHelp = DoctorHelp;
        }

        public int getPayment() {
            return Payment;
        }

        public void setPayment(int Payment) {
            this.Payment = Payment;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public int getConsultStatus() {
            return ConsultStatus;
        }

        public void setConsultStatus(int ConsultStatus) {
            this.ConsultStatus = ConsultStatus;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getAttachmentUrlTotal() {
            return AttachmentUrlTotal;
        }

        public void setAttachmentUrlTotal(String AttachmentUrlTotal) {
            this.AttachmentUrlTotal = AttachmentUrlTotal;
        }

        /**
         * Declared after the accessors but mapped like every other field, since position in the
         * class plays no part in name-based binding. The getter returns this same list, so changes
         * made through it show in the bean.
         */
        private List<AttachentListEntity> AttachentList;

        public List<AttachentListEntity> getAttachentList() {
            return AttachentList;
        }

        public void setAttachentList(List<AttachentListEntity> AttachentList) {
            this.AttachentList = AttachentList;
        }

        /**
         * One attachment: its URL, name and alias, each kept as given and null when missing.
         */
        public static class AttachentListEntity {
            private String AttachmentUrl;
            private String AttachmentName;
            private String AttachAilas;

            public String getAttachmentName() {
                return AttachmentName;
            }

            public void setAttachmentName(String AttachmentName) {
                this.AttachmentName = AttachmentName;
            }

            public String getAttachAilas() {
                return AttachAilas;
            }

            public void setAttachAilas(String AttachAilas) {
                this.AttachAilas = AttachAilas;
            }

            public String getAttachmentUrl() {
                return AttachmentUrl;
            }

            public void setAttachmentUrl(String AttachmentUrl) {
                this.AttachmentUrl = AttachmentUrl;
            }
        }
    }
}
