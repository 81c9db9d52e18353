/*
 * Carries a province and a city string, both set once by the constructor.
 */
package com.alroto.bat.modules.group.event;

public class AddressEvent {
    public AddressEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String province;
    public String city;
}
