/*
 * Runs one xUtils HTTP request described by an HttpEvent and reports the outcome back to that
 * event. start checks connectivity, joins the base server URL with the event's action, maps the
 * event's integer method to an HttpMethod and builds RequestParams with a stored Token header,
 * keeping the returned handle so cancel can abort it. The shared callback unwraps a
 * Status/Msg/Data JSON envelope and, when Status is 0, hands Data to the event either raw or
 * deserialized by Gson into the type argument of the event's generic superclass.
 */
package com.alroto.bat.base.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HttpClient {

    /**
     * Integer method codes read by getMethod; any value outside these four is sent as POST.
     */
    public static final int POST = 0;
    public static final int GET = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    public static final String TAG = "MyHttpClient";

    public static final String HEADER_APPTOKEN = "apptoken";
    public static final String HEADER_USERTOKEN = "usertoken";
    public static final String HEADER_NONESTR = "noncestr";
    public static final String HEADER_SIGN = "sign";

    /**
     * Envelope keys read in onSuccess: numeric status, message, payload.
     */
    public static final String TAG_CODE = "Status";
    public static final String TAG_MSG = "Msg";
    public static final String TAG_DATA = "Data";

    /**
     * Mutable static prefix, so changing it affects every later request from any instance.
     */
    public static String KMYY_URL = BaseConstants.SERVER_URL;

    /**
     * Null until start issues a request; cancel aborts through it.
     */
    private Callback.Cancelable mHttpHandler;
    private Context mContext;
    private HttpEvent mHttpEvent;

    public HttpClient(Context context, HttpEvent httpEvent) {
        this.mContext = context;
        this.mHttpEvent = httpEvent;
    }


    /**
     * @return HttpMethod
     */
    private HttpMethod getMethod(int reqMethod) {
        // Example: 2 yields PUT, while 0 or an unknown code such as 7 falls to POST.
        HttpMethod m;
        switch (reqMethod) {
            case GET:
                m = HttpMethod.GET;
                break;
            case PUT:
                m = HttpMethod.PUT;
                break;
            case DELETE:
                m = HttpMethod.DELETE;
                break;
            case POST:
            default:
                m = HttpMethod.POST;
                break;
        }
        return m;
    }

    /**
     * @param URL url地址
     * @return RequestParams
     */
    private RequestParams getParams(Map<String, String> reqData, String URL) {
        // A null map becomes an empty one so the loop below adds nothing.
        if (null == reqData) {
            reqData = new HashMap<>();
        }
        // Collects key=value strings only for the log line; it does not shape the request.
        List<String> prop = new ArrayList<>();
        RequestParams param = new RequestParams(URL);
        param.setUseCookie(false);// 不启用cookie
        param.addHeader("Token", SPUtils.getString("Token", ""));
        // When noParmName is set the body is sent as JSON; an exception from setAsJsonContent is
        // swallowed and building continues.
        if(mHttpEvent.noParmName){
            param.addHeader("Content-Type","application/json");
            try {
                param.setAsJsonContent(true);
            }catch (Exception e){

            }
        }
        for (String key : reqData.keySet()) {
            String value = reqData.get(key);
            prop.add(key + "=" + value);
            // GET (code 1) or a set mUseReqParams puts parameters in the query string; otherwise
            // {id=5} becomes a body field id=5.
            if (1 == mHttpEvent.mReqMethod || mHttpEvent.mUseReqParams) {
                param.addQueryStringParameter(key, value);// GET传参
            } else {
                param.addBodyParameter(key, value);// POST传参
            }
        }
        // Files attach only for POST (code 0); each key names the form field and each value is
        // cast to File.
        if (mHttpEvent.mReqMethod == 0 && mHttpEvent.mImageFiles != null) {
            Iterator iterator = mHttpEvent.mImageFiles.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                param.addBodyParameter(key.toString(), (File) mHttpEvent.mImageFiles.get(key));
            }
        }
        Log.e(TAG, "请求参数：" + prop);
        return param;
    }

    public void start() {
        // Offline, it shows a toast, reports code 1 to the event and returns before any parameters
        // are built.
        if (!NetworkUtils.isConnectedToNetwork(mContext)) {
            ToastUtil.show(mContext, "网络连接失败");
            mHttpEvent.onError(1, "请检查当前网络设置");
            LogUtil.i(TAG, "网络连接失败");
            return;
        }
        // Plain concatenation, so the action must supply any separator the base URL lacks.
        String mAction = KMYY_URL + mHttpEvent.mReqAction;
        LogUtil.i(TAG, "请求地址：" + mAction);
        HttpMethod mMethod = getMethod(mHttpEvent.mReqMethod);
        RequestParams mParams = getParams(mHttpEvent.mReqParams, mAction);
        // Overwrites any earlier handle, so cancel reaches only the latest request.
        mHttpHandler = x.http().request(mMethod, mParams, mCallBack);
    }

    public void cancel() {
        // Does nothing when start has not yet issued a request.
        if (mHttpHandler != null) {
            mHttpHandler.cancel();
        }
    }


    /**
     * One callback per instance; every outcome is routed to mHttpEvent.
     */
    private Callback.CommonCallback<String> mCallBack = new Callback.CommonCallback<String>() {

        // A cancelled request reports nothing to the event.
        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }

        /**
         * onError为请求服务器失败，onSuccess指请求服务器成功
         * 请求服务器成功后如果Status非0，也是在onSuccess中回调mHttpEvent.onError
         * 请求服务器失败的情况是网络出现问题或者完全连接不上服务器，所以onError中直接调用onError即可不用再区分code
         */
        @Override
        public void onSuccess(String s) {

            Log.e(TAG, "数据获取成功:" + s);
            int code = 0;
            String msg = "";
            try {
                JSONObject response = NBSJSONObjectInstrumentation.init(s);
                // optInt gives 0 for a missing or non-numeric Status, so such a response takes the
                // success branch.
                code = response.optInt(TAG_CODE);
                msg = response.optString(TAG_MSG);
                if (code == 0) { // 0为成功，非0为失败
                    // An absent Data key yields an empty string.
                    String data = response.optString(TAG_DATA);
                    // An event whose superclass is parameterized with List<User> gets Data parsed
                    // as List<User>; String or no type argument passes the raw text.
                    Type mType = getSuperclassTypeParameter(mHttpEvent.getClass());
                    if (null != mType && !mType.equals(String.class)) {
                        Gson gson = new GsonBuilder().create();
                        mHttpEvent.onSuccess(NBSGsonInstrumentation.fromJson(gson, data, mType));
                    } else {
                        mHttpEvent.onSuccess(data);
                    }
                } else {
                    // Non-zero Status forwards the server's own code and Msg.
                    mHttpEvent.onError(code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHttpEvent.onError(1, "数据解析失败");
            }catch (Exception e) {
                e.printStackTrace();
                mHttpEvent.onError(1,  "error on response!");
            }

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            // Every transport failure maps to code 1 with a fixed message; the throwable is not
            // inspected.
            mHttpEvent.onError(1, "系统繁忙，请稍后再试");
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Returns null when the direct superclass is a plain Class, otherwise its first type argument
     * canonicalized for Gson.
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return null;
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

}
