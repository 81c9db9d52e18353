/*
 * Response model for one chat room: the room id, the doctor's id, name and picture, and the
 * patient's illness description and images, which go2RongChat copies into intent extras.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

/**
 * 图文咨询的聊天室（api/order/GetChatRoom）
 */
public class ChatRoom extends BaseResponseBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String RoomID;
        private String DoctorID;
        private String DoctorName;
        private String DoctorPic;
        private String IllnessDescription;
        /**
         * Images is one string, not a list; go2RongChat replaces a null value with an empty
         * string.
         */
        private String Images;

        public String getRoomID() {
            return RoomID;
        }

        public String getDoctorID() {
            return DoctorID;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public String getIllnessDescription() {
            return IllnessDescription;
        }

        public String getImages() {
            return Images;
        }
    }
}
