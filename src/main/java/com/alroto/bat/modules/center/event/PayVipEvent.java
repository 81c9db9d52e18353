/*
 * Carries a single final boolean state, fixed once by the constructor.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 会员支付状态
 */

public class PayVipEvent {

    public final boolean state;

    public PayVipEvent(boolean state) {
        this.state = state;
    }
}
