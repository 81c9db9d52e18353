/*
 * Carries a list of order rows on top of BaseResponseBean. Each DataBean stores an order's
 * identifiers, customer name, contact details, service name and several times, with plain getters
 * and setters that hold values unchanged. Several fields are typed Object, so the bean keeps
 * whatever object it is handed and callers decide how to read it.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

public class OfficeOrderBean extends BaseResponseBean {

    /**
     * Null until setData is called; the getter returns this same list, so adding or removing rows
     * through it alters the bean.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String ID;
        private int AccountID;
        /**
         * OrderNo, PhoneNumber, ContactAddress, OrderPayTime, OrderExpireTime and DoctorName are
         * Object, so reading them as text needs String.valueOf, which gives the text "null" for
         * null, or a cast after an instanceof check.
         */
        private Object OrderNo;
        private String TrueName;
        private Object PhoneNumber;
        private Object ContactAddress;
        private String OrderServerName;
        /**
         * OrderServerTime is an int while CreatedTime is a string; the int reads as 0 when unset,
         * and nothing here converts between the two forms.
         */
        private int OrderServerTime;
        private Object OrderPayTime;
        private Object OrderExpireTime;
        private Object DoctorName;
        private String CreatedTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public Object getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(Object OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public Object getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(Object PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public Object getContactAddress() {
            return ContactAddress;
        }

        public void setContactAddress(Object ContactAddress) {
            this.ContactAddress = ContactAddress;
        }

        public String getOrderServerName() {
            return OrderServerName;
        }

        public void setOrderServerName(String OrderServerName) {
            this.OrderServerName = OrderServerName;
        }

        public int getOrderServerTime() {
            return OrderServerTime;
        }

        public void setOrderServerTime(int OrderServerTime) {
            this.OrderServerTime = OrderServerTime;
        }

        public Object getOrderPayTime() {
            return OrderPayTime;
        }

        public void setOrderPayTime(Object OrderPayTime) {
            this.OrderPayTime = OrderPayTime;
        }

        public Object getOrderExpireTime() {
            return OrderExpireTime;
        }

        public void setOrderExpireTime(Object OrderExpireTime) {
            this.OrderExpireTime = OrderExpireTime;
        }

        public Object getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(Object DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }
    }
}
