package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.event.NameEvent;
import com.alroto.bat.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CenterProfileTest extends CenterTestBase {

    /** Job 1: the profile is loaded into the screen; an edited name is saved as the whole profile JSON. */
    @Test
    public void personalInfoLoadsEditsAndSaves() throws Exception {
        login();
        Backend.serve("api/Account/GetUserInfo", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"张三\","
                + "\"Signature\":\"天天向上\",\"Allergies\":\"青霉素\",\"Birthday\":\"1990-05-17T00:00:00\",\"PhoneNumber\":\"13800138000\"}}");
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PERSONINFO, null);
        final View v = shown(activity).getView();
        Backend.waitFor(() -> "天天向上".equals(text(v, R.id.tv_sign)));
        assertEquals("青霉素", text(v, R.id.tv_allergy_history));

        EventBus.getDefault().post(new NameEvent("李雷"));
        click(v.findViewById(R.id.iv_titleBar_right));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/Patient/Info").body;
        assertTrue(body, body.contains("\"UserName\":\"李雷\"") && body.contains("\"Signature\":\"天天向上\""));
    }

    /** Job 5: feedback needs a valid e-mail and text; it is posted with the e-mail, text and source. */
    @Test
    public void feedbackChecksEmailThenPosts() throws Exception {
        login();
        Backend.serve("api/FeedBack/InsertFeedBack", "{\"ResultCode\":0}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_FEEDBACK, null);
        View v = shown(activity).getView();
        type(v, R.id.et_email_address, "not-an-email");
        type(v, R.id.et_feedback, "页面太慢");
        click(v.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());

        type(v, R.id.et_email_address, "a@b.cn");
        click(v.findViewById(R.id.btn_submit));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/FeedBack/InsertFeedBack").body;
        assertTrue(body, sent(body, "Email", "a@b.cn") && sent(body, "Source", "android"));
    }
}
