// Stand-in for xUtils 2 (com.lidroid.xutils, not served): sends a request through OkHttp and answers the callback on the main thread.
// Query-string parameters go into the URL; body parameters, if any, are sent as a form.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder().connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    /**
     * Both expiry settings are ignored and nothing is cached, unlike xUtils 2, which keeps GET
     * answers in its HTTP cache for the given time.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * xUtils 2 returns a handler that can cancel the request; this stub returns nothing, so a sent
     * request cannot be stopped.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            fail(callBack, new HttpException(0, "bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        RequestBody body = null;
        if (params != null) {
            for (NameValuePair pair : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
            }
            if (!params.getBodyParams().isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (NameValuePair pair : params.getBodyParams()) {
                    form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
                }
                body = form.build();
            }
        }
        if (body == null && method != HttpRequest.HttpMethod.GET) {
            body = new FormBody.Builder().build();
        }
        Request request = new Request.Builder().url(urlBuilder.build())
                .method(method.name(), method == HttpRequest.HttpMethod.GET ? null : body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(0, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text = response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    fail(callBack, new HttpException(code, text));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<>(text, code));
                    }
                });
            }
        });
    }

    private static void fail(final RequestCallBack<String> callBack, final HttpException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
