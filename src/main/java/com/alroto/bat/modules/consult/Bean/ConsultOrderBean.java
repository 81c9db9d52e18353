/*
 * Read-only shape of the order list response: a list of entries, each bundling the consultation
 * text and times with nested room, doctor, order and message objects. No class here assigns its
 * own fields, so values arrive only by reflection-based deserialisation, and any missing field
 * stays null or 0.
 */
package com.alroto.bat.modules.consult.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询订单列表：每条含医生、聊天室、消息与订单状态
 */
public class ConsultOrderBean {
    /**
     * Null when the response carries no list, so callers check before iterating.
     */
    private List<DataEntity> Data;

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Serializable, and every nested type is too, so a whole entry can be serialised; any new
     * nested field type must also be Serializable or writing fails.
     */
    public static class DataEntity implements Serializable {
        /**
         * Doctor also carries its own DoctorID; the two are separate fields.
         */
        private String DoctorID;
        private String ConsultContent;
        private String ConsultTime;
        private String AnswerTime;
        private RoomEntity Room;
        private DoctorEntity Doctor;
        private OrderEntity Order;
        /**
         * Only MessageType is kept per message.
         */
        private List<MessagesEntity> Messages;

        public String getDoctorID() {
            return DoctorID;
        }

        public String getConsultContent() {
            return ConsultContent;
        }

        public String getConsultTime() {
            return ConsultTime;
        }

        public String getAnswerTime() {
            return AnswerTime;
        }

        public RoomEntity getRoom() {
            return Room;
        }

        public DoctorEntity getDoctor() {
            return Doctor;
        }

        public OrderEntity getOrder() {
            return Order;
        }

        public List<MessagesEntity> getMessages() {
            return Messages;
        }

        public static class RoomEntity implements Serializable {
            private String ChannelID;

            public String getChannelID() {
                return ChannelID;
            }
        }

        public static class DoctorEntity implements Serializable {
            private String DoctorID;
            private String DoctorName;
            private int Gender;
            /**
             * The doctor's photo sits one level down, in User.PhotoUrl.
             */
            private UserEntity User;

            public String getDoctorID() {
                return DoctorID;
            }

            public String getDoctorName() {
                return DoctorName;
            }

            public int getGender() {
                return Gender;
            }

            public UserEntity getUser() {
                return User;
            }

            public static class UserEntity implements Serializable {
                private String PhotoUrl;

                public String getPhotoUrl() {
                    return PhotoUrl;
                }
            }
        }

        public static class OrderEntity implements Serializable {
            /**
             * Kept as a raw int; its codes are not interpreted here.
             */
            private int OrderState;

            public int getOrderState() {
                return OrderState;
            }
        }

        public static class MessagesEntity implements Serializable {
            private String MessageType;

            public String getMessageType() {
                return MessageType;
            }
        }
    }
}
