/*
 * Builds order and schedule requests against the server base URL and sends them through the
 * HttpUtil the caller passes in, using GET for the two lookups and POST for the two writes. Each
 * method fills xUtils RequestParams with form fields and returns nothing, so any handling of the
 * response is left to that HttpUtil. Any exception thrown while sending is caught and only its
 * stack trace is printed.
 */
package com.alroto.bat.wxapi;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;

import org.xutils.http.RequestParams;

/**
 * 功能：下订单http统一处理事件
 */
public class OrderHttpEvent {

    /**
     * Holds the server URL as it was when the class loaded. The paths below have no leading slash,
     * so the joined URL is only well formed if this value ends with one.
     */
    private static String baseUrl = BaseConstants.SERVER_URL;

    /**
     * 医生排班查询
     *
     * @param doctorId 医生id
     */
    public static void searchDoctorSchedule(HttpUtil httpUtil, String doctorId) {
        RequestParams requestParams = new RequestParams(baseUrl + "api/Doctor/SearchDoctorSchedule");
        // Field names are sent exactly as written, and their case differs between methods
        // (doctorId here, OrderNo below), so keep each one as it is.
        requestParams.addBodyParameter("doctorId", doctorId);
        try {
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新指定订单号的咨询订单排班
     *
     * @param orderNo    String 订单编号
     * @param scheduleId 排班id
     */
    public static void updateConsultOrder(HttpUtil httpUtil, String orderNo,String scheduleId) {
        RequestParams requestParams = new RequestParams(baseUrl + "api/order/UpdateConsultOrder");
        requestParams.addBodyParameter("OrderNo", orderNo);
        requestParams.addBodyParameter("ScheduleId",scheduleId);
        try {
            httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户是否可以进入图文或者语音的房间
     *
     * @param orderNo String 订单编号
     */
    public static void isCanEnterRoom(HttpUtil httpUtil, String orderNo) {
        RequestParams requestParams = new RequestParams(baseUrl + "api/order/CanEnterRoom");
        requestParams.addBodyParameter("orderNo", orderNo);
        try {
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 咨询支付
     *
     * @param docID                医生id
     * @param OrderType            订单类型
     * @param price                金额
     * @param IllnessDescription   病症描述
     * @param uploadImageAddress   图片地址
     * @param scheduleId           排班id
     */
    public static void createConsultOrder(HttpUtil httpUtil, String docID, int OrderType, String price, String IllnessDescription, String uploadImageAddress, String scheduleId) {
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/order/CreateConsultOrder");
        requestParams.addBodyParameter("DoctorID", docID);
        // The int order type is sent as its decimal text, so 2 becomes "2"; price is passed
        // through as given.
        requestParams.addBodyParameter("OrderType", OrderType + "");
        requestParams.addBodyParameter("OrderMoney", price);
        requestParams.addBodyParameter("IllnessDescription", IllnessDescription);
        requestParams.addBodyParameter("Images", uploadImageAddress);
        requestParams.addBodyParameter("ScheduleId", scheduleId);
        try {
            httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
