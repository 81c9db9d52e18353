/*
 * Response for the doctor-studio message list. It adds a record count and a list of messages, each
 * with an id, title, content, time and read flag, to the base response fields.
 */
package com.alroto.bat.modules.main.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * 医生工作室消息列表（api/Doctor/GetMessageLst）的返回结果
 */
public class AllOfficeMessageListBean extends BaseResponseBean {

    private int RecordsCount;
    /**
     * There are no setters, so values are filled by field name; the names follow the response
     * keys, capitals included.
     */
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String MessageTitle;
        private String MessageContent;
        private String CreatedTime;
        private boolean IsRead;

        public String getID() {
            return ID;
        }

        public String getMessageTitle() {
            return MessageTitle;
        }

        public String getMessageContent() {
            return MessageContent;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        /**
         * The getter name keeps the Is prefix of the IsRead key.
         */
        public boolean isIsRead() {
            return IsRead;
        }
    }
}
