/*
 * Carries a single float height, stored without any range check.
 */
package com.alroto.bat.modules.group.event;

public class HeightEvent {
    public HeightEvent(float height) {
        this.height = height;
    }
    public float height;
}
