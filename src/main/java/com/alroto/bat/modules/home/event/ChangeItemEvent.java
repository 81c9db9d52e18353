/*
 * Event object carrying one int position, set at construction and changeable through its setter.
 */
package com.alroto.bat.modules.home.event;

public class ChangeItemEvent {
    private int mPosit;

    public ChangeItemEvent(int posit) {
        mPosit = posit;
    }

    public int getPosit() {
        return mPosit;
    }

    public void setPosit(int posit) {
        mPosit = posit;
    }
}
