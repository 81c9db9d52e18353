/*
 * Holds one family-doctor order detail response: a result code and message plus a DataBean. The
 * DataBean has status, payment, booking and comment flags, contact details, service, doctor, time,
 * order number and amount.
 */
package com.alroto.bat.modules.center.bean;

/**
 * 家庭医生订单详情 (api/Order/GetFamilyDoctor?orderNo=).
 */
public class FamilyDocOrderDetailBean {

    private int ResultCode;
    private String ResultMessage;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * Display status as an int code, separate from the payment status.
         */
        private int OrderStatusShow;
        private boolean IsOrder;
        private int OrderPayStatus;
        private boolean IsComment;
        private String UserName;
        private String PhoneNumber;
        private String Address;
        private String OrderServerName;
        private String DoctorName;
        /**
         * Service time kind as a string, separate from the ServerTime text.
         */
        private String OrderServiceTimeEnum;
        private String ServerTime;
        private String OrderNo;
        /**
         * Order amount as a double.
         */
        private double OrderMoney;

        public int getOrderStatusShow() {
            return OrderStatusShow;
        }

        /**
         * The getter is named isIsOrder after the IsOrder field; isIsComment follows the same
         * pattern.
         */
        public boolean isIsOrder() {
            return IsOrder;
        }

        public int getOrderPayStatus() {
            return OrderPayStatus;
        }

        public boolean isIsComment() {
            return IsComment;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getAddress() {
            return Address;
        }

        public String getOrderServerName() {
            return OrderServerName;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public String getOrderServiceTimeEnum() {
            return OrderServiceTimeEnum;
        }

        public String getServerTime() {
            return ServerTime;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }
    }
}
