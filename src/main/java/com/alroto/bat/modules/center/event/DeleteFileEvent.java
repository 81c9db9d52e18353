/*
 * Wraps one success flag that the constructor sets; isSuccess reads it and setSuccess can replace
 * it later.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 文件是否被删除
 */

public class DeleteFileEvent {
    private boolean isSuccess;
    public DeleteFileEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
