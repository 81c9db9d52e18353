/*
 * Holds one int position that stays fixed after construction, since only a getter exposes it.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 删除图片
 */

public class DeletePhoto {
    private int position;
    public DeletePhoto(int position){
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
