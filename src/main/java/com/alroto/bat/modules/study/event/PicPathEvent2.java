package com.alroto.bat.modules.study.event;

import java.util.ArrayList;

/**
 * 图片路径 for pickers opened with "otherEvent", so that other PicPathEvent listeners stay quiet.
 */
public class PicPathEvent2 {

    private ArrayList<String> pathList;

    public PicPathEvent2(ArrayList<String> pathList) {
        this.pathList = pathList;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }
}
