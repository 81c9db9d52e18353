/*
 * Immutable carrier of one call outcome; RoomActivity2 relabels itself on ACCEPT and closes on any
 * other action.
 */
package io.agora.core;

/**
 * 信令中对方的呼叫结果，经 EventBus 发给通话界面
 */
public class CallEvent {

    public enum ACTION {
        REFUSE, END, ACCEPT, FAILED
    }

    private ACTION action;

    public CallEvent(ACTION action) {
        this.action = action;
    }

    public ACTION getAction() {
        return action;
    }
}
