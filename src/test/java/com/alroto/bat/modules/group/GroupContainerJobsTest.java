/*
 * Drives GroupContainerActivity end to end under Robolectric. Each test serves JSON replies on
 * Backend paths and opens the container with a "ptk" extra that picks the screen and an "other"
 * extra that carries an id. It then taps rows and buttons and asserts on the requests sent, the
 * toasts shown and the views. The helpers share one pattern: act, idle the main looper, then poll
 * with Backend.waitFor until a list, a request count or a spinner reaches the expected state,
 * because replies land asynchronously. setUp resets Backend and answers the write endpoints before
 * any screen opens.
 */
package com.alroto.bat.modules.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.databinding.ItemGroupDetailBinding;
import com.alroto.bat.databinding.ItemGroupMembersBinding;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.modules.group.page.BigImageActivity;
import com.alroto.bat.modules.group.page.GroupContainerActivity;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The group jobs, each started the way its container starts it: group.page.GroupContainerActivity with
 * its "ptk" and "other" extras, then through the screens' own rows and buttons, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupContainerJobsTest {
    /**
     * A format template whose %s is the IsJoined flag. For example, String.format(GROUP, true)
     * gives a joined group with ID 4, which is the id later expected in queries as "id=4".
     */
    private static final String GROUP = "{\"ID\":4,\"GroupName\":\"糖友群\",\"MemberCount\":12,\"IsJoined\":%s,\"Description\":\"简介\"}";
    /**
     * One moment whose BizRecordID 11 is what the like and comment bodies must carry. Its single
     * comment has ID 3, the id that the comment delete targets through api/Comment/3.
     */
    private static final String MOMENT = "{\"ID\":9,\"BizRecordID\":11,\"DynamicContent\":\"今天不错\",\"DynamicImg\":\"a.jpg\","
            + "\"UserName\":\"甲\",\"AccountID\":7,\"AccountType\":1,\"Comments\":[{\"ID\":3,\"CommentContent\":\"赞\",\"UserName\":\"乙\"}]}";
    /**
     * Account 7, not followed. Tests derive other users from it by text replacement, such as the
     * doctor with ":8" in userListsAndDoctorsFollow.
     */
    private static final String USER = "{\"AccountID\":7,\"AccountType\":1,\"UserName\":\"甲\",\"IsFollowed\":false}";

    @Before
    public void setUp() {
        // Clears earlier tests' requests so that counts and waits here only see this test's
        // traffic.
        Backend.reset();
        // The signed-in account is 5, which differs from account 7, the author in MOMENT and USER.
        BATApplication.getInstance().setAccountId(5);
        // These write endpoints only need a success code. A test that needs a refusal serves its
        // own reply after setUp, as refusedLikeIsUndone does for api/SetHelpful.
        for (String path : new String[]{"api/Group/Join", "api/Group/Withdraw", "api/SetHelpful", "api/Comment/3",
                "api/Account/Follow", "api/DynamicLoop/WithFormData"}) {
            Backend.serve(path, "{\"ResultCode\":0}");
        }
    }

    @After
    public void settle() {
        Backend.settle();
    }

    /**
     * Wraps data in the success envelope. For example, ok("[]") gives {"ResultCode":0,"Data":[]}.
     */
    private static String ok(String data) {
        return "{\"ResultCode\":0,\"Data\":" + data + "}";
    }

    /**
     * From the tests: ptk 3 opens my groups, 2 a group's detail with other as the group id, 1
     * friends' moments, 33 my doctors and 32 recommended users. setup() runs the activity through
     * create, start and resume before it is returned.
     */
    private static Activity open(int ptk, int other) {
        Intent intent = new Intent(BATApplication.getInstance(), GroupContainerActivity.class);
        intent.putExtra("ptk", ptk);
        intent.putExtra("other", other);
        return Robolectric.buildActivity(GroupContainerActivity.class, intent).setup().get();
    }

    /**
     * Idling after the tap lets click handlers and the runnables they post run before the caller
     * asserts.
     */
    private static void click(View view) {
        Tap.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row at an adapter position of the screen's list (the list of the fragment on top). */
    private static View row(Activity activity, int position, int count) {
        // The RecyclerView is looked up inside refreshLoadMoreView, so the id resolves to that
        // screen's list rather than another recyclerView in the layout.
        final RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.refreshLoadMoreView)).findViewById(R.id.recyclerView);
        // Both conditions are needed: the item count can be reached before layout binds a holder
        // at that position. count is a minimum, so on a group detail the moment at position 2
        // needs at least 3 items.
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= count && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T binding(Activity activity, int position, int count) {
        View row = row(activity, position, count);
        // The row's parent is the RecyclerView itself, so the holder can be looked up without
        // searching again.
        RecyclerView list = (RecyclerView) row.getParent();
        // T is inferred from the caller's assignment, so asking for the wrong binding class fails
        // with a ClassCastException at the caller.
        return (T) ((DataBindingHolder) list.getChildViewHolder(row)).getViewDataBinding();
    }

    /** Waits until {@code path} was asked n times and the screen's refresh (started before that request) has ended. */
    private static void refreshed(Activity activity, String path, int n) {
        // The count alone can be reached while the spinner still turns, and asserting then would
        // read the list from before the reload.
        Backend.waitFor(() -> Backend.count(path) == n
                && !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString();
    }

    /** My groups, "+" opens the recommended ones, join posts Join?id, a row opens the group. */
    @Test
    public void groupListsJoinAndOpen() {
        // MyGroups returns the group as joined, while RecommendedGroups and the detail return it
        // as not joined. This lets the test tell which list is on top.
        Backend.serve("api/Group/MyGroups", ok("[" + String.format(GROUP, true) + "]"));
        Backend.serve("api/Group/RecommendedGroups", ok("[" + String.format(GROUP, false) + "]"));
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, false)));
        Backend.serve("api/DynamicLoop/Search", ok("[]"));
        // ptk 3 opens my groups. The other value is passed here but not checked.
        Activity activity = open(3, 1);
        // The served group is at position 0, and the wait requires at least two items in the list.
        ItemGroupDetailBinding mine = binding(activity, 0, 2);
        // The first page is requested with index 0 and size 20.
        assertTrue(Backend.waitRequest("api/Group/MyGroups").query.contains("pageIndex=0&pageSize=20"));
        // A joined group hides its join button. INVISIBLE keeps the button's space in the row.
        assertEquals(View.INVISIBLE, mine.rlJoinGroup.getVisibility());
        // The top right icon switches from my groups to the recommended groups.
        click(activity.findViewById(R.id.iv_top_right));
        Backend.waitRequest("api/Group/RecommendedGroups");
        ItemGroupDetailBinding recommended = binding(activity, 0, 2);
        assertEquals("热门小组推荐", title(activity));
        // Joining the recommended group sends its id 4 in the query.
        click(recommended.rlJoinGroup);
        assertEquals("id=4", Backend.waitRequest("api/Group/Join").query);
        Backend.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // the join's GroupRefreshEvent reloads the list: open the group once that answer is in
        refreshed(activity, "RecommendedGroups", 2);
        // The binding is fetched again because the reload has rebound the row. A click on the
        // parent of ivGroup opens the group.
        click((View) ((ItemGroupDetailBinding) binding(activity, 0, 2)).ivGroup.getParent());
        assertEquals("id=4", Backend.waitRequest("api/Group/GetGroupAndMembers").query);
        Backend.waitFor(() -> "糖友群".equals(title(activity)));
        // The detail screen loads the group's moments once.
        refreshed(activity, "api/DynamicLoop/Search", 1);
        // back to my groups (kept on the back stack): the join's event has it reload
        activity.onBackPressed();
        activity.onBackPressed();
        // A count of 2 means the first load plus the reload triggered by the join.
        refreshed(activity, "api/Group/MyGroups", 2);
        assertEquals("我的小组", title(activity));
    }

    /** A member's group: moments shown; like, comment, comment delete and report act on the moment. */
    @Test
    public void groupDetailLikeCommentDeleteReport() {
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, true)));
        Backend.serve("api/DynamicLoop/Search", ok("[" + MOMENT + "]"));
        Backend.serve("api/Comment", ok("{\"ID\":5,\"CommentContent\":\"同感\",\"UserName\":\"丙\"}"));
        // ptk 2 with other 4 opens the detail of group 4.
        Activity activity = open(2, 4);
        // The moment is at position 2. In memberListJoinAndLeave, position 1 holds the member
        // strip, so the list needs three items.
        View moment = row(activity, 2, 3);
        assertTrue(Backend.waitRequest("api/DynamicLoop/Search").query.contains("groupID=4"));
        assertEquals("糖友群", title(activity));
        // For a member, the top right write icon is shown. memberListJoinAndLeave checks that it
        // is INVISIBLE for a non-member.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_top_right).getVisibility());
        assertEquals("今天不错", ((TextView) moment.findViewById(R.id.tv_content)).getText().toString());
        // The MomentBean kept in the like box's tag is the object that the like and comment steps
        // change. The test can therefore watch its fields directly.
        MomentBean bean = (MomentBean) moment.findViewById(R.id.chb_like).getTag();

        click(moment.findViewById(R.id.chb_like));
        String like = Backend.waitRequest("api/SetHelpful").body;
        // The like is sent form-encoded with the moment's BizRecordID 11, and the like count goes
        // from 0 to 1.
        assertTrue(like, like.contains("BizRecordID=11") && like.contains("IsHelpful=true"));
        assertEquals(1, bean.getLikeCount());

        click(moment.findViewById(R.id.iv_comment));
        // Inside the comment dialog's content view, the first child is the input row. Its child 0
        // is the text field and its child 1 is the send button.
        Dialog input = ShadowDialog.getLatestDialog();
        ViewGroup inputRow = (ViewGroup) input.findViewById(android.R.id.content);
        inputRow = (ViewGroup) inputRow.getChildAt(0);
        ((EditText) Tap.shown(inputRow.getChildAt(0))).setText("同感");
        click(inputRow.getChildAt(1));
        String comment = Backend.waitRequest("api/Comment").body;
        assertTrue(comment, comment.contains("\"BizRecordID\":11") && comment.contains("同感"));
        // The comment list grows from the one served comment (ID 3) to two once the reply with ID
        // 5 is added.
        Backend.waitFor(() -> bean.comments.size() == 2);

        // The row is fetched again because the list may have rebound the moment after the comment.
        ViewGroup comments = (ViewGroup) row(activity, 2, 3).findViewById(R.id.ll_comment);
        // A long press on the first comment, ID 3, opens the dialog that holds the delete action.
        Tap.longTap(comments.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        assertEquals("DELETE", Backend.waitRequest("api/Comment/3").method);
        // After the DELETE, only the comment added above (ID 5) remains.
        Backend.waitFor(() -> bean.comments.size() == 1 && bean.comments.get(0).id == 5);

        // bound_down_button opens the report page, where the top right icon sends the report.
        click(row(activity, 2, 3).findViewById(R.id.bound_down_button));
        click(activity.findViewById(R.id.iv_top_right));
        // Sending with no reason chosen is refused with a toast.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.rl_report_reason1));
        click(activity.findViewById(R.id.iv_top_right));
        // The two idle seconds cover the delay of about a second that the report takes before its
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());

        // A report sent, then the phone turned before the second it takes: the gone page's report does not crash the app.
        click(row(activity, 2, 3).findViewById(R.id.bound_down_button));
        click(activity.findViewById(R.id.rl_report_reason1));
        click(activity.findViewById(R.id.iv_top_right));
        // The activity is recreated while the report is still pending. The idle then runs the
        // delayed step against the gone page, and the test passes as long as nothing throws.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * A report sent, then the user leaves for another app and comes back within its second: it ends once they are
     * back; sent, then the phone turned: no dialog is left on the page.
     */
    @Test
    public void reportPendingWhileTheUserLeaves() {
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, true)));
        Backend.serve("api/DynamicLoop/Search", ok("[" + MOMENT + "]"));
        // Built by hand, not through open, so the test keeps the controller and can drive the
        // lifecycle.
        Intent intent = new Intent(BATApplication.getInstance(), GroupContainerActivity.class).putExtra("ptk", 2).putExtra("other", 4);
        org.robolectric.android.controller.ActivityController<GroupContainerActivity> screen =
                Robolectric.buildActivity(GroupContainerActivity.class, intent).setup();
        Activity activity = screen.get();
        click(row(activity, 2, 3).findViewById(R.id.bound_down_button));
        click(activity.findViewById(R.id.rl_report_reason1));
        click(activity.findViewById(R.id.iv_top_right));
        // Pausing, saving state and stopping the activity reproduces leaving for another app. The
        // pending report's delay then runs out while the screen is stopped.
        screen.pause().saveInstanceState(new android.os.Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Coming back: right after resume the report dialog fragment must still be present, found
        // by its class name tag.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        String dialog = com.alroto.bat.modules.group.page.ReportFragment.class.getName();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(dialog) != null);
        // The toast and the group title then show that the report ended once the user was back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("糖友群", title(activity));

        click(row(activity, 2, 3).findViewById(R.id.bound_down_button));
        click(activity.findViewById(R.id.rl_report_reason1));
        click(activity.findViewById(R.id.iv_top_right));
        // This time the whole screen is recreated while a report is pending.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The recreated screen shows the report page title, and no report dialog fragment is left.
        assertEquals("举报", title(screen.get()));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(dialog));
    }

    /**
     * For a non-member: like is refused and undone; the member strip opens the member list, which joins; back
     * on the group (kept on the back stack) the join's event has reloaded it, so it offers writing; the member list
     * then leaves the group after the confirm, and the group, back again, no longer offers writing.
     */
    @Test
    public void memberListJoinAndLeave() {
        // GROUP contains only one closing brace, so the Members array is inserted just before the
        // end. The %s is kept so that each serve below can choose IsJoined.
        String group = String.format(GROUP, "%s").replace("}", ",\"Members\":[" + USER + "]}");
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(group, false)));
        Backend.serve("api/DynamicLoop/Search", ok("[" + MOMENT + "]"));
        Backend.serve("api/Group/GetMembers", ok("[" + USER + "]"));
        Activity activity = open(2, 4);
        View moment = row(activity, 2, 3);
        // As a non-member, the like is refused with a toast and the box is unchecked again.
        click(moment.findViewById(R.id.chb_like));
        assertEquals("请先加入群组", ShadowToast.getTextOfLatestToast());
        assertFalse(((android.widget.CheckBox) moment.findViewById(R.id.chb_like)).isChecked());
        // The member strip at position 1 opens the group's member list.
        click(((ItemGroupMembersBinding) binding(activity, 1, 3)).ivShape);
        assertTrue(Backend.waitRequest("api/Group/GetMembers").query.contains("id=4"));
        // Waits until the member list shows its row: position 0, with at least two items.
        row(activity, 0, 2);
        assertEquals("糖友群", title(activity));
        // Served before joining, so the group reload that follows the join returns a joined group.
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(group, true)));
        // On the member list, the top right icon joins the group.
        click(activity.findViewById(R.id.iv_top_right));
        assertEquals("id=4", Backend.waitRequest("api/Group/Join").query);
        Backend.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Back on the group, a second search request is the reload caused by the join.
        activity.onBackPressed();
        refreshed(activity, "api/DynamicLoop/Search", 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_top_right).getVisibility());

        // Served before leaving, so the next reload returns the group as not joined.
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(group, false)));
        click(((ItemGroupMembersBinding) binding(activity, 1, 3)).ivShape);
        row(activity, 0, 2);
        click(activity.findViewById(R.id.iv_top_right));
        // Leaving needs the confirm dialog's positive button before api/Group/Withdraw is asked.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("id=4", Backend.waitRequest("api/Group/Withdraw").query);
        Backend.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.onBackPressed();
        // The third search is the reload after leaving, and the write icon is hidden again.
        refreshed(activity, "api/DynamicLoop/Search", 3);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_top_right).getVisibility());
    }

    /**
     * The write icon of a group opens the editor; over 200 characters is refused; the add cell opens the picker,
     * then text and picture go up.
     */
    @Test
    public void writeMoment() throws Exception {
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, true)));
        Backend.serve("api/DynamicLoop/Search", ok("[]"));
        Activity activity = open(2, 4);
        // Waiting for row 1 makes sure the group detail has loaded before the write icon is used.
        row(activity, 1, 3);
        click(activity.findViewById(R.id.rl_top_right));
        EditText body = (EditText) Tap.shown(activity.findViewById(R.id.et_body));
        // new char[205] is all '\0' and replace turns each of them into the same character, giving
        // 205 characters. 205 - 200 = 5, the number shown in the toast.
        body.setText(new String(new char[205]).replace('\0', '字'));
        click(activity.findViewById(R.id.tv_top_right));
        assertEquals("已超出5个字", ShadowToast.getTextOfLatestToast());
        body.setText("今天走了一万步");
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.root_layout).findViewById(R.id.recyclerView);
        // With no pictures yet, position 0 is the add cell. It starts the picker allowing up to 9
        // pictures.
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail));
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getIntExtra("pic_max", 0));
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Posting PicPathEvent delivers the picked file path the way the picker's answer arrives.
        EventBus.getDefault().post(new PicPathEvent(new ArrayList<>(Collections.singletonList(picture.getPath()))));
        click(activity.findViewById(R.id.tv_top_right));
        String sent = Backend.waitRequest("api/DynamicLoop/WithFormData").body;
        // The upload body is multipart: it carries the text, a GroupID form field and the
        // picture's file name.
        assertTrue(sent, sent.contains("今天走了一万步") && sent.contains("name=\"GroupID\"") && sent.contains(picture.getName()));
        // The editor's text field disappearing shows that the editor has closed.
        Backend.waitFor(() -> activity.findViewById(R.id.et_body) == null);
        // back on the group, the moment's event has it reload
        refreshed(activity, "api/DynamicLoop/Search", 2);
    }

    /** A like that the server refuses is undone: the box unchecked, the count as it was. */
    @Test
    public void refusedLikeIsUndone() {
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, true)));
        Backend.serve("api/DynamicLoop/Search", ok("[" + MOMENT + "]"));
        // Overrides the success reply from setUp so that this like is refused.
        Backend.serve("api/SetHelpful", "{\"ResultCode\":1}");
        CheckBox like = (CheckBox) row(open(2, 4), 2, 3).findViewById(R.id.chb_like);
        click(like);
        Backend.waitRequest("api/SetHelpful");
        // After the refusal the box is unchecked and the like count is back to the served value.
        Backend.waitFor(() -> !like.isChecked());
        assertEquals(0, ((MomentBean) like.getTag()).getLikeCount());
    }

    /** Pictures picked in two rounds are all kept; a picture's delete icon takes it out. */
    @Test
    public void momentPicturesPickedTwiceAndDeleted() {
        Backend.serve("api/Group/GetGroupAndMembers", ok(String.format(GROUP, true)));
        Backend.serve("api/DynamicLoop/Search", ok("[]"));
        Activity activity = open(2, 4);
        row(activity, 1, 3);
        click(activity.findViewById(R.id.rl_top_right));
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.root_layout).findViewById(R.id.recyclerView);
        // One picture is picked, so position 0 is that picture and position 1 the add cell.
        EventBus.getDefault().post(new PicPathEvent(new ArrayList<>(Collections.singletonList("/sdcard/a.jpg"))));
        Backend.waitFor(() -> pictures.findViewHolderForAdapterPosition(1) != null);
        // Tapping the add cell with one picture already chosen allows 9 - 1 = 8 more.
        click(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumbnail));
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("pic_max", 0));
        EventBus.getDefault().post(new PicPathEvent(new ArrayList<>(Collections.singletonList("/sdcard/b.jpg"))));
        // Three items: the two pictures from both rounds and the add cell.
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 3 && pictures.findViewHolderForAdapterPosition(2) != null);
        // Child 1 of a picture cell is its delete icon. Removing a.jpg leaves two items with b.jpg
        // first.
        click(((ViewGroup) pictures.findViewHolderForAdapterPosition(0).itemView).getChildAt(1));
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/sdcard/b.jpg", pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail).getTag());
    }

    /** Friends' moments; a picture opens the big image, the author opens the profile, which follows. */
    @Test
    public void friendsMomentsAndProfile() {
        Backend.serve("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe", ok("[" + MOMENT + "]"));
        Backend.serve("api/Patient/Info/7", ok("{\"AccountID\":7,\"UserName\":\"甲\",\"Symptoms\":[],"
                + "\"Treatments\":[{\"TreatmentName\":\"二甲双胍\",\"Dosage\":5,\"Unit\":\"mg\"}]}"));
        // ptk 1 opens the friends' moments. other is 0 and not used by this screen.
        Activity activity = open(1, 0);
        View moment = row(activity, 0, 1);
        assertTrue(Backend.waitRequest("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe").query.contains("pageIndex=0"));
        // The first thumbnail opens BigImageActivity with a URL that ends in the moment's
        // DynamicImg.
        click(moment.findViewById(R.id.iv_thumbnail1));
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("img_url").endsWith("/a.jpg"));
        // The author photo opens the profile of account 7, whose name then shows as the title.
        click(moment.findViewById(R.id.iv_photo));
        Backend.waitRequest("api/Patient/Info/7");
        Backend.waitFor(() -> "甲".equals(title(activity)));
        // Symptoms is served empty and Treatments with one entry, and each root is expected to
        // hold exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_symptom_root)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_drug_root)).getChildCount());
        click(activity.findViewById(R.id.btn_follow));
        String follow = Backend.waitRequest("api/Account/Follow").body;
        // The follow is sent as JSON naming account 7 as the one followed.
        assertTrue(follow, follow.contains("\"IsFollowing\":true") && follow.contains("\"BeFollowedAccountID\":7"));
        final com.alroto.bat.modules.study.bean.PatientInfoBean patient =
                (com.alroto.bat.modules.study.bean.PatientInfoBean) activity.findViewById(R.id.btn_follow).getTag();
        // The PatientInfoBean in the follow button's tag turns to followed once the reply is in.
        Backend.waitFor(() -> patient.followed);
    }

    /** A pull down on a profile reloads it, and its spinner then stops. */
    @Test
    public void profilePullReloads() throws Exception {
        Backend.serve("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe", ok("[" + MOMENT + "]"));
        Backend.serve("api/Patient/Info/7", ok("{\"AccountID\":7,\"UserName\":\"甲\",\"Symptoms\":[],\"Treatments\":[]}"));
        Activity activity = open(1, 0);
        click(row(activity, 0, 1).findViewById(R.id.iv_photo));
        // Waits for the profile's first load to finish so that the pull below starts a second one.
        refreshed(activity, "api/Patient/Info/7", 1);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        // A downward drag on the layout starts its pull-to-refresh gesture.
        Tap.drag(spinner, 100, 20, 0, 580);
        // Running frames lets the spinner take the state that isRefreshing reports.
        Tap.frames(spinner);
        assertTrue(spinner.isRefreshing());
        // the end of the spinner's animation starts the refresh; Robolectric never reports that end to the view
        Field end = SwipeRefreshLayout.class.getDeclaredField("mListener");
        end.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) end.get(spinner)).onRefresh();
        // A second request with the spinner stopped shows that the pull reloaded the profile.
        refreshed(activity, "api/Patient/Info/7", 2);
    }

    /** My doctors (ptk 33) and the recommended users (ptk 32) list and follow. */
    @Test
    public void userListsAndDoctorsFollow() {
        Backend.serve("api/Account/RecommendedUsers", ok("[" + USER + "]"));
        // The doctor is USER renamed and with ":7" replaced, so its AccountID is 8. USER holds
        // ":7" only once.
        Backend.serve("api/Patient/MyDoctors", ok("[" + USER.replace("甲", "王医生").replace(":7", ":8") + "]"));
        // ptk 33 opens my doctors, and its first page asks for page size 20.
        Activity doctors = open(33, 0);
        View doctor = row(doctors, 0, 2);
        assertTrue(Backend.waitRequest("api/Patient/MyDoctors").query.contains("pageSize=20"));
        assertEquals("我的医生", title(doctors));
        // The UserBean in the follow button's tag is the object that turns followed.
        final UserBean followedDoctor = (UserBean) doctor.findViewById(R.id.btn_follow).getTag();
        click(doctor.findViewById(R.id.btn_follow));
        assertTrue(Backend.waitRequest("api/Account/Follow").body.contains("\"BeFollowedAccountID\":8"));
        Backend.waitFor(() -> followedDoctor.followed);

        // ptk 32 opens the recommended users in a second activity.
        Activity users = open(32, 0);
        View user = row(users, 0, 2);
        Backend.waitRequest("api/Account/RecommendedUsers");
        click(user.findViewById(R.id.btn_follow));
        // lastRequest is checked because api/Account/Follow was already asked once by the doctors
        // screen.
        Backend.waitFor(() -> Backend.lastRequest("api/Account/Follow").body.contains("\"BeFollowedAccountID\":7"));
        // the FollowEvent of a done follow reloads the list
        refreshed(users, "RecommendedUsers", 2);
    }

    /** A doctor among the users whom the doctor search does not find: the list stays, nothing opens. */
    @Test
    public void userListDoctorNotFound() {
        // AccountType 2 marks this recommended user as a doctor. A row tap then searches for the
        // doctor instead of opening a profile.
        Backend.serve("api/Account/RecommendedUsers", ok("[" + USER.replace("\"AccountType\":1", "\"AccountType\":2") + "]"));
        Backend.serve("api/Search/SearchDoctor", ok("[]"));
        Activity users = open(32, 0);
        click(row(users, 0, 2));
        // The search carries the user's name, URL-encoded.
        assertTrue(Backend.waitRequest("api/Search/SearchDoctor").query.contains("doctorName=%E7%94%B2"));
        // Half a second of wall time passes, so any late activity start would be recorded before
        // the assertion below.
        long answered = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(users).getNextStartedActivity());
    }

    /** A group screen recreated (after a rotation) holds its one restored screen, not a second one over it. */
    @Test
    public void recreatedContainerKeepsOneScreen() {
        Backend.serve("api/Patient/MyDoctors", ok("[]"));
        // Only ptk 33 is set, with no other extra, and the controller is kept so the test can
        // recreate the screen.
        Intent intent = new Intent(BATApplication.getInstance(), GroupContainerActivity.class).putExtra("ptk", 33);
        org.robolectric.android.controller.ActivityController<GroupContainerActivity> screen =
                Robolectric.buildActivity(GroupContainerActivity.class, intent).setup();
        screen.recreate();
        // After recreation, the fragment manager holds exactly one fragment.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
