/*
 * Immutable event pairing a channel id with a message type; both are fixed in the constructor and
 * returned unchanged by the getters.
 */
package com.alroto.bat.modules.consult.events;

/**
 * 咨询聊天通道收到新消息（channelID 通道，type 消息类型）
 */
public class NotificationOrderEvent {
    private String channelID;
    private String type;

    public NotificationOrderEvent(String channelID, String type) {
        this.channelID = channelID;
        this.type = type;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getType() {
        return type;
    }
}
