/*
 * Carries one public, mutable phone String given at construction.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 选中新的电话号码
 */

public class PhoneEvent {

    public String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }
}
