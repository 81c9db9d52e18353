/*
 * Carries a province and a city string in public fields set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//地址更新事件
public class AddressEvent {

    public String province;
    public String city;

    public AddressEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
