/*
 * Carries a selected calendar day together with an integer enter type; the day is fixed at
 * construction, while the enter type can still be replaced later through its setter.
 */
package com.alroto.bat.modules.health3s.events;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * 日历选中事件
 */
public class CalendarSelectEvent {
    private CalendarDay calendarDay;
    private int enterType;

    public CalendarSelectEvent(CalendarDay calendarDay, int enterType) {
        this.calendarDay = calendarDay;
        this.enterType = enterType;
    }

    public CalendarDay getCalendarDay() {
        return calendarDay;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}
