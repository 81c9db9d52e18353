/*
 * Immutable holder that pairs an AddressInfoBean with an int operation code; both fields are final
 * and set once in the constructor.
 */
package com.alroto.bat.modules.center.event;

import com.alroto.bat.modules.center.bean.AddressInfoBean;

/**
 * <b>功能描述:</b><br>
 * 地址操作类型事件（如增加删除修改）
 */

public class AddressEvent {
    public static final int TYPE_ADD = 0;
    public  static final int TYPE_UPDATE = 1;
    public  static final int TYPE_DEL = 2;
    public  static final int TYPE_SET_DEFAULT = 3;

    /**
     * Nothing checks that type is one of the TYPE_ constants 0 to 3.
     */
    public final int type;
    public final AddressInfoBean bean;

    public AddressEvent(int type,AddressInfoBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
