package com.alroto.bat.modules.study.album;

/**
 * 一张图片: its path, date and media id, and whether it is picked.
 */
public class SingleImageModel {
    public String path;
    public boolean isPicked;
    public long date;
    public long id;
}
