/*
 * Read-only holder of one news row's id, title and category name; each getter returns its field
 * unchanged, or null when never set.
 */
package com.alroto.bat.modules.center.bean;

/**
 * One news row of api/News/GetTopList.
 */
public class NewsInformationBean {

    private String ID;
    private String Title;
    private String CategoryName;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
