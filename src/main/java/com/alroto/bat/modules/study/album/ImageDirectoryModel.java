/*
 * Groups the SingleImageModel entries of one album directory in a list that starts empty.
 */
package com.alroto.bat.modules.study.album;

import java.util.ArrayList;

/**
 * 一个相册目录中的图片
 */
public class ImageDirectoryModel {
    public ArrayList<SingleImageModel> images = new ArrayList<SingleImageModel>();
}
