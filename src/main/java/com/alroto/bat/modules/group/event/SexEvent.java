/*
 * Carries one int sex value, stored without any range check.
 */
package com.alroto.bat.modules.group.event;

public class SexEvent {
    public SexEvent(int sex) {
        this.sex = sex;
    }

    public int sex;
}
