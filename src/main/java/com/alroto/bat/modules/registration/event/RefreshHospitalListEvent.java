/*
 * Holds one UNIT_ID as a public int, set by the constructor.
 */
package com.alroto.bat.modules.registration.event;

public class RefreshHospitalListEvent {
    public int UNIT_ID;

    public RefreshHospitalListEvent(int UNIT_ID) {
        this.UNIT_ID = UNIT_ID;
    }
}
