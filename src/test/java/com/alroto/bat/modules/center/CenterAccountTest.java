/*
 * Robolectric UI tests for the account screens of the personal center: changing the password and
 * changing the phone number. Each test logs in through the base class, serves canned replies on
 * Backend, and drives the screens by typing into fields and clicking buttons. It then checks the
 * latest toast, whether the activity finishes, and the body of the request that reached Backend.
 * Validation failures are expected to show a toast without sending any request.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Shares the login, navigation, input and request-body helpers of CenterTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterAccountTest extends CenterTestBase {

    /** The password rules hold back the request; a valid change is posted and kept, then sign in again. */
    @Test
    public void changePasswordChecksRulesThenPostsAndKeepsNewPassword() throws Exception {
        login();
        Backend.serve("api/Account/ChangePassword", "{\"ResultCode\":0}");
        // Reaches the change-password page through the settings row, so the menu's navigation is
        // covered as well. The refusal test below opens FRAGMENT_MODIFYPWD directly.
        final PersonCenterActivity activity = from(open(PersonCenterActivity.FRAGMENT_SETTING, null), R.id.rl_setting_changepwd);
        View v = shown(activity).getView();
        // Subscribes a ReLogin receiver on the default EventBus so that the event posted after a
        // successful change can be checked at the end.
        ReLogin relogin = new ReLogin();
        org.greenrobot.eventbus.EventBus.getDefault().register(relogin);

        // Each row holds the old password, the new password, the confirmation and the expected
        // toast. The rows trip, in turn, an empty old password, a five-character new password
        // below the 6–18 range, a mismatched confirmation, and a new password equal to the old.
        String[][] cases = {
                {"", "abc123", "abc123", "旧密码不能为空"},
                {"abc123", "abc12", "abc12", "新密码长度需要6-18位"},
                {"abc123", "xyz789", "xyz780", "密码不一致"},
                {"abc123", "abc123", "abc123", "新密码与旧密码相同"},
        };
        // The fields are not cleared between rounds. After the loop the old-password field still
        // holds the value from the last row.
        for (String[] c : cases) {
            type(v, R.id.et_oldpwd, c[0]);
            type(v, R.id.et_newpwd, c[1]);
            type(v, R.id.et_newpwd_confirm, c[2]);
            click(v.findViewById(R.id.btn_finished));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the four rejected attempts may reach the backend.
        assertTrue(Backend.requests().isEmpty());

        // Only the new password and its confirmation are retyped. The old password left by the
        // last case is the one the success check expects in OldPassword.
        type(v, R.id.et_newpwd, "xyz789");
        type(v, R.id.et_newpwd_confirm, "xyz789");
        click(v.findViewById(R.id.btn_finished));
        // Finishing the activity is the success signal, so the wait also proves the reply has been
        // handled.
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/Account/ChangePassword").body;
        assertTrue(body, sent(body, "OldPassword", "abc123") && sent(body, "NewPassword", "xyz789")
                && sent(body, "AccountId", "7"));
        assertEquals("xyz789", SPUtils.getString("temp_password", ""));
        // The captured event is expected to carry login type 100, which asks the user to sign in
        // again.
        assertEquals(100, relogin.event.getLOGIN_TYPE());
    }

    /** Error path: a refusal (ResultCode 1) is shown and the screen stays open. */
    @Test
    public void changePasswordRefusedByServerKeepsScreen() throws Exception {
        login();
        Backend.serve("api/Account/ChangePassword", "{\"ResultCode\":1,\"ResultMessage\":\"原密码错误\"}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_MODIFYPWD, null);
        View v = shown(activity).getView();
        type(v, R.id.et_oldpwd, "abc123");
        type(v, R.id.et_newpwd, "xyz789");
        type(v, R.id.et_newpwd_confirm, "xyz789");
        click(v.findViewById(R.id.btn_finished));
        // The reply is handled asynchronously, so the test waits for the server's message to
        // appear as a toast before checking that the screen stayed open.
        Backend.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    /** The code goes to the typed number, a resend waits 120 s, and only that number can be bound. */
    @Test
    public void changePhoneSendsCodeThenUpdatesThatNumber() throws Exception {
        login();
        // Clears the stored time of the last code request, so that the first send below is not
        // held back by the 120-second interval.
        SPUtils.putLong("Click_Time_Change", 0);
        Backend.serve("api/Account/SendVerifyCode/13912345678/2", "{\"ResultCode\":0}");
        Backend.serve("api/Account/UpdatePhoneNumber", "{\"ResultCode\":0}");
        PersonCenterActivity profile = open(PersonCenterActivity.FRAGMENT_PERSONINFO, null);
        click((View) shown(profile).getView().findViewById(R.id.tv_phoneNum).getParent());  // the phone number row
        // Builds the change-number activity from the intent the profile row started, because
        // Robolectric records the start but does not launch the activity.
        final ChangePhoneNumActivity activity = Robolectric.buildActivity(ChangePhoneNumActivity.class,
                org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        View v = activity.getWindow().getDecorView();
        type(v, R.id.et_change_phonenumber, "13912345678");
        click(v.findViewById(R.id.btn_change_verify));
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A second request made right after the first falls inside the 120-second interval and is
        // refused locally.
        click(v.findViewById(R.id.btn_change_verify));
        assertEquals("发送间隔小于120秒,请稍后再试", ShadowToast.getTextOfLatestToast());

        // Switches to a number that no code was sent to, so binding it is refused even though a
        // code is typed.
        type(v, R.id.et_change_phonenumber, "13700000000");
        type(v, R.id.et_change_verifycode, "1234");
        click(v.findViewById(R.id.btn_change_change));
        assertEquals("该手机号码还未获取验证码", ShadowToast.getTextOfLatestToast());
        // Restores the number the code was sent to. The code typed earlier is still in its field,
        // so this click is expected to send the update.
        type(v, R.id.et_change_phonenumber, "13912345678");
        click(v.findViewById(R.id.btn_change_change));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/Account/UpdatePhoneNumber").body;
        assertTrue(body, sent(body, "PhoneNumber", "13912345678") && sent(body, "VerifyCode", "1234"));
    }
}
