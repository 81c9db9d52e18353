/*
 * Holds a paged list of article entries, mostly as public fields, with CategoryName the only one
 * reached through accessors.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class NewsCollectBean {


    public int ResultCode;
    public Object ResultMessage;
    public int RecordsCount;
    public int PagesCount;
    public List<DataBean> Data;

    public static class DataBean {
        public String ID;
        public String Title;
        public String Body;
        public String MainImage;
        public int ReadingQuantity;
        /**
         * Typed Object, so this class fixes no shape for it and callers must inspect it before
         * use.
         */
        public Object NewLableList;
        public String LableCode;
        public String LableName;
        public String NewsCategory;
        public String Category;
        /**
         * An int here, unlike the boolean of the same name in HospitalCollectBean.
         */
        public int IsCollectLink;

        public String CategoryId;
        public String LastModifiedTime;

        private String CategoryName;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }
    }
}
