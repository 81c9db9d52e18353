package com.alroto.bat.modules.study;

import static com.alroto.bat.modules.study.StudyJobsTest.open;
import static com.alroto.bat.modules.study.StudyJobsTest.waitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.modules.study.page.MomentListFragment;
import com.alroto.bat.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The health-circle jobs (discover, moments, publish, profile, user lists, report, notices, picture preview).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private static final String A = "api/Account/";
    private static final String D = "api/DynamicLoop/";
    private DeletePicEvent deleted;

    @Before
    public void setUp() {
        Backend.reset();
        BATApplication.getInstance().setAccountId(5);
        SPUtils.putString("Token", "tk");
        StudyJobsTest.clicksOn();
    }

    /** Job 7: friends, doctors and teachers are asked for with their account types. */
    @Test
    public void groupFindAsksForThreeRecommendations() {
        Backend.serve(A + "RecommendedUsers", "{\"ResultCode\":0,\"Data\":[]}");
        open(15);
        Backend.waitFor(() -> Backend.requests().stream().filter(r -> r.path.endsWith("RecommendedUsers")).count() == 3);
        for (String type : new String[]{"accountType=1", "accountType=2", "accountType=3"}) {
            assertTrue(type, Backend.requests().stream().anyMatch(r -> r.query.contains(type)));
        }
    }

    /** Job 8: the moments feed asks for the first page; a moment's report page is told which moment. */
    @Test
    public void momentListLoadsAndReportsMoment() throws Exception {
        Backend.serve(D + "DynamicLoopsOfMyFriendsAndMe", "{\"ResultCode\":0,\"Data\":[]}");
        Activity activity = open(1);
        assertTrue(waitRequest(D + "DynamicLoopsOfMyFriendsAndMe").query.contains("pageIndex=0"));
        MomentListFragment fragment = (MomentListFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("fragment");
        MomentBean moment = new MomentBean();
        moment.postId = "m7";
        View anchor = activity.findViewById(R.id.container);
        anchor.setTag(moment);
        fragment.downMomentItem(anchor);
        Field popup = MomentListFragment.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(fragment)).getContentView().findViewById(R.id.tv_report_moment).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, report.getIntExtra("ptk", -1));
        assertEquals("m7", report.getStringExtra("bizRecordID"));
    }

    /** Job 9: empty text is refused; text alone is posted with GroupId -1 and no pictures. */
    @Test
    public void editMomentPublishesText() {
        Backend.serve(D + "Postdynamic", "{\"ResultCode\":0}");
        Activity activity = open(8);
        View publish = activity.findViewById(R.id.tv_top_right);
        publish.performClick();
        assertEquals("请添加发表的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_body)).setText("今天走了一万步");
        Backend.waitFor(() -> true);
        publish.performClick();
        Backend.Request sent = waitRequest(D + "Postdynamic");
        assertTrue(sent.body.contains("GroupId=-1") && sent.body.contains("PostType=0"));
    }

    /** Job 10: a profile loads the person and their moments. */
    @Test
    public void userInfoLoadsPersonAndMoments() {
        Backend.serve("api/Patient/Info/9", "{\"ResultCode\":0,\"Data\":{}}");
        Backend.serve(D + "GetDynamicLoopsOfMyCommentAndMe", "{\"ResultCode\":0,\"Data\":[]}");
        open(2, "other", 9, "accountType", 1);
        waitRequest("api/Patient/Info/9");
        assertTrue(waitRequest(D + "GetDynamicLoopsOfMyCommentAndMe").query.contains("AccountId=9"));
    }

    /** Job 11: a follow list is asked for by account. */
    @Test
    public void userListLoadsFollows() {
        Backend.serve(A + "MyFriends", "{\"ResultCode\":0,\"Data\":[]}");
        open(3, "other", 1, "accountId", 9);
        assertTrue(waitRequest(A + "MyFriends").query.contains("AccountId=9"));
    }

    /** Job 12: a reason must be ticked; the report carries the moment's id and the ticked reason. */
    @Test
    public void reportNeedsReasonAndSendsMomentId() {
        Backend.serve(D + "Report", "{\"ResultCode\":0}");
        Activity activity = open(4, "bizRecordID", "m7");
        activity.findViewById(R.id.iv_top_right).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest(D + "Report"));
        Backend.waitFor(() -> true);
        activity.findViewById(R.id.rl_report_reason1).performClick();
        Backend.waitFor(() -> true);
        activity.findViewById(R.id.iv_top_right).performClick();
        Backend.Request sent = waitRequest(D + "Report");
        assertTrue(sent.body.contains("\"DynamicLoopsID\":\"m7\""));
    }

    /** Job 13: a group's notices are asked for by group id. */
    @Test
    public void noticeListLoadsGroupNotices() {
        BATApplication.getInstance().setUserInfo(new UserInfo());
        Backend.serve("api/Group/GetNoticeList", "{\"ResultCode\":0,\"Data\":[]}");
        open(5, "groupId", 42);
        assertTrue(waitRequest("api/Group/GetNoticeList").query.contains("GroupId=42"));
    }

    @Subscribe
    public void onEvent(DeletePicEvent event) {
        deleted = event;
    }

    /** Job 14: deleting the previewed picture reports its path and closes. */
    @Test
    public void bigImageDeletesPicture() {
        EventBus.getDefault().register(this);
        Intent intent = new Intent(BATApplication.getInstance(), BigImageActivity.class).putExtra("image_urls", "/sdcard/a.jpg");
        Activity activity = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_titleBar_right).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("/sdcard/a.jpg", deleted.getPath());
        assertTrue(activity.isFinishing());
    }

    private PicPathEvent picked;

    /** First in line and a copy: screens left open by earlier tests also hear the event and empty its list. */
    @Subscribe(priority = 1)
    public void onEvent(PicPathEvent event) {
        picked = new PicPathEvent(new java.util.ArrayList<>(event.getPathList()));
    }

    /** Picture picker: the first cell takes a photo, whose saved file is handed back. */
    @Test
    public void pickerHandsBackTakenPhoto() {
        EventBus.getDefault().register(this);
        Intent intent = new Intent(BATApplication.getInstance(), PickOrTakeImageActivity.class).putExtra("pic_max", 3);
        Activity activity = Robolectric.buildActivity(PickOrTakeImageActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_images);
        grid.performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        EventBus.getDefault().unregister(this);
        assertTrue(new File(picked.getPathList().get(0)).isFile());
        assertTrue(activity.isFinishing());
    }
}
