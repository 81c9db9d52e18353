/*
 * Holds one group of a community search reply: type names the group and body.content lists its
 * rows. A row made with the one-argument constructor carries only a title, and its resultType and
 * other fields stay null, which is how a title row is told apart from a result row.
 */
package com.alroto.bat.modules.socializing.bean;

import java.util.List;

/**
 * 社区搜索结果分组：type 为 topic_info / post_info / account_info
 */
public class SearchSns {

    private String type;
    private BodyBean body;

    public String getType() {
        return type;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String resultType;//结果类型，标题行为 null
            private String resultTitle;
            private String id;
            private String topicImage;
            private String photoPath;

            public ContentBean() {
            }

            /**
             * 分组标题行
             */
            public ContentBean(String resultTitle) {
                // Only resultTitle is set, so id, topicImage and photoPath stay null as well.
                this.resultTitle = resultTitle;
            }

            public String getResultType() {
                return resultType;
            }

            public String getResultTitle() {
                return resultTitle;
            }

            public String getId() {
                return id;
            }

            public String getTopicImage() {
                return topicImage;
            }

            public String getPhotoPath() {
                return photoPath;
            }
        }
    }
}
