/*
 * Message content holding a single action status string, fixed at construction; the class defines
 * no encoding or decoding of its own.
 */
package io.rong.imkit;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义通知消息（ObjectName "BATNotificationMessage"），ActionStatus "1" 表示咨询状态有变
 */
public class BATNotificationMessage extends MessageContent {

    private String actionStatus;

    public BATNotificationMessage(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getActionStatus() {
        return actionStatus;
    }
}
