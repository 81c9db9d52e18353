/*
 * Event carrying an int code in TYPE, which stays 0 with the no-arg constructor.
 */
package com.alroto.bat.modules.center.event;

public class RefreshListEvent {
    public int TYPE;
    public RefreshListEvent(int type) {
        this.TYPE = type;
    }

    public RefreshListEvent() {
    }
}
