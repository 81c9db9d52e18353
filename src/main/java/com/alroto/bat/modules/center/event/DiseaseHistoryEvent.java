/*
 * Carries one public, mutable content String, which is set by the constructor.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 病史
 */

public class DiseaseHistoryEvent {

    public String content;

    public DiseaseHistoryEvent(String content) {
        this.content = content;
    }
}
