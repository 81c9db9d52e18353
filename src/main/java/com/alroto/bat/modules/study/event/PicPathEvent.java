/*
 * Carries picked or photographed image paths on the EventBus; the list is stored and returned by
 * reference.
 */
package com.alroto.bat.modules.study.event;

import java.util.List;

/**
 * 相册选图或拍照返回的图片路径
 */
public class PicPathEvent {

    private List<String> pathList;

    public PicPathEvent(List<String> pathList) {
        this.pathList = pathList;
    }

    public List<String> getPathList() {
        return pathList;
    }
}
