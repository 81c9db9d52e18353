/*
 * Sends the request described by an HttpEvent with xUtils and hands every outcome back through a
 * Handler. A caller builds the client with a Context, a Handler and a prepared event, then calls
 * start. When no network is active, start fails at once. Otherwise it sends the event's method and
 * params to the base URL plus the event's relative url. The callback copies ResultCode,
 * ResultMessage and the Gson-parsed Data into that same event, and stop posts the event as the
 * message object, so the event is the one shared result holder.
 */
package com.alroto.bat.modules.consult.Bean;

import com.alroto.bat.base.constant.BaseConstants;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：网络请求客户端类
 **/

public class HttpClient
{
        /**
         * Used as Message.what for every result, failures included, so receivers must read the
         * event's code and isValid to tell outcomes apart.
         */
        public static final int RESPONSE_SUCCESS = 0;
        /**
         * Written into the event's code for local failures (offline, transport error, parse error)
         * in place of a server ResultCode.
         */
        public static final int RESPONSE_FAIL = -1;

        public static final String SERVERURL = BaseConstants.SERVER_URL;
        
        private static String TAG = "MyHttpClient";

        private Handler mHandler;
        private Context mContext;
        private HttpEvent mHttpEvent;

        public HttpClient(Context context, Handler handler, HttpEvent event)
        {
                mContext = context;
                mHandler = handler;
                mHttpEvent = event;
        }


        /**
         * 开始网络请求
         */
        public void start()
        {
                // On the offline path stop runs synchronously on the caller's thread, so start
                // should be called from a thread that can show a Toast.
                if(!isNetworkConnected(mContext))
                {
                        stop(false, "网络连接失败");
                }
                else
                {
                        // The timeout is 15 * 1000 = 15000 ms, and both cache expiries are set to
                        // 0 so a repeated GET is not answered from the xUtils cache.
                        HttpUtils httpUtils = new HttpUtils(15 * 1000);
                        httpUtils.configCurrentHttpCacheExpiry(0);
                        httpUtils.configDefaultHttpCacheExpiry(0);
                        httpUtils.send(mHttpEvent.method, SERVERURL+mHttpEvent.url, mHttpEvent.params, mCallBack);
                }
        }

        /**
         * 结束网络请求，所有的返回结果均通过mHandler返回给父界面
         * @param resultValue  true:操作成功,false:操作失败
         * @param result       反馈的信息内容
         */
        public void stop(boolean resultValue, String result)
        {
                // Only failures overwrite code and info. On success they already hold the server's
                // values, and the result text is neither shown nor stored.
                if(!resultValue)
                {
                        mHttpEvent.code = RESPONSE_FAIL;
                        mHttpEvent.info = result;
                        Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
                }

                if(mHandler!=null)
                        mHandler.sendMessage(mHandler.obtainMessage(RESPONSE_SUCCESS, mHttpEvent));
        }

        /**
         * 网络状态检测
         */
        public static boolean isNetworkConnected(Context context)
        {
                // Returns false for a null context or when there is no active network; reading the
                // active network needs the ACCESS_NETWORK_STATE permission.
                if(context != null)
                {
                        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                        if(mNetworkInfo != null)
                        {
                                return mNetworkInfo.isAvailable();
                        }
                }
                return false;
        }

        /**
         * 回调处理
         */
        private RequestCallBack<String> mCallBack = new RequestCallBack<String>()
        {
                @Override
                public void onFailure(HttpException arg0, String arg1)
                {
                        Log.e(TAG, "onFailure:" + mHttpEvent.url + "---->" + arg1);
                        stop(false, "数据请求失败");
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0)
                {
                        try
                        {
                                Log.e(TAG, "onSuccess:" + mHttpEvent.url);
                                Log.i(TAG, arg0.result);

                                // For a body with ResultCode 0, ResultMessage ok and a Data array,
                                // code becomes 0, info becomes ok, and the array's JSON text is
                                // parsed into dataType. A missing ResultCode also yields 0,
                                // because optInt defaults to 0.
                                JSONObject jsonData = new JSONObject(arg0.result);
                                mHttpEvent.code = jsonData.optInt("ResultCode");
                                mHttpEvent.info = jsonData.optString("ResultMessage");
                                mHttpEvent.data = new Gson().fromJson(jsonData.optString("Data"), mHttpEvent.dataType);
                                // isValid is set only here, after every parse step has succeeded;
                                // the failure paths leave it as it was.
                                mHttpEvent.isValid = true;

                                stop(true, "数据请求成功");
                        }
                        catch(JSONException | JsonSyntaxException e)
                        {
                                Log.i(TAG, e.getClass().getSimpleName() + ":" + e.getMessage());
                                stop(false, "数据解析失败");
                                e.printStackTrace();
                        }
                }

        };

}
