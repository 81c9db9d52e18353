/*
 * Carries one name string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//名称更新事件
public class NameEvent {
    public String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
