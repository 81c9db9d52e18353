/*
 * Holds a single int type, fixed in the constructor and read through getType.
 */
package com.alroto.bat.modules.consult.events;

/**
 * 找医生列表刷新：1 重新请求，2 数据已返回
 */
public class GetDocByCity_Event {
    private int type;

    public GetDocByCity_Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
