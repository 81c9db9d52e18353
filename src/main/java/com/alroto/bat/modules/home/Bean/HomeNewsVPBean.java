/*
 * Maps the hot-news response: resultData wraps a content list, and each item carries an id, title,
 * main image, reading count, category code and category name. Only readingQuantity has a setter,
 * so the shown count can be changed in place while every other field stays as parsed.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

/**
 * 首页热门资讯（搜索服务器 elasticsearch/recommend/gethotnews 的结果）
 */
public class HomeNewsVPBean {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String id;
            private String title;
            private String mainImage;
            private int readingQuantity;
            private String category;
            private String categoryName;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMainImage() {
                return mainImage;
            }

            public int getReadingQuantity() {
                return readingQuantity;
            }

            public void setReadingQuantity(int readingQuantity) {
                this.readingQuantity = readingQuantity;
            }

            public String getCategory() {
                return category;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }
    }
}
