/*
 * Carries a single end-day string, stored exactly as it is passed in.
 */
package com.alroto.bat.modules.group.event;

public class EndDayEvent {
    public EndDayEvent(String endDay) {
        this.endDay = endDay;
    }
    public String endDay;
}
