/*
 * Holds the recommended video list of one reply, each entry with a poster, topic and play time,
 * all as Strings.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 推荐视频 (api/trainingteacher/GetRecommendedVideoList)
 */
public class RecommendedVideo {

    /**
     * Unlike the paged list beans, this reply carries no record count.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Poster;
        private String Topic;
        private String CoursePlayTime;

        public String getPoster() {
            return Poster;
        }

        public String getTopic() {
            return Topic;
        }

        public String getCoursePlayTime() {
            return CoursePlayTime;
        }
    }
}
