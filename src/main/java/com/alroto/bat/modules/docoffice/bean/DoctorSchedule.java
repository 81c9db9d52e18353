/*
 * Describes one day of a doctor's schedule: a DataWeekBean with the date in three text forms and a
 * list of ScheduleTimeListBean slots. Neither class computes anything; values go in through
 * setters and come back unchanged, and every reference field is null until set.
 */
package com.alroto.bat.modules.docoffice.bean;

import java.util.List;

public class DoctorSchedule  {

    private DataWeekBean DataWeek;

    private List<ScheduleTimeListBean> ScheduleTimeList;

    public DataWeekBean getDataWeek() {
        return DataWeek;
    }

    public void setDataWeek(DataWeekBean DataWeek) {
        this.DataWeek = DataWeek;
    }

    public List<ScheduleTimeListBean> getScheduleTimeList() {
        return ScheduleTimeList;
    }

    public void setScheduleTimeList(List<ScheduleTimeListBean> ScheduleTimeList) {
        this.ScheduleTimeList = ScheduleTimeList;
    }

    /**
     * All three date fields are kept as separate strings; nothing here parses them or keeps them
     * consistent with one another.
     */
    public static class DataWeekBean {
        private String DateTime;
        private String DateStr;
        private String WeekStr;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getDateStr() {
            return DateStr;
        }

        public void setDateStr(String DateStr) {
            this.DateStr = DateStr;
        }

        public String getWeekStr() {
            return WeekStr;
        }

        public void setWeekStr(String WeekStr) {
            this.WeekStr = WeekStr;
        }
    }

    /**
     * Start and end times are text, so ordering or duration needs parsing by the caller; the two
     * boolean flags default to false when never set.
     */
    public static class ScheduleTimeListBean {
        private String StartTime;
        private String EndTime;
        private String ScheduleID;
        private boolean IsYueYue;
        private boolean IsLeftNum;

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getScheduleID() {
            return ScheduleID;
        }

        public void setScheduleID(String ScheduleID) {
            this.ScheduleID = ScheduleID;
        }

        /**
         * The doubled is prefix comes from JavaBeans boolean naming applied to a field already
         * called IsYueYue, giving property isYueYue; isIsLeftNum follows the same pattern.
         */
        public boolean isIsYueYue() {
            return IsYueYue;
        }

        public void setIsYueYue(boolean IsYueYue) {
            this.IsYueYue = IsYueYue;
        }

        public boolean isIsLeftNum() {
            return IsLeftNum;
        }

        public void setIsLeftNum(boolean IsLeftNum) {
            this.IsLeftNum = IsLeftNum;
        }
    }
}
