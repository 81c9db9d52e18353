/*
 * Holds one reply of the clock-in member list: a RecordsCount field beside the Data list of
 * members, each with photo, name, clock-in time, clock count and template name.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 打卡成员列表 (api/trainingteacher/GetClockInList)
 */
public class ClockInListBean {

    /**
     * A number of its own; nothing here ties it to the size of Data.
     */
    private int RecordsCount;
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String PhotoPath;
        private String UserName;
        private String ClockInTime;
        private int ClockFrequency;
        private String TemplateName;

        public String getPhotoPath() {
            return PhotoPath;
        }

        public String getUserName() {
            return UserName;
        }

        public String getClockInTime() {
            return ClockInTime;
        }

        public int getClockFrequency() {
            return ClockFrequency;
        }

        public String getTemplateName() {
            return TemplateName;
        }
    }
}
