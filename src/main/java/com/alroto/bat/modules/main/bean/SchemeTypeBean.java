/*
 * Response holding a list of categories, each an int id and a name; SchemeTypeAdapter shows the
 * names.
 */
package com.alroto.bat.modules.main.bean;

import java.util.List;

/**
 * 方案分类（GetProgrammesType）的返回结果
 */
public class SchemeTypeBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private int CategoryID;
        private String CategoryName;

        public int getCategoryID() {
            return CategoryID;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
