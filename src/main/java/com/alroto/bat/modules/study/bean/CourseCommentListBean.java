/*
 * Holds one page of course comments in Data and the total comment count in RecordsCount.
 * VideoPostDetailActivity appends each page's Data and offers more pages while its list is shorter
 * than RecordsCount.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 课程评论列表 (api/trainingteacher/course/replylist)
 */
public class CourseCommentListBean {

    private int RecordsCount;
    private List<DataEntity> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity {
        private String AccountName;
        private String Body;
        private String CreatedTime;
        private String PhotoPath;

        public String getAccountName() {
            return AccountName;
        }

        public String getBody() {
            return Body;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }
    }
}
