/*
 * Describes one server request and holds its result. Each subclass sets mReqEvent, mReqMethod,
 * mHttpMethod and mParams in its constructor. HttpClient reads these fields to send the request,
 * then writes isValid, mCode and mMsg. It calls parseData only when the code is 1. The filled
 * object then comes back to the Handler as Message.obj, with mReqEvent as Message.what.
 */
package com.sellalor.aiguide;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpEvent {

	/**
	 * Event ids, used by HttpClient as Message.what, so a handler tells requests apart by these
	 * values.
	 */
	public static final int REQ_getSmsCode_EVENT = 1000;
	public static final int REQ_register_EVENT = 1001;
	public static final int REQ_updatePwd_EVENT = 1002;
	public static final int REQ_forgetPwd_EVENT = 1003;
	public static final int REQ_login_EVENT = 1004;
	public static final int REQ_addcard_EVENT = 1005;
	public static final int REQ_GETDEPARTMENT_EVENT=1006;
	public static final int REQ_GETSCHEDULEINFO=1007;
	public static final int REQ_GETSCHEDULEDETAIL=1008;
	public static final int REQ_cardlist_EVENT = 1009;
	public static final int REQ_carddel_EVENT = 1010;
	public static final int REQ_PUSHREGISTER = 1011;
	public static final int REQ_CHOOSETIME = 1012;
	public static final int REQ_recordList_EVENT = 1013;
	public static final int REQ_reportList_EVENT = 1014;
	public static final int REQ_reportDetail_EVENT = 1015;
	public static final int REQ_billList_EVENT = 1016;
	public static final int REQ_billDetail_EVENT = 1017;
	public static final int REQ_billPush_EVENT = 1018;
	public static final int REQ_COLLECTDOC_EVENT = 1019;
	public static final int REQ_CANCLECOLLECTDOC_EVENT = 1020;
	public static final int REQ_COLECTLIST_EVENT = 1021;
	public static final int REQ_getPayInfo1_EVENT = 1022;
	public static final int REQ_getPayInfo2_EVENT = 1023;
	public static final int REQ_ParamList_EVENT = 1024;
	public static final int REQ_AIGUIDEDB_EVENT=1025;
	public static final int REQ_STARTDOCLIST_EVENT=1026;
	public static final int REQ_GETPACSLIST_EVENT=1027;
	public static final int REQ_GETPACSDETAILS_EVENT=1028;
	public static final int REQ_DrugList_EVENT=1029;
	public static final int REQ_DrugDetail_EVENT=1030;
	/**
	 * 物流信息
	 */
	public static final int REQ_WULIU_EVENT=1031;
	/**
	 * 查看还在排班的医生
	 */
	public static final int REQ_getDoctorList_EVENT=1032;
	/**获取医生信息*/
	public static final int REQ_getDoctorInfo_EVENT=1033;
	/**创建订单*/
	public static final int REQ_createOrder_EVENT=1034;
	/**医生回复图文上传到服务器*/
	public static final int REQ_uploadimage_EVENT=1035;
	/**获取门诊图文异步视频的历史互动记录*/
	public static final int REQ_operateHisInfo_EVENT=1036;
	/**
	 * Same value as REQ_operateHisInfo_EVENT, so both reach the handler with the same what.
	 */
	public static final int REQ_operateHis_EVENT=1036;
	/**获取患者图文巡检*/
	public static final int REQ_getImageCounselList_EVENT=1037;
	/**获取门诊语音视频问诊内容*/
	public static final int REQ_getVoiceAndVideo_EVENT=1038;
	/**进入到诊室*/
	public static final int REQ_IntoRoom_EVENT=1039;
	/**查询排班*/
	public static final int REQ_getDocArrageInfo_EVENT=1040;
	/**扫码订单查询*/
	public static final int REQ_sweepDoctorInfo_EVENT=1041;
	public static final int REQ_COLLECTDOC1_EVENT=1042;
	public static final int REQ_COLECTLIST1_EVENT=1043;
	/**提交申请退款*/
	public static final int REQ_applyRefund_EVENT =1044;
	/**修改联系人信息*/
	public static final int REQ_updateUserInfo_EVENT =1045;
	/**获取退款原因*/
	public static final int REQ_loadRefundReason_EVENT =1046;
	/**获取推送消息*/
	public static final int REQ_getMessageList_EVENT =1047;
	/**获取订单状态*/
	public static final int REQ_getOrderDoneInfo_EVENT =1048;
	/**获取视频信息*/
	public static final int REQ_callCmd_EVENT =1049;
	public static final int REQ_lineStatus_EVENT =1050;
	public static final int REQ_registerUserHx_EVENT =1051;
	/**获取退款原因*/
	public static final int REQ_getUserRefundReason_EVENT =1052;
	/**视频语音获取问诊订单信息*/
	public static final int REQ_findVideoOrVoiceOrder_EVENT =1053;
	/**获取订单列表接口*/
	public static final int REQ_getOrderList_EVENT =1054;

	/**
	 * Static, so one value is shared by every event instance.
	 */
	public static boolean isFoucse;
	
	/**
	 * HTTP verb that HttpClient passes to HttpUtils.send.
	 */
	public HttpRequest.HttpMethod mHttpMethod;

	/**
	 * Path appended directly to the base URL; it may end in "?", as in the system-parameter
	 * request.
	 */
	public String mReqMethod;
	/**
	 * Query parameters in plain form; HttpClient encodes each value before sending.
	 */
	public RequestParams mParams;
	public int mReqEvent;

	/**
	 * Written by HttpClient: false after a failure, token timeout or parse error, true once a
	 * reply with any other code is read.
	 */
	public boolean isValid;
	/**
	 * resultCode from the reply, 0 when the key is missing; 1 means success.
	 */
	public int mCode;
	public String mMsg;

	/**
	 * Defaults to true, so HttpClient adds accessToken unless a subclass sets this to false.
	 */
	public boolean isNeedToken=true;
	// 解析JSON数据
	public abstract void parseData(JSONObject obj) throws JSONException;
}
