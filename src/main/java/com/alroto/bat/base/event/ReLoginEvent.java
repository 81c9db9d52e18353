/*
 * Carries an integer login type set by constructor or setter; the no-argument constructor leaves
 * it zero.
 */
package com.alroto.bat.base.event;

public class ReLoginEvent {

    public int LOGIN_TYPE;

    public ReLoginEvent(int type) {
        LOGIN_TYPE = type;
    }

    public int getLOGIN_TYPE() {
        return LOGIN_TYPE;
    }

    public void setLOGIN_TYPE(int LOGIN_TYPE) {
        this.LOGIN_TYPE = LOGIN_TYPE;
    }

    public ReLoginEvent() {
    }

}
