/*
 * Holds one pair of a category string and an int count, with plain getters and setters for both.
 */
package com.alroto.bat.modules.home.Bean;

/**
 * 看过的资讯分类及其条数
 */
public class HomeNewsJsonBean {
    private int num;
    private String type;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
