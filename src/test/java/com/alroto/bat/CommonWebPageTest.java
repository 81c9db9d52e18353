/*
 * Robolectric tests that drive CommonWebPage through its jump helper or through direct intents,
 * then inspect the embedded WebView via shadows: the loaded address, how its WebViewClient routes
 * links, back navigation, and the script bridge. Each test reads started activities from the
 * shadow application's queue, and where starts made during setup would get in the way, it drains
 * the queue first.
 */
package com.alroto.bat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common web page loads its address, routes mall and pay links, walks back its own history. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebPageTest {

    @Test
    public void loadsRoutesAndGoesBack() {
        // jump only records a start on the shadow application; the test takes that intent and
        // builds the page from it, as the system would.
        CommonWebPage.jump(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "http://127.0.0.1:18765/App/News/1", "资讯");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class, intent).setup().get();
        assertEquals("资讯", ((TextView) page.findViewById(R.id.tv_titleBar_title)).getText().toString());
        // The WebView is found as child 0 of the container view, not by an id of its own.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        assertEquals("http://127.0.0.1:18765/App/News/1", shadowOf(web).getLastLoadedUrl());

        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // An address on the mall host is taken over (true is returned) and passed to
        // HomeMallWebActivity under the extra "URL".
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.mall.example/bat/jkcs.html"));
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeMallWebActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("http://m.mall.example/bat/jkcs.html", mall.getStringExtra("URL"));

        // An address on the page's own host loads in the same view and adds a history entry, so
        // the first back returns to News/1 and the second, with no history left, finishes the
        // page.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18765/App/News/2");
        assertEquals("http://127.0.0.1:18765/App/News/2", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals("http://127.0.0.1:18765/App/News/1", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A link to another site opens in the phone's browser, away from the page's bridge; the page stays where it was. */
    @Test
    public void outsideLinkOpensInBrowser() {
        CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonWebPage.class).putExtra("url", "http://127.0.0.1:18765/App/News/1")).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        // An empty-bodied loop that drains the starts queued during setup, so that the next read
        // sees only the browser intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"));
        // The last loaded address is still News/1, because the outside link never loads in the
        // view.
        assertEquals("http://127.0.0.1:18765/App/News/1", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
        // Nothing was added to the history, so a single back closes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Started with no address (the web view has none), back closes the page. */
    @Test
    public void backWithoutAddressCloses() {
        CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebPage.class)).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Pay links: WeChat and Alipay schemes go out to their apps; WeChat's H5 pay page loads with its Referer. */
    @Test
    public void payLinksOpenPayAppsOrLoadWithReferer() {
        CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonWebPage.class).putExtra("url", "http://127.0.0.1:18765/App/Order/1")).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        // The return value is not checked here; only the started view intent is.
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wx.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", wx.getDataString());
        client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=1");
        Intent ali = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The alipays intent must be implicit and browsable with no fixed component, so any app
        // that handles the scheme can answer it.
        assertTrue(ali.hasCategory(Intent.CATEGORY_BROWSABLE) && ali.getComponent() == null);
        assertEquals("alipays://platformapi/startApp?appId=1", ali.getDataString());

        String h5 = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        client.shouldOverrideUrlLoading(web, h5);
        // Unlike the pay schemes, the H5 pay address loads inside the view, and its Referer comes
        // from the extra headers last passed with a load.
        assertEquals(h5, shadowOf(web).getLastLoadedUrl());
        assertEquals("https://pay-referer.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    /** The page's script (object "HealthBAT") gets the logged-in user's phone (a guest: empty) and opens the GP doctors. */
    @Test
    public void scriptBridgeAnswersPhoneAndOpensConsultation() {
        CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebPage.class)).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        // The object registered under "HealthBAT" is the activity itself, so its methods are
        // called directly, as the page's script would call them.
        CommonWebPage bridge = (CommonWebPage) shadowOf(web).getJavascriptInterface("HealthBAT");
        // With account id -1 the bridge answers an empty string; with id 7 and user info parsed by
        // Gson, it answers that info's PhoneNumber.
        BATApplication.getInstance().setAccountId(-1);
        assertEquals("", bridge.userAuthentication());
        BATApplication.getInstance().setAccountId(7);
        BATApplication.getInstance().setUserInfo(new Gson().fromJson("{\"PhoneNumber\":\"13800138000\"}", UserInfo.class));
        assertEquals("13800138000", bridge.userAuthentication());

        // Drains the earlier starts so that the next intent read is the one goToHealthConsultation
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        bridge.goToHealthConsultation();
        Intent doctors = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The doctors screen is selected by the DATA_FRAGMENT extra and narrowed by the
        // department-name extra.
        assertEquals("医生列表", doctors.getStringExtra("DATA_FRAGMENT"));
        assertEquals("全科医疗科", doctors.getStringExtra(com.alroto.bat.modules.consult.fragment.DocListFragment.DATA_DEPTNAME));
    }
}
