package com.alroto.bat.modules.socializing.httpevent;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;

import org.xutils.http.RequestParams;

/**
 * 回复
 */
public class ReplyEvetn {
    private static String baseUrl = BaseConstants.SERVER_URL;

    /**
     * 获取帖子的回复列表
     */
    public static void getReplyList(HttpUtil httpUtil, String postId) {
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/GetReplyList");
        params.addBodyParameter("postId", postId);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** @see #submitTextReply(HttpUtil httpUtil,
     *      String postId,
     *      String parentId,
     *      String parentLevelId,
     *      String replyContent)
     */
    public static void submitTextReply1(HttpUtil httpUtil,
                                        String postId,
                                        String replyContent) {
        // Empty parentId and parentLevelId make this a reply to the post itself rather than to
        // another reply.
        submitTextReply(httpUtil, postId, "", "", replyContent);
    }

    /**文本回复
     * @param httpUtil
     * @param postId 帖子id
     * @param parentId 父id 回复帖子填空字符串
     * @param parentLevelId 回复的父id 直系父级有多少层
     * @param replyContent 回复内容
     */
    public static void submitTextReply(HttpUtil httpUtil,
                                       String postId,
                                       String parentId,
                                       String parentLevelId,
                                       String replyContent) {
        // ReplyType "0" marks a text reply, and the two audio fields go out as empty strings.
        submitReply(httpUtil,
                postId,
                "0",
                parentId,
                parentLevelId,
                replyContent,
                "",
                "");
    }

    /** @see #submitVoiceReply(HttpUtil httpUtil,
     *      String postId,
     *      String parentId,
     *      String parentLevelId,
     *      String AudioUrl,
     *      String AudioLong)
     */
    public static void submitVoiceReply1(HttpUtil httpUtil,
                                         String postId,
                                         String AudioUrl,
                                         String AudioLong) {
        // This is a voice reply to the post itself: type "1", empty parent ids and empty text.
        submitReply(httpUtil,
                postId,
                "1",
                "",
                "",
                "",
                AudioUrl,
                AudioLong);
    }

    /**语音回复
     * @param httpUtil
     * @param postId 帖子id
     * @param parentId 父id 回复帖子填空字符串
     * @param parentLevelId 回复的父id 直系父级有多少层
     * @param AudioUrl 音频路径
     * @param AudioLong 音频时长
     */
    public static void submitVoiceReply(HttpUtil httpUtil,
                                        String postId,
                                        String parentId,
                                        String parentLevelId,
                                        String AudioUrl,
                                        String AudioLong) {
        // ReplyType "1" marks a voice reply, and ReplyContent goes out as an empty string.
        submitReply(httpUtil,
                postId,
                "1",
                parentId,
                parentLevelId,
                "",
                AudioUrl,
                AudioLong);
    }


    /**回复帖子 统一回复方法，其他方法的总调用
     * @param httpUtil
     * @param postId 帖子id
     * @param replyType 0 是文本回复   1是 语音回复
     * @param parentId 回复的父id 当此id为空是回复的是帖子而不是回复
     * @param parentLevelId 父级直系有多少层，直接回复帖子的层为1
     * @param replyContent 文本回复内容
     * @param AudioUrl 音频路径 语音回复时使用
     * @param AudioLong 音频时长 语音回复时使用
     */
    public static void submitReply(HttpUtil httpUtil,
                                   String postId,
                                   String replyType,
                                   String parentId,
                                   String parentLevelId,
                                   String replyContent,
                                   String AudioUrl,
                                   String AudioLong) {
        // All seven keys are always sent. Fields a reply type does not use carry empty strings and
        // are never left out.
        RequestParams params = new RequestParams(baseUrl + "api/dynamic/SubmitReply");
        params.addBodyParameter("PostID", postId);
        params.addBodyParameter("ReplyType", replyType);
        params.addBodyParameter("ParentID", parentId);
        params.addBodyParameter("ParentLevelID", parentLevelId);
        params.addBodyParameter("ReplyContent", replyContent);
        params.addBodyParameter("AudioUrl", AudioUrl);
        params.addBodyParameter("AudioLong", AudioLong);
        // Exceptions are only printed; nothing is reported back to the caller.
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
