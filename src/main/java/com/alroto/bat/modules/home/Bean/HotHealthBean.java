/*
 * Public-field holder for a list of DataBean entries with record and page counts. Callers read and
 * write the fields directly, and only CategoryName also has accessors.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.ArrayList;

public class HotHealthBean {

    public int RecordsCount;
    public int PagesCount;
    /**
     * Declared as ArrayList rather than List, so any assigned value must be an ArrayList. It is
     * null until assigned.
     */
    public ArrayList<DataBean> Data;

    public static class DataBean {

        public String LastModifiedTime;
        public String MainImage;
        public String CategoryName;
        public String Body;
        public int Category;
        public String NewsCategory;
        /**
         * LableCode and NewLableList are typed Object and hold whatever value was assigned.
         */
        public Object LableCode;
        public String LableName;
        public int ID;
        public int ReadingQuantity;
        public int IsCollectLink;
        public String Title;
        public Object NewLableList;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }
    }
}
