/*
 * Holds one image path set at construction; it can only be read, through getPath.
 */
package com.alroto.bat.modules.study.event;

//删除图片的事件
public class DeletePicEvent {

    private String path;

    public String getPath() {
        return path;
    }

    public DeletePicEvent(String path) {
        this.path = path;
    }
}
