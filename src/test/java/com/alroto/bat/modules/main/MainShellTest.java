/*
 * Robolectric tests of the app's entry. WelcomeActivity logs in with credentials kept in SPUtils
 * before handing over to MainActivity. MainActivity's tab bar, EventBus events, Intent extras and
 * back button are then driven as a user or the app would. Several checks depend on state that
 * outlives a test, such as BATApplication's account id, SPUtils keys and static flags, so tests
 * set what they need and reset the flags they change. Started activities are read from the
 * application's queue, and since one launch can start several, tests pop Intents until they find
 * the one they expect.
 */
package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alroto.bat.BATApplication;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.health3s.HealthThreeSecondActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The welcome screen's auto-login and the main shell's tabs, login gate and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        Backend.reset();
        // homeCover false keeps MainActivity from starting CoverActivity into the started queue;
        // only the last test sets it to true.
        SPUtils.putBoolean("homeCover", false);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Stored credentials log in by phone, the profile is kept, and the app goes on to the main shell. */
    @Test
    public void welcomeLogsInWithStoredCredentialsThenOpensMain() throws Exception {
        // Stored username and password make the welcome screen log in, and an 11-digit name counts
        // as a phone.
        SPUtils.putString("username", "13800138000");
        SPUtils.putString("password", "abc123");
        // The welcome screen posts to api/Account/Login, not to the login screen's
        // api/NetworkMedical/Login.
        Backend.serve("api/Account/Login", "{\"ResultCode\":0,\"Data\":{\"ID\":7,\"AccountType\":1,\"AccountName\":\"13800138000\"}}");
        // Birthday arrives with a time part, which the kept profile drops, as checked below.
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"PatientID\":7,\"UserName\":\"张三\",\"Birthday\":\"1990-01-02 00:00:00\"}}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the main looper with its clock moved 2 seconds ahead, the time these tests give the
        // welcome screen before it hands over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitFor(() -> BATApplication.getInstance().getUserInfo() != null && welcome.isFinishing());

        String body = Backend.lastRequest("api/Account/Login").body;
        // This body is form-encoded as key=value pairs, and a phone name gives LoginType 2.
        assertTrue(body, body.contains("AccountName=13800138000") && body.contains("LoginType=2"));
        assertEquals(7, BATApplication.getInstance().getAccountId());
        assertEquals("张三", BATApplication.getInstance().getUserInfo().getUserName());
        // "1990-01-02 00:00:00" is kept as "1990-01-02".
        assertEquals("1990-01-02", BATApplication.getInstance().getUserInfo().getBirthday());
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // Signed in: the gated 健康360 tab opens and the saved credentials stay.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Signed in, so tab 2 is not gated and its page opens.
        tab(main, 2);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("13800138000", SPUtils.getString("username", ""));
    }

    /** An account name logs in as type 1; a refused login keeps no user and still opens the main shell. */
    @Test
    public void welcomeRefusedAccountNameLoginStillOpensMain() {
        SPUtils.putString("username", "zhangsan");
        SPUtils.putString("password", "abc123");
        // ResultCode 1 refuses the login.
        Backend.serve("api/Account/Login", "{\"ResultCode\":1,\"ResultMessage\":\"密码错误\"}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitFor(welcome::isFinishing);
        // "zhangsan" is not a phone number, so it is sent with LoginType 1.
        assertTrue(Backend.lastRequest("api/Account/Login").body.contains("LoginType=1"));
        // -1 is the account id when no user is signed in.
        assertEquals(-1, BATApplication.getInstance().getAccountId());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Without credentials: no login request, straight to the main shell. */
    @Test
    public void welcomeWithoutCredentialsGoesStraightToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        assertNull(Backend.lastRequest("api/Account/Login")); // pages of earlier tests may still be asking for theirs
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /** "showitem" picks the tab; the 健康360 tab sends a logged-out user to the login screen. */
    @Test
    public void mainShowsChosenTabAndGatesHealthTabBehindLogin() {
        // -1 makes the user logged out before MainActivity starts.
        BATApplication.getInstance().setAccountId(-1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 1)).setup().get();
        // showitem 1 selects both the tab and the pager page.
        assertEquals(1, main.mTabHost.getCurrentTab());
        assertEquals(1, main.viewPager.getCurrentItem());

        tab(main, 2);
        // Tapping the gated tab leaves the pager on page 0 and starts LoginActivity with logintype
        // 100 instead.
        assertEquals(0, main.viewPager.getCurrentItem());
        Intent login = next();
        while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = next();
        }
        assertNotNull(login);
        assertEquals(100, login.getIntExtra("logintype", 0));
        // The default "x" would come back if Token were missing; the gate stores it as an empty
        // string.
        assertEquals("", SPUtils.getString("Token", "x"));

        // Tab 4 is not gated and opens for a logged-out user.
        tab(main, 4);
        assertEquals(4, main.viewPager.getCurrentItem());
    }

    /** The signed-in 健康360 tab, turned with the screen, still holds one disease page. */
    @Test
    public void healthTabTurnedHoldsOneDiseasePage() {
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk7");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 2)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After setup, fl_disease_manage holds exactly one child.
        assertEquals(1, ((android.view.ViewGroup) c.get().findViewById(R.id.fl_disease_manage)).getChildCount());
        // recreate() destroys and rebuilds the activity as a configuration change does. The
        // container must again hold one child, not one per creation.
        MainActivity turned = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.fl_disease_manage)).getChildCount());
    }

    /** Taps the main screen's tab {@code index} in its tab bar, as a user does. */
    private static void tab(MainActivity main, int index) {
        // Taps the tab view at index in the TabWidget, then idles the looper so the tab change and
        // any activity it starts are done before the asserts.
        com.alroto.bat.testing.Tap.tap(main.mTabHost.getTabWidget().getChildTabViewAt(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first back press only warns; a second one within 5 s leaves. */
    @Test
    public void doubleBackExits() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The first press only warns; the activity is still open.
        c.get().onBackPressed();
        assertFalse(c.get().isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        // isFinishApp is static and is reset so later tests start with it false.
        assertTrue(BATApplication.isFinishApp);
        BATApplication.isFinishApp = false;
    }

    /** A reminder opened while the app is not running goes through the welcome screen to its page. */
    @Test
    public void openedReminderIsCarriedThroughWelcomeToItsPage() {
        // Set as for an app opened from a notification. MainActivity clears it once it has acted
        // on the extras, as checked below.
        MainActivity.IsJushSkip = true;
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra(MyJPushReceiver.JPUSH_EXTRAS, "{\"type\":\"健康3秒钟\"}");
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toMain = next();
        // The welcome screen passes the JPush extras on unchanged to MainActivity.
        assertEquals("{\"type\":\"健康3秒钟\"}", toMain.getStringExtra(MyJPushReceiver.JPUSH_EXTRAS));

        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        assertFalse(MainActivity.IsJushSkip);
        // MainActivity starts the page for the extras' type among other activities, so the queue
        // is popped until HealthThreeSecondActivity appears.
        Intent page = next();
        while (page != null && !HealthThreeSecondActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = next();
        }
        assertNotNull(page);
    }
    /** A LoginEvent signs the user out and opens the login for the main shell; a ReLoginEvent keeps its type. */
    @Test
    public void signOutAndReSignInEventsClearTheSession() {
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk7");
        SPUtils.putString("username", "13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains what MainActivity started on launch, so the next Intent read is the one the event
        // starts.
        while (next() != null) { }
        // Checked right after posting with no idling. A LoginEvent stores account id -1 and empty
        // Token and username (empty, not removed, since the default "x" does not come back) and
        // starts LoginActivity with logintype 100.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.alroto.bat.base.event.LoginEvent());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, BATApplication.getInstance().getAccountId());
        assertEquals("", SPUtils.getString("Token", "x"));
        assertEquals("", SPUtils.getString("username", "x"));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(100, login.getIntExtra("logintype", 0));

        // ReLoginEvent's argument becomes the login screen's logintype, 0 here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.alroto.bat.base.event.ReLoginEvent(0));
        assertEquals(0, next().getIntExtra("logintype", -1));
        // A CouponCodeEvent turns the pager to page 3.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.alroto.bat.modules.docoffice.event.CouponCodeEvent());
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    /** After a login that won a free consult ("isDiscount") a notice opens the Mine tab; "isBackup" leaves at once. */
    @Test
    public void discountNoticeOpensMineTabAndBackupLeavesOnOneBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isDiscount", true)).setup().get();
        // isDiscount shows an AlertDialog at start, and its positive button turns the pager to the
        // Mine tab at index 4.
        android.support.v7.app.AlertDialog notice = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.tap(notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.viewPager.getCurrentItem());

        MainActivity backup = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isBackup", true)).setup().get();
        // With isBackup, a single back press finishes the activity without the warning first.
        backup.onBackPressed();
        assertTrue(backup.isFinishing());
    }

    /** The cover guide opens over the home tab once; declining it clears it and checks for updates. */
    @Test
    public void coverGuideOnceThenUpdateCheck() {
        // homeCover true makes MainActivity start CoverActivity, found below among the other
        // activities it starts.
        SPUtils.putBoolean("homeCover", true);
        // Storage permissions are granted before setup, so the activity starts with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent cover = next();
        while (cover != null && !CoverActivity.class.getName().equals(cover.getComponent().getClassName())) {
            cover = next();
        }
        assertNotNull(cover);
        Backend.waitFor(() -> Backend.lastRequest("api/GetAppVersion") != null);
        String q = Backend.lastRequest("api/GetAppVersion").query;
        // The version check asks with equipment=Android and accountType=1.
        assertTrue(q, q.contains("equipment=Android") && q.contains("accountType=1"));

        CoverActivity c = Robolectric.buildActivity(CoverActivity.class, cover).setup().get();
        // Counts requests before the tap, so the wait below can tell that declining sent a new
        // one.
        int before = Backend.requests().size();
        Tap.tap(c.findViewById(com.alroto.bat.R.id.iv_no));
        assertTrue(c.isFinishing());
        // The default true would come back if the key were absent; declining stores false, so the
        // guide does not open again.
        assertFalse(SPUtils.getBoolean("homeCover", true));
        Backend.waitFor(() -> Backend.requests().size() > before);
    }
}
