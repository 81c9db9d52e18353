// Stand-in for the Alipay SDK (a payment service that cannot be had here): every payment answers
// unpaid, with Alipay's result string for a failed order (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付服务不可用};result={}";
    }
}
