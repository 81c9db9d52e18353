/*
 * Static helpers that each build an xUtils RequestParams for one trainingteacher server endpoint,
 * add the needed query-string parameters and hand it to the supplied HttpUtil. Every helper sends
 * a GET except insertClockIn, which sends a POST. None of them returns a result: whatever HttpUtil
 * does with the response happens outside these methods. Any exception thrown while sending is
 * caught and only printed.
 */
package com.alroto.bat.modules.study.event;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;

import org.xutils.http.RequestParams;

public class StudyHttpEvent {
    public static void getProgrammeDeltails(HttpUtil httpUtil, int templateID) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL +
                "/api/trainingteacher/GetProgrammeDeltails");
        // Concatenation turns the int into its decimal text, so an ID of 42 is sent as
        // templateID=42.
        params.addQueryStringParameter("templateID", "" + templateID);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertProgramme(HttpUtil httpUtil, int templateID) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/InsertProgramme");
        params.addQueryStringParameter("templateID", "" + templateID);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertClockIn(HttpUtil httpUtil, int templateID) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/InsertClockIn");
        params.addQueryStringParameter("templateID", "" + templateID);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param httpUtil 与网络连接工具类
     * @param ID       计划ID
     */
    public static void getClockInList(HttpUtil httpUtil, int ID, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/GetClockInList");
        // The plan ID goes out under the name Template, not templateID as in the other calls;
        // pageIndex and pageSize are passed through as text.
        params.addQueryStringParameter("Template", "" + ID);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        params.addQueryStringParameter("pageSize", "" + pageSize);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getRecommendedVideoList(HttpUtil httpUtil) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/GetRecommendedVideoList");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getCourseDetail(HttpUtil mHttpUtil, String courseID, String albumID) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/getcourse");
        // Here the parameters are added inside the try as well, so a failure while adding them is
        // caught and printed just like a failure while sending.
        try {
            params.addQueryStringParameter("ID", courseID);
            params.addQueryStringParameter("AlbumID", albumID);
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
