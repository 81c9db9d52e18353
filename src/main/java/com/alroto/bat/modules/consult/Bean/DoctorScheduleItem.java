/*
 * One cell of a flattened schedule grid. The constructor sets all eight public fields together, so
 * any field a cell's type does not use carries whatever the caller passed.
 */
package com.alroto.bat.modules.consult.Bean;

/**
 * 排班表格的一格：mType 0 空白，1 日期表头，2 时段，3 号源
 */
public class DoctorScheduleItem {
    public int mType;
    public String mDateStr;
    public String mWeekStr;
    public String mStartTime;
    public String mEndTime;
    public String mDoctorScheduleID;
    public int mRegSum;
    public int mRegNum;

    /**
     * Argument order is type, date, week, start, end, id, regSum, regNum; swapping two of the
     * String arguments still compiles without warning.
     */
    public DoctorScheduleItem(int type, String date, String week, String start, String end, String id, int regSum, int regNum) {
        mType = type;
        mDateStr = date;
        mWeekStr = week;
        mStartTime = start;
        mEndTime = end;
        mDoctorScheduleID = id;
        mRegSum = regSum;
        mRegNum = regNum;
    }

    @Override
    public String toString() {
        return "DoctorScheduleItem{type=" + mType + ", date=" + mDateStr + ", week=" + mWeekStr + ", start=" + mStartTime
                + ", end=" + mEndTime + ", id=" + mDoctorScheduleID + ", regSum=" + mRegSum + ", regNum=" + mRegNum + "}";
    }
}
