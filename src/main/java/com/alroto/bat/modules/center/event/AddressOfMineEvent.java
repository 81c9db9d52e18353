package com.alroto.bat.modules.center.event;

/**
 * Tells the address list to reload (flag true) after an address was saved.
 */
public class AddressOfMineEvent {

    private boolean flag;

    public AddressOfMineEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
