/*
 * Carries a native-place province and city pair, both set by the constructor.
 */
package com.alroto.bat.modules.group.event;

public class NativePlaceEvent {
    public NativePlaceEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String province;
    public String city;
}
