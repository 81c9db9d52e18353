/*
 * Holds a message-list response: result code and message, record count, and entries each carrying
 * an ID, message type and its name, a count, title, picture URL, account ID, extra content and
 * creation time.
 */
package com.alroto.bat.modules.main.bean;

import java.util.List;

public class AllMessageListBean {

    public int ResultCode;
    public String ResultMessage;
    public int RecordsCount;
    public List<DataBean> Data;

    public static class DataBean {

        public int ID;
        public String MsgTypeName;
        public int MsgCount;
        public int MsgType;
        public String Title;
        public String ObjPicUrl;
        public String ObjAccountID;
        public String ExtrasContent;
        public String CreatedTime;
    }
}
