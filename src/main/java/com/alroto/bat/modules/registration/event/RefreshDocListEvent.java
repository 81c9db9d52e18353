/*
 * Holds one doctor id as a public int, set by the constructor.
 */
package com.alroto.bat.modules.registration.event;

public class RefreshDocListEvent {
    public int docId;
    public RefreshDocListEvent(int id) {
        this.docId = id;
    }
}
