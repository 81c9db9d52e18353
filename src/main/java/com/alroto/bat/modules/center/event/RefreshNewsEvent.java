/*
 * Carries one public, mutable ID String passed to the constructor.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 刷新资讯，携带对应ID
 */

public class RefreshNewsEvent {
    public String ID;
    public RefreshNewsEvent(String ID){
        this.ID = ID;
    }
}
