/*
 * Adds no members; the constructor only hands the TIMMessage to Message.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 处方单消息（自定义元素，ext 含 Recipe）
 */
public class PrescriptionMessage extends Message {

    public PrescriptionMessage(TIMMessage message) {
        super(message);
    }
}
