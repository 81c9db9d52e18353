/*
 * Adds no members; the constructor only hands the TIMMessage to Message.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 语音消息
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        super(message);
    }
}
