/*
 * Runs a payment in three stages for WeChat, Alipay and the kmPay SDK, chosen by mPayWay (0, 1 or
 * 2). startPay asks the subclass for request parameters and sends them to the server behind a
 * loading dialog, and callBack turns the server's order data into the provider call. Alipay and
 * kmPay outcomes end in a toast or the cancelPayToast hook, an EventBus PaySuccessEvent or
 * PayFailedEvent and, on success, jumpPayResult. Alipay reports through mHandler from a worker
 * thread, and kmPay reports through a broadcast receiver registered on first use and unregistered
 * in onDestroy. mPayWay must not change between startPay and callBack, since both branch on it.
 */
package com.alroto.bat.wxapi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.Bean.PayResult;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.utils.DialogUtils;
import com.elledor.kmpay.PayTask;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 支付抽象类
 */

@NBSInstrumented
public abstract class BasePayFragment extends BaseFragment implements NetWorkCallBack {

    //支付宝支付结果同步信息
    protected static final int SDK_PAY_FLAG = 1;
    //获取支付信息
    protected static final int GET_PAY_INFO = 10086;
    //支付方式 -1:未选择 0:微信 1:支付宝 2:开码支付
    protected int mPayWay = -1;
    /**
     * Filled from a successful Alipay result, together with mPayTime and payMoney, just before
     * jumpPayResult runs.
     */
    protected String payID;
    protected String mConsultID;
    protected String mOrderType;//订单类型
    protected String mConsultType;//咨询类型
    protected double mPayPrice;
    protected String payMoney;
    /**
     * Loading dialog shown by startPay and closed by callBack or callError.
     */
    protected Dialog mDialog;
    protected Dialog dialog;
    protected String mPaySucessType;
    protected String mPayTime;
    /**
     * Taken from the host WXPayEntryActivity, or created and registered with the order's appId
     * when that returns null.
     */
    private IWXAPI wxApi;
    protected KMPayEntity kmPayEntity;//开码支付
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the fragment; Alipay results sent from the worker thread are handled on that thread, where
     * the toasts and events run.
     */
    @SuppressLint({"HandlerLeak", "InlinedApi"})
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    LogUtil.d("TAG", "payResult---->" + payResult.getResult());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String payInfo = payResult.getResult();
                        // Fields are cut out between markers: 10 and 12 are the lengths of
                        // "&trade_no=", "total_fee=" and "notify_time=", so a result containing
                        // total_fee=0.01&trade_no=ABC&trade_status gives payMoney "0.01" and payID
                        // "ABC". Each end marker must come after its field's start marker, or
                        // substring throws StringIndexOutOfBoundsException.
                        payID = payInfo.substring(payInfo.indexOf("&trade_no=") + 10, payInfo.indexOf("&trade_status"));
                        mPayTime = payInfo.substring(payInfo.indexOf("notify_time=") + 12, payInfo.indexOf("&notify_type"));
                        payMoney = payInfo.substring(payInfo.indexOf("total_fee=") + 10, payInfo.indexOf("&trade_no"));
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PaySuccessEvent());
                        jumpPayResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        EventBus.getDefault().post(new PayFailedEvent());
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        EventBus.getDefault().post(new PayFailedEvent());
                        cancelPayToast();
                    } else {
                        // 其他值判断为支付失败
                        EventBus.getDefault().post(new PayFailedEvent());
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private Context mReceiverContext;
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            // Only the com.kmpay518.result action is handled; its isSuccess extra goes to
            // dealResult.
            if ("com.kmpay518.result".equals(intent.getAction())) {
                String isSuccess = intent.getStringExtra("isSuccess");
                dealResult(isSuccess);
            }
        }
    };

    /**
     * Stops with a toast when no way is chosen or, for WeChat, when the app is missing or
     * unsupported. The HTTP verb follows the method of the subclass's params, and the answer
     * arrives in callBack or callError tagged GET_PAY_INFO.
     */
    protected void startPay() {
        if (mPayWay == -1) {
            ToastUtil.show(context, "请选择支付方式");
            return;
        }

        RequestParams requestParams = null;
        if (mPayWay == 0) {
            //请判断微信是否可用
            if (!isWXAppInstalledAndSupported()) {
                ToastUtil.show(context, "请先安装微信客户端！");
                return;
            }
            requestParams = getWxPayRequestParams();
        } else if (mPayWay == 1) {

            requestParams = getAliPayRequestParams();
        } else if (mPayWay == 2) {
            requestParams = getKmPayRequestParams();
        }

        try {
            // The dialog is created before the request so that callBack and callError can close
            // it.
            mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
            HttpUtil httpUtil = new HttpUtil(context, this, GET_PAY_INFO);
            if (requestParams.getMethod() == HttpMethod.POST) {
                httpUtil.post(requestParams);
            } else {
                httpUtil.get(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取微信的请求参数
     */
    protected abstract RequestParams getWxPayRequestParams();

    /**
     * 获取支付宝的请求参数
     */
    protected abstract RequestParams getAliPayRequestParams();

    /**
     * 获取开码支付的请求参数
     */
    protected abstract RequestParams getKmPayRequestParams();

    /**
     * 判断微信是否可用,在支付时候调用
     */
    protected boolean isWXAppInstalledAndSupported() {
        // Builds a fresh IWXAPI for this check only; the check passes when WeChat is both
        // installed and supports the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }

    /**
     * 网络请求回调
     */
    @Override
    public void callBack(String data, int tag) {
        // Closes the loading dialog, then reads data by the same mPayWay used in startPay: WeChat
        // expects JSON whose ResultCode 0 carries the PayReq fields in Data, Alipay takes the Data
        // string as the order info, and kmPay maps the whole body to KMPayEntity. A WeChat
        // ResultCode other than 0 launches nothing and shows no toast, while parse errors show the
        // failure toast.
        DialogUtils.closeDialog(mDialog);
        switch (tag) {
            case GET_PAY_INFO:

                if (mPayWay == 0) {
                    Gson gson = new Gson();

                    try {
                        WxPayResult wxPayResult = gson.fromJson(data, WxPayResult.class);
                        if (wxPayResult.ResultCode == 0) {
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayResult.Data.appid;
                            payReq.partnerId = wxPayResult.Data.partnerId;
                            payReq.prepayId = wxPayResult.Data.prepay_id;
                            payReq.nonceStr = wxPayResult.Data.nonce_str;
                            payReq.timeStamp = wxPayResult.Data.timeStamp;
                            payReq.sign = wxPayResult.Data.sign;
                            payReq.packageValue = wxPayResult.Data.packageX;
                            weixinpay(payReq);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(context, "支付失败");
                    }
                } else if (mPayWay == 1) {
                    try {
                        // Only JSONException is caught here, for example when data is not JSON or
                        // has no Data key.
                        JSONObject jsonObject = new JSONObject(data);
                        String s = jsonObject.getString("Data");
                        alipay(s);
                    } catch (JSONException e) {
                        ToastUtil.show(context, "支付失败");
                    }
                } else if (mPayWay == 2) {
                    Gson gson = new Gson();
                    try {
                        kmPayEntity = gson.fromJson(data, KMPayEntity.class);

                        // Exceptions thrown by kmPay itself also land in the catch below and show
                        // the failure toast.
                        kmPay();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(context, "支付失败");
                    }
                }
                break;


        }
    }

    /**
     * 开码支付订单信息
     */
    protected void kmPay() {
        // Keys go into a TreeMap so formatParam walks them in sorted order; sign is not added to
        // the map but is still passed to PayTask.pay with the other fields.
        Map<String, String> params = new TreeMap<String, String>();

        String body = kmPayEntity.getData().getBody();
        String inputCharset = kmPayEntity.getData().getInputCharset();
        String notifyUrl = kmPayEntity.getData().getNotifyUrl();
        String outTradeNo = kmPayEntity.getData().getOutTradeNo();
        String partner = kmPayEntity.getData().getPartner();
        String returnUrl = kmPayEntity.getData().getReturnUrl();
        String sellerEmail = kmPayEntity.getData().getSellerEmail();
        String sign = kmPayEntity.getData().getSign();
        String subject = kmPayEntity.getData().getSubject();
        String timestamp = kmPayEntity.getData().getTimestamp();
        String totalAmount = kmPayEntity.getData().getTotalAmount();


        params.put("body", body);
        params.put("inputCharset", inputCharset);
        params.put("notifyUrl", notifyUrl);
        params.put("outTradeNo", outTradeNo);
        params.put("partner", partner);
        params.put("returnUrl", returnUrl);
        params.put("sellerEmail", sellerEmail);
        params.put("subject", subject);
        params.put("timestamp", timestamp);
        params.put("totalAmount", totalAmount);

        try {
            formatParam(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PayTask pay = new PayTask(getActivity());
        // The outcome is read from the com.kmpay518.result broadcast handled by mResultReceiver.
        pay.pay(body, inputCharset, notifyUrl, outTradeNo, partner, returnUrl, sellerEmail, sign, subject, timestamp, totalAmount, null, null, null);

        // Registering only while mReceiverContext is null keeps repeat payments from registering
        // twice; the activity kept here is the same context onDestroy unregisters from.
        if (mReceiverContext == null) {
            IntentFilter intentFilter = new IntentFilter("com.kmpay518.result");
            mReceiverContext = getActivity();
            mReceiverContext.registerReceiver(mResultReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mResultReceiver);
            mReceiverContext = null;
        }
        super.onDestroy();
    }

    /**
     * 开码支付回调数据的判断
     */
    private void dealResult(String info) {
        // Null or empty info is ignored, as is any value other than T, F, CANCEL or PROCESS; all
        // three non-T values post PayFailedEvent, and only T calls jumpPayResult.
        if (!TextUtils.isEmpty(info)) {
            switch (info) {
                case "T":
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new PaySuccessEvent());
                    jumpPayResult();
                    break;
                case "F":
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new PayFailedEvent());
                    break;
                case "CANCEL":
                    EventBus.getDefault().post(new PayFailedEvent());
                    cancelPayToast();
                    break;
                case "PROCESS":
                    EventBus.getDefault().post(new PayFailedEvent());
                    Toast.makeText(getActivity(), "银行处理中", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Empty hook for subclasses, called on cancellation from both the Alipay 6001 branch and the
     * CANCEL broadcast.
     */
    public void cancelPayToast() {
    }

    /**
     * 格式化parms
     */
    private String formatParam(Map<String, String> params) throws UnsupportedEncodingException {
        // Appends key=value for each entry whose value is non-empty, in the map's iteration order,
        // which for the TreeMap from kmPay is key order; a null or empty value is skipped along
        // with its key.
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(entry.getKey()).append("=").append(value);
            }
        }
        return sb.toString();
    }

    /**
     * 回调的错误
     */
    @Override
    public void callError(Throwable ex, int tag) {
        // Closes the loading dialog and shows the throwable's message as a toast.
        DialogUtils.closeDialog(mDialog);
        ToastUtil.show(context, ex.getMessage());
        com.alroto.bat.base.util.LogUtil.e("支付", ex.toString());
    }

    /**
     * 拉取支付宝接口
     */
    protected void alipay(final String payInfo) {

        // The Alipay call runs on a new thread; its result string is posted to mHandler as an
        // SDK_PAY_FLAG message, which parses it into a PayResult.
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(getActivity());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    /**
     * 拉取微信接口
     */
    protected void weixinpay(PayReq reqParams) {

        // The host activity must be a WXPayEntryActivity or the cast throws ClassCastException;
        // its IWXAPI is reused, and a new one is created and registered with the request's appId
        // only when it returns null.
        WXPayEntryActivity activity = (WXPayEntryActivity) getActivity();
        wxApi = activity.getWexinPay();

        // 将该app注册到微信
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), reqParams.appId);
            wxApi.registerApp(reqParams.appId);
        }

        wxApi.sendReq(reqParams);
    }

    /**
     * 子类实现该接口，进入不同的界面
     */
    protected abstract void jumpPayResult();

    /**
     * Gson target for the WeChat order response; callBack reads only ResultCode and Data.
     */
    class WxPayResult {

        public int ResultCode;
        public String ResultMessage;
        public DataBean Data;
        public int PagesCount;
        public int RecordsCount;
        public int PageIndex;
        public int PageSize;
        public boolean AllowPaging;

        public class DataBean {

            public String appid;
            public String partnerId;
            public String prepay_id;
            public String nonce_str;
            public String timeStamp;
            public String sign;
            /**
             * Maps the JSON key "package", which cannot be a Java field name because it is a
             * keyword.
             */
            @SerializedName("package")
            public String packageX;
        }
    }


}
