/*
 * Requests the system parameter list by POST with one "value" query parameter. parseData copies
 * string fields of resultData into a new ParamList.
 */
package com.sellalor.aiguide;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统参数
 */
public class Http_ParamList_Event extends HttpEvent {

	public ParamList paramList;

	public Http_ParamList_Event(String value) {
		// 添加参数
		this.mReqEvent = REQ_ParamList_EVENT;
		// The trailing "?" is part of the path that HttpClient appends to the base URL.
		this.mReqMethod = "/app/SystemParam/getSystemParamList?";
		this.mHttpMethod = HttpRequest.HttpMethod.POST;
		this.mParams = new RequestParams();
		this.mParams.addQueryStringParameter("value", value);
	}

	@Override
	public void parseData(JSONObject obj) throws JSONException {
		JSONObject jsonObject = obj.optJSONObject("resultData");
		paramList = new ParamList();
		
		// optString gives an empty string for a missing key; the reply key "dzver" is lower case
		// but is stored in dzVer.
		paramList.ver = jsonObject.optString("ver");
		paramList.pay = jsonObject.optString("pay");
		paramList.wxpay = jsonObject.optString("wxpay");
		paramList.alpay = jsonObject.optString("alpay");
		paramList.jkytp = jsonObject.optString("jkytp");
		paramList.hsptp = jsonObject.optString("hsptp");
		paramList.dzVer = jsonObject.optString("dzver");
		paramList.fUAz = jsonObject.optString("fUAz");
	}
}
