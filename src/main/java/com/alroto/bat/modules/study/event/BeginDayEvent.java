/*
 * Wraps one begin-day string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//开始日期更新事件
public class BeginDayEvent {
    public String beginDay;

    public BeginDayEvent(String beginDay) {
        this.beginDay = beginDay;
    }
}
