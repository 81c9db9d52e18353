/*
 * Sends one HTTP request described by an HttpEvent and reports the outcome to a Handler. start()
 * builds the URL from a base plus the event's mReqMethod and adds the stored token when the event
 * asks for it. It then replaces every query value with its Des3-encoded form and sends through
 * xUtils HttpUtils. The callback decodes the reply and writes mCode, mMsg and isValid into the
 * same event object. On a success code it lets the event parse the data. Every path ends in
 * stop(), which posts that event to the handler.
 */
package com.sellalor.aiguide;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据和服务器的连接
 * 
 */
@TargetApi(11)
public class HttpClient {

	public static final String TAG = "MyHttpClient";

	/**
	 * JSON keys read from the decoded reply; TAG_TOKEN is also the query parameter name the token
	 * is sent under.
	 */
	public static final String TAG_CODE = "resultCode";
	public static final String TAG_MSG = "msg";
	public static final String TAG_TOKEN = "accessToken";

	/**
	 * Only a resultCode of 1 makes the callback call parseData; any other code leaves just mCode
	 * and mMsg filled.
	 */
	public static final int RESPONSE_SUCCESS = 1;
	public static final int RESPONSE_FAIL = 0;

	// 系统异常
	public static final int ERROR_SYSTEM = 10001;
	// 服务忙
	public static final int ERROR_OUT_OF_SERVICE = 10002;
	// 请求超时
	public static final int ERROR_TIME_OUT = 10003;
	// 服务器错误
	public static final int ERROR_REQUEST = 10004;
	// 令牌丢失
	public static final int ERROR_TOKEN_NOT_NULL = 10005;
	// 令牌过期
	public static final int ERROR_TOKEN_TIMEOUT = 10006;
	// 请求参数异常
	public static final int ERROR_PARAMETER_ERROR = 10007;
	// 业务系统异常
	public static final int ERROR_BISNUESS_EXCEPTION = 10008;
	// 字典版本号为空
	public static final int ERROR_VERSION_NULL = 10009;
	// 字典版本更新
	public static final int ERROR_VERSION_UPDATE = 10010;

	private Context mContext;
	private Handler mHandler;
	private HttpEvent mHttpEvent;
	private String reqUrl;
	/**
	 * Optional base URL from the four-argument constructor; when null, start() falls back to
	 * MyDataUtil.BELNELIA_URL.
	 */
	private String mUrl;

