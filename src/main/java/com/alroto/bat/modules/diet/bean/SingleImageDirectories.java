/*
 * Public-field pair of a directory path and its ImageDirectoryModel, with no behavior.
 */
package com.alroto.bat.modules.diet.bean;

import com.alroto.bat.modules.study.album.ImageDirectoryModel;

public class SingleImageDirectories {
    public  String directoryPath;
    public  ImageDirectoryModel images;
}
