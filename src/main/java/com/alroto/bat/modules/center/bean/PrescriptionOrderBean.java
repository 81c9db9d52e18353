/*
 * Models one page of the prescription order list: Total is a count given beside the Data rows, and
 * each row groups its order header, recipe files, member and doctor. Only MemberBean and
 * DoctorBean implement Serializable, so only they can go into an Intent or Bundle as Serializable
 * extras. The row itself, its OrderBean and its RecipeFilesBean cannot.
 */
package com.alroto.bat.modules.center.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 处方药订单列表 (UserRecipeOrders). Member and doctor are handed to the detail pages as
 * Serializable extras.
 */
public class PrescriptionOrderBean {

    /**
     * Total is a separate number from the reply and is never checked against Data.size(), so a
     * page can hold fewer rows than Total.
     */
    private int Total;
    private List<DataBean> Data;

    public int getTotal() {
        return Total;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private OrderBean Order;
        private List<RecipeFilesBean> RecipeFiles;
        private MemberBean Member;
        private DoctorBean Doctor;

        public OrderBean getOrder() {
            return Order;
        }

        public List<RecipeFilesBean> getRecipeFiles() {
            return RecipeFiles;
        }

        public MemberBean getMember() {
            return Member;
        }

        public DoctorBean getDoctor() {
            return Doctor;
        }

        public static class OrderBean {
            private String OrderTime;
            private String OrderNo;
            private double TotalFee;
            /**
             * OrderState is a raw integer code with no mapping in this class.
             */
            private int OrderState;

            public String getOrderTime() {
                return OrderTime;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public double getTotalFee() {
                return TotalFee;
            }

            public int getOrderState() {
                return OrderState;
            }
        }

        public static class RecipeFilesBean {
            private String RecipeName;
            /**
             * TCMQuantity is an int count taken as given, and RecipeDate stays an unparsed string.
             */
            private int TCMQuantity;
            private String RecipeDate;

            public String getRecipeName() {
                return RecipeName;
            }

            public int getTCMQuantity() {
                return TCMQuantity;
            }

            public String getRecipeDate() {
                return RecipeDate;
            }
        }

        /**
         * Its fields are all String or int, which serialize without further work; a new field of a
         * non-serializable type would make writing the extra fail with NotSerializableException.
         */
        public static class MemberBean implements Serializable {
            private String MemberName;
            private String Birthday;
            /**
             * Gender is an integer code whose values are not mapped here.
             */
            private int Gender;
            private String Mobile;

            public String getMemberName() {
                return MemberName;
            }

            public String getBirthday() {
                return Birthday;
            }

            public int getGender() {
                return Gender;
            }

            public String getMobile() {
                return Mobile;
            }
        }

        public static class DoctorBean implements Serializable {
            private String HospitalName;
            private String DepartmentName;
            private String DoctorName;

            public String getHospitalName() {
                return HospitalName;
            }

            public String getDepartmentName() {
                return DepartmentName;
            }

            public String getDoctorName() {
                return DoctorName;
            }
        }
    }
}