	public HttpClient(Context mContext, Handler mHandler, HttpEvent mHttpEvent,
			String url) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.mHttpEvent = mHttpEvent;
		this.mUrl = url;
	}

	public HttpClient(Context mContext, Handler mHandler, HttpEvent mHttpEvent) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.mHttpEvent = mHttpEvent;
	}

	/**
	 * 开始网络请求
	 */
	public void start() {

		// When a dependency is missing, nothing is sent and the event goes straight to stop()
		// marked invalid.
		if (mContext == null || mHandler == null || mHttpEvent == null) {
			Log.i(TAG, "数据请求参数有空");
			mHttpEvent.isValid = false;
			stop();
			return;
		}
		if (mUrl != null) {
			// mReqMethod is appended as is, e.g. base + "/app/SystemParam/getSystemParamList?".
			reqUrl = mUrl + mHttpEvent.mReqMethod ;
		} else {
			reqUrl = MyDataUtil.BELNELIA_URL + mHttpEvent.mReqMethod;
		}
		RequestParams params = mHttpEvent.mParams;

		// The token is added before the encoding loop, so it is encoded like the other values; it
		// is read from preferences and is empty if none is stored.
		if (mHttpEvent.isNeedToken) {
			params.addQueryStringParameter(TAG_TOKEN,
					MyDataUtil.getToken(mContext));
		}
		Log.i(TAG, "请求URL:" + reqUrl);
		List<NameValuePair> mList = params.getQueryStringParams();
		NameValuePair nvp = null;
		if (mList != null) {

			String param = "";
			// Builds a log line "name:value,name:value" from the plain values, masking the token,
			// while the same pass swaps each list entry for its encoded value.
			for (int i = 0; i < mList.size(); i++) {
				nvp = mList.get(i);
				// 令牌不写入日志
				String logValue = TAG_TOKEN.equals(nvp.getName()) ? "***" : nvp.getValue();
				if (TextUtils.isEmpty(param)) {
					param = nvp.getName() + ":" + logValue;
				} else {
					param = param + "," + nvp.getName() + ":" + logValue;
				}

				// 参数值加密后再发送
				mList.set(
						i,
						new BasicNameValuePair(nvp.getName(), Des3.encode(nvp
								.getValue())));

			}
			Log.i(TAG, "请求参数：" + param);
			// After the loop nvp holds the last entry, so only that one encoded value is logged,
			// and only if it is not the token.
			if (nvp != null && !TAG_TOKEN.equals(nvp.getName())) {
				Log.i("加密请求参数", Des3.encode(nvp
						.getValue()));
			}
			 System.err.println("请求地址："+reqUrl+"?"+param);
			// The request carries a fresh RequestParams holding only the encoded list.
			params = new RequestParams();
			
			
			
			params.addQueryStringParameter(mList);
		}

		// Connection timeout of 15000 ms; both cache expiries are set to 0 so xUtils does not
		// serve a cached reply.
		HttpUtils httpUtils = new HttpUtils(15000);
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(mHttpEvent.mHttpMethod, reqUrl, params, mCallBack);
	}

	private RequestCallBack<String> mCallBack = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException error, String msg) {
			Log.i(TAG, "数据获取失败:" + msg);
			mHttpEvent.isValid = false;
			// Any transport failure gives the user-facing network message and isValid false.
			mHttpEvent.mMsg = "您的当前网络不稳定，请重新获取";
			stop();
		}

		@Override
		public void onSuccess(ResponseInfo<String> ResponseInfo) {

			try
			{
				Log.i("服务器数据", ResponseInfo.result);
				// The response body is Des3-encoded JSON text and must be decoded before parsing.
				String result = Des3.decode(ResponseInfo.result);
				Log.i(TAG, "数据获取成功:" + result);
		
				JSONObject json = new JSONObject(result);
		
				mHttpEvent.mCode = json.optInt(TAG_CODE);
				// optInt gives 0 when resultCode is absent, but getString throws when msg is
				// absent, which the catch turns into isValid false.
				mHttpEvent.mMsg = json.getString(TAG_MSG);
				// A token-timeout code (10006) ends here: the event is invalid and parseData is
				// skipped.
				if (mHttpEvent.mCode == ERROR_TOKEN_TIMEOUT) {
					Log.i(TAG, "TOKEN超时:" + result);
					mHttpEvent.isValid = false;
					stop();
					return;
				}
		
				// isValid is true for any other code, e.g. 10007 gives isValid true with no parsed
				// data, so handlers must also check mCode.
				mHttpEvent.isValid = true;
				if (mHttpEvent.mCode == RESPONSE_SUCCESS) {
					mHttpEvent.parseData(json);
					// For the card list request, the whole reply JSON is also stored in
					// preferences under USERCARD.
					if (mHttpEvent.mReqEvent == HttpEvent.REQ_cardlist_EVENT) {
						MyDataUtil.setConfig(mContext, MyDataUtil.USERCARD,
								json.toString());
					}
				}
			} catch (JSONException e) {
				// Also reached when parseData throws JSONException; stop() below still runs.
				Log.i(TAG, "数据解析失败:JSONException");
				mHttpEvent.isValid = false;
				e.printStackTrace();
			}

			stop();
		}

	};

	/**
	 * 网络结束监听
	 */
	private void stop() {

		// what carries the event id so the handler can switch on it, and obj carries the filled
		// event.
		Message msg = new Message();
		msg.obj = mHttpEvent;
		msg.what = mHttpEvent.mReqEvent;
		mHandler.sendMessage(msg);
	}

	/**
	 * 检查当前网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when there is no active network.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

}
