/*
 * Carries one public, mutable content String, which is set by the constructor.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 过敏史
 */

public class AllergyHistoryEvent {

    public String content;

    public AllergyHistoryEvent(String content) {
        this.content = content;
    }
}
