/*
 * Drives the profile, settings, feedback, QR-code and Mine-tab screens against the scripted
 * Backend after login. Edits on the profile page are kept in place while input pages come and go,
 * and they are only posted when back is confirmed. A picked picture reaches a screen as a
 * PicPathEvent on EventBus, the way the picker would deliver it. UPLOADED answers the upload that
 * this event starts. Other checks follow files on external storage (the cache size and the saved
 * QR images) and the fragment extra each Mine-tab entry starts with.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import java.util.concurrent.TimeUnit;
import android.app.AlertDialog;
import java.io.File;
import android.os.Environment;
import com.alroto.bat.utils.update.UpdateManager;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class CenterProfileTest extends CenterTestBase {

    /**
     * The upload reply lists two files. The profile saves the first url as PhotoPath, and feedback
     * joins both urls with a comma.
     */
    private static final String UPLOADED = "[{\"url\":\"http://127.0.0.1/p1.jpg\",\"filename\":\"p1\",\"attachment\":\"a\"},"
            + "{\"url\":\"http://127.0.0.1/p2.jpg\",\"filename\":\"p2\",\"attachment\":\"a\"}]";

    /** A picked picture: a small JPEG file, as the picker hands over its path. */
    private static java.util.List<String> picture() throws Exception {
        // An 8 by 8 bitmap is written as a JPEG at quality 90, so code that decodes or uploads the
        // picture gets a real image file.
        File file = File.createTempFile("pick", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // singletonList cannot be modified, so the path is copied into an ArrayList.
        return new java.util.ArrayList<>(java.util.Collections.singletonList(file.getPath()));
    }

    /** The profile is loaded; after an edit, back asks to save, and the whole profile JSON is saved. */
    @Test
    public void personalInfoLoadsEditsAndSaves() throws Exception {
        login();
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"张三\","
                + "\"Signature\":\"天天向上\",\"Allergies\":\"青霉素\",\"Birthday\":\"1990-05-17T00:00:00\",\"PhoneNumber\":\"13800138000\"}}");
        Backend.serve("api/Upload/UploadImage", UPLOADED);
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PERSONINFO, null);
        final View v = shown(activity).getView();
        // The profile loads asynchronously, so waitFor polls until the served signature is shown.
        Backend.waitFor(() -> "天天向上".equals(text(v, R.id.tv_sign)));
        assertEquals("青霉素", text(v, R.id.tv_allergy_history));

        // The rows carry no ids of their own, so each row is reached as the parent of its label
        // icon.
        click((View) v.findViewById(R.id.iv_name_lab).getParent());  // the name row opens the input page
        View input = page(activity);
        type(input, R.id.et_input1, "李雷");
        click(input.findViewById(R.id.iv_titleBar_right));
        assertTrue(shown(activity).getView() == v);  // back on the profile page, its view kept
        // find searches the page by text, so this passes once the new name is shown anywhere on
        // the profile.
        Backend.waitFor(() -> CenterAddressTest.find(v, "李雷") != null);
        click((View) v.findViewById(R.id.iv_sex_lab).getParent());  // the sex row: 男 on the input page
        input = page(activity);
        // The man option is what later makes the body carry Sex 1.
        click(input.findViewById(R.id.rl_sex_man));
        click(input.findViewById(R.id.iv_titleBar_right));
        click((View) v.findViewById(R.id.iv_medical_history).getParent());
        input = page(activity);
        type(input, R.id.et_input1, "高血压");
        click(input.findViewById(R.id.iv_titleBar_right));
        assertTrue(shown(activity).getView() == v);
        click((View) v.findViewById(R.id.iv_photo).getParent());  // the avatar row opens the picker, which posts the picked picture
        assertEquals(PickOrTakeImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Posting the event stands in for the picker's result and starts the upload that UPLOADED
        // answers.
        EventBus.getDefault().post(new com.alroto.bat.modules.study.event.PicPathEvent(picture()));
        // The left title bar control acts as back. With unsaved edits it asks first, so the
        // activity must still be running.
        click(v.findViewById(R.id.ll_titleBar_left));
        assertTrue(!activity.isFinishing());
        confirm();
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/Patient/Info").body;
        assertTrue(body, body.contains("\"UserName\":\"李雷\"") && body.contains("\"Signature\":\"天天向上\"")
                && body.contains("\"Sex\":1") && body.contains("\"Anamnese\":\"高血压\"")
                && body.contains("\"PhotoPath\":\"http://127.0.0.1/p1.jpg\""));
        assertTrue(Backend.lastRequest("api/Upload/UploadImage").body.contains("image/*"));
    }

    /** Turning the phone keeps one profile page; no second page is laid over the restored one. */
    @Test
    public void personalInfoTurnedKeepsOnePage() throws Exception {
        login();
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"张三\"}}");
        // The intent is built here rather than through open, because the test needs the controller
        // to call recreate.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PersonCenterActivity.class).putExtra("fragment", PersonCenterActivity.FRAGMENT_PERSONINFO);
        org.robolectric.android.controller.ActivityController<PersonCenterActivity> controller =
                Robolectric.buildActivity(PersonCenterActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity, and its fragments come back from saved
        // state.
        controller.recreate();
        Backend.settle();
        // Exactly one fragment in the container shows that the rebuilt activity did not add a new
        // page over the restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());
    }

    /** A birthday picked alone still asks to save on back and is saved. */
    @Test
    public void birthdayChangeAsksToSave() throws Exception {
        login();
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"张三\",\"Birthday\":\"1990-05-17T00:00:00\"}}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PERSONINFO, null);
        final View v = shown(activity).getView();
        // The stored timestamp 1990-05-17T00:00:00 is shown as the date alone.
        Backend.waitFor(() -> "1990-05-17".equals(text(v, R.id.tv_age)));
        click(v.findViewById(R.id.rl_age));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (2000, 0, 2) is 2 January 2000. It is shown unpadded
        // as 2000-1-2 but sent as 2000-01-02.
        picker.updateDate(2000, 0, 2);
        click(picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("2000-1-2", text(v, R.id.tv_age));
        activity.onBackPressed();
        confirm();
        Backend.waitFor(activity::isFinishing);
        assertTrue(Backend.lastRequest("api/Patient/Info").body.contains("\"Birthday\":\"2000-01-02\""));
    }

    /** Binding QQ goes to the sign-in stand-in, which refuses (nothing sent); a bound WeChat is removed, then sign in again. */
    @Test
    public void weChatQqBinding() throws Exception {
        login();
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"张三\",\"IsBindWX\":true,\"IsBindQQ\":false}}");
        Backend.serve("api/Account/RemoveBind", "{\"ResultCode\":0}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PERSONINFO, null);
        final View v = shown(activity).getView();
        Backend.waitFor(() -> CenterAddressTest.find(v, "张三") != null);
        click((View) v.findViewById(R.id.tv_qq).getParent());
        // Only the profile load has been recorded, so tapping QQ sent no request.
        assertEquals(1, Backend.requests().size());
        ReLogin relogin = new ReLogin();
        // ReLogin is registered only now, so it catches the event posted after the WeChat
        // unbinding.
        EventBus.getDefault().register(relogin);
        click((View) v.findViewById(R.id.tv_wechat).getParent());
        confirm();
        Backend.waitFor(activity::isFinishing);
        // The unbinding body carries OtherType 1.
        assertTrue(sent(Backend.lastRequest("api/Account/RemoveBind").body, "OtherType", "1"));
        // The test pins the login type the screen posts to 101.
        assertEquals(101, relogin.event.getLOGIN_TYPE());
    }

    /** The centre pages start on the Mine tab (tapped in the tab bar); it shows the user, refreshes after a save and clears on signing out. */
    @Test
    public void mineTabOpensCentrePagesAndFollowsUser() throws Exception {
        login();
        SPUtils.putBoolean("homeCover", false);
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"李雷\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 4 of the tab widget is the Mine tab. tab also lets the pager finish sliding to it.
        tab(main.mTabHost.getTabWidget().getChildTabViewAt(4));
        final TextView name = (TextView) main.findViewById(R.id.tv_center_name);
        // The page first shows the user set by login, not the 李雷 served by Info, until a refresh
        // fetches it.
        assertEquals("张三", name.getText().toString());
        int[] ids = {R.id.ll_center_head, R.id.tv_center_server_notes, R.id.tv_center_collection, R.id.tv_center_collection_doc,
                R.id.tv_center_coupon, R.id.tv_center_cancer_order, R.id.tv_center_mall_order, R.id.tv_center_setting};
        int[] types = {0, 2, 9, 10, 27, 28, 19, 3};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            // types[i] is the fragment extra expected from ids[i]. Each started intent is read
            // right after its click, because getNextStartedActivity hands out intents one at a
            // time.
            assertEquals(types[i], shadowOf(main).getNextStartedActivity().getIntExtra("fragment", -1));
        }
        click(main.findViewById(R.id.tv_center_prescription_order));  // the prescription orders start here
        assertEquals(com.alroto.bat.modules.center.MyPrescriptionOrderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new com.alroto.bat.modules.center.event.RefreshInfoEvent());
        // RefreshInfoEvent makes the tab fetch Info again, which now returns 李雷.
        Backend.waitFor(() -> "李雷".equals(name.getText().toString()));
        EventBus.getDefault().post(new com.alroto.bat.base.event.ReLoginEvent());
        // The name is read without waiting, so the ReLoginEvent clears it synchronously.
        assertEquals("未登录", name.getText().toString());
    }

    /** Feedback needs a valid e-mail and text; it is posted with the e-mail, text and source. */
    @Test
    public void feedbackChecksEmailThenPosts() throws Exception {
        login();
        Backend.serve("api/FeedBack/InsertFeedBack", "{\"ResultCode\":0}");
        // from opens settings, taps the feedback row and builds the feedback page from the intent
        // that tap started.
        final PersonCenterActivity activity = from(open(PersonCenterActivity.FRAGMENT_SETTING, null), R.id.rl_setting_feedback);
        View v = shown(activity).getView();
        type(v, R.id.et_email_address, "not-an-email");
        type(v, R.id.et_feedback, "页面太慢");
        click(v.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        // login reset Backend and the settings and feedback pages load nothing, so an empty log
        // shows that the bad e-mail sent nothing.
        assertTrue(Backend.requests().isEmpty());

        type(v, R.id.et_email_address, "a@b.cn");
        // Served before the picture is posted, since posting the picture starts its upload.
        Backend.serve("api/Upload/UploadImage", UPLOADED);
        // the add-picture cell opens the picker, which posts the picked picture
        click(((android.view.ViewGroup) row((android.support.v7.widget.RecyclerView) v.findViewById(R.id.recyclerView), 0)).getChildAt(0));
        assertEquals(PickOrTakeImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new com.alroto.bat.modules.study.event.PicPathEvent(picture()));
        click(v.findViewById(R.id.btn_submit));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/FeedBack/InsertFeedBack").body;
        assertTrue(body, sent(body, "Email", "a@b.cn") && sent(body, "Source", "android")
                && sent(body.replace("\\/", "/"), "PictureUrl", "http://127.0.0.1/p1.jpg,http://127.0.0.1/p2.jpg"));
    }

    /** Settings show version and cache size, clear the cache, open the QR page (save, share), and sign out. */
    @Test
    public void settingsCacheQrAndSignOut() throws Exception {
        login();
        Backend.serve("api/Account/Logout", "{\"ResultCode\":0}");
        File cache = new java.io.File(Environment.getExternalStorageDirectory(), "BAT/c.bin");
        cache.getParentFile().mkdirs();
        // 2048 zero bytes under BAT are reported as 2.00KB, that is 2048 / 1024 with two decimals.
        java.nio.file.Files.write(cache.toPath(), new byte[2048]);
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_SETTING, null);
        final View v = shown(activity).getView();
        Backend.waitFor(() -> "2.00KB".equals(text(v, R.id.tv_clear_cache)));
        assertEquals(UpdateManager.VERSIONCODE, text(v, R.id.tv_version_info));
        click(v.findViewById(R.id.rl_clear_cache));
        confirm();
        Backend.waitFor(() -> "0B".equals(text(v, R.id.tv_clear_cache)));
        // Clearing the cache deletes the file itself, not only the size shown.
        assertTrue(!cache.exists());

        click(v.findViewById(R.id.rl_bat_signal));
        PersonCenterActivity qr = Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Tap.longTap(shown(qr).getView().findViewById(R.id.iv_signal_code));
        // List item 0 saves the QR picture, which adds one file to BAT/image beside the cache
        // file.
        Tap.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new java.io.File(cache.getParentFile(), "image").list().length);
        // share to WeChat: a copy (named by the time) is kept for the share stand-in, which reports no client
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Tap.longTap(shown(qr).getView().findViewById(R.id.iv_signal_code));
        Tap.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        assertEquals(2, new java.io.File(cache.getParentFile(), "image").list().length);

        click(v.findViewById(R.id.btn_setting_signout));
        Backend.waitFor(() -> Backend.lastRequest("api/Account/Logout") != null);
        // Each poll advances the clock by a second until the activity finishes, since finishing
        // follows delayed steps after the logout reply.
        Backend.waitFor(() -> { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activity.isFinishing(); });
    }

    /** When the QR picture cannot be written (its folder is a file), saving and sharing both report the failure. */
    @Test
    public void qrWriteFailureIsReportedNotShared() throws Exception {
        login();
        File folder = new File(Environment.getExternalStorageDirectory(), "BAT/image");
        folder.getParentFile().mkdirs();
        // A plain file named image blocks the folder that both saving and sharing write into.
        // createNewFile returning true shows the path was free before.
        assertTrue(folder.createNewFile());
        View qr = shown(open(PersonCenterActivity.FRAGMETN_PUBLIC_SIGNAL, null)).getView();
        for (int item = 0; item < 2; item++) {
            // Toasts are reset each pass, so the assertion reads this pass's message. Item 0 saves
            // and item 1 shares.
            ShadowToast.reset();
            Tap.longTap(qr.findViewById(R.id.iv_signal_code));
            Tap.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), item);
            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        }
    }
}
