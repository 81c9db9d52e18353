/*
 * Carries one public, mutable content String, which is set by the constructor.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 家族病史
 */

public class FamilyDiseaseEvent {

    public String content;

    public FamilyDiseaseEvent(String content) {
        this.content = content;
    }
}
