/*
 * Serializable holder for a hospital's name and photo URL, so it can travel in an Intent or
 * Bundle; the fixed serialVersionUID replaces the version Java would compute from the class shape.
 */
package com.alroto.bat.modules.registration.bean;

import java.io.Serializable;

/**
 * 附近医院（名称与图片）
 */
public class Hospital implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
