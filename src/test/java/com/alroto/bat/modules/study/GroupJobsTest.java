/*
 * Robolectric tests that drive the health-circle screens inside the container activity, each
 * opened by page number through StudyJobsTest.open. Each test follows the same order: it serves
 * canned JSON answers on Backend paths, opens the screen, and waits for the requests or rows it
 * expects. It then taps the views a user would and checks the request bodies or queries, the
 * toasts and the activities started. setUp clears Backend and sets account 5 and the stored token
 * before every test. The fields liked and deleted are filled by EventBus only while a test has
 * registered this instance. pickPhoto is also called from StudyJobsTest.
 */
package com.alroto.bat.modules.study;

import static com.alroto.bat.modules.study.StudyJobsTest.open;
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
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.databinding.FragmentGroupFindBinding;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.MomentItemEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.modules.study.page.MomentListFragment;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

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
    /**
     * Path prefix for account calls; D below is the prefix for moment (DynamicLoop) calls.
     */
    private static final String A = "api/Account/";
    private static final String D = "api/DynamicLoop/";
    /**
     * Set by onEvent(DeletePicEvent) while bigImageDeletesPicture has this test registered on
     * EventBus; it stays null otherwise.
     */
    private DeletePicEvent deleted;

    @Before
    public void setUp() {
        // Clears what the previous test served and recorded, so request lookups here see only this
        // test's traffic.
        Backend.reset();
        // Account 5 is the viewer; momentFeedLikesCommentsDeletes serves a moment with AccountID 5
        // so that it counts as the viewer's own.
        BATApplication.getInstance().setAccountId(5);
        SPUtils.putString("Token", "tk");
        // Without this, the ButterKnife debounce can still be off from an earlier test and the
        // first tap would be ignored.
        StudyJobsTest.clicksOn();
    }

    /** Friends, doctors and teachers are asked for by account type; following one asks for the opposite state, then every row reloads. */
    @Test
    public void groupFindFollowsPerson() throws Exception {
        // One answer serves all three account types, so bound(page, 9) can only pass once the
        // friend, doctor and teacher rows have all loaded.
        Backend.serve(A + "RecommendedUsers", "{\"ResultCode\":0,\"Data\":[{\"AccountID\":9,\"PhotoPath\":\"a.png\",\"IsFollowed\":false}]}");
        Backend.serve("api/account/focus", "{\"ResultCode\":0}");
        Activity activity = open(15);
        FragmentGroupFindBinding page = DataBindingUtil.getBinding(fragment(activity).getView());
        Backend.waitFor(() -> bound(page, 9));
        // Each account type must appear in at least one recorded query, which proves three
        // separate asks were made.
        for (String type : new String[]{"accountType=1", "accountType=2", "accountType=3"}) {
            assertTrue(type, Backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains(type)));
        }
        // Flushes the bindings so the follow button is wired to account 9 before the tap.
        page.executePendingBindings();
        // Waits past the one-second double-tap guard that StudyJobsTest.click also waits out.
        Thread.sleep(1001);
        // Served before the tap so the reload after following returns account 10; bound(page, 10)
        // then proves every row reloaded rather than kept the old data.
        Backend.serve(A + "RecommendedUsers", "{\"ResultCode\":0,\"Data\":[{\"AccountID\":10,\"PhotoPath\":\"a.png\",\"IsFollowed\":false}]}");
        Tap.tap(page.friendRecommend1.btnFollow);
        Backend.Request focus = Backend.waitRequest("api/account/focus");
        // Account 9 was served as not followed, so the request asks for the opposite state,
        // isFocus "true"; both values are sent as JSON strings.
        assertTrue(focus.body.contains("\"accountId\":\"9\"") && focus.body.contains("\"isFocus\":\"true\""));
        Backend.waitFor(() -> bound(page, 10));
    }

    /** Whether the friend, doctor and teacher rows all show account {@code id}. */
    private static boolean bound(FragmentGroupFindBinding page, int id) {
        // False while any of the three rows is still unbound, so it is safe to poll before the
        // answers arrive.
        return page.getUser1() != null && page.getUser1().accountId == id && page.getDoc1() != null
                && page.getDoc1().accountId == id && page.getTeacher1() != null && page.getTeacher1().accountId == id;
    }

    /** Like (type 5), comment and delete one's own moment in the feed. */
    @Test
    public void momentFeedLikesCommentsDeletes() throws Exception {
        // MarkHelpfulCount 2 is the like count before the tap, so one like should give 3.
        Backend.serve(D + "DynamicLoopsOfMyFriendsAndMe", "{\"ResultCode\":0,\"Data\":[{\"PostId\":\"m1\",\"AccountID\":5,\"PhotoPath\":\"a.png\",\"MarkHelpfulCount\":2}]}");
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        Backend.serve(D + "AddReply", "{\"ResultCode\":0,\"Data\":{}}");
        Backend.serve(D + "DeleteDynamicLoops", "{\"ResultCode\":0}");
        Activity activity = open(1);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 1);
        // The first data row sits after any header rows, hence the header count as its position.
        ItemMomentBinding row = DataBindingUtil.getBinding(Tap.item(list, list.getHeaderViewsCount()));
        row.executePendingBindings();
        // The like box's tag holds the row's MomentBean; the test keeps it to watch likeCount and
        // comments change on that same object.
        MomentBean moment = (MomentBean) row.chbLike.getTag();
        Tap.tap(row.chbLike);
        // OBJ_TYPE "5" marks the liked object as a moment; the course test in StudyJobsTest sends
        // "6" for a course.
        assertTrue(Backend.waitRequest("api/CollectLink/AddCollectLink").body.contains("\"OBJ_TYPE\":\"5\""));
        // 2 served + 1 like = 3, counted locally right after the tap.
        assertEquals(3, moment.likeCount);
        Thread.sleep(1001);
        Tap.tap(row.ivComment);
        // Types into the comment dialog and presses its send button.
        StudyJobsTest.send("加油");
        assertTrue(Backend.waitRequest(D + "AddReply").body.contains("\"PostId\":\"m1\""));
        // The reply is added to the moment's comment list only after AddReply answers, so the test
        // waits for it.
        Backend.waitFor(() -> moment.comments.size() == 1);
        Tap.tap(row.getRoot().findViewById(R.id.bound_down_button));
        // The popup's content is not in the activity's views, so it is read from the fragment's
        // private popupWindow field.
        Field popup = MomentListFragment.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        View delete = ((PopupWindow) popup.get(fragment(activity))).getContentView().findViewById(R.id.tv_delete_moment);
        // The delete item shows because the moment's AccountID matches the viewer's account 5.
        assertEquals(View.VISIBLE, delete.getVisibility());
        Tap.tap(delete);
        // The moment id travels in the query as Id, not in the body.
        assertTrue(Backend.waitRequest(D + "DeleteDynamicLoops").query.contains("Id=m1"));
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 0);
    }

    /**
     * The page fragment sits in the container view; the cast assumes the host is a support
     * FragmentActivity.
     */
    private static android.support.v4.app.Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The moments feed asks for the first page; a moment's report page is told which moment. */
    @Test
    public void momentListLoadsAndReportsMoment() throws Exception {
        // AccountID 9 is not the viewer, so this is someone else's moment, the kind that gets
        // reported.
        Backend.serve(D + "DynamicLoopsOfMyFriendsAndMe", "{\"ResultCode\":0,\"Data\":[{\"PostId\":\"m7\",\"AccountID\":9,\"PhotoPath\":\"a.png\"}]}");
        Activity activity = open(1);
        // Paging starts at 0.
        assertTrue(Backend.waitRequest(D + "DynamicLoopsOfMyFriendsAndMe").query.contains("pageIndex=0"));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 1);
        // Found here by the tag "fragment" instead of by container id, as fragment() does.
        MomentListFragment fragment = (MomentListFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("fragment");
        ItemMomentBinding row = DataBindingUtil.getBinding(Tap.item(list, list.getHeaderViewsCount()));
        row.executePendingBindings();
        Tap.tap(row.getRoot().findViewById(R.id.bound_down_button));
        Field popup = MomentListFragment.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        Tap.tap(((PopupWindow) popup.get(fragment)).getContentView().findViewById(R.id.tv_report_moment));
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report page is container page 4, the same number reportNeedsReasonAndSendsMomentId
        // opens directly; bizRecordID carries the moment's PostId.
        assertEquals(4, report.getIntExtra("ptk", -1));
        assertEquals("m7", report.getStringExtra("bizRecordID"));
    }

    /** Empty text and over 2000 characters are refused; a picked picture is uploaded first, then posted with GroupId -1. */
    @Test
    public void editMomentUploadsPictureThenPublishes() throws Exception {
        // The upload answers with an array; its url p1.jpg is expected back as ImgUrl in the post.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"p1.jpg\",\"filename\":\"a\",\"attachment\":\"b\"}]");
        Backend.serve(D + "Postdynamic", "{\"ResultCode\":0}");
        Activity activity = open(8);
        View publish = activity.findViewById(R.id.tv_top_right);
        // With the body still empty, publishing is refused with a toast.
        Tap.tap(publish);
        assertEquals("请添加发表的内容", ShadowToast.getTextOfLatestToast());
        EditText body = (EditText) activity.findViewById(R.id.et_body);
        // 2001 null chars turned into 2001 copies of one character, one past the 2000 limit, so
        // the toast reports 1 character too many.
        StudyJobsTest.type(body, new String(new char[2001]).replace('\0', '步'));
        Backend.waitFor(() -> true);
        Tap.tap(publish);
        assertEquals("已超出1个字", ShadowToast.getTextOfLatestToast());
        StudyJobsTest.type(body, "今天走了一万步");
        // With no picture the add slot lets nine be picked; with one, eight more.
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Before any picture, position 0 is the add slot.
        Backend.waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        assertEquals(9, pickPhoto(activity, pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail))
                .getIntExtra("pic_max", 0));
        // After one pick, the picture takes position 0 and the add slot moves to position 1.
        Backend.waitFor(() -> pictures.findViewHolderForAdapterPosition(1) != null);
        // The thumbnail's tag holds the path of the saved photo, which must exist as a file.
        assertTrue(new File((String) pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail).getTag()).isFile());
        Tap.tap(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumbnail));
        // 9 allowed minus 1 already picked = 8.
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("pic_max", 0));
        Tap.tap(publish);
        // The picture upload comes first, as a multipart request.
        assertTrue(Backend.waitRequest("api/Upload/UploadImage").header("Content-Type").startsWith("multipart/"));
        Backend.Request sent = Backend.waitRequest(D + "Postdynamic");
        // These are form fields rather than JSON: GroupId -1, PostType 0 and the uploaded url.
        assertTrue(sent.body, sent.body.contains("GroupId=-1") && sent.body.contains("PostType=0") && sent.body.contains("ImgUrl=p1.jpg"));
        Backend.waitFor(activity::isFinishing);
    }

    /** A profile loads the person and their moments; a like counts and is sent once; the photo opens the picture pager. */
    @Test
    public void userInfoLoadsPersonAndMoments() {
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        Backend.serve("api/Patient/Info/9", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"李四\",\"PhotoPath\":\"a.png\"}}");
        Backend.serve(D + "GetDynamicLoopsOfMyCommentAndMe", "{\"ResultCode\":0,\"Data\":[{\"PostId\":\"m1\",\"AccountID\":9,\"PhotoPath\":\"a.png\"}]}");
        // Extras go in name/value pairs: "other" 9 chooses whose profile is shown, which the
        // AccountId=9 query and Patient/Info/9 confirm.
        Activity activity = open(2, "other", 9, "accountType", 1);
        assertTrue(Backend.waitRequest(D + "GetDynamicLoopsOfMyCommentAndMe").query.contains("AccountId=9"));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 1);
        ItemMomentBinding row = DataBindingUtil.getBinding(Tap.item(list, list.getHeaderViewsCount()));
        row.executePendingBindings();
        // Registered only around the like, so liked holds the event that the like posts.
        EventBus.getDefault().register(this);
        Tap.tap(row.chbLike);
        Backend.waitFor(() -> liked != null);
        EventBus.getDefault().unregister(this);
        // No MarkHelpfulCount was served, so the count goes from 0 to 1.
        assertEquals(1, liked.getMomentBean().likeCount);
        // Exactly one AddCollectLink request, so the like was not sent twice.
        assertEquals(1, Backend.requests().stream().filter(r -> r.path.endsWith("AddCollectLink")).count());
        final android.widget.TextView title = (android.widget.TextView) activity.findViewById(R.id.tv_top_title);
        // The title comes from the patient info's UserName.
        Backend.waitFor(() -> "李四".contentEquals(title.getText()));
        Tap.tap(activity.findViewById(R.id.iv_photo));
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("image_urls").size());
    }

    /** A follow list is asked for by account. */
    @Test
    public void userListLoadsFollows() {
        Backend.serve(A + "MyFriends", "{\"ResultCode\":0,\"Data\":[{\"AccountID\":7,\"UserName\":\"赵\",\"PhotoPath\":\"a.png\"}]}");
        // "other" 1 together with accountId 9 opens the follow list for account 9.
        Activity activity = open(3, "other", 1, "accountId", 9);
        assertTrue(Backend.waitRequest(A + "MyFriends").query.contains("AccountId=9"));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 1);
        // The first data row must build without error.
        Tap.item(list, list.getHeaderViewsCount());
    }

    /** Searching recommended doctors sends the keyword, a space and all, with their account type. */
    @Test
    public void userSearchFindsByKeyword() {
        Backend.serve(A + "RecommendedUsers", "{\"ResultCode\":0,\"Data\":[{\"AccountID\":9,\"UserName\":\"王医生\",\"PhotoPath\":\"a.png\"}]}");
        // "other" 0 with accountType 2 opens the recommended doctors list.
        Activity activity = open(3, "other", 0, "accountType", 2);
        Backend.waitFor(() -> StudyJobsTest.rows((ListView) activity.findViewById(R.id.listView)) == 1);
        Tap.tap(activity.findViewById(R.id.iv_top_right));
        Backend.waitFor(() -> activity.findViewById(R.id.et_search) != null);
        StudyJobsTest.type((EditText) activity.findViewById(R.id.et_search), "li ming");
        Tap.tap(activity.findViewById(R.id.ll_search_submit));
        // The space in the keyword is percent-encoded as %20, and the keyword comes last, after
        // AccountType=2.
        Backend.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.query != null && r.query.endsWith("AccountType=2&keyword=li%20ming")));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 1);
        Tap.item(list, list.getHeaderViewsCount());
    }

    /** A reason must be ticked; the report carries the moment's id and every reason ticked, and none ticked off again. */
    @Test
    public void reportNeedsReasonAndSendsMomentId() {
        Backend.serve(D + "Report", "{\"ResultCode\":0}");
        Activity activity = open(4, "bizRecordID", "m7");
        Tap.tap(activity.findViewById(R.id.iv_top_right));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // Refused before sending: no Report request was recorded.
        assertNull(Backend.lastRequest(D + "Report"));
        // Reason 3 is tapped twice, ticked and then unticked, so only reasons 0 and 2 should be
        // sent.
        for (int row : new int[]{R.id.rl_report_reason0, R.id.rl_report_reason2, R.id.rl_report_reason3, R.id.rl_report_reason3}) {
            Backend.waitFor(() -> true);
            Tap.tap(activity.findViewById(row));
        }
        Backend.waitFor(() -> true);
        Tap.tap(activity.findViewById(R.id.iv_top_right));
        Backend.Request sent = Backend.waitRequest(D + "Report");
        // The ticked reasons are joined by a comma in tick order, with the moment id as
        // DynamicLoopsID.
        assertTrue(sent.body.contains("\"DynamicLoopsID\":\"m7\"") && sent.body.contains("\"Content\":\"色情低俗,政治敏感\""));
        Backend.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A group's notices by group id; only a master adds one, of 1 to 200 characters, and the list reloads. */
    @Test
    public void noticeListLoadsAndMasterAdds() {
        // A fresh UserInfo, which the hidden add button shows is not a master.
        BATApplication.getInstance().setUserInfo(new UserInfo());
        Backend.serve("api/Group/GetNoticeList", "{\"ResultCode\":0,\"Data\":[]}");
        Backend.serve("api/Group/AddGroupNoticeInfo", "{\"ResultCode\":0}");
        Activity member = open(5, "groupId", 42);
        assertTrue(Backend.waitRequest("api/Group/GetNoticeList").query.contains("GroupId=42"));
        assertEquals(View.GONE, member.findViewById(R.id.iv_top_right).getVisibility());
        // Lets the member page's list answer land before the shared UserInfo is changed.
        loaded(member);
        // The same UserInfo object is changed in place, so the second page opens as a master.
        BATApplication.getInstance().getUserInfo().isMaster = true;
        Activity master = open(5, "groupId", 42);
        loaded(master);
        Tap.tap(master.findViewById(R.id.iv_top_right));
        Backend.waitFor(() -> master.findViewById(R.id.et_input_notice) != null);
        EditText text = (EditText) master.findViewById(R.id.et_input_notice);
        // 201 characters, one over the 200 limit, are refused without a request.
        StudyJobsTest.type(text, new String(new char[201]).replace('\0', '字'));
        Tap.tap(master.findViewById(R.id.iv_top_right));
        assertEquals("请输入200字以内！", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("api/Group/AddGroupNoticeInfo"));
        StudyJobsTest.type(text, "周六义诊");
        Backend.waitFor(() -> true);
        // Re-served before the add so the reload after it returns one notice, which the last wait
        // counts.
        Backend.serve("api/Group/GetNoticeList", "{\"ResultCode\":0,\"Data\":[{\"NoticeContent\":\"周六义诊\"}]}");
        Tap.tap(master.findViewById(R.id.iv_top_right));
        Backend.Request sent = Backend.waitRequest("api/Group/AddGroupNoticeInfo");
        // The group id is sent as the string "42".
        assertTrue(sent.body.contains("\"GroupId\":\"42\"") && sent.body.contains("周六义诊"));
        // Back on the kept notice page, the list reloads on the event.
        Backend.waitFor(() -> master.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) master.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }


    /**
     * Set by onEvent(MomentItemEvent) while userInfoLoadsPersonAndMoments has this test
     * registered.
     */
    private MomentItemEvent liked;

    /**
     * EventBus picks which of the two onEvent methods to call by the event's class.
     */
    @Subscribe
    public void onEvent(MomentItemEvent event) {
        liked = event;
    }

    /** Waits for the notice list's answer to land (its spinner stops). */
    private static void loaded(Activity activity) {
        // Polls until the pull-to-refresh spinner stops, which marks the list's answer as handled.
        Backend.waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Subscribe
    public void onEvent(DeletePicEvent event) {
        deleted = event;
    }

    /** A picked picture of a new moment, tapped, opens its preview; deleting it there reports its path, closes,
     * and leaves the moment with only its add slot. */
    @Test
    public void bigImageDeletesPicture() {
        // Page 8 is the new-moment page, also used by editMomentUploadsPictureThenPublishes.
        Activity moment = open(8);
        RecyclerView pictures = (RecyclerView) moment.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pickPhoto(moment, pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail));
        // Two items: the picked picture and the add slot.
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.findViewHolderForAdapterPosition(0) != null);
        View picture = pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail);
        String path = (String) picture.getTag();
        Tap.tap(picture);
        Intent intent = shadowOf(moment).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), intent.getComponent().getClassName());
        // Registered before the preview is built, so the DeletePicEvent from its delete button is
        // caught.
        EventBus.getDefault().register(this);
        // Builds the preview from the exact intent the moment page started.
        Activity activity = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        EventBus.getDefault().unregister(this);
        assertEquals(path, deleted.getPath());
        assertTrue(activity.isFinishing());
        // Back on the moment page only the add slot remains.
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 1);
    }

    /**
     * The picture picker: taps {@code slot} of {@code host}, which opens the picture picker; there the first cell takes a photo, whose
     * saved file the picker hands back to the screens listening, then closes. Returns the picker's intent.
     */
    public static Intent pickPhoto(Activity host, View slot) {
        Tap.tap(slot);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PickOrTakeImageActivity.class.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PickOrTakeImageActivity.class, intent).setup().get();
        // The first grid cell is the camera cell, not a stored picture.
        Tap.tapItem((GridView) picker.findViewById(R.id.gv_images), 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(picker).getNextStartedActivity(); // the camera's start, also listed with the started activities
        // The camera's answer carries a small bitmap under the "data" extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Delivers RESULT_OK for the camera request, which makes the picker save the photo and
        // close.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, photo);
        assertTrue(picker.isFinishing());
        // Returned so callers can read extras such as pic_max.
        return intent;
    }
}
