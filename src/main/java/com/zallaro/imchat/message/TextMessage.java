/*
 * Adds no members; the constructor only hands the TIMMessage to Message.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 文字或表情消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        super(message);
    }
}
