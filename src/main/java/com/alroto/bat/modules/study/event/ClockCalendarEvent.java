/*
 * Carries one constant from the nested six-value Action enum, set through the constructor.
 */
package com.alroto.bat.modules.study.event;

//打卡日历滑动更新事件
public class ClockCalendarEvent {

    public enum Action {NEXT_MONTH, LAST_MONTH, FORBID_SCROLLBLELET, FORBID_SCROLLRIGHT, SCROLLBLELET, SCROLLRIGHT}

    public Action action;

    public ClockCalendarEvent(Action action) {
        this.action = action;
    }
}
