/*
 * Holds one page of the consult order list as a flat reply with its own ResultCode and
 * RecordsCount instead of a shared wrapper type. Each row bundles an order, the member, the doctor
 * and a room. No code here assigns a field, so absent keys leave nulls and zeros behind the
 * getters.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

/**
 * 图文/语音咨询订单列表 (api/NetworkMedical/GetUserConsults).
 */
public class TuWenOrderBean {

    /**
     * ResultCode and RecordsCount are read as given, and nothing here ties RecordsCount to the
     * size of Data.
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

    public static class DataBean {
        private OrderBean Order;
        private UserMemberBean UserMember;
        private DoctorBean Doctor;
        private RoomBean Room;

        public OrderBean getOrder() {
            return Order;
        }

        public UserMemberBean getUserMember() {
            return UserMember;
        }

        public DoctorBean getDoctor() {
            return Doctor;
        }

        public RoomBean getRoom() {
            return Room;
        }

        public static class OrderBean {
            /**
             * OrderType and OrderState are raw integer codes; this class gives them no meaning.
             */
            private int OrderType;
            private int OrderState;
            private String OrderNo;
            private String OrderTime;
            /**
             * TotalFee arrives as a double and nothing here rounds it, so display code has to
             * choose the rounding.
             */
            private double TotalFee;

            public int getOrderType() {
                return OrderType;
            }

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
        }

        public static class UserMemberBean {
            private String MemberName;

            public String getMemberName() {
                return MemberName;
            }
        }

        public static class DoctorBean {
            private int Gender;
            private String DoctorName;

            public int getGender() {
                return Gender;
            }

            public String getDoctorName() {
                return DoctorName;
            }
        }

        /**
         * getRoom() returns null when the reply carries no room, so check it before reading
         * ChannelID.
         */
        public static class RoomBean {
            private String ChannelID;

            public String getChannelID() {
                return ChannelID;
            }
        }
    }
}
