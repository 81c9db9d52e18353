/*
 * Static helpers that call the YY server for payments, orders and doctor lists. Each method builds
 * xUtils RequestParams from a path passed through BaseConstants.getYYUrl and adds its own query,
 * form or JSON body data. convertParams then attaches the four auth headers from a
 * KmApiConfigBean, and the request is sent through an HttpUtil bound to the caller's callback. The
 * returned Cancelable lets the caller abort the request, and any exception from building or
 * sending propagates to the caller.
 */
package com.alroto.bat.modules.consult.yyapi;

import android.content.Context;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.YYDialogRequestCallback;
import com.alroto.bat.modules.center.bean.ConfirmOrderParams;
import com.alroto.bat.modules.center.bean.OrderPrescriptionResultBean;
import com.alroto.bat.modules.center.bean.OrderStateBean;
import com.alroto.bat.modules.center.bean.PlaceOrderParams;
import com.alroto.bat.modules.consult.Bean.ConsultYzDoctorBean;
import com.alroto.bat.modules.consult.Bean.WxPayBean;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class YYApi {
    /**
     * 支付宝支付金额
     *
     * @param context
     * @param ordNumber
     * @param configBean
     * @param callback
     * @return
     * @throws Exception
     */
    public static Callback.Cancelable alipay(Context context, String ordNumber,
                                             KmApiConfigBean configBean, YYDialogRequestCallback<String> callback)
            throws Exception {
        // The callback is bound to the HttpUtil before the request exists, and nothing is sent
        // until the get call on the last line.
        HttpUtil httpUtil = HttpUtil.get(context, callback);

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Cashier/AliPay"));
        params.addQueryStringParameter("OrderNo", ordNumber);
        params.addQueryStringParameter("SignType", "0");

        // convertParams adds the headers to this same params object and returns it, so the headers
        // are in place before the GET is issued.
        return httpUtil.get(convertParams(params, configBean));
    }

    /**
     * 微信支付金额
     *
     * @param context
     * @param ordNumber
     * @param configBean
     * @param callback
     * @return
     * @throws Exception
     */
    public static Callback.Cancelable wxpay(Context context, String ordNumber,
                                            KmApiConfigBean configBean, YYDialogRequestCallback<WxPayBean> callback)
            throws Exception {
        HttpUtil httpUtil = HttpUtil.get(context, callback);

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Cashier/WxPay"));
        params.addQueryStringParameter("OrderNo", ordNumber);
        params.addQueryStringParameter("SignType", "0");

        // Same request shape as alipay, differing only in the path and in the WxPayBean callback
        // type.
        return httpUtil.get(convertParams(params, configBean));
    }

    /**
     * 订单确认
     * @param context
     * @param orderParams
     * @param configBean
     * @param callback
     * @return
     * @throws Exception
     */
    public static Callback.Cancelable confirmOrder(Context context, ConfirmOrderParams orderParams,
                                                   KmApiConfigBean configBean, YYDialogRequestCallback<OrderPrescriptionResultBean> callback)
            throws Exception {
        HttpUtil httpUtil = HttpUtil.get(context, callback);

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Orders/Confirm"));
        params.setMethod(HttpMethod.POST);
        params.addHeader("Content-type", "application/json");
        // The order is serialised with Gson into the request body, and the JSON flag marks that
        // body as JSON content.
        params.setBodyContent(GsonUtil.toJson(orderParams));
        params.setAsJsonContent(true);

        return httpUtil.post(convertParams(params, configBean));
    }

    /**
     *订单提交
     * @param context
     * @param orderParams
     * @param configBean
     * @param callback
     * @return
     * @throws Exception
     */
    public static Callback.Cancelable createOrder(Context context, PlaceOrderParams orderParams,
                                                  KmApiConfigBean configBean, YYDialogRequestCallback<OrderStateBean> callback) throws Exception {
        HttpUtil httpUtil = HttpUtil.get(context, callback);

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/UserRecipeOrders"));
        params.setMethod(HttpMethod.POST);
        // The header name's casing differs from confirmOrder's, which does not matter because HTTP
        // header names are case-insensitive.
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        params.setBodyContent(GsonUtil.toJson(orderParams));

        return httpUtil.post(convertParams(params, configBean));
    }

    /**
     * 获取咨询医生列表
     *
     * @param context
     * @param page
     * @param configBean
     * @param callback
     * @return
     * @throws Exception
     */
    public static Callback.Cancelable freeClinic(Context context, String page,
                                                 KmApiConfigBean configBean, YYDialogRequestCallback<List<ConsultYzDoctorBean>> callback)
            throws Exception {
        HttpUtil httpUtil = HttpUtil.get(context, callback);

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Doctors/FreeClinic"));
        params.setMethod(HttpMethod.GET);
        // The page is passed as the caller's string, with no check or parsing.
        params.addParameter("page", page);
        return httpUtil.get(convertParams(params, configBean));
    }

    /**
     * 获取当日可预约医生列表
     */
    public static Callback.Cancelable getAvailableDoctors(Context context, String page,
                                                            KmApiConfigBean configBean,
                                                            YYDialogRequestCallback<List<Http_GetFreeDocList_Event.DataEntity>>
                                                                    callback)
            throws Exception {
        HttpUtil httpUtil = HttpUtil.get(context, callback);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Locale.CHINA only selects calendar conventions. The instant is the current time and the
        // formatter uses the device's default time zone, so the result is today's local date as
        // yyyy-MM-dd, a ten-character string with zero-padded month and day.
        String currDate = df.format(Calendar.getInstance(Locale.CHINA).getTime());

        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Doctors/GetAvailableDoctors"));
        params.setMethod(HttpMethod.GET);
        params.addParameter("ScheduleDate", currDate);
        // Unlike freeClinic, the page goes under CurrentPage, alongside the schedule date.
        params.addParameter("CurrentPage", page);

        return httpUtil.get(convertParams(params, configBean));

    }

    /**
     * Adds the apptoken, noncestr, sign and userid headers from the config bean, changing params
     * in place and returning it for chaining. Every public method calls this before sending, so a
     * null configBean throws here before any request goes out.
     */
    private static RequestParams convertParams(RequestParams params, KmApiConfigBean configBean) {
        params.addHeader("apptoken", configBean.getApptoken());
        params.addHeader("noncestr", configBean.getNoncestr());
        params.addHeader("sign", configBean.getSign());
        params.addHeader("userid", configBean.getUserid());
        return params;
    }
}
