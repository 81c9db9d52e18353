/*
 * Holds one paged result of doctor service orders. A top-level code, message and record count wrap
 * a list of DataBean entries, and each entry is a flat record of order, payment, timing and doctor
 * fields. Everything is plain get and set pairs with no checks or conversions, so values come out
 * exactly as they were put in. Primitive fields read as 0 or false until set, while strings and
 * the list read as null, so callers must guard against null before iterating Data.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class FamilyDoctorBean {

    /**
     * Count reported alongside the list; nothing here ties it to Data.size(), so the two can
     * disagree, for example RecordsCount 20 with a list of 10 entries.
     */
    private int RecordsCount;
    private int ResultCode;
    private String ResultMessage;
    /**
     * Null until setData runs; the setter stores the caller's list reference, so later changes to
     * that list show through getData.
     */
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so entries can be created without an outer FamilyDoctorBean instance; each
     * one mirrors a single order row.
     */
    public static class DataBean {
        private String ID;
        private String OrderNo;
        private String DoctorID;
        private String PhoneNumber;
        private String RoomID;
        /**
         * All time values in this record are kept as raw strings and never parsed here, so any
         * format checks or comparisons belong to the caller.
         */
        private String OrderServerTime;
        private String OrderServerType;
        private String OrderServiceTimeEnum;
        private String OrderServerName;
        /**
         * Amount is a double, so sums over several entries can carry binary rounding, e.g. 0.1
         * plus 0.2 gives 0.30000000000000004.
         */
        private double OrderMoney;
        /**
         * Order and payment status are bare ints with no mapping in this class; an unset value
         * reads as 0, which a caller cannot tell apart from a 0 that was set.
         */
        private int OrderStatus;
        private int OrderPayStatus;
        private String CreatedTime;
        private String OrderExpireTime;
        private String ConsultTime;
        /**
         * Kept separately from OrderStatus, so the shown status and the order status can differ
         * for the same entry.
         */
        private int OrderStatusShow;
        private String LastModifiedTime;
        private String ServerTime;
        private boolean IsComment;
        private String DoctorName;
        private String DoctorPic;
        private String EvaluateStatus;
        private String HospitalName;  //医院名字
        private String DepartmentName;  //科室名字
        private String DoctorTitle;  //医生职称

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String DoctorID) {
            this.DoctorID = DoctorID;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String RoomID) {
            this.RoomID = RoomID;
        }

        public String getOrderServerTime() {
            return OrderServerTime;
        }

        public void setOrderServerTime(String OrderServerTime) {
            this.OrderServerTime = OrderServerTime;
        }

        public String getOrderServerType() {
            return OrderServerType;
        }

        public void setOrderServerType(String OrderServerType) {
            this.OrderServerType = OrderServerType;
        }

        public String getOrderServiceTimeEnum() {
            return OrderServiceTimeEnum;
        }

        public void setOrderServiceTimeEnum(String OrderServiceTimeEnum) {
            this.OrderServiceTimeEnum = OrderServiceTimeEnum;
        }

        public String getOrderServerName() {
            return OrderServerName;
        }

        public void setOrderServerName(String OrderServerName) {
            this.OrderServerName = OrderServerName;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(double OrderMoney) {
            this.OrderMoney = OrderMoney;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public int getOrderPayStatus() {
            return OrderPayStatus;
        }

        public void setOrderPayStatus(int OrderPayStatus) {
            this.OrderPayStatus = OrderPayStatus;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public String getOrderExpireTime() {
            return OrderExpireTime;
        }

        public void setOrderExpireTime(String OrderExpireTime) {
            this.OrderExpireTime = OrderExpireTime;
        }

        public String getConsultTime() {
            return ConsultTime;
        }

        public void setConsultTime(String ConsultTime) {
            this.ConsultTime = ConsultTime;
        }

        public int getOrderStatusShow() {
            return OrderStatusShow;
        }

        public void setOrderStatusShow(int OrderStatusShow) {
            this.OrderStatusShow = OrderStatusShow;
        }

        public String getLastModifiedTime() {
            return LastModifiedTime;
        }

        public void setLastModifiedTime(String LastModifiedTime) {
            this.LastModifiedTime = LastModifiedTime;
        }

        public String getServerTime() {
            return ServerTime;
        }

        public void setServerTime(String ServerTime) {
            this.ServerTime = ServerTime;
        }

        /**
         * Getter for the boolean IsComment; it puts the is prefix onto the full field name, giving
         * isIsComment rather than isComment.
         */
        public boolean isIsComment() {
            return IsComment;
        }

        public void setIsComment(boolean IsComment) {
            this.IsComment = IsComment;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public void setDoctorPic(String DoctorPic) {
            this.DoctorPic = DoctorPic;
        }

        /**
         * From here on the setters name their parameter in lower camel case and assign the field
         * without this; that works only because the names differ, and giving the parameter the
         * field's exact name would make the line assign the parameter to itself and leave the
         * field unchanged.
         */
        public void setEvaluateStatus(String evaluateStatus) {
            EvaluateStatus = evaluateStatus;
        }

        public String getEvaluateStatus() {
            return EvaluateStatus;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setDepartmentName(String departmentName) {
            DepartmentName = departmentName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDoctorTitle(String doctorTitle) {
            DoctorTitle = doctorTitle;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }
    }
}
