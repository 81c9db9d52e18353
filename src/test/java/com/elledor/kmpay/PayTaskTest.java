package com.elledor.kmpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Without the KMPay app the cashier page gets the fields sorted, URL-encoded and joined with "&";
 * empty optional fields are left out; the page (a stand-in) answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    @Test
    public void payOpensCashierPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PayTask(activity).pay("a b&c", "UTF-8", "n", "o1", "p", "r", "s@x", "sg", "sub", "t", "9.90", "", null, "app");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("body=a+b%26c&inputCharset=UTF-8&notifyUrl=n&outTradeNo=o1&partner=p&returnUrl=r&sellerEmail=s%40x"
                + "&sign=sg&src=app&subject=sub&timestamp=t&totalAmount=9.90", intent.getStringExtra("outer_params"));

        // the cashier stand-in answers unpaid: leaving it reports CANCEL
        Activity cashier = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        cashier.finish();
        java.util.List<Intent> sent = shadowOf(cashier).getBroadcastIntents();
        assertEquals("com.kmpay518.result", sent.get(sent.size() - 1).getAction());
        assertEquals("CANCEL", sent.get(sent.size() - 1).getStringExtra("isSuccess"));
    }
}
