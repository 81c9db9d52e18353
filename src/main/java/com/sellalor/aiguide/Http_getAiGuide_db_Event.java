/*
 * Fetches the symptom guide question list by POST, with no parameters of its own beyond the token
 * HttpClient adds. parseData turns each element of the resultData array into a TreatGuide in
 * tList.
 */
package com.sellalor.aiguide;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 症状指导分级列表
 */

public class Http_getAiGuide_db_Event extends HttpEvent {
	public List<Dept_Data> dept_Datas;
	/**
	 * Recreated on each parseData call, with one entry per array element in array order.
	 */
	public List<TreatGuide> tList;

	public Http_getAiGuide_db_Event() {
		// 添加参数
		this.mReqEvent = REQ_AIGUIDEDB_EVENT;
		this.mReqMethod = "/app/user/queryZndyList.do";
		this.mHttpMethod = HttpRequest.HttpMethod.POST;
		this.mParams = new RequestParams();
	}

	@Override
	public void parseData(JSONObject obj) throws JSONException {
		dept_Datas = new ArrayList<Dept_Data>();
		tList = new ArrayList<TreatGuide>();
		// getJSONArray and every getString below throw JSONException on a missing key, and
		// HttpClient then marks the event invalid.
		JSONArray jsonArray = obj.getJSONArray("resultData");
		for (int i = 0; i < jsonArray.length(); i++) {
			TreatGuide mTreatGuide = new TreatGuide();
			mTreatGuide.prop = jsonArray.getJSONObject(i).getString("prop");
			mTreatGuide.item_id = jsonArray.getJSONObject(i).getString(
					"item_id");
			mTreatGuide.item_name = jsonArray.getJSONObject(i).getString(
					"item_name");
			mTreatGuide.body_id = jsonArray.getJSONObject(i).getString(
					"body_id");
			mTreatGuide.parent_id = jsonArray.getJSONObject(i).getString(
					"parent_id");
			// Reply keys yes_id and no_id fill yes_value and no_value; yes_prop, no_prop and
			// item_question are not set here and stay null.
			mTreatGuide.yes_value = jsonArray.getJSONObject(i).getString(
					"yes_id");
			mTreatGuide.no_value = jsonArray.getJSONObject(i)
					.getString("no_id");
			mTreatGuide.dept_id = jsonArray.getJSONObject(i).getString(
					"dept_id");
			mTreatGuide.dept_name = jsonArray.getJSONObject(i).getString(
					"dept_name");

			tList.add(mTreatGuide);
		}

	}

}
