/*
 * Read-only model of a teacher's courses: a result code, a record count and one entry per course
 * with id, poster, topic and category.
 */
package com.alroto.bat.modules.trainoffice.bean;

import java.util.List;

/**
 * 讲师的课程 (api/Doctor/GetDoctorVideoCourseByAccoutId)
 */
public class TeacherCourseBean {

    /**
     * Both ints stay 0 when the parser leaves them unset, so 0 is also what a missing value reads
     * as.
     */
    private int ResultCode;
    private int RecordsCount;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private int ID;
        private String Poster;
        private String Topic;
        private int Category;

        public int getID() {
            return ID;
        }

        public String getPoster() {
            return Poster;
        }

        public String getTopic() {
            return Topic;
        }

        public int getCategory() {
            return Category;
        }
    }
}
