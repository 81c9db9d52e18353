/*
 * Carries a single birthday string, stored exactly as it is passed in.
 */
package com.alroto.bat.modules.group.event;

public class BirthdayEvent {
    public BirthdayEvent(String birthday) {
        this.birthday = birthday;
    }
    public String birthday;
}
