/*
 * Payment screen that picks one pay fragment from its launch intent and shows it in a single
 * container. The static starters are the entry points: toPayVip and toPayPrescription tag the
 * intent with a pay kind, while both toPay variants carry no kind and so fall to the default
 * fragment. afterBindView creates the IWXAPI that getWexinPay returns, then adds the fragment only
 * on a fresh start.
 */
package com.alroto.bat.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.consult.fragment.PayPrescriptionFragment;
import com.alroto.bat.modules.consult.fragment.PayVipFragment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付界面（也是微信支付的回调界面）：按启动方式装入咨询订单、会员或处方的支付 Fragment
 */
public class WXPayEntryActivity extends BaseFragmentActivity {

    /**
     * Extra key for the pay kind; an intent without it reads as 0 and selects the default
     * MyPayFragment.
     */
    private static final String PAY_KIND = "payKind";
    private static final int PAY_VIP = 1;
    private static final int PAY_PRESCRIPTION = 2;

    private IWXAPI wxApi;

    /**
     * 家庭医生等已有订单的支付
     */
    public static void toPay(Context context, String orderNo, double price, String name, String orderType, String paySucessType) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        // mConsultID carries the order number here, under the same key the other toPay uses.
        intent.putExtra("mConsultID", orderNo);
        intent.putExtra("price", price);
        intent.putExtra("mConsultType", name);
        intent.putExtra("orderType", orderType);
        intent.putExtra("paySucessType", paySucessType);
        context.startActivity(intent);
    }

    /**
     * 医生工作室咨询的支付（订单在选择预约时间后创建）
     */
    public static void toPay(Context context, double price, String consultType, String orderType, String docName,
                             String dept, String docId, String docPhoto) {
        // Passes null for the order number and expiry, so the started screen receives null
        // mConsultID and orderExpireTime.
        toPay(context, price, consultType, orderType, docName, dept, docId, docPhoto, null, null);
    }

    /**
     * 医生工作室已有订单的支付
     */
    public static void toPay(Context context, double price, String consultType, String orderType, String docName,
                             String dept, String docId, String docPhoto, String orderNo, String orderExpireTime) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("mConsultType", consultType);
        intent.putExtra("orderType", orderType);
        intent.putExtra("docName", docName);
        intent.putExtra("deptName", dept);
        intent.putExtra("docId", docId);
        intent.putExtra("docPhoto", docPhoto);
        intent.putExtra("mConsultID", orderNo);
        intent.putExtra("orderExpireTime", orderExpireTime);
        context.startActivity(intent);
    }

    /**
     * 会员卡支付，支付成功后以 RESULT_OK 返回
     */
    public static void toPayVip(Activity activity, String orderNo, String price, int requestCode) {
        // This path uses the OrderNo and OrderPrice keys with a String price, unlike toPay's
        // mConsultID key and double price.
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(PAY_KIND, PAY_VIP);
        intent.putExtra("OrderNo", orderNo);
        intent.putExtra("OrderPrice", price);
        // Started for a result, so the caller's onActivityResult gets requestCode back.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处方订单支付
     */
    public static void toPayPrescription(Activity activity, String orderNo, String orderPrice) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(PAY_KIND, PAY_PRESCRIPTION);
        intent.putExtra("OrderNo", orderNo);
        intent.putExtra("OrderPrice", orderPrice);
        // Plain start, so no result comes back to the caller.
        activity.startActivity(intent);
    }

    /**
     * Null until afterBindView has run.
     */
    public IWXAPI getWexinPay() {
        return wxApi;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Created before the restore check, so getWexinPay also works after recreation; the app id
        // argument is null.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the fragment added earlier; adding
            // another would put a second one in the container.
            return;
        }
        // Each chosen class is a BasePayFragment subtype, so the add below handles them all the
        // same way.
        BasePayFragment fragment;
        switch (getIntent().getIntExtra(PAY_KIND, 0)) {
            case PAY_VIP:
                fragment = new PayVipFragment();
                break;
            case PAY_PRESCRIPTION:
                fragment = new PayPrescriptionFragment();
                break;
            default:
                fragment = new MyPayFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
