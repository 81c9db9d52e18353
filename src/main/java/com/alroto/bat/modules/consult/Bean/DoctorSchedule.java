/*
 * Gson target for the schedule: @SerializedName maps each JSON key to an m-prefixed public field,
 * so a field can be renamed, but changing a key string breaks parsing.
 */
package com.alroto.bat.modules.consult.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医生排班（api/NetworkMedical/GetSchedule 的 Data）：日期表头与各时段每天的号源
 */
public class DoctorSchedule {
    @SerializedName("DateWeekList")
    public List<DateWeek> mDateWeekList;
    @SerializedName("ScheduleList")
    public List<Schedule> mScheduleList;

    public static class DateWeek {
        @SerializedName("DateStr")
        public String mDateStr;
        @SerializedName("WeekStr")
        public String mWeekStr;
    }

    public static class Schedule {
        @SerializedName("StartTime")
        public String mStartTime;
        @SerializedName("EndTime")
        public String mEndTime;
        /**
         * Each slot holds its own list, so the data is a list of lists.
         */
        @SerializedName("RegNumList")
        public List<RegNum> mRegNumList;
    }

    public static class RegNum {
        @SerializedName("DoctorScheduleID")
        public String mDoctorScheduleID;
        @SerializedName("RegSum")
        public int mRegSum;
        @SerializedName("RegNum")
        public int mRegNum;
    }
}
