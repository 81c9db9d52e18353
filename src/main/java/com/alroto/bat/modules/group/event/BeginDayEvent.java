/*
 * Carries a single begin-day string, stored exactly as it is passed in.
 */
package com.alroto.bat.modules.group.event;

public class BeginDayEvent {
    public BeginDayEvent(String beginDay) {
        this.beginDay = beginDay;
    }
    public String beginDay;
}
