/*
 * Holds an order list result: a record count, a result code and message, and a list of Data
 * entries describing individual orders. Only the inner Data class is Parcelable, so single entries
 * can go into an Android Parcel, such as an Intent extra, while the outer holder cannot. Data
 * writes and reads all 27 of its fields in one fixed sequence, so writeToParcel and the Parcel
 * constructor must stay in lockstep. Android rebuilds entries through the CREATOR field. Getters
 * and setters do no checking and hand out or keep the stored references.
 */
package com.alroto.bat.modules.docoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderManageBean {

    /**
     * Kept separately from Data. Nothing checks that it equals the list size, so the two values
     * can differ.
     */
    private int RecordsCount;
    private int ResultCode;
    private String ResultMessage;

    /**
     * The field and its element type share the name Data. Java tells them apart because types and
     * variables live in separate namespaces, and a bare Data in a type position means the nested
     * class.
     */
    private List<Data> Data;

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

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so entries can be created, and rebuilt from a Parcel, without an
     * OrderManageBean instance.
     */
    public static class Data implements Parcelable {
        private String ID;
        private int AccountID;
        private String DoctorID;
        private String RoomID;
        /**
         * This order type and the three status values below are plain ints with no named constants
         * here. Unset, each reads as 0.
         */
        private int OrderType;
        private String OrderNo;
        private String Name;
        private String OrderServerTime;
        private String OrderServerName;
        private int ConsultStatus;
        private int OrderPayStatus;
        private int OrderStatus;
        private String IllnessDescription;
        private String CreatedTime;
        private String OrderExpireTime;
        private String Images;
        private String PhotoPath;
        private String DoctorPic;
        private String DoctorName;
        /**
         * Money is held as text, so it crosses the parcel unchanged, and any arithmetic needs the
         * caller to parse it first.
         */
        private String OrderMoney;
        private String DepartmentName;
        private String DoctorTitle;
        private String HospitalName;
        private String SDate;
        private String StartTime;
        private String EndTime;
        /**
         * Although its name reads like a yes/no flag, this is an int, so callers compare it to
         * numbers. It is the last value written to the parcel and the last one read back.
         */
        private int IsComment;

        public String getSDate() {
            return SDate;
        }

        public void setSDate(String SDate) {
            this.SDate = SDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            DoctorTitle = doctorTitle;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String departmentName) {
            DepartmentName = departmentName;
        }

        public int getIsComment() {
            return IsComment;
        }

        public void setIsComment(int isComment) {
            IsComment = isComment;
        }

        public String getOrderMoney() {
            return OrderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            OrderMoney = orderMoney;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String doctorName) {
            DoctorName = doctorName;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String images) {
            Images = images;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String photoPath) {
            PhotoPath = photoPath;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public void setDoctorPic(String doctorPic) {
            DoctorPic = doctorPic;
        }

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

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String DoctorID) {
            this.DoctorID = DoctorID;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String RoomID) {
            this.RoomID = RoomID;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getOrderServerTime() {
            return OrderServerTime;
        }

        public void setOrderServerTime(String OrderServerTime) {
            this.OrderServerTime = OrderServerTime;
        }

        public String getOrderServerName() {
            return OrderServerName;
        }

        public void setOrderServerName(String orderServerName) {
            OrderServerName = orderServerName;
        }

        public int getConsultStatus() {
            return ConsultStatus;
        }

        public void setConsultStatus(int ConsultStatus) {
            this.ConsultStatus = ConsultStatus;
        }

        public int getOrderPayStatus() {
            return OrderPayStatus;
        }

        public void setOrderPayStatus(int OrderPayStatus) {
            this.OrderPayStatus = OrderPayStatus;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getIllnessDescription() {
            return IllnessDescription;
        }

        public void setIllnessDescription(String IllnessDescription) {
            this.IllnessDescription = IllnessDescription;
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

        @Override
        public int describeContents() {
            // Returns 0 because none of the written values is a file descriptor, which is the case
            // Android marks through this bit mask.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in declaration order, not getter order, from ID first to IsComment
            // last. A Parcel keeps no names, only a sequence of values. So adding, removing or
            // moving a line here without the same change in Data(Parcel) shifts every later read.
            // For example, a string inserted before AccountID would make the following readInt
            // read string data instead of AccountID.
            dest.writeString(this.ID);
            dest.writeInt(this.AccountID);
            dest.writeString(this.DoctorID);
            dest.writeString(this.RoomID);
            dest.writeInt(this.OrderType);
            dest.writeString(this.OrderNo);
            dest.writeString(this.Name);
            dest.writeString(this.OrderServerTime);
            dest.writeString(this.OrderServerName);
            dest.writeInt(this.ConsultStatus);
            dest.writeInt(this.OrderPayStatus);
            dest.writeInt(this.OrderStatus);
            // writeString accepts null and readString returns null for it, so unset text fields
            // come back as null after the round trip.
            dest.writeString(this.IllnessDescription);
            dest.writeString(this.CreatedTime);
            dest.writeString(this.OrderExpireTime);
            dest.writeString(this.Images);
            dest.writeString(this.PhotoPath);
            dest.writeString(this.DoctorPic);
            dest.writeString(this.DoctorName);
            dest.writeString(this.OrderMoney);
            dest.writeString(this.DepartmentName);
            dest.writeString(this.DoctorTitle);
            dest.writeString(this.HospitalName);
            dest.writeString(this.SDate);
            dest.writeString(this.StartTime);
            dest.writeString(this.EndTime);
            dest.writeInt(this.IsComment);
        }

        /**
         * Lets entries be built empty and filled through setters. Declaring the Parcel constructor
         * alone would have removed Java's default one.
         */
        public Data() {
        }

        /**
         * Reads back in exactly the sequence writeToParcel used: six ints and twenty-one strings,
         * interleaved. Each read must match both the position and the type of its write. CREATOR
         * reaches this protected constructor from inside the class.
         */
        protected Data(Parcel in) {
            this.ID = in.readString();
            this.AccountID = in.readInt();
            this.DoctorID = in.readString();
            this.RoomID = in.readString();
            this.OrderType = in.readInt();
            this.OrderNo = in.readString();
            this.Name = in.readString();
            this.OrderServerTime = in.readString();
            this.OrderServerName = in.readString();
            this.ConsultStatus = in.readInt();
            this.OrderPayStatus = in.readInt();
            this.OrderStatus = in.readInt();
            this.IllnessDescription = in.readString();
            this.CreatedTime = in.readString();
            this.OrderExpireTime = in.readString();
            this.Images = in.readString();
            this.PhotoPath = in.readString();
            this.DoctorPic = in.readString();
            this.DoctorName = in.readString();
            this.OrderMoney = in.readString();
            this.DepartmentName = in.readString();
            this.DoctorTitle = in.readString();
            this.HospitalName = in.readString();
            this.SDate = in.readString();
            this.StartTime = in.readString();
            this.EndTime = in.readString();
            this.IsComment = in.readInt();
        }

        /**
         * Android looks up this public static final field by the exact name CREATOR when
         * unparceling Data. Renaming it or making it non-static stops entries from being read
         * back.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes values from the parcel's
                // current position onward.
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                // Returns an array of the given size holding only nulls; the entries themselves
                // come from createFromParcel.
                return new Data[size];
            }
        };
    }
}
