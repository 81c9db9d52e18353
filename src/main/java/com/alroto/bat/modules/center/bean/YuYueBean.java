/*
 * Holds one page of the appointment order list, whose rows have to move between screens.
 * DataBean.writeToParcel does not write each field; it puts the whole row into the Parcel as one
 * JSON string, and CREATOR rebuilds it with Gson. The nested OrderBean, RoomBean, ScheduleBean and
 * DoctorBean therefore need no Parcelable code of their own, and a new field travels as long as
 * Gson can serialize it.
 */
package com.alroto.bat.modules.center.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 预约/视频咨询订单列表 (api/NetworkMedical/GetUserOPDRegister). A row is handed to the order detail
 * page as a Parcelable; it travels as its JSON text.
 */
public class YuYueBean {

    /**
     * ResultCode and RecordsCount are kept beside Data, and nothing here ties RecordsCount to the
     * list size.
     */
    private int ResultCode;
    private int RecordsCount;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Parcelable {
        private OrderBean Order;
        /**
         * OPDType is an integer code and OPDDate an unparsed string; neither is interpreted here.
         */
        private int OPDType;
        private String OPDDate;
        private RoomBean Room;
        private ScheduleBean Schedule;
        private DoctorBean Doctor;

        public OrderBean getOrder() {
            return Order;
        }

        public int getOPDType() {
            return OPDType;
        }

        public String getOPDDate() {
            return OPDDate;
        }

        public RoomBean getRoom() {
            return Room;
        }

        public ScheduleBean getSchedule() {
            return Schedule;
        }

        public DoctorBean getDoctor() {
            return Doctor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Serializes this row and every nested object into a single string with a new Gson
            // each call, and ignores flags. A large row makes an equally large parcel.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Parses the one string written by writeToParcel into a new DataBean, so the
                // receiving screen gets a copy and its changes do not reach the sender's row.
                return new Gson().fromJson(source.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class OrderBean {
            private int OrderState;
            private String OrderNo;
            private String OrderTime;
            private double TotalFee;
            /**
             * LogisticState sits on the order next to OrderState; both are raw codes.
             */
            private int LogisticState;

            public int getOrderState() {
                return OrderState;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public double getTotalFee() {
                return TotalFee;
            }

            public int getLogisticState() {
                return LogisticState;
            }
        }

        public static class RoomBean {
            private String ChannelID;

            public String getChannelID() {
                return ChannelID;
            }
        }

        public static class ScheduleBean {
            /**
             * StartTime and EndTime are unparsed strings; nothing checks that EndTime comes after
             * StartTime.
             */
            private String StartTime;
            private String EndTime;

            public String getStartTime() {
                return StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }
        }

        public static class DoctorBean {
            private String DoctorID;
            private String DoctorName;
            private String DepartmentName;
            private String HospitalName;
            /**
             * The photo URL sits one level deeper, so check getUser() for null before calling
             * getPhotoUrl().
             */
            private UserBean User;

            public String getDoctorID() {
                return DoctorID;
            }

            public String getDoctorName() {
                return DoctorName;
            }

            public String getDepartmentName() {
                return DepartmentName;
            }

            public String getHospitalName() {
                return HospitalName;
            }

            public UserBean getUser() {
                return User;
            }

            public static class UserBean {
                private String PhotoUrl;

                public String getPhotoUrl() {
                    return PhotoUrl;
                }
            }
        }
    }
}
