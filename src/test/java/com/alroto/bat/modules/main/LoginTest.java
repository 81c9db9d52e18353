/*
 * Robolectric tests of sign-in and account setup: the two pages of LoginActivity (password login
 * and registration), the older RegisterActivity, the two bind screens a third-party sign-in leads
 * to, and ForgetPwdActivity. Each test types into fields that must be shown and taps through
 * click. It then checks the toast a broken rule raises, that no request leaves while a rule fails,
 * and the body the server receives once the input is right. A successful sign-in is judged by what
 * is kept afterwards: the Token in SPUtils and the account id and profile in BATApplication. setUp
 * opens a fresh LoginActivity with logintype 100 for every test, and page moves between its two
 * pages.
 */
package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Password login, register rules, third-party login and binding, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Created anew in setUp, so each test starts on a fresh login screen.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        // Clears what earlier tests served and recorded, so the empty-request checks below see
        // only this test.
        Backend.reset();
        // The temp username and password are emptied before the screen is built, so nothing an
        // earlier test stored under them is there when it starts.
        SPUtils.putString("temp_username", "");
        SPUtils.putString("temp_password", "");
        // logintype 100 is the value MainActivity sends when its health tab or a LoginEvent asks a
        // logged-out user to sign in, as MainShellTest checks.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("logintype", 100)).setup().get();
        // Runs what the screen posted to the main looper during setup, before any test step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * Returns the root view of login page index: 0 for password login, 1 for register. One tap on
     * ll_switch moves between the two pages, so it taps only when the pager is elsewhere. The
     * match pairs index 0 with ContentFragmentOfLogin and index 1 with any other fragment; for
     * index 1, a ContentFragmentOfLogin gives false == true and is skipped. If nothing matches, it
     * fails with "page n".
     */
    private View page(int index) {
        if (login.mViewPager.getCurrentItem() != index) click(login, R.id.ll_switch);
        com.alroto.bat.testing.Tap.frames(login.mViewPager);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if ((index == 0) == (f instanceof com.alroto.bat.modules.main.fragment.ContentFragmentOfLogin)) {
                return f.getView();
            }
        }
        throw new AssertionError("page " + index);
    }

    /** ButterKnife drops a click until the looper re-enables clicks (statically, across tests): let it. */
    static void click(Object root, int id) {
        // Idles first so anything queued runs. The static flag is then set to true by reflection,
        // so a click from an earlier step or test cannot leave this one dropped.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The root may be an Activity, a Dialog (the captcha) or a View (a page), and each is
        // searched with its own findViewById.
        View v = root instanceof android.app.Activity ? ((android.app.Activity) root).findViewById(id)
                : root instanceof android.app.Dialog ? ((android.app.Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        Tap.tap(v);
    }

    /** Types into the field {@code id}, which the user must see: it fails unless the field is shown. */
    private static void type(View root, int id, String text) {
        ((TextView) Tap.shown(root.findViewById(id))).setText(text);
    }

    /**
     * Pops the next Intent the application started, or null once all have been read.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A password login posts the account, keeps token, id and profile, and goes to the main shell. */
    @Test
    public void passwordLoginKeepsSessionAndOpensMain() throws Exception {
        // The login reply gives ID 7 and token tk7. The profile, IM config and visit config
        // replies answer the requests that follow it.
        Backend.serve("api/NetworkMedical/Login", "{\"ResultCode\":0,\"Data\":{\"ID\":7,\"AccountType\":1,"
                + "\"Token\":\"tk7\",\"Mobile\":\"13800138000\",\"RongCloudToken\":\"rc\"}}");
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"PatientID\":7,\"UserName\":\"张三\"}}");
        Backend.serve("api/Account/GetIMConfig", "{\"ResultCode\":0,\"Data\":{\"sdkAppID\":1400,\"accountType\":36,"
                + "\"userSig\":\"sig\",\"identifier\":\"u7\"}}");
        Backend.serve("api/Common/GetVisitConfig", "{\"ResultCode\":0,\"CanConsult\":false,\"CanRegister\":true,\"CanVisitShop\":true}");
        View v = page(0);
        type(v, R.id.et_login_phonenumber, "13800138000");
        // With a phone but no password, the button raises the password toast and nothing is sent,
        // as the next two asserts check.
        type(v, R.id.et_login_password, "");
        click(v, R.id.btn_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());

        // CAN_CONSULT is static. It is set to true so the wait below can succeed only after the
        // work following the login has turned it false, as the CanConsult false reply asks.
        com.alroto.bat.base.BaseApplication.CAN_CONSULT = true;
        type(v, R.id.et_login_password, "abc123");
        click(v, R.id.btn_login_login);
        Backend.waitFor(() -> BATApplication.getInstance().getUserInfo() != null);
        String body = Backend.lastRequest("api/NetworkMedical/Login").body;
        // A phone number signs in with LoginType "2", as the welcome screen does in MainShellTest.
        assertTrue(body, body.contains("\"AccountName\":\"13800138000\"") && body.contains("\"Password\":\"abc123\"")
                && body.contains("\"LoginType\":\"2\""));
        assertEquals("tk7", SPUtils.getString("Token", ""));
        assertEquals(7, BATApplication.getInstance().getAccountId());
        // The password is kept under "password", the key the welcome screen's auto-login reads in
        // MainShellTest.
        assertEquals("abc123", SPUtils.getString("password", ""));
        assertEquals("张三", BATApplication.getInstance().getUserInfo().getUserName());
        Backend.waitFor(() -> !com.alroto.bat.base.BaseApplication.CAN_CONSULT && SPUtils.getInt("sdkAppID") == 1400);
        assertEquals("u7", SPUtils.getString("identifier", ""));
        // Restores the static flag for later tests.
        com.alroto.bat.base.BaseApplication.CAN_CONSULT = true;
        assertTrue(login.isFinishing());
        Intent i;
        // Other activities may be started along the way, so Intents are popped until
        // MainActivity's. If the queue runs out first, the assert fails.
        do {
            i = next();
        } while (i != null && !MainActivity.class.getName().equals(i.getComponent().getClassName()));
        assertTrue(i != null);
    }

    /** The register rules stop the request until phone, code and password are right. */
    @Test
    public void registerRulesHoldBackRequest() throws Exception {
        View v = page(1);
        // Each row holds phone, code, password and the expected toast. A 10-digit phone fails
        // first. An 11-digit phone other than the number stored in phone_verify fails next, since
        // no code was asked for it.
        String[][] cases = {
                {"1380013800", "1234", "abc123", "手机号码不正确"},
                {"13800138000", "1234", "abc123", "该手机号码还未获取验证码"},
        };
        SPUtils.putString("phone_verify", "13900139000");
        for (String[] c : cases) {
            type(v, R.id.et_register_phone, c[0]);
            type(v, R.id.et_register_verifycode, c[1]);
            type(v, R.id.et_register_password, c[2]);
            click(v, R.id.btn_register_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Now the phone matches phone_verify, so the 3-character password is the rule left to
        // fail; the allowed length is 6 to 18.
        SPUtils.putString("phone_verify", "13800138000");
        type(v, R.id.et_register_password, "abc");
        click(v, R.id.btn_register_register);
        assertEquals("密码长度需要6-18位", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the server.
        assertTrue(Backend.requests().isEmpty());

        Backend.serve("api/NetworkMedical/UserRegister", "{\"ResultCode\":0,\"Data\":{\"ID\":8,\"AccountType\":1,\"Token\":\"tk8\"}}");
        type(v, R.id.et_register_password, "abc123");
        // The code 1234 from the last case is still in its field; only the password changes.
        click(v, R.id.btn_register_register);
        // Registered: signed in as after a password login, and the login screen closes.
        Backend.waitFor(login::isFinishing);
        assertEquals("tk8", SPUtils.getString("Token", ""));
        assertEquals(8, BATApplication.getInstance().getAccountId());
        String body = Backend.lastRequest("api/NetworkMedical/UserRegister").body;
        // The body also sets AccountLevel to "BAT".
        assertTrue(body, body.contains("\"PhoneNumber\":\"13800138000\"") && body.contains("\"VerificationCode\":\"1234\"")
                && body.contains("\"AccountLevel\":\"BAT\""));
    }

    /** The register page's SMS code comes after the picture captcha (a plain panel), then waits 120 s. */
    @Test
    public void registerCodeAfterCaptchaThenWaits() throws Exception {
        // Zeroing the register screen's last click time lets the 120 s interval check pass on the
        // first request.
        SPUtils.putLong("Click_Time_Register", 0L);
        // The captcha image is served as a base64 PNG from png(). The code request path ends with
        // the phone, type 1 and the captcha "ab12" typed below.
        Backend.serve("api/system/getMessageImage/13800138000", "{\"ResultCode\":0,\"Data\":\"" + png() + "\"}");
        Backend.serve("api/account/SendVerifyCode/13800138000/1/ab12", "{\"ResultCode\":0}");
        View v = page(1);
        type(v, R.id.et_register_phone, "13800138000");
        click(v, R.id.btn_register_verify);
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog captcha = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The captcha field's parent must have an opaque background, so the page behind cannot
        // show through the panel.
        android.graphics.drawable.Drawable panel = ((View) Tap.shown(captcha.findViewById(R.id.et_code)).getParent()).getBackground();
        assertTrue("the captcha lies over the page", panel != null && panel.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        type(captcha.getWindow().getDecorView(), R.id.et_code, "ab12");
        click(captcha, R.id.tv_confirm);
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A sent code stores the phone in phone_verify, the value the register rules compare
        // against.
        assertEquals("13800138000", SPUtils.getString("phone_verify", ""));
        // Within the interval the button is disabled, and a click still raises the interval toast.
        assertTrue(!v.findViewById(R.id.btn_register_verify).isEnabled());
        click(v, R.id.btn_register_verify);
        assertEquals("发送间隔小于120秒,请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** The older register screen: a registration the server refuses (other than for a taken number) keeps the user there. */
    @Test
    public void refusedRegistrationStaysOnRegisterScreen() throws Exception {
        // The older screen keeps its last send time under "click_time"; zeroing it lets the first
        // request through.
        SPUtils.putLong("click_time", 0L);
        // The older screen asks for a code without a captcha: its path ends at the phone and type
        // 1.
        Backend.serve("api/Account/SendVerifyCode/13800138000/1", "{\"ResultCode\":0,\"RecordsCount\":\"1234\"}");
        Backend.serve("api/Account/Register", "{\"ResultCode\":2,\"ResultMessage\":\"error\"}");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View v = reg.getWindow().getDecorView();
        type(v, R.id.et_register_phone, "13800138000");
        click(reg, R.id.btn_register_verify);
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(v, R.id.et_register_verifycode, "1234");
        type(v, R.id.et_register_username, "zhang");
        type(v, R.id.et_register_password, "abc123");
        type(v, R.id.et_register_repassword, "abc123");
        click(reg, R.id.btn_register_register);
        Backend.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!reg.isFinishing());
    }

    /** The older register screen: a code request the server refuses is not reported as sent. */
    @Test
    public void refusedCodeRequestIsNotShownAsSent() throws Exception {
        SPUtils.putLong("click_time", 0L);
        // ResultCode 1 refuses the request, so the failure toast is expected in place of the sent
        // one.
        Backend.serve("api/Account/SendVerifyCode/13800138000/1", "{\"ResultCode\":1}");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg.getWindow().getDecorView(), R.id.et_register_phone, "13800138000");
        click(reg, R.id.btn_register_verify);
        Backend.waitFor(() -> "验证码发送失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a 4 by 4 ARGB bitmap and compresses it to PNG at quality 100. It is base64-encoded
     * with NO_WRAP, so the string has no line breaks and can sit inside a JSON string value.
     */
    private static String png() {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** A QQ account not bound yet is asked whether it may log in, then sent on to bind a phone. */
    @Test
    public void unboundThirdPartyAccountGoesToBinding() throws Exception {
        // IsOtherLogin false marks the QQ account as not yet bound, which leads to the bind
        // screen.
        Backend.serve("api/Account/LoginWithOther", "{\"ResultCode\":0,\"Data\":{\"IsOtherLogin\":false}}");
        click(login, R.id.iv_third_login_qq);
        // The platform's db is filled with the user id and token a sign-in would return, and
        // onComplete is then called directly as its callback.
        Platform qq = ShareSDK.getPlatform(login, QQ.NAME); // the QQ sign-in service answers with the user
        qq.getDb().put("userID", "qq-openid");
        qq.getDb().put("token", "qq-token");
        login.onComplete(qq, Platform.ACTION_USER_INFOR, new HashMap<String, Object>());
        Backend.waitFor(() -> Backend.lastRequest("api/Account/LoginWithOther") != null);
        String sent = Backend.lastRequest("api/Account/LoginWithOther").body;
        // QQ is sent as OtherType "2"; the next test sends WeChat as "1".
        assertTrue(sent, sent.contains("\"OtherKey\":\"qq-openid\"") && sent.contains("\"OtherType\":\"2\""));
        // A one-element array lets the lambda keep the bind Intent once it appears, since each
        // call pops the queue.
        final Intent[] bind = new Intent[1];
        Backend.waitFor(() -> {
            Intent started = next();
            if (started != null && BindPhoneNumActivity.class.getName().equals(started.getComponent().getClassName())) {
                bind[0] = started;
            }
            return bind[0] != null;
        });
        // The key, platform token and type are handed on to the bind screen as extras.
        assertEquals("qq-openid", bind[0].getStringExtra("OtherKey"));
        assertEquals("qq-token", bind[0].getStringExtra("PlatToken"));
        assertEquals("2", bind[0].getStringExtra("OtherType"));
    }

    /** A bound WeChat account logs straight in, and the profile from the follow-up request is kept. */
    @Test
    public void boundThirdPartyAccountLogsIn() throws Exception {
        // IsOtherLogin true, with ID 9 and token tk9, signs the user straight in. The profile
        // reply answers the follow-up request.
        Backend.serve("api/Account/LoginWithOther", "{\"ResultCode\":0,\"Data\":{\"IsOtherLogin\":true,\"ID\":9,"
                + "\"AccountType\":1,\"Token\":\"tk9\"}}");
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"PatientID\":9,\"UserName\":\"李四\"}}");
        click(login, R.id.iv_third_login_wechat);
        Platform wechat = ShareSDK.getPlatform(login, Wechat.NAME); // the WeChat sign-in service answers with the user
        wechat.getDb().put("userID", "wx-openid");
        login.onComplete(wechat, Platform.ACTION_USER_INFOR, new HashMap<String, Object>());
        Backend.waitFor(() -> BATApplication.getInstance().getUserInfo() != null);
        assertEquals("tk9", SPUtils.getString("Token", ""));
        assertEquals(9, BATApplication.getInstance().getAccountId());
        assertEquals("李四", BATApplication.getInstance().getUserInfo().getUserName());
        String sent = Backend.lastRequest("api/Account/LoginWithOther").body;
        assertTrue(sent, sent.contains("\"OtherKey\":\"wx-openid\"") && sent.contains("\"OtherType\":\"1\""));
    }

    /** Binding a phone checks the passwords, then posts the account with the third-party key. */
    @Test
    public void bindPhonePostsAccountWithThirdPartyKey() throws Exception {
        Backend.serve("api/Account/LoginWithNoBind", "{\"ResultCode\":0,\"Data\":{\"ID\":9,\"AccountType\":1,\"Token\":\"tk9\"}}");
        // phone_verify holds the phone typed below, so the code check passes and only the
        // passwords are left to check.
        SPUtils.putString("phone_verify", "13800138000");
        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class,
                new Intent(login, BindPhoneNumActivity.class).putExtra("OtherType", "1").putExtra("OtherKey", "qq-openid")
                        .putExtra("PlatToken", "qq-token")).setup().get();
        type(bind.getWindow().getDecorView(), R.id.et_bind_phonenumber, "13800138000");
        type(bind.getWindow().getDecorView(), R.id.et_bind_verifycode, "123456");
        type(bind.getWindow().getDecorView(), R.id.et_bind_password, "abc123");
        // The repeated password differs by one character, so no bind request is sent, as the next
        // line checks.
        type(bind.getWindow().getDecorView(), R.id.et_bind_repassword, "abc124");
        click(bind, R.id.btn_bind_bind);
        assertNull(Backend.lastRequest("api/Account/LoginWithNoBind"));
        type(bind.getWindow().getDecorView(), R.id.et_bind_repassword, "abc123");
        click(bind, R.id.btn_bind_bind);
        Backend.waitFor(bind::isFinishing);
        String body = Backend.lastRequest("api/Account/LoginWithNoBind").body;
        assertTrue(body, body.contains("\"OtherKey\":\"qq-openid\"") && body.contains("\"PhoneNumber\":\"13800138000\"")
                && body.contains("\"RegisterType\":\"1\""));
        assertEquals("tk9", SPUtils.getString("Token", ""));
    }
    /** Binding an existing account posts its phone and password (type 2); the bind page closes on its result. */
    @Test
    public void bindExistingAccountPostsAndClosesBindPage() throws Exception {
        Backend.serve("api/Account/LoginWithNoBind", "{\"ResultCode\":0,\"Data\":{\"ID\":9,\"AccountType\":1,\"Token\":\"tk9\"}}");
        // The controller is kept so the bind page can be handed the result later.
        org.robolectric.android.controller.ActivityController<BindPhoneNumActivity> bindPage = Robolectric.buildActivity(
                BindPhoneNumActivity.class, new Intent(login, BindPhoneNumActivity.class).putExtra("OtherType", "1")
                        .putExtra("OtherKey", "qq-openid").putExtra("PlatToken", "qq-token")).setup();
        // The link starts BindExistAccountActivity for a result. That same Intent, carrying the
        // OtherKey extras, builds the next screen.
        click(bindPage.get(), R.id.tv_bind_exist_account);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(bindPage.get()).getNextStartedActivityForResult();
        BindExistAccountActivity exist = Robolectric.buildActivity(BindExistAccountActivity.class, sent.intent).setup().get();
        View v = exist.getWindow().getDecorView();
        // A 10-digit phone is refused before any request.
        type(v, R.id.et_bind_phonenumber, "1380013800");
        click(exist, R.id.btn_bind_bind);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_bind_phonenumber, "13800138000");
        type(v, R.id.et_bind_password, "abc123");
        click(exist, R.id.btn_bind_bind);
        Backend.waitFor(exist::isFinishing);
        String body = Backend.lastRequest("api/Account/LoginWithNoBind").body;
        assertTrue(body, body.contains("\"OtherKey\":\"qq-openid\"") && body.contains("\"Password\":\"abc123\"")
                && body.contains("\"RegisterType\":\"2\""));
        // Result code 1004 is what the bind page receives below, and on it the bind page finishes
        // too.
        assertEquals(1004, shadowOf(exist).getResultCode());
        shadowOf(bindPage.get()).receiveResult(sent.intent, 1004, null);
        assertTrue(bindPage.get().isFinishing());
    }

    /** The captcha gates the SMS code, which then waits 120 s; a matching new password is posted. */
    @Test
    public void forgetPasswordSendsCodeOnceThenChangesPassword() throws Exception {
        SPUtils.putLong("click_time", 0L);
        // The link on login page 0 starts ForgetPwdActivity, which is built here from that Intent.
        click(page(0), R.id.tv_login_forget_password);
        Intent forget = next();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, forget).setup().get();
        View v = f.getWindow().getDecorView();
        // Codes are requested through tv_forget_virifycode; btn_forget_virifycode must not be
        // shown.
        assertTrue("a blank, dead button is shown", !v.findViewById(R.id.btn_forget_virifycode).isShown());
        type(v, R.id.et_forget_phonenum, "1380013800");
        // A 10-digit number raises the wrong-number toast before any captcha.
        click(v, R.id.tv_forget_virifycode);
        assertEquals("号码输入有误", ShadowToast.getTextOfLatestToast());

        Backend.serve("api/system/getMessageImage/13800138000", "{\"ResultCode\":0,\"Data\":\"" + png() + "\"}");
        // Unlike registration, this path carries type 2 after the phone.
        Backend.serve("api/account/SendVerifyCode/13800138000/2/ab12", "{\"ResultCode\":0}");
        type(v, R.id.et_forget_phonenum, "13800138000");
        click(v, R.id.tv_forget_virifycode);
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog captcha = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Three characters are refused, since the captcha needs exactly 4.
        type(captcha.getWindow().getDecorView(), R.id.et_code, "ab1");
        click(captcha, R.id.tv_confirm);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        type(captcha.getWindow().getDecorView(), R.id.et_code, "ab12");
        click(captcha, R.id.tv_confirm);
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A second request within 120 s is refused by the interval check.
        click(v, R.id.tv_forget_virifycode);
        assertEquals("发送间隔小于120秒,请稍后再试", ShadowToast.getTextOfLatestToast());

        type(v, R.id.et_forget_verifycode, "6666");
        type(v, R.id.et_forget_password, "abc123");
        // The mismatched passwords raise the toast, and the change reply is only served after this
        // check.
        type(v, R.id.et_forget_repassword, "abc124");
        click(v, R.id.btn_forget_finished);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        Backend.serve("api/account/forgetchangepassword", "{\"ResultCode\":0}");
        type(v, R.id.et_forget_repassword, "abc123");
        click(v, R.id.btn_forget_finished);
        Backend.waitFor(f::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String body = Backend.lastRequest("api/account/forgetchangepassword").body;
        // The body carries the new password and the SMS code typed above.
        assertTrue(body, body.contains("\"NewPassword\":\"abc123\"") && body.contains("\"VerifyCode\":\"6666\""));
    }
}
