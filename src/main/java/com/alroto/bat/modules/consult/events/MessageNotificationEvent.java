/*
 * Immutable event carrying one boolean, set in the constructor.
 */
package com.alroto.bat.modules.consult.events;

/**
 * 咨询订单是否有未读消息
 */
public class MessageNotificationEvent {
    private boolean show;

    public MessageNotificationEvent(boolean show) {
        this.show = show;
    }
}
