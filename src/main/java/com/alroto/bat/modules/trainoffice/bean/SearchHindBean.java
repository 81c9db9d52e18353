/*
 * Wraps a list of search suggestions; each entry exposes only its title, and there are no setters.
 */
package com.alroto.bat.modules.trainoffice.bean;

import java.util.List;

/**
 * 搜索联想词 (api/Course/BatAutoComplete)
 */
public class SearchHindBean {

    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String Title;

        public String getTitle() {
            return Title;
        }
    }
}
