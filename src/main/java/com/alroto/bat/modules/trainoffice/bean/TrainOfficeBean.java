/*
 * Carries teacher records between screens. DataBean is Parcelable: writeToParcel writes account
 * id, name, picture, title and specialty in a fixed order, and CREATOR reads them back in that
 * same order. The outer class has no members of its own.
 */
package com.alroto.bat.modules.trainoffice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训讲师
 */
public class TrainOfficeBean {

    public static class DataBean implements Parcelable {
        private int AccountId;
        private String UserName;
        private String DoctorPic;
        private String DoctorTitle;
        private String GoodAt;

        public int getAccountId() {
            return AccountId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }

        public String getGoodAt() {
            return GoodAt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is AccountId, UserName, DoctorPic, DoctorTitle, GoodAt, and
            // createFromParcel must read in exactly this order. Adding or moving a field in only
            // one of the two places shifts values into the wrong fields.
            dest.writeInt(AccountId);
            dest.writeString(UserName);
            dest.writeString(DoctorPic);
            dest.writeString(DoctorTitle);
            dest.writeString(GoodAt);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Assigns the fields directly on a default-constructed instance, because DataBean
                // has neither setters nor a constructor that takes values.
                DataBean bean = new DataBean();
                bean.AccountId = in.readInt();
                bean.UserName = in.readString();
                bean.DoctorPic = in.readString();
                bean.DoctorTitle = in.readString();
                bean.GoodAt = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                // Part of the Parcelable contract; it only allocates the array, and its slots
                // start as null.
                return new DataBean[size];
            }
        };
    }
}
