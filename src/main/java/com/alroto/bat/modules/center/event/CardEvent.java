/*
 * Carries one public, mutable cardId String given at construction.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 选中新的卡
 */

public class CardEvent {

    public String cardId;

    public CardEvent(String cardId) {
        this.cardId = cardId;
    }
}
