/*
 * Static helpers that build one HTTP request each, to payment, news, VIP-status and card-order
 * endpoints of the server behind BaseConstants.getBatUrl. Every method makes a fresh HttpUtil
 * bound to the application context and the caller's DialogRequestCallback, fills a RequestParams
 * with the endpoint URL and its parameters, and then sends it with get or post. Results reach the
 * caller only through the callback, and its type parameter picks the bean the response is
 * delivered as. The returned Cancelable is only a handle for cancelling, and it is null when
 * sending throws, because the exception is printed and swallowed.
 */
package com.alroto.bat.modules.center.api;

import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.bean.CreateOrderInfoBean;
import com.alroto.bat.modules.center.bean.IsViewInfoBean;
import com.alroto.bat.modules.center.bean.NewsInformationBean;
import com.alroto.bat.modules.center.bean.VipInfoBean;
import com.alroto.bat.modules.center.bean.VipOrderInfoBean;
import com.alroto.bat.modules.consult.Bean.WxPayBean;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class V14Api {

    /**
     * Although this is a POST, orderNo and payFee go into the query string, not the body, and the
     * callback is typed String rather than a bean.
     */
    public static Callback.Cancelable aliPay(String orderNo, String payFee, DialogRequestCallback<String> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/VIPPay/AliPay"));
        params.addQueryStringParameter("orderNo", orderNo);
        params.addQueryStringParameter("payFee", payFee);

        try {
            // If post throws, cancelable keeps its initial null and the caller gets null back, so
            // callers should null-check before cancelling.
            cancelable = httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }
    /**
     * Works like aliPay but also sends a fixed payMethod of "APP", and it hands the response to
     * the callback as a WxPayBean.
     */
    public static Callback.Cancelable wxPay(String orderNo, String payFee, DialogRequestCallback<WxPayBean> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/VIPPay/WxPay"));
        params.addQueryStringParameter("orderNo", orderNo);
        params.addQueryStringParameter("payFee", payFee);
        params.addQueryStringParameter("payMethod", "APP");

        try {
            cancelable = httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }


    /**
     * Both ints are turned into query values with String.valueOf, so orderByRead 1 and count 5 are
     * sent as "1" and "5", and the request goes out as a GET.
     */
    public static Callback.Cancelable getTopList(int orderByRead, int count, DialogRequestCallback<List<NewsInformationBean>> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/News/GetTopList"));
        params.addQueryStringParameter("orderByRead", String.valueOf(orderByRead));
        params.addQueryStringParameter("count", String.valueOf(count));
        try {
            cancelable = httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }
    /**
     * No parameters are added, so the request carries only the endpoint URL and whatever HttpUtil
     * attaches itself.
     */
    public static Callback.Cancelable isVipUser(DialogRequestCallback<IsViewInfoBean> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/Account/IsVipUser"));

        try {
            cancelable = httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }
    /**
     * Unlike the pay methods, the values go in as body parameters, under names sent exactly as
     * written with capital first letters (OpenMonth, OrderMoney, PayMoney).
     */
    public static Callback.Cancelable editUserCardOrder(String OpenMonth, String OrderMoney, String PayMoney, DialogRequestCallback<CreateOrderInfoBean> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/Account/EditUserCardOrder"));
        params.addBodyParameter("OpenMonth", OpenMonth);
        params.addBodyParameter("OrderMoney", OrderMoney);
        params.addBodyParameter("PayMoney", PayMoney);
        try {
            cancelable = httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }
    /**
     * orderNo and status are sent as body parameters, and the result arrives as a
     * VipOrderInfoBean.
     */
    public static Callback.Cancelable getUserCardOrder(String orderNo, String status, DialogRequestCallback<VipOrderInfoBean> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/Account/GetUserCardOrder"));
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("status", status);
        try {
            cancelable = httpUtil.post(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }
    /**
     * A parameterless GET whose response is delivered as a VipInfoBean.
     */
    public static Callback.Cancelable getUserCard(DialogRequestCallback<VipInfoBean> callback){
        Callback.Cancelable cancelable = null;
        HttpUtil httpUtil = new HttpUtil(BaseApplication.getAppContext(), callback);
        RequestParams params = new RequestParams(BaseConstants.getBatUrl("api/Account/GetUserCard"));
        try {
            cancelable = httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cancelable;
    }

}
