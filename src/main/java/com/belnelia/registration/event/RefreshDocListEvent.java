/*
 * Event object carrying an int TYPE; the no-argument constructor leaves TYPE at 0.
 */
package com.belnelia.registration.event;

public class RefreshDocListEvent {
    public int TYPE;

    public RefreshDocListEvent(int TYPE) {
        this.TYPE = TYPE;
    }

    public RefreshDocListEvent() {
    }
}
