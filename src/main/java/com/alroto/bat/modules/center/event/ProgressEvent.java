/*
 * Carries one public int progress, which the constructor stores without any range check.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br> 进度的百分比
 */

public class ProgressEvent {
    public int progress;
    public ProgressEvent(int progress){
        this.progress = progress;
    }
}
