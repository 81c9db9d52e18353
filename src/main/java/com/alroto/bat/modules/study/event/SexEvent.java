/*
 * Carries one int sex value in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//性别更新事件
public class SexEvent {
    public int sex;

    public SexEvent(int sex) {
        this.sex = sex;
    }
}
