/*
 * Holds one reply of the album list: a RecordsCount and the Data entries, each with its own ID,
 * the VideoID of a video, a title and a poster.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 专辑列表 (api/TrainingTeacher/GetProductList)
 */
public class ZhuanjiListBean {

    private int RecordsCount;
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        /**
         * Numeric, while ID is a String.
         */
        private int VideoID;
        private String Title;
        private String Poster;

        public String getID() {
            return ID;
        }

        public int getVideoID() {
            return VideoID;
        }

        public String getTitle() {
            return Title;
        }

        public String getPoster() {
            return Poster;
        }
    }
}
