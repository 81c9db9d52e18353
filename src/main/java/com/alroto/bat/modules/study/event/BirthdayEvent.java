/*
 * Wraps one birthday string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//生日更新事件
public class BirthdayEvent {
    public String birthday;

    public BirthdayEvent(String birthday) {
        this.birthday = birthday;
    }
}
