/*
 * Holds the parameters for publishing a post: the topic ID, title and content, plus a list of
 * images, each with a size, a sort order and a URL. It is a plain mutable bean with no checks, so
 * any field left unset stays null and Sort stays 0.
 */
package com.alroto.bat.modules.socializing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖通用请求参数
 */
public class IssuePostRequestBean implements Serializable {
    private String TopicID;
    private List<Img> ImageList;
    private String PostContent;
    private String Title;

    public void setTopicID(String TopicID) {
        this.TopicID = TopicID;
    }

    public String getTopicID() {
        return TopicID;
    }

    public void setImageList(List<Img> ImageList) {
        this.ImageList = ImageList;
    }

    public List<Img> getImageList() {
        return ImageList;
    }

    public void setPostContent(String PostContent) {
        this.PostContent = PostContent;
    }

    public String getPostContent() {
        return PostContent;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Img is a non-static inner class, so it can only be created through an existing
     * IssuePostRequestBean, and serializing an Img also serializes that enclosing instance through
     * its hidden reference.
     */
    public class Img implements Serializable {
        String ImageSize;
        int Sort;
        String ImageUrl;

        public void setImageSize(String imageSize) {
            this.ImageSize = imageSize;
        }

        public String getImageSize() {
            return this.ImageSize;
        }

        public void setSort(int sort) {
            this.Sort = sort;
        }

        public int getSort() {
            return this.Sort;
        }

        public void setImageUrl(String imageUrl) {
            this.ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return this.ImageUrl;
        }
    }
}
