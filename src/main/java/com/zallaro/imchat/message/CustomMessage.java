/*
 * Adds no members; the constructor only hands the TIMMessage to Message.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {

    public CustomMessage(TIMMessage message) {
        super(message);
    }
}
