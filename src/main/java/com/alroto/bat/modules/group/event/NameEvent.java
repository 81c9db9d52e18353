/*
 * Carries a single name string, stored exactly as it is passed in.
 */
package com.alroto.bat.modules.group.event;

public class NameEvent {
    public NameEvent(String name) {
        this.name = name;
    }
    public String  name;
}
