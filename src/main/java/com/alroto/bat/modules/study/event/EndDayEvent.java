/*
 * Carries one end-day string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//结束日期更新事件
public class EndDayEvent {
    public String endDay;

    public EndDayEvent(String endDay) {
        this.endDay = endDay;
    }
}
