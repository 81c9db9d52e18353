/*
 * Wraps xUtils3 HTTP calls so every request goes through send(). send() attaches the saved "Token"
 * header, tells an ENetWorkCallBack that the request started, logs the request and dispatches it.
 * On success the body either goes straight to the callback or is first checked by checkResult,
 * which turns a non-zero ResultCode into a ReLoginException (-2) or a NetException. Transport
 * errors go to callError unchanged. Each instance fixes one callback and one tag, and requestWlyy
 * runs a config lookup before the real request and returns one cancel handle covering both steps.
 */
package com.alroto.bat.base.net;

import android.content.Context;

import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.modules.consult.yyapi.KmConfigApi;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils3 网络请求封装：每个请求带 SP 中的 "Token" 头，结果交给 NetWorkCallBack。
 * get/post/postNoJson/postImage 只在 ResultCode == 0 时回调 callBack(json, tag)，
 * 否则 callError(异常带 ResultMessage, tag)；getSimpleData/postSimpleData 原样回传响应体。
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    private Context context;
    private NetWorkCallBack callBack;
    /**
     * Passed back with every result so a shared callback can tell requests apart; 0 unless given.
     */
    private int tag;

    public HttpUtil(Context context, NetWorkCallBack callBack, int tag) {
        this.context = context;
        this.callBack = callBack;
        this.tag = tag;
    }

    public HttpUtil(Context context, NetWorkCallBack callBack) {
        this(context, callBack, 0);
    }

    /**
     * 无回调的上报请求（用户行为统计），name 只用于日志
     */
    public HttpUtil(Context context, String name) {
        this(context, null, 0);
    }

    public static HttpUtil get(Context context, NetWorkCallBack callBack) {
        return new HttpUtil(context, callBack);
    }

    public static HttpUtil get(Context context, NetWorkCallBack callBack, int tag) {
        return new HttpUtil(context, callBack, tag);
    }

    public static void cancel(Callback.Cancelable cancelable) {
        // A null handle or one that is already cancelled is ignored, so calling this twice is
        // harmless.
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
    }

    public Callback.Cancelable get(RequestParams params) {
        return send(HttpMethod.GET, params, true);
    }

    public Callback.Cancelable post(RequestParams params) {
        // setAsJsonContent makes xUtils send the parameters as a JSON body instead of a form.
        params.setAsJsonContent(true);
        return send(HttpMethod.POST, params, true);
    }

    /**
     * Passes false for checkResult, so callers get the raw body even when ResultCode is non-zero.
     */
    public Callback.Cancelable getSimpleData(RequestParams params) {
        return send(HttpMethod.GET, params, false);
    }

    public Callback.Cancelable postSimpleData(RequestParams params) {
        return send(HttpMethod.POST, params, false);
    }

    /**
     * 以表单方式提交（不转成 JSON）
     */
    public Callback.Cancelable postNoJson(RequestParams params) {
        // No setAsJsonContent here, unlike post(); the ResultCode check still applies.
        return send(HttpMethod.POST, params, true);
    }

    /**
     * 以 multipart 方式上传文件
     */
    public Callback.Cancelable postImage(RequestParams params) {
        // Multipart mode sends the file parameters added to params as separate parts.
        params.setMultipart(true);
        return send(HttpMethod.POST, params, true);
    }

    /**
     * 上传图片到网络医院，带网络医院的签名头
     */
    public Callback.Cancelable postImageToNetHos(RequestParams params, String apptoken, String noncestr,
                                                 String userid, String sign) {
        params.addHeader("apptoken", apptoken);
        params.addHeader("noncestr", noncestr);
        params.addHeader("userid", userid);
        params.addHeader("sign", sign);
        // The signature headers are added first; send() then adds the Token header as well.
        return postImage(params);
    }

    /**
     * 网络医院请求：先取 KmApiConfig 签名头，再按 params 自带的方法发送
     */
    public Callback.Cancelable requestWlyy(final HttpUtil httpUtil, Context context, final RequestParams params) {
        // Single-element arrays let the anonymous classes below share and update these values
        // across the asynchronous config callback and the returned handle.
        final Callback.Cancelable[] current = new Callback.Cancelable[1];
        final boolean[] cancelled = new boolean[1];
        final KmConfigApi configApi = new KmConfigApi();
        configApi.getKmApiConfig(context, false, new KmConfigApi.Hook() {
            @Override
            public void hook(KmApiConfigBean config) {
                // If cancel() ran before the config arrived, or no config came back, the request
                // is never sent and the callback gets neither callBack nor callError.
                if (cancelled[0] || config == null) {
                    return;
                }
                params.addHeader("apptoken", config.getApptoken());
                params.addHeader("noncestr", config.getNoncestr());
                params.addHeader("sign", config.getSign());
                params.addHeader("userid", config.getUserid());
                // Falls back to GET when params carries no method.
                HttpMethod method = params.getMethod() == null ? HttpMethod.GET : params.getMethod();
                // The request is sent through httpUtil, so its result reaches that instance's
                // callback and tag, not this one's.
                current[0] = httpUtil.send(method, params, true);
            }
        });
        // This handle is returned before the real request exists. cancel() must therefore stop the
        // pending config lookup and also the request in current[0], if it has started.
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                cancelled[0] = true;
                configApi.cancel();
                HttpUtil.cancel(current[0]);
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
    }

    private Callback.Cancelable send(HttpMethod method, RequestParams params, final boolean checkResult) {
        // The token is read again on every call, so a token saved after login applies to the next
        // request; with none stored the default "" is sent.
        params.addHeader("Token", SPUtils.getString("Token", ""));
        if (callBack instanceof ENetWorkCallBack) {
            ((ENetWorkCallBack) callBack).start(tag);
        }
        LogUtil.i(TAG, method + " " + params.getUri());
        return x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result: " + result);
                // Instances without a callback only log the response.
                if (callBack == null) {
                    return;
                }
                if (checkResult) {
                    // For example, {"ResultCode":-2} yields a ReLoginException and
                    // {"ResultCode":5} a NetException with code 5. {"ResultCode":0}, or a body
                    // that is not JSON, reaches callBack.
                    Exception error = checkResult(result);
                    if (error != null) {
                        callBack.callError(error, tag);
                        return;
                    }
                }
                callBack.callBack(result, tag);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e(TAG, "error: " + ex);
                if (callBack != null) {
                    callBack.callError(ex, tag);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * ResultCode 为 0（或响应不是带 ResultCode 的 JSON 对象）时返回 null，否则返回对应异常
     */
    private static Exception checkResult(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
            // A body that is not a JSON object, such as an array, plain text or an empty string,
            // counts as success.
            return null;
        }
        // optInt returns 0 when ResultCode is absent, so a JSON object without that key also
        // counts as success.
        int code = json.optInt("ResultCode");
        if (code == 0) {
            return null;
        }
        String message = json.optString("ResultMessage");
        return code == -2 ? new ReLoginException(message) : new NetException(code, message);
    }
}
