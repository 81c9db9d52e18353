/*
 * Adds no members; the constructor only hands the TIMMessage to Message.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 文件消息
 */
public class FileMessage extends Message {

    public FileMessage(TIMMessage message) {
        super(message);
    }
}
