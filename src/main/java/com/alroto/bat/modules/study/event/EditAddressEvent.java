/*
 * Carries one address string in a public field set by the constructor.
 */
package com.alroto.bat.modules.study.event;

//地址编辑更新事件
public class EditAddressEvent {

    public String address;

    public EditAddressEvent(String address) {
        this.address = address;
    }
}
