/*
 * Holds a schedule result as a tree of plain mutable holders. At the top are a result code, a
 * message and a list of DataBean entries. Each entry carries a list of dated week entries and a
 * list of time slots, and each slot carries its own list of ScheduleListBean items. No method
 * validates, parses or copies anything: every getter returns the stored reference and every setter
 * replaces it, so changing a returned list changes the bean. Unset fields keep Java defaults: null
 * for strings and lists, 0 for ints and false for booleans.
 */
package com.alroto.bat.modules.docoffice.bean;

import java.util.List;

public class OfficeScheduleBean {

    /**
     * Stays 0 until set, and nothing here ties this value to whether Data is filled, so readers
     * check both.
     */
    private int ResultCode;
    private String ResultMessage;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be created without an OfficeScheduleBean instance. Its two lists
     * are independent, and nothing keeps their lengths or order in step.
     */
    public static class DataBean {
        private List<DataWeekListBean> DataWeekList;
        private List<ScheduleTimeListBean> ScheduleTimeList;

        public List<DataWeekListBean> getDataWeekList() {
            return DataWeekList;
        }

        public void setDataWeekList(List<DataWeekListBean> DataWeekList) {
            this.DataWeekList = DataWeekList;
        }

        public List<ScheduleTimeListBean> getScheduleTimeList() {
            return ScheduleTimeList;
        }

        public void setScheduleTimeList(List<ScheduleTimeListBean> ScheduleTimeList) {
            this.ScheduleTimeList = ScheduleTimeList;
        }

        public static class DataWeekListBean {
            /**
             * All three date fields stay raw text. No format is checked or parsed here, so any
             * comparing or sorting of dates is left to the caller.
             */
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

        public static class ScheduleTimeListBean {
            /**
             * Start and end are free strings, and nothing checks that EndTime comes after
             * StartTime.
             */
            private String StartTime;
            private String EndTime;
            private List<ScheduleListBean> ScheduleList;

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

            public List<ScheduleListBean> getScheduleList() {
                return ScheduleList;
            }

            public void setScheduleList(List<ScheduleListBean> ScheduleList) {
                this.ScheduleList = ScheduleList;
            }

            public static class ScheduleListBean {
                private String ScheduleID;
                /**
                 * Reads 0 when never set, and CanEdit reads false, so an item built without them
                 * looks like zero and not editable.
                 */
                private int YueYueMax;
                private boolean CanEdit;

                public String getScheduleID() {
                    return ScheduleID;
                }

                public void setScheduleID(String ScheduleID) {
                    this.ScheduleID = ScheduleID;
                }

                public int getYueYueMax() {
                    return YueYueMax;
                }

                public void setYueYueMax(int YueYueMax) {
                    this.YueYueMax = YueYueMax;
                }

                public boolean isCanEdit() {
                    return CanEdit;
                }

                public void setCanEdit(boolean CanEdit) {
                    this.CanEdit = CanEdit;
                }
            }
        }
    }
}
