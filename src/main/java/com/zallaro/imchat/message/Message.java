/*
 * Abstract base that keeps the wrapped TIMMessage in a final field, readable by subclasses but
 * never replaced after construction.
 */
package com.zallaro.imchat.message;

import com.tencent.TIMMessage;

/**
 * 聊天中的一条消息，包着 IM 的 TIMMessage；子类按元素类型区分
 */
public abstract class Message {
    protected final TIMMessage message;

    protected Message(TIMMessage message) {
        this.message = message;
    }
}
