/*
 * Model of a course list: a record count plus entries with id, poster, title, description,
 * category alias, reading count and course type.
 */
package com.alroto.bat.modules.trainoffice.bean;

import java.util.List;

/**
 * 培训课程列表 (api/Course/BatGetAll, api/Course/BatSearch)
 */
public class TrainBean {

    /**
     * Reported apart from Data, so it need not equal the size of the list; it stays 0 if unset.
     */
    private int RecordsCount;
    private List<Data> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String Id;
        private String Poster;
        private String CourseTitle;
        private String CourseDesc;
        private String CourseCategoryAlias;
        private int ReadingNum;
        private int CourseType;

        public String getId() {
            return Id;
        }

        public String getPoster() {
            return Poster;
        }

        public String getCourseTitle() {
            return CourseTitle;
        }

        public String getCourseDesc() {
            return CourseDesc;
        }

        public String getCourseCategoryAlias() {
            return CourseCategoryAlias;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        /**
         * ReadingNum is the only field with a setter, which lets a list change the shown count in
         * place without reparsing.
         */
        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }

        public int getCourseType() {
            return CourseType;
        }
    }
}
