/*
 * Sends user-activity statistics to the server. Each of the two report methods builds a form-body
 * request to BaseConstants.USER_ACTION_URL plus an endpoint path and fills device and account
 * fields from BaseApplication. It then adds the call's own module and time fields, passes the
 * request to HttpUtil.postSimpleData, and writes a log line. Callers reach the methods through
 * getInstance, and the methods keep no state between calls.
 */
package com.alroto.bat.base.analysis;

import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetUtils;

import org.xutils.http.RequestParams;

/**
 * 埋点，用户行为记录
 */
public class UserActionManager {
    /**
     * These are body-parameter keys. saveOperateModule uses the first two, but sends its start
     * time under "createdTime" instead of STARTTIME.
     */
    public static final String MODULENAME = "moduleName";
    public static final String MODULEID = "moduleId";
    public static final String STARTTIME = "startTime";

    private UserActionManager() {
    }

    /**
     * Stays null until the first getInstance call creates it; later calls return the same object.
     */
    private static UserActionManager userActionManager = null;

    public static UserActionManager getInstance() {
        if (userActionManager == null) {
            userActionManager = new UserActionManager();
        }
        return userActionManager;
    }

    /**
     * 用户在线时间上报 （用户浏览）
     */
    public void saveUserBrowse(String moduleName, String moduleId, String keyword, String startTime, int keywordSource) {
        try {
            // HttpUtil gets the same endpoint path that is appended to the URL. It is built inside
            // the try, so a constructor failure is caught here.
            HttpUtil mHttpUtil = new HttpUtil(BaseApplication.getAppContext(), "kmStatistical-sync/saveUserBrowse");
            RequestParams requestParams = new RequestParams(BaseConstants.USER_ACTION_URL + "kmStatistical-sync/saveUserBrowse");
            requestParams.addBodyParameter("deviceNo", BaseApplication.getInstance().getAndroidID());
            requestParams.addBodyParameter("deviceType", "2");
            int userId = BaseApplication.getInstance().getAccountId();
            // An account id of -1 is sent as "0"; any other id is sent as its decimal text, for
            // example 42 becomes "42".
            requestParams.addBodyParameter("userId", userId == -1 ? "0" : userId + "");
            requestParams.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            requestParams.addBodyParameter(MODULENAME, moduleName);
            requestParams.addBodyParameter(MODULEID, moduleId);
            // A null keyword is sent as an empty string. The other string arguments are passed
            // through unchanged.
            requestParams.addBodyParameter("keyword", keyword == null ? "" : keyword);
            requestParams.addBodyParameter(STARTTIME, startTime);
            // The leave time is read while the request is being built, so the browse period runs
            // from the caller's startTime to this call.
            requestParams.addBodyParameter("leaveTime", CommonUtils.getTime());
            requestParams.addBodyParameter("keywordSource", keywordSource + "");
            requestParams.addBodyParameter("searchUserId", BaseApplication.getInstance().getSearchUserId());

            mHttpUtil.postSimpleData(requestParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after the catch, so the log line appears whether or not the post
        // succeeded. It calls getTime again, so the logged leave time can differ slightly from the
        // one sent.
        LogUtil.i("UserAction", moduleName + "," + moduleId + "," + keyword + "," + startTime + "," + CommonUtils.getTime() + "," + keywordSource + "," + BaseApplication.getInstance().getSearchUserId());
    }


    /**
     * 用户在线时间上报 （用户操作）
     */
    public void saveOperateModule(String moduleName, int moduleId, String startTime) {
        // Unlike in saveUserBrowse, this sits outside the try, so an exception from the HttpUtil
        // constructor reaches the caller.
        HttpUtil mHttpUtil = new HttpUtil(BaseApplication.getAppContext(), "kmStatistical-sync/saveOperateModule");
        try {
            RequestParams requestParams = new RequestParams(BaseConstants.USER_ACTION_URL + "kmStatistical-sync/saveOperateModule");
            requestParams.addBodyParameter("deviceNo", BaseApplication.getInstance().getAndroidID());
            requestParams.addBodyParameter("deviceType", "2");
            int userId = BaseApplication.getInstance().getAccountId();
            requestParams.addBodyParameter("userId", userId == -1 ? "0" : userId + "");
            requestParams.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            requestParams.addBodyParameter(MODULENAME, moduleName);
            requestParams.addBodyParameter(MODULEID, moduleId + "");
            requestParams.addBodyParameter("createdTime", startTime);
            requestParams.addBodyParameter("leaveTime", CommonUtils.getTime());
            mHttpUtil.postSimpleData(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("UserAction", moduleName + "," + moduleId + "," + startTime + "," + CommonUtils.getTime());
    }
}
