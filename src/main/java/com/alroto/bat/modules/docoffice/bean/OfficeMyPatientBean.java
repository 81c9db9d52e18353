/*
 * Holds a patient list reply grouped by name and lets it travel between Android components through
 * Parcel. The outer bean holds a result code, message and a list of DataBean groups; each group
 * holds a name and a list of PatientList records. Writing recurses: writeList on Data serialises
 * each DataBean, which in turn writes its PatientList entries, and the CREATOR at each level
 * rebuilds them. Every writeToParcel and its matching protected constructor must use the same
 * fields in the same order, because a Parcel is read back by position.
 */
package com.alroto.bat.modules.docoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OfficeMyPatientBean implements Parcelable {

    private int ResultCode;
    private String ResultMessage;

    private List<DataBean> Data;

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
     * Returns 0 because the written values are only ints, strings, bytes and lists, none carrying
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is int, string, list; the Parcel constructor reads them in that order, so
        // adding a field means adding it at the same position in both.
        dest.writeInt(this.ResultCode);
        dest.writeString(this.ResultMessage);
        dest.writeList(this.Data);
    }

    public OfficeMyPatientBean() {
    }

    protected OfficeMyPatientBean(Parcel in) {
        this.ResultCode = in.readInt();
        this.ResultMessage = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first; the
        // DataBean class loader lets it find the element class when rebuilding each group.
        this.Data = new ArrayList<DataBean>();
        in.readList(this.Data, DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field to recreate the bean from a Parcel;
     * createFromParcel delegates to the protected constructor and newArray allocates an empty
     * typed array.
     */
    public static final Creator<OfficeMyPatientBean> CREATOR = new Creator<OfficeMyPatientBean>() {
        @Override
        public OfficeMyPatientBean createFromParcel(Parcel source) {
            return new OfficeMyPatientBean(source);
        }

        @Override
        public OfficeMyPatientBean[] newArray(int size) {
            return new OfficeMyPatientBean[size];
        }
    };

    public static class DataBean implements Parcelable {
        private String GroupName;

        private List<PatientList> PatientList;

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public List<PatientList> getPatientList() {
            return PatientList;
        }

        public void setPatientList(List<PatientList> PatientList) {
            this.PatientList = PatientList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.GroupName);
            dest.writeList(this.PatientList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.GroupName = in.readString();
            // Same pattern as the outer constructor: create the list, then fill it, resolving
            // PatientList through its own class loader.
            this.PatientList = new ArrayList<DataBean.PatientList>();
            in.readList(this.PatientList, PatientList.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class PatientList implements Parcelable {
            private String DoctorID;
            /**
             * AccountID is a String here, while FamilyDocInfo and OfficeOrderBean store AccountID
             * as an int, so matching across them needs a conversion.
             */
            private String AccountID;
            private String IDNumber;
            private String PhoneNumber;
            private String TrueName;
            private String PhotoPath;
            private int Gender;
            private int Age;
            private boolean IsExpire;

            public boolean isExpire() {
                return IsExpire;
            }

            public void setExpire(boolean expire) {
                IsExpire = expire;
            }

            public String getIDNumber() {
                return IDNumber;
            }

            public void setIDNumber(String IDNumber) {
                this.IDNumber = IDNumber;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                PhoneNumber = phoneNumber;
            }

            public String getDoctorID() {
                return DoctorID;
            }

            public void setDoctorID(String DoctorID) {
                this.DoctorID = DoctorID;
            }

            public String getAccountID() {
                return AccountID;
            }

            public void setAccountID(String accountID) {
                AccountID = accountID;
            }

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String trueName) {
                TrueName = trueName;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String photoPath) {
                PhotoPath = photoPath;
            }

            /**
             * Returns a label, not the stored int: "女" when Gender is 0 and "男" for any other
             * value, so 1, 2 or -1 all give "男"; setGender and the Parcel still carry the raw
             * number.
             */
            public String getGender() {
                return Gender == 0 ? "女" : "男";
            }

            public void setGender(int gender) {
                Gender = gender;
            }

            public int getAge() {
                return Age;
            }

            public void setAge(int age) {
                Age = age;
            }

            public PatientList() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six strings, then Gender and Age as ints, then the flag byte; the Parcel
                // constructor below reads them back in exactly this order, and a null string
                // written here comes back as null.
                dest.writeString(this.DoctorID);
                dest.writeString(this.AccountID);
                dest.writeString(this.IDNumber);
                dest.writeString(this.PhoneNumber);
                dest.writeString(this.TrueName);
                dest.writeString(this.PhotoPath);
                dest.writeInt(this.Gender);
                dest.writeInt(this.Age);
                // IsExpire goes out as byte 1 or 0; the constructor treats any nonzero byte as
                // true.
                dest.writeByte(this.IsExpire ? (byte) 1 : (byte) 0);
            }

            protected PatientList(Parcel in) {
                this.DoctorID = in.readString();
                this.AccountID = in.readString();
                this.IDNumber = in.readString();
                this.PhoneNumber = in.readString();
                this.TrueName = in.readString();
                this.PhotoPath = in.readString();
                this.Gender = in.readInt();
                this.Age = in.readInt();
                this.IsExpire = in.readByte() != 0;
            }

            public static final Parcelable.Creator<PatientList> CREATOR = new Parcelable.Creator<PatientList>() {
                @Override
                public PatientList createFromParcel(Parcel source) {
                    return new PatientList(source);
                }

                @Override
                public PatientList[] newArray(int size) {
                    return new PatientList[size];
                }
            };
        }
    }
}
