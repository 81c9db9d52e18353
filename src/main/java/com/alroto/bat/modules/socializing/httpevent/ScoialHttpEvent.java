/*
 * Builds request parameters for the social module's server calls (topic and post lists, post
 * submission, details, follows, fans and search) and hands each one to the caller's HttpUtil
 * through get, post or postNoJson. No method returns a value, so replies go wherever that HttpUtil
 * delivers them. Every call sits in a try that only prints the stack trace, so a failure thrown
 * while sending gives the caller no signal. The methods share no state beyond the base URL.
 */
package com.alroto.bat.modules.socializing.httpevent;

import android.content.Context;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.modules.socializing.bean.Post;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class ScoialHttpEvent {
    /**
     * This is read once, when the class is initialised. getMyFollowUser and getFans bypass this
     * copy and read BaseConstants.SERVER_URL when they are called.
     */
    private static String baseUrl = BaseConstants.SERVER_URL;

    /**
    *  获取话题列表
    * @param CategoryID 0代表此次以综合排序 1 时间排序 2点赞排序回复排序 3关注排序 4浏览排序 （待定
    * @param pageIndex
    * @param pageSize
    */
    public static void GetTopicList(HttpUtil httpUtil,
                                    int CategoryID, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetTopicList");
        // Integers become text by concatenation with an empty string, so CategoryID 3 is sent as
        // "3" and no range check is made.
        params.addQueryStringParameter("CategoryID", ""+CategoryID);
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**关注话题 data数据是以逗号分隔的字符串
     * @param httpUtil
     * @param data
     * @param pageIndex
     * @param pageSize
     */
    public static void FollowTopic(HttpUtil httpUtil,
                                   String data, int pageIndex, int pageSize) {
        // The comma-separated data goes out as a query-string parameter even though the request is
        // a post.
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/BatchFocus");
        // Concatenation turns a null data into the text "null" instead of leaving the parameter
        // out.
        params.addQueryStringParameter("data", ""+data);
        try{
            httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**获取话题列表
     * @param httpUtil
     * @param accountId 用户ID 当前用户时传0
     * @param pageIndex
     * @param pageSize
     */
    public static void getMyOrOtherTopicList(HttpUtil httpUtil,
                                  int accountId, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetMyOrOtherTopicList");
        // The signed-in account is sent as "0". If getAccountId() returns 42, accountId 42 sends
        // "0" and accountId 57 sends "57".
        params.addQueryStringParameter("accountId", accountId ==  BATApplication.getInstance().getAccountId() ? "0" : (accountId + ""));
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *   获取热门帖子列表
     * @param CategoryID  0代表此次以热门排序 1 时间排序 2点赞排序回复排序 3关注排序 4浏览排序 （待定
     * @param pageIndex
     * @param pageSize
     */
    public static void GetHotContentList(HttpUtil httpUtil,
                                    int CategoryID, int pageIndex, int pageSize) {
        // This uses the same three query parameters as GetTopicList, but against the post list
        // endpoint.
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetPostList");
        params.addQueryStringParameter("CategoryID", ""+CategoryID);
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 通过话题的id获取话题下的帖子列表
     * @param TopicID 话题id
     * @param IsHotFlag 0代表此次以热门排序 1 时间排序
     * @param pageIndex
     * @param pageSize
     */
    public static void getTopicDetailPostList(HttpUtil httpUtil,
                                              String TopicID, int IsHotFlag, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetTopicDetailPostList");
        // A null TopicID is sent as the text "null".
        params.addQueryStringParameter("TopicID", ""+TopicID);
        params.addQueryStringParameter("IsHotFlag", ""+IsHotFlag);
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取我的帖子列表
     * @param accountId 用户id
     * @param pageIndex
     * @param pageSize
     */
    public static void getMyPostList(HttpUtil httpUtil,
                                              int accountId, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetMyPostList");
        // Unlike getMyOrOtherTopicList, this sends the signed-in account's own id as is, without
        // replacing it with "0".
        params.addQueryStringParameter("accountId", accountId + "");
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取赞我的帖子列表
     * @param pageIndex
     * @param pageSize
     */
    public static void getLikePost(HttpUtil httpUtil,
                                   int pageIndex, int pageSize) {
        // No account id is sent, only the page position.
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetLikeMePostList");
        params.addQueryStringParameter("pageIndex", ""+pageIndex);
        params.addQueryStringParameter("pageSize", ""+pageSize);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 提交帖子
     * @param postContent 帖子内容
     * @param imageList 帖子多张图片List
     * @param TopicID 话题id
     * @param Title  帖子标题
     */
    public static void submitDynamicPost(HttpUtil httpUtil,
                                         String TopicID, List<Post.Image> imageList, String Title, String postContent) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/SubmitDynamicPost");
        params.addBodyParameter("TopicID", TopicID);
        Gson gson = new Gson();
        // The whole image list travels as one JSON text made by Gson from each Post.Image's
        // fields. A null list becomes "null".
        params.addBodyParameter("ImageList", gson.toJson(imageList));
        params.addBodyParameter("Title", Title);
        params.addBodyParameter("PostContent", postContent);

        try{
            // This switches the body parameters to JSON content, and it is set before postNoJson
            // sends them.
            params.setAsJsonContent(true);
            httpUtil.postNoJson(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新帖子阅读数
     * @param PostID 帖子id
     */
    public static void updateReadNum(Context context, String PostID) {
        // A fresh HttpUtil with empty callbacks is built, so the server's reply and any error are
        // dropped, and the caller only needs a Context.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {

            }

            @Override
            public void callError(Throwable ex, int tag) {

            }
        });
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/UpdateReadNum");
        params.addBodyParameter("PostID", PostID);
        try{
            httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取经常浏览的话题
     * @param accountId 用户id
     */
    public static void getMyTopicList(HttpUtil httpUtil,
                                      int accountId) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetMyTopicList");
        // accountId is sent unchanged, without the signed-in-account-to-"0" mapping used by
        // getMyOrOtherTopicList.
        params.addBodyParameter("accountId", accountId + "");
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取赞我的点赞
     * @param topicID 回复id（0表示本人帖子）
     * @param pageIndex
     * @param pageSize
     */
    public static void getLikeMeList(HttpUtil httpUtil,
                                        String topicID, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetLikeMeList");
        // topicID is sent as given. The page numbers become decimal text, for example pageIndex 2
        // becomes "2".
        params.addBodyParameter("topicID", topicID);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 话题详情
     * @param topicID 话题id
     */
    public static void getTopicDetail(HttpUtil httpUtil,
                                      String topicID) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetTopicDetail");
        // The topic id goes under the key "ID", the same key getPostDetail uses for a post id.
        params.addBodyParameter("ID", topicID);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取帖子详情
     * @param id 帖子id
     */
    public static void getPostDetail(HttpUtil httpUtil,
                                      String id) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetPostDetail");
        params.addBodyParameter("ID", id);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     * @param accountId 用户id
     */
    public static void getAccountDetail(HttpUtil httpUtil,
                                     String accountId) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetAccountDetail");
        // accountId is a String here and is sent as given, with no comparison against the
        // signed-in account.
        params.addBodyParameter("accountId", accountId);
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 搜索话题及帖子
     * @param keyword 关键字
     */
    public static void searchScoial(HttpUtil httpUtil,
                                    String keyword) {
        // Search goes to a separate server base, SEARCH_SERVER_URL, and every search is tagged
        // with devicetype "android".
        RequestParams params = new RequestParams(BaseConstants.SEARCH_SERVER_URL + "elasticsearch/searchapp/snsSearch");
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("devicetype", "android");
        try{
            httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取我关注的用户列表
     * @param accountId 用户id
     * @param pageIndex
     * @param pageSize
     */
    public static void getMyFollowUser(HttpUtil httpUtil,
                                       int accountId, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/dynamic/GetMyFollowUser");
        // The signed-in account's id becomes "0", as in getMyOrOtherTopicList, and any other id is
        // sent as its decimal text.
        params.addBodyParameter("accountId", accountId ==  BATApplication.getInstance().getAccountId() ? "0" : accountId + "");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches a paged fan list for an account, mapping the signed-in account to "0" the same way
     * getMyFollowUser does.
     */
    public static void getFans(HttpUtil httpUtil,
                               int accountId, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/dynamic/GetFans");
        params.addBodyParameter("accountId", accountId ==  BATApplication.getInstance().getAccountId() ? "0" : accountId + "");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        try{
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
