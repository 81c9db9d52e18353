/*
 * Drives WXPayEntryActivity against Backend. Each test opens the screen with order extras, either
 * directly or through toPay, and serves JSON for the endpoint the chosen pay method uses. It then
 * clicks through click and checks toasts, recorded requests and started activities. Backend is
 * reset before every test, so requests(), count and lastRequest see only this test's calls.
 * Results come back as toasts, as a KMPay cashier intent, or as a com.kmpay518.result broadcast
 * that opens the result page.
 */
package com.alroto.bat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay screen asks the server for the order's pay data; the outside pay services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Application context used to build the screen's intents and to send the KMPay result
     * broadcast.
     */
    private Context app;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private View open(Intent intent) {
        // Setup runs the full lifecycle; idling afterwards lets work posted during creation run
        // before views are read.
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The decor view lets findViewById reach every view of the window.
        return a.getWindow().getDecorView();
    }

    /** ButterKnife drops a click until the looper re-enables clicks (statically, across tests): let it. */
    private static void click(Object root, int id) {
        // Idling first runs posted work before the flag is forced on.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            // The null target works because the field is static; a missing or renamed field fails
            // the test with an AssertionError instead of a click that does nothing.
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Any root that is not an Activity or a Dialog is cast to View, so other types fail with
        // ClassCastException; the tests here pass only Views.
        View v = root instanceof android.app.Activity ? ((android.app.Activity) root).findViewById(id)
                : root instanceof android.app.Dialog ? ((android.app.Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        Tap.tap(v);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A family-doctor order pays by Alipay through api/pay; the Alipay stand-in answers unpaid. */
    @Test
    public void familyDoctorOrderRequestsAlipayAndStaysUnpaid() throws Exception {
        // toPay only starts the activity; the started intent is taken from the application and
        // opened, so the screen sees exactly the extras toPay wrote. Unlike the other tests'
        // intents, this order's payment goes to api/pay/AliPay rather than api/NetworkMedical.
        WXPayEntryActivity.toPay(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "ORD1", 30.0, "家庭医生服务", "fmd_order", "familyDoctorOrder");
        View v = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("家庭医生服务", text(v, R.id.tv_consult_type));
        // The price shows the double as printed (30.0) between the currency sign and the unit.
        assertEquals("￥ 30.0元", text(v, R.id.tv_consult_price));
        // The discount row is hidden for this order.
        assertEquals(View.GONE, v.findViewById(R.id.ll_is_use_discount).getVisibility());

        Backend.serve("api/pay/AliPay", "{\"ResultCode\":0,\"Data\":\"partner=1&total_fee=30\"}");
        click(v, R.id.btn_pay_request);
        // The request is asynchronous and the Alipay step answers unpaid, so the test waits for
        // the failure toast as the end of the flow.
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request r = Backend.lastRequest("api/pay/AliPay");
        assertEquals("GET", r.method);
        // contains makes the check independent of parameter order and of other parameters; payFee
        // is the double's text, 30.0. The query is the message on failure.
        assertTrue(r.query, r.query.contains("orderNo=ORD1") && r.query.contains("payFee=30.0"));
    }

    /** An order's pay data answered without its Data starts no payment and says so. */
    @Test
    public void payDataWithoutDataSaysPaymentFailed() {
        View v = open(new Intent(app, WXPayEntryActivity.class).putExtra("mConsultType", "图文咨询")
                .putExtra("mConsultID", "ORD4").putExtra("price", 20.0));
        // ResultCode 0 without Data; no pay method is clicked, so this shows Alipay is the
        // screen's default.
        Backend.serve("api/NetworkMedical/AliPay", "{\"ResultCode\":0}");
        click(v, R.id.btn_pay_request);
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** WeChat pay needs the WeChat client, which is not installed: nothing is requested. */
    @Test
    public void wechatPayWithoutClientRequestsNothing() {
        View v = open(new Intent(app, WXPayEntryActivity.class).putExtra("mConsultType", "图文咨询")
                .putExtra("mConsultID", "ORD2").putExtra("price", 20.0));
        // Chooses WeChat before paying.
        click(v, R.id.rl_pay_weChat);
        click(v, R.id.btn_pay_request);
        // No waitFor is needed: the missing client is reported at once and no request is sent.
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());
    }

    /** KMPay: the order's pay data opens the KMPay cashier, which answers unpaid; tried again, a paid answer opens the result page once. */
    @Test
    public void kmPayOpensCashierAndPaidAnswerShowsResult() throws Exception {
        StringBuilder km = new StringBuilder("{\"ResultCode\":0,\"Data\":{\"outTradeNo\":\"ORD3\"");
        // Data gets outTradeNo ORD3 and each of the ten listed fields set to "x".
        for (String f : "body inputCharset notifyUrl partner returnUrl sellerEmail sign subject timestamp totalAmount".split(" ")) {
            km.append(",\"").append(f).append("\":\"x\"");
        }
        Backend.serve("api/NetworkMedical/KMPay", km.append("}}").toString());
        View v = open(new Intent(app, WXPayEntryActivity.class).putExtra("mConsultType", "图文咨询")
                .putExtra("mConsultID", "ORD3").putExtra("price", 20.0));
        click(v, R.id.rl_pay_km);
        click(v, R.id.btn_pay_request);
        Backend.waitFor(() -> Backend.lastRequest("api/NetworkMedical/KMPay") != null);
        // The KMPay request sends only the order number.
        assertEquals("orderNo=ORD3", Backend.lastRequest("api/NetworkMedical/KMPay").query);
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The order's pay data opens the KMPay library's cashier page.
        assertEquals("com.elledor.kmpay.WebViewActivity", cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra("outer_params").contains("outTradeNo=ORD3"));
        // Finishing the cashier without paying makes it answer unpaid, which the screen shows as a
        // toast.
        Robolectric.buildActivity(com.elledor.kmpay.WebViewActivity.class, cashier).setup().get().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请在30分钟之内再支付，不然取消订单。", ShadowToast.getTextOfLatestToast());
        // An unpaid answer opens no result page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Tried again, unpaid again: the paid answer below still opens the result page once.
        click(v, R.id.btn_pay_request);
        // Waiting for a second KMPay request as well keeps the first, already taken cashier intent
        // from being mistaken for the new one.
        Backend.waitFor(() -> Backend.count("api/NetworkMedical/KMPay") == 2
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(com.elledor.kmpay.WebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().finish();
        shadowOf(Looper.getMainLooper()).idle();

        // isSuccess "T" is the paid answer, sent as the broadcast KMPay uses for results.
        app.sendBroadcast(new Intent("com.kmpay518.result").putExtra("isSuccess", "T"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("支付结果", result.getStringExtra("DATA_FRAGMENT"));
        assertEquals("ORD3", result.getStringExtra("mConsultID"));
        // mPayment is 2 for this KMPay path.
        assertEquals(2, result.getIntExtra("mPayment", -1));
        // After two cashier attempts, one paid answer still opens exactly one result page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A valid coupon makes the consult free: the order is settled with the code instead of a payment. */
    @Test
    public void validCouponSettlesOrderWithoutPayment() throws Exception {
        View v = open(new Intent(app, WXPayEntryActivity.class).putExtra("mConsultType", "图文咨询")
                .putExtra("mConsultID", "ORD2").putExtra("price", 20.0));
        // A rejected code: the toast shows the server's ResultMessage.
        Backend.serve("api/NetworkMedical/JudgeCode", "{\"ResultCode\":1,\"ResultMessage\":\"优惠码无效\"}");
        click(v, R.id.cb_discount_code);
        ((TextView) Tap.shown(v.findViewById(R.id.cet_discount_code))).setText("BAD");
        click(v, R.id.btn_confirm_discount);
        Backend.waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After a rejected code the amount row stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.ll_amount_payment).getVisibility());

        Backend.serve("api/NetworkMedical/JudgeCode", "{\"ResultCode\":0}");
        Backend.serve("api/NetworkMedical/SinglePayment", "{\"ResultCode\":0}");
        ((TextView) Tap.shown(v.findViewById(R.id.cet_discount_code))).setText("FREE1");
        click(v, R.id.btn_confirm_discount);
        // An accepted code shows the amount row with a zero price.
        Backend.waitFor(() -> v.findViewById(R.id.ll_amount_payment).getVisibility() == View.VISIBLE);
        assertEquals("￥ 0元", text(v, R.id.tv_payment_price));
        click(v, R.id.btn_pay_request);
        Backend.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // A zero price settles the order through SinglePayment with the code; no Alipay request is
        // made.
        assertTrue(Backend.lastRequest("api/NetworkMedical/SinglePayment").query.contains("code=FREE1"));
        assertNull(Backend.lastRequest("api/NetworkMedical/AliPay"));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After settling, the screen opens MainActivity with showitem 3.
        assertEquals(3, main.getIntExtra("showitem", 0));
    }
}
