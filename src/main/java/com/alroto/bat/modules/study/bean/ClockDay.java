/*
 * Data for one day entry: the day string, an isClock flag that defaults to false, and
 * isCurrenMonth, which is true unless the two-argument constructor sets it.
 */
package com.alroto.bat.modules.study.bean;

public class ClockDay {
    public String day;
    public boolean isClock;
    public boolean isCurrenMonth = true;//是否为当前月

    public ClockDay() {
    }

    public ClockDay(String day) {
        this.day = day;
    }

    public ClockDay(String day, boolean isCurrenMonth) {
        this.day = day;
        this.isCurrenMonth = isCurrenMonth;
    }
}
