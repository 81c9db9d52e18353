package com.alroto.bat.modules.socializing.httpevent;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;

import org.xutils.http.RequestParams;

/** 各种点赞、关注事件类
 */
public class OperationEvent {
    /**
     * isComer true sends a cancel request, false an execute request. type selects the relation, as
     * the wrappers below use it: "0" post like, "1" reply like, "2" topic follow, "3" user follow.
     */
    public static void Operation(HttpUtil httpUtil, String type, String id, boolean isComer) {
        String uri;
        if (isComer) {
            uri = "api/dynamic/CancelOperation";
        } else {
            uri = "api/dynamic/ExecuteOperation";
        }
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + uri);
        params.addBodyParameter("RelationType", type);
        params.addBodyParameter("RelationID", id);
        // Exceptions are only printed, so the caller never sees a failure here.
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param httpUtil
     * @param id 帖子id
     * @param isComer 是否是已点赞
     */
    public static void postDz(HttpUtil httpUtil, String id, boolean isComer) {
        Operation(httpUtil, "0", id, isComer);
    }

    /**回复点赞
     * @param httpUtil
     * @param id 回复id
     * @param isComer 是否是已点赞
     */
    public static void ReplyDz(HttpUtil httpUtil, String id, boolean isComer) {
        Operation(httpUtil, "1", id, isComer);
    }

    /**关注话题
     * @param httpUtil
     * @param id 话题id
     * @param isComer 是否是已关注
     */
    public static void topicGz(HttpUtil httpUtil, String id, boolean isComer) {
        Operation(httpUtil, "2", id, isComer);
    }


    /**关注用户
     * @param httpUtil
     * @param id 用户id
     * @param isComer 是否是已关注
     */
    public static void userGz(HttpUtil httpUtil, String id, boolean isComer) {
        Operation(httpUtil, "3", id, isComer);
    }
}
