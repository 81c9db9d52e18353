/*
 * Holds the parsed list of course categories; each entry has a code, a name and a display text.
 */
package com.alroto.bat.modules.trainoffice.bean;

import java.util.List;

/**
 * 课程分类 (api/Teacher/GetEnums?category=CourseCategory)
 */
public class CourseCategoryBean {

    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        /**
         * TrainViewPagerAdapter uses Code to build each page and Text as its tab title. Name has a
         * setter here but no getter.
         */
        private String Code;
        private String Name;
        private String Text;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }
    }
}
