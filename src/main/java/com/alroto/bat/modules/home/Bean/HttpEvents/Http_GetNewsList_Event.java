/*
 * Describes a GET request for the first page of news in category "1" with an empty keyword, with
 * the page size given by the caller. The constructor fills the url, method, params and dataType
 * fields of the HttpEvent base. dataType tells the response handling to build a List of NewsBean.
 * NewsBean is a plain holder for one news item, with a getter and setter for each field.
 */
package com.alroto.bat.modules.home.Bean.HttpEvents;

import com.google.gson.reflect.TypeToken;
import com.alroto.bat.modules.consult.Bean.HttpEvent;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class Http_GetNewsList_Event extends HttpEvent{

    /**
     * size goes unchanged into the pageSize query parameter; for example, HealthInfoActivity
     * passes "100".
     */
    public Http_GetNewsList_Event(String size) {
        url = "/api/News/Search";
        method =  HttpRequest.HttpMethod.GET;
        params = new RequestParams();
        params.addQueryStringParameter("keyword", "");
        params.addQueryStringParameter("category",  "1");
        params.addQueryStringParameter("pageIndex",  "0");
        params.addQueryStringParameter("pageSize",  size);
        // The anonymous TypeToken subclass keeps the full generic type List<NewsBean>, which a
        // plain List.class would lose to erasure.
        dataType = new TypeToken<List<NewsBean>>(){}.getType();
    }
    /**
     * NewsBean is a non-static inner class, so each instance holds a reference to an enclosing
     * event. All seven fields are strings, including the modified time and the image.
     */
    public class NewsBean {

        private String ID;
        private String Title;
        private String Body;
        private String LastModifiedTime;
        private String Category;
        private String NewsCategory;
        private String MainImage;

        public NewsBean(String ID, String title, String body, String lastModifiedTime, String category, String newsCategory, String mainImage) {
            this.ID = ID;
            Title = title;
            Body = body;
            LastModifiedTime = lastModifiedTime;
            Category = category;
            NewsCategory = newsCategory;
            MainImage = mainImage;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBody() {
            return Body;
        }

        public void setBody(String body) {
            Body = body;
        }

        public String getLastModifiedTime() {
            return LastModifiedTime;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            LastModifiedTime = lastModifiedTime;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getNewsCategory() {
            return NewsCategory;
        }

        public void setNewsCategory(String newsCategory) {
            NewsCategory = newsCategory;
        }

        public String getMainImage() {
            return MainImage;
        }

        public void setMainImage(String mainImage) {
            MainImage = mainImage;
        }
    }
}
