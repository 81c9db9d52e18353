/*
 * An empty marker type: it has no fields, so only its class carries meaning.
 */
package com.alroto.bat.wxapi;

/**
 * 功能：微信支付失败事件
 */
public class PayFailedEvent {
    public PayFailedEvent() {

    }
}
