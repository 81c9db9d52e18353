/*
 * Drives each social screen through SocialContainerActivity, which Robolectric builds from an
 * intent carrying the screen number and any extras. The Backend helper answers each API path with
 * a JSON body served beforehand and records every request so the tests can assert on queries and
 * bodies. Each test serves its answers, opens the screen, and waits until request counts or list
 * row counts reach a target. It then taps views and checks the next started intent, the latest
 * toast or dialog, or what was sent. setUp clears served answers and logs out before each test,
 * settle lets late answers land after it, and login signs in account 5 where a screen needs a
 * user.
 */
package com.alroto.bat.modules.socializing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * The social jobs, each started the way the app starts it: SocialContainerActivity with its
 * "fragment" extra, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Path prefix shared by the dynamic endpoints, so the key given to serve matches the key later
     * given to lastRequest, waitRequest and count.
     */
    private static final String D = "api/dynamic/";
    /**
     * One post reused across tests, with variants made by String.replace: "p1" to "p2" for a
     * second page, StarNum 2 to 8 for the like event, and "[]" to a one-image list. Its ReadNum 3
     * becomes 4 after a read and its StarNum 2 becomes 3 after a like. AccountID 7 is the author a
     * follow request must name.
     */
    private static final String POST = "{\"ID\":\"p1\",\"AccountID\":7,\"Title\":\"标题一\",\"PostContent\":\"内容\","
            + "\"Topic\":\"高血压\",\"StarNum\":2,\"ReadNum\":3,\"ImageList\":[]}";

    /**
     * Runs before every test, so answers and recorded requests from an earlier test cannot satisfy
     * this test's waits.
     */
    @Before
    public void setUp() {
        Backend.reset();
        // Account id -1 and an empty token are the starting state; tests that need a signed-in
        // user call login, while issuePost sets only the id so that its token check sends it to
        // login first.
        BATApplication.getInstance().setAccountId(-1);
        SPUtils.putString("Token", "");
    }

    /** Lets answers still on their way arrive while this test runs, not in the next one. */
    @After
    public void settle() {
        // Backend.reset in the next setUp only clears what is served, so an answer that was still
        // pending could otherwise reach that test's screens.
        Backend.settle();
    }

    /**
     * Sets both parts that the screens read: account id 5, which shows up as accountId=5 in the
     * followed-topic query and marks the own page in personalPageOwnPhotosAndPosts, and the
     * non-empty token "tk".
     */
    private static void login() {
        BATApplication.getInstance().setAccountId(5);
        SPUtils.putString("Token", "tk");
    }

    /**
     * Builds the paged-list envelope of ResultCode 0, the rows as the Data array, and RecordsCount
     * as the total. For example, list of ten posts with count 11 reports one row beyond the first
     * page, so the feed asks for page 1; list("", 0) gives an empty Data array.
     */
    private static String list(String rows, int count) {
        return "{\"ResultCode\":0,\"Data\":[" + rows + "],\"RecordsCount\":" + count + "}";
    }

    /**
     * Extras come as key/value pairs, so the array length must be even or reading extras[i + 1]
     * throws. A value that is not a String is cast to Serializable, as the Post in the
     * voice-detail test is, and any other type fails that cast.
     */
    private static Activity open(int fragment, Object... extras) {
        Intent intent = new Intent(BATApplication.getInstance(), SocialContainerActivity.class);
        intent.putExtra(SocialContainerActivity.FRAGMENT_TYPE_KEY, fragment);
        for (int i = 0; i < extras.length; i += 2) {
            // String values go through the String overload so the screen can read them with
            // getStringExtra, as "id", "keyWord" and "accountId" are read.
            if (extras[i + 1] instanceof String) intent.putExtra((String) extras[i], (String) extras[i + 1]);
            else intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        // setup() runs create, start and resume, so the container's first fragment has sent its
        // opening requests by the time the activity is returned.
        return Robolectric.buildActivity(SocialContainerActivity.class, intent).setup().get();
    }

    /** For a screen that asks {@code path} more than once: waits for the n-th request, then lets its answer land. */
    private static void loaded(String path, int n) {
        // Backend.count counts requests made so far on the path. For a screen that loads on start
        // and again in onResume, loaded(path, 2) waits for the second request before settling, so
        // a test never acts between the two answers.
        Backend.waitFor(() -> Backend.count(path) >= n);
        Backend.settle();
    }

    /** Scrolls the list to its last row and lets it stop there (the pull-to-refresh stand-in then loads more). */
    private static void scrollToEnd(ListView list) throws Exception {
        // The target index skips the load-more footer. With one header row, eleven adapter rows
        // and one footer, getCount() is 13 and the index is 13 - 1 - 1 = 11, the last real row.
        Tap.item(list, list.getCount() - 1 - list.getFooterViewsCount());
        // the pull-to-refresh header ends its refresh after a minimum time (500 ms of the still clock)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // Waits until even the footer row is visible, because the list only counts as at its end
        // when its last position is shown.
        Backend.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // The list's scroll listener is private to AbsListView, so reflection fetches it. Calling
        // onScrollStateChanged with 0, the idle state, is what makes the screen notice the list
        // has stopped at its end and ask for the next page.
        java.lang.reflect.Field scroll = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) scroll.get(list)).onScrollStateChanged(list, 0);
    }

    /**
     * Used both for search bars and for the reply field. Each of these acts on the keyboard's
     * search action rather than on text changes, so setting text alone sends nothing.
     */
    private static void editorAction(EditText editText, String text) {
        // Makes the field ready for input before text is set, the same way issuePost prepares its
        // title and content fields.
        Tap.shown(editText);
        editText.setText(text);
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list's own adapter, without the header and load-more footer rows. */
    private static Adapter rows(ListView list) {
        // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, whose
        // count and positions include those rows.
        Adapter adapter = list.getAdapter();
        // Unwrapping gives the screen's own rows: the discover feed then reports 11, the
        // placeholder plus ten posts, instead of a total that also counts the header and footer.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The shown row of the list's own adapter at {@code position} (after the header rows). */
    private static View row(ListView list, int position) {
        // Adds the header count so that position 0 means the first row of the screen's own
        // adapter. Tap.item returns that row's view once it is shown.
        return Tap.item(list, position + list.getHeaderViewsCount());
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables its clicks through a posted runnable). */
    private static void click(View view) {
        // The click alone leaves work queued on the main looper, such as the runnable that
        // re-enables clicks or a started activity.
        Tap.tap(view);
        // Idling the main looper runs that queued work now, so the next click is accepted and
        // started intents are recorded before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes one started intent off the queue, or gives null when nothing was
        // started, which postDetailTapsBeforeThePostCame relies on; call it once per expected
        // start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Hot-topic chips and the hot-post list (placeholder row first, next page when the list stops at its end),
     * chip opens the topic, a post row opens the post and counts a read, the search bar opens the search, the write
     * icon opens the post editor.
     */
    @Test
    public void discoverShowsTopicsAndPosts() throws Exception {
        // Two topics, so the chip row must end up with two children.
        Backend.serve(D + "GetTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\"},{\"ID\":\"t2\",\"Topic\":\"糖尿病\"}", 2));
        // a full first page (10 posts), so that the feed scrolls as it does on a phone
        Backend.serve(D + "GetPostList", list(String.join(",", java.util.Collections.nCopies(10, POST)), 11));
        // Screen number 0 opens the discover feed.
        Activity activity = open(0);
        final ListView list = (ListView) activity.findViewById(R.id.content_rv);
        final ViewGroup chips = (ViewGroup) activity.findViewById(R.id.hotDiscoverLayout);
        // 11 rows means the placeholder at position 0 plus the ten served posts.
        Backend.waitFor(() -> rows(list).getCount() == 11 && chips.getChildCount() == 2);
        // The hot topics are asked for with CategoryID=1, and the first feed page is page 0.
        assertTrue(Backend.lastRequest(D + "GetTopicList").query.contains("CategoryID=1"));
        assertTrue(Backend.lastRequest(D + "GetPostList").query.contains("pageIndex=0"));
        // Position 0 is the placeholder row and holds no post.
        assertNull(rows(list).getItem(0));
        // Served before scrolling so that the load-more request finds a single post, p2; 11 + 1 =
        // 12 rows follow.
        Backend.serve(D + "GetPostList", list(POST.replace("p1", "p2"), 11));
        scrollToEnd(list);
        Backend.waitFor(() -> rows(list).getCount() == 12);
        // The second request asks for page 1.
        assertTrue(Backend.lastRequest(D + "GetPostList").query.contains("pageIndex=1"));
        Tap.item(list, 0); // back up to the hot topics at the feed's head
        TextView chip = (TextView) chips.getChildAt(0).findViewById(R.id.text);
        // Each chip shows its topic wrapped in # marks.
        assertEquals("#高血压#", chip.getText().toString());
        click(chip);
        Intent next = nextStarted(activity);
        assertEquals(SocialContainerActivity.TOPIC_DETAIL, next.getIntExtra("fragment", -1));

        // Taken from the adapter before the tap so the read-count check looks at the very object
        // the list holds; its ReadNum goes from 3 to 4.
        com.alroto.bat.modules.socializing.bean.Post post = (com.alroto.bat.modules.socializing.bean.Post) rows(list).getItem(1);
        click(row(list, 1).findViewById(R.id.root));
        assertEquals("p1", nextStarted(activity).getStringExtra("id"));
        // waitRequest blocks until the read update has been sent, so the count check below does
        // not race it.
        assertTrue(Backend.waitRequest(D + "UpdateReadNum").body.contains("p1"));
        assertEquals(4, post.getReadNum());
        // the search bar sticks on top once the feed's head has scrolled away
        Tap.item(list, list.getCount() - 1 - list.getFooterViewsCount());
        editorAction((EditText) activity.findViewById(R.id.et_consult_search), "血压");
        next = nextStarted(activity);
        assertEquals(SocialContainerActivity.SEARCH, next.getIntExtra("fragment", -1));
        assertEquals("血压", next.getStringExtra("keyWord"));
        // The title bar's right icon starts the post editor.
        click(activity.findViewById(R.id.iv_titleBar_right));
        assertEquals(SocialContainerActivity.ISSUE_POST, nextStarted(activity).getIntExtra("fragment", -1));
    }

    /**
     * Results grouped topics, posts, accounts under header rows; a post row opens the post; no empty search; a
     * later search that finds nothing (an answer without "resultData") clears the earlier results.
     */
    @Test
    public void searchGroupsResults() {
        // The answer lists one post group and then one topic group, each with a single entry.
        Backend.serve("elasticsearch/searchapp/snsSearch", "{\"ResultCode\":0,\"resultData\":["
                + "{\"type\":\"post_info\",\"body\":{\"content\":[{\"resultType\":\"post_info\",\"resultTitle\":\"帖\",\"id\":\"p9\"}]}},"
                + "{\"type\":\"topic_info\",\"body\":{\"content\":[{\"resultType\":\"topic_info\",\"resultTitle\":\"题\",\"id\":\"t9\"}]}}]}");
        Activity activity = open(SocialContainerActivity.SEARCH, "keyWord", "血压");
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // Four rows: two headers and two entries. Row 0 is a header and row 3 is the post entry,
        // even though the answer put the post first.
        Backend.waitFor(() -> rows(list).getCount() == 4);
        assertTrue(Backend.waitRequest("elasticsearch/searchapp/snsSearch").body.contains("血压"));
        assertEquals("相关话题", ((TextView) row(list, 0).findViewById(R.id.tv_adapter_search_title)).getText().toString());
        assertEquals("帖", ((com.alroto.bat.modules.socializing.bean.SearchSns.BodyBean.ContentBean) rows(list).getItem(3)).getResultTitle());
        // tapItem takes list positions, so the header count is added to the adapter position 3.
        Tap.tapItem(list, 3 + list.getHeaderViewsCount());
        Intent next = nextStarted(activity);
        assertEquals(SocialContainerActivity.TOPIC_POST_DETAIL, next.getIntExtra("fragment", -1));
        assertEquals("p9", next.getStringExtra("id"));

        // Request count taken before the empty search; finding it unchanged afterwards shows that
        // no search was sent.
        int sent = Backend.requests().size();
        editorAction((EditText) activity.findViewById(R.id.et_consult_search), "");
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Backend.requests().size());

        // An answer without resultData is served for the next search; once the second search
        // request is answered the list must be empty, not keep the earlier four rows.
        Backend.serve("elasticsearch/searchapp/snsSearch", "{\"ResultCode\":0}");
        editorAction((EditText) activity.findViewById(R.id.et_consult_search), "无此词");
        loaded("elasticsearch/searchapp/snsSearch", 2);
        assertEquals(0, rows(list).getCount());
    }

    /** Topic list; following a topic sends op(2) with the stored state and adds one follower. */
    @Test
    public void topicListFollow() {
        login();
        // FollowNum 4 and not followed, so after following, the follower count must start with 5.
        Backend.serve(D + "GetTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\",\"FollowNum\":4,\"IsTopicFollow\":false}", 1));
        Backend.serve(D + "ExecuteOperation", "{\"ResultCode\":0}");
        Activity activity = open(SocialContainerActivity.TOPIC_LIST);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // the list loads twice (refresh on start, then onResume): let the second answer land before following
        loaded(D + "GetTopicList", 2);
        // The adapter is null until the first answer arrives, so it is checked before rows() is
        // read.
        Backend.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 1);
        View row = row(list, 0);
        // The follow box sends ExecuteOperation naming the relation type and topic t1.
        click(row.findViewById(R.id.attention));
        Backend.Request op = Backend.waitRequest(D + "ExecuteOperation");
        assertTrue(op.body.contains("RelationType") && op.body.contains("t1"));
        // The count is polled because it changes only after the operation's answer has landed.
        Backend.waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.attentionNums))
                .getText().toString().startsWith("5"));
    }

    /**
     * Topic detail by id, both post tabs (all = IsHotFlag 0, essence = 1); unfollow after the confirm; the post a
     * closed detail sends back (PostLikeEvent) updates the tapped row; the essence tab shows its posts.
     */
    @Test
    public void topicDetailTabsUnfollowAndPostEvent() {
        login();
        // Followed, with FollowNum 4, so unfollowing must bring the count to 3.
        Backend.serve(D + "GetTopicDetail", "{\"ResultCode\":0,\"Data\":{\"ID\":\"t1\",\"Topic\":\"高血压\",\"FollowNum\":4,\"PostNum\":9,\"IsTopicFollow\":true}}");
        Backend.serve(D + "GetTopicDetailPostList", list(POST, 1));
        Backend.serve(D + "CancelOperation", "{\"ResultCode\":0}");
        Activity activity = open(SocialContainerActivity.TOPIC_DETAIL, "id", "t1");
        final TextView title = (TextView) activity.findViewById(R.id.title);
        // getText returns a CharSequence, so contentEquals compares it with the expected title.
        Backend.waitFor(() -> "高血压".contentEquals(title.getText()));
        assertTrue(Backend.waitRequest(D + "GetTopicDetail").query.contains("ID=t1"));
        // Each post-list request for t1 is mapped to 0 if it carries IsHotFlag=0 and to 1
        // otherwise. Two distinct values mean both tabs have asked for their posts.
        Backend.waitFor(() -> Backend.requests().stream().filter(r -> r.path.endsWith("GetTopicDetailPostList")
                && r.query.contains("TopicID=t1")).map(r -> r.query.contains("IsHotFlag=0") ? 0 : 1).distinct().count() == 2);
        // The detail screen is the container's first fragment. Its child manager holds the tab
        // pages, with the all tab first and the essence tab second.
        Fragment detail = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        final java.util.List<ListView> tabs = new java.util.ArrayList<>();
        for (Fragment page : detail.getChildFragmentManager().getFragments()) {
            tabs.add((ListView) page.getView().findViewById(R.id.listView));
        }
        // Both tabs were served the same one-post list, so each must show one row.
        Backend.waitFor(() -> tabs.size() == 2 && rows(tabs.get(0)).getCount() == 1 && rows(tabs.get(1)).getCount() == 1);

        click(detail.getView().findViewById(R.id.attention));
        // Unfollowing goes through a confirm dialog; only its positive button sends
        // CancelOperation.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Backend.waitRequest(D + "CancelOperation").body.contains("t1"));
        final TextView followers = (TextView) detail.getView().findViewById(R.id.attentionNums);
        Backend.waitFor(() -> followers.getText().toString().startsWith("3"));

        // The tapped row's Post is kept so the event below can be checked on that same object.
        Post tapped = (Post) rows(tabs.get(0)).getItem(0);
        click(row(tabs.get(0), 0).findViewById(R.id.root));
        // Waiting for the read update makes sure the tap has been handled before the event is
        // posted.
        Backend.waitRequest(D + "UpdateReadNum");
        // The event's post has the same ID p1 but StarNum 8. The assert right after needs delivery
        // to finish before post returns.
        EventBus.getDefault().post(new PostLikeEvent(new com.google.gson.Gson().fromJson(POST.replace("\"StarNum\":2", "\"StarNum\":8"), Post.class)));
        assertEquals(8, tapped.getStarNum());

        // Switches to the essence tab, and the frames let that page lay out its rows before the
        // row is read.
        click(detail.getView().findViewById(R.id.rb2_layout));
        Tap.frames(tabs.get(1));
        assertEquals("标题一", ((TextView) row(tabs.get(1), 0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * From the discover feed (no topic given): title, content and topic checks, then login (token); the chosen
     * topic chip and the picture, uploaded first, go into the post, which closes the page.
     */
    @Test
    public void issuePostValidatesUploadsAndSends() throws Exception {
        // Only the account id is set and the token stays empty, so publishing first leads to
        // login.
        BATApplication.getInstance().setAccountId(5);
        Backend.serve(D + "GetTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\"},{\"ID\":\"t2\",\"Topic\":\"糖尿病\"}", 2));
        // The upload answer's url must reappear in the submitted post body.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"http://h/p.jpg\"}]");
        Backend.serve(D + "SubmitDynamicPost", "{\"ResultCode\":0}");
        // An empty TopicID means no topic was given, so the editor loads topic chips for the user
        // to pick.
        Activity activity = open(SocialContainerActivity.ISSUE_POST, "TopicID", "");
        final ViewGroup chips = (ViewGroup) activity.findViewById(R.id.hotDiscoverLayout);
        Backend.waitFor(() -> chips.getChildCount() == 2);
        // The editor asks for up to 100 topics.
        assertTrue(Backend.waitRequest(D + "GetTopicList").query.contains("pageSize=100"));
        EditText title = (EditText) activity.findViewById(R.id.et_title);
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        View publish = activity.findViewById(R.id.tv_titleBar_right);
        Tap.shown(title);
        title.setText("四字标题");
        Tap.shown(content);
        content.setText("太短");
        click(publish);
        // A four-character title passes, so with short content the content toast appears first.
        assertEquals("发帖内容要多于20个文字", ShadowToast.getTextOfLatestToast());
        title.setText("短");
        click(publish);
        // With both title and content too short, the title toast is the one shown, so the title is
        // checked before the content.
        assertEquals("请输入4-50个字符的标题", ShadowToast.getTextOfLatestToast());
        title.setText("我的标题");
        content.setText("这是一段超过二十个字的帖子内容，用来测试发帖是否成功。");
        click(publish);
        // With valid text, the missing topic is the next check.
        assertEquals("请选择一个帖子话题", ShadowToast.getTextOfLatestToast());
        // Chip 1 is topic t2, which the body must later carry as TopicID.
        click(chips.getChildAt(1).findViewById(R.id.text));
        click(publish);
        Intent login = nextStarted(activity);
        // With no token, publishing starts login with logintype 101 instead of sending; the token
        // is stored right after so the next publish goes through.
        assertEquals(101, login.getIntExtra("logintype", 0));
        SPUtils.putString("Token", "tk");
        android.support.v7.widget.RecyclerView pictures = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView);
        // Adapter position 0 of the picture grid is the add tile; tapping it starts the picker
        // with a limit of 9 pictures.
        click(((com.alroto.bat.databinding.ItemBuyConsultPicBinding) ((com.alroto.bat.modules.study.viewholder.RecyclerDataBindingHolder)
                pictures.findViewHolderForAdapterPosition(0)).getViewDataBinding()).ivThumbnail);
        assertEquals(9, nextStarted(activity).getIntExtra("pic_max", 0));
        // A real three-byte file, so the upload has something to read.
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // PicPathEvent hands the chosen path to the editor, as the picker's result would.
        EventBus.getDefault().post(new com.alroto.bat.modules.study.event.PicPathEvent(
                new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        click(publish);
        Backend.Request sent = Backend.waitRequest(D + "SubmitDynamicPost");
        java.util.List<String> order = new java.util.ArrayList<>();
        // Keeps the last path segment of every request in the order made; indexOf finds each one's
        // first use.
        for (Backend.Request r : Backend.requests()) order.add(r.path.substring(r.path.lastIndexOf('/') + 1));
        // The upload must have been requested before the post was submitted, because the post
        // carries the uploaded url.
        assertTrue(order.toString(), order.indexOf("UploadImage") >= 0 && order.indexOf("UploadImage") < order.indexOf("SubmitDynamicPost"));
        assertTrue(sent.body, sent.body.contains("\"TopicID\":\"t2\"") && sent.body.contains("我的标题")
                && sent.body.contains("http://h/p.jpg"));
        // A successful submit closes the editor.
        Backend.waitFor(activity::isFinishing);
    }

    /** Post detail by id with its replies; a text reply and a reply to a nested line are sent, each reloading the list. */
    @Test
    public void postDetailRepliesAndNestedReplies() {
        login();
        Backend.serve(D + "GetPostDetail", "{\"ResultCode\":0,\"Data\":" + POST + "}");
        // One reply, r1, holding one nested line, s1.
        String reply = "{\"ID\":\"r1\",\"PostID\":\"p1\",\"AccountID\":8,\"UserName\":\"乙\",\"ReplyContent\":\"好\","
                + "\"secondReplyList\":[{\"ID\":\"s1\",\"AccountID\":9,\"UserName\":\"丙\",\"ReplyContent\":\"嗯\"}]}";
        Backend.serve(D + "GetReplyList", list(reply, 1));
        Backend.serve(D + "SubmitReply", "{\"ResultCode\":0}");
        Activity activity = open(SocialContainerActivity.TOPIC_POST_DETAIL, "id", "p1");
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list).getCount() == 1);
        assertTrue(Backend.lastRequest(D + "GetPostDetail").query.contains("ID=p1"));
        assertEquals("标题一", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The reload after sending is served two rows, so reaching a count of 2 proves the list
        // reloaded.
        Backend.serve(D + "GetReplyList", list(reply + "," + reply.replace("r1", "r2"), 2));
        editorAction((EditText) activity.findViewById(R.id.et_reply), "说得对");
        // The sent reply carries the post id p1 and the typed text.
        String sent = Backend.waitRequest(D + "SubmitReply").body;
        assertTrue(sent, sent.contains("p1") && sent.contains("说得对"));
        Backend.waitFor(() -> rows(list).getCount() == 2);

        // Served back to one row, so the count dropping to 1 proves the nested reply also
        // triggered a reload.
        Backend.serve(D + "GetReplyList", list(reply, 1));
        ViewGroup nested = (ViewGroup) row(list, 0).findViewById(R.id.ll_comment);
        click(nested.getChildAt(0));
        // Tapping a nested line opens an input dialog. The first child of its content view is the
        // layout holding the text field at index 0 and the send button at index 1.
        ViewGroup input = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) Tap.shown(input.getChildAt(0))).setText("同意");
        click(input.getChildAt(1));
        sent = Backend.waitRequest(D + "SubmitReply").body;
        // A nested reply names both the line it answers, s1, and its parent reply, r1.
        assertTrue(sent, sent.contains("同意") && sent.contains("s1") && sent.contains("r1"));
        Backend.waitFor(() -> rows(list).getCount() == 1);
    }

    /** Like the post, follow its author, like a reply, open a picture; each waits for its answer. */
    @Test
    public void postDetailLikeFollowAndPictures() {
        login();
        // Turns the empty image list into one image, so the grid has a picture to open.
        Backend.serve(D + "GetPostDetail", "{\"ResultCode\":0,\"Data\":" + POST.replace("[]", "[{\"ImageUrl\":\"http://h/i.jpg\"}]") + "}");
        Backend.serve(D + "GetReplyList", list("{\"ID\":\"r1\",\"AccountID\":8,\"UserName\":\"乙\",\"StarNum\":0}", 1));
        Backend.serve(D + "ExecuteOperation", "{\"ResultCode\":0}");
        Activity activity = open(SocialContainerActivity.TOPIC_POST_DETAIL, "id", "p1");
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list).getCount() == 1);

        final TextView likes = (TextView) activity.findViewById(R.id.likeNums);
        click(likes);
        // StarNum starts at 2, so a liked post shows 3.
        Backend.waitFor(() -> likes.getText().toString().contains("3"));
        assertTrue(Backend.lastRequest(D + "ExecuteOperation").body.contains("p1"));

        final android.widget.CheckBox author = (android.widget.CheckBox) activity.findViewById(R.id.attention);
        click(author);
        // The box is checked only after the answer arrives; the request names the author, account
        // 7, as RelationID.
        Backend.waitFor(author::isChecked);
        String follow = Backend.lastRequest(D + "ExecuteOperation").body;
        assertTrue(follow, follow.contains("RelationID") && follow.contains("7"));

        final android.widget.CheckBox replyLike = (android.widget.CheckBox) row(list, 0).findViewById(R.id.cb_like);
        click(replyLike);
        // The reply's StarNum 0 becomes 1 after its like.
        Backend.waitFor(() -> "1".contentEquals(replyLike.getText()));
        assertTrue(Backend.lastRequest(D + "ExecuteOperation").body.contains("r1"));

        android.widget.GridView pictures = (android.widget.GridView) activity.findViewById(R.id.image_gv);
        Tap.tapItem(pictures, 0);
        // The first picture starts the viewer with the image urls as a string list.
        assertEquals("http://h/i.jpg", nextStarted(activity).getStringArrayListExtra("image_urls").get(0));
    }

    /** Taps on the author's picture, the follow box and the like count before the post has come do nothing. */
    @Test
    public void postDetailTapsBeforeThePostCame() {
        login();
        Activity activity = open(SocialContainerActivity.TOPIC_POST_DETAIL, "id", "p1");
        // No post detail is served; waiting for the request and settling ensures the screen has
        // its answer before the taps.
        Backend.waitRequest(D + "GetPostDetail");
        Backend.settle();
        click(activity.findViewById(R.id.portrait));
        click(activity.findViewById(R.id.attention));
        click(activity.findViewById(R.id.likeNums));
        // Nothing was started and no operation was sent, so each tap was ignored without a post.
        assertNull(nextStarted(activity));
        assertEquals(0, Backend.count(D + "ExecuteOperation"));
    }

    /**
     * Voice post detail shows its voice replies; a reply asks for the microphone, records, uploads the sound and
     * sends it as a voice reply; play hands the sound's address to the downloader.
     */
    @Test
    public void listenDetailRecordsSendsAndPlays() throws Exception {
        login();
        // One voice reply with its sound address and length.
        Backend.serve(D + "GetReplyList", list("{\"ID\":\"r1\",\"AccountID\":8,\"UserName\":\"医生乙\",\"AudioUrl\":\"http://h/a.mp3\",\"AudioLong\":\"12\"}", 1));
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"http://h/v.mp3\"}]");
        Backend.serve(D + "SubmitReply", "{\"ResultCode\":0}");
        com.alroto.bat.modules.socializing.bean.Post post = new com.google.gson.Gson().fromJson(POST,
                com.alroto.bat.modules.socializing.bean.Post.class);
        // The Post goes in as the Serializable "content" extra, and the reply list is asked for by
        // its ID p1.
        Activity activity = open(SocialContainerActivity.LISTEN_DOC_DETAIL, "content", post);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list).getCount() == 1);
        assertTrue(Backend.lastRequest(D + "GetReplyList").query.contains("postId=p1"));
        View row = row(list, 0);
        assertEquals("医生乙", ((TextView) row.findViewById(R.id.name)).getText().toString());

        String mic = "android.permission.RECORD_AUDIO";
        click(activity.findViewById(R.id.reply));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(mic, asked.requestedPermissions[0]);
        // Grants the permission and puts a small tempAudio.mp3 in external storage, so the upload
        // after recording has a file to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(mic);
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "tempAudio.mp3").toPath(), new byte[]{1, 2});
        // Result code 0 is PERMISSION_GRANTED; delivering it opens the record dialog.
        activity.onRequestPermissionsResult(asked.requestCode, new String[]{mic}, new int[]{0});
        android.app.Dialog record = ShadowDialog.getLatestDialog();
        // Submit stays hidden until a recording has been started and stopped, hence the two taps
        // below.
        assertEquals(View.GONE, record.findViewById(R.id.submit).getVisibility());
        click(record.findViewById(R.id.iv_record));
        click(record.findViewById(R.id.iv_record));
        assertEquals(View.VISIBLE, record.findViewById(R.id.submit).getVisibility());
        String voice = "{\"ID\":\"r1\",\"AccountID\":8,\"UserName\":\"医生乙\",\"AudioUrl\":\"http://h/a.mp3\",\"AudioLong\":\"12\"}";
        // The reload after sending is served two rows, so a count of 2 proves it reloaded.
        Backend.serve(D + "GetReplyList", list(voice + "," + voice.replace("r1", "r2"), 2));
        click(record.findViewById(R.id.submit));
        // The sound goes through the upload endpoint as audio, and the reply then carries the
        // uploaded url with ReplyType "1".
        assertTrue(Backend.waitRequest("api/Upload/UploadImage").body.contains("audio/x-mei-aac"));
        String reply = Backend.waitRequest(D + "SubmitReply").body;
        assertTrue(reply, reply.contains("v.mp3") && reply.contains("\"ReplyType\":\"1\"") && reply.contains("p1"));
        Backend.waitFor(() -> rows(list).getCount() == 2);

        click(row(list, 0).findViewById(R.id.play));
        android.app.DownloadManager downloads = (android.app.DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Play enqueues a download request for the reply's own address, a.mp3, not the one just
        // uploaded.
        assertEquals("http://h/a.mp3", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /**
     * The list of the first fragment of {@code type} that the container's manager, or a screen's own manager for its
     * pages, holds (once it has its view).
     */
    private static ListView listOf(Activity activity, Class<?> type, int id) {
        // A one-slot array lets the polling lambda hand back the list it found.
        final ListView[] found = new ListView[1];
        Backend.waitFor(() -> {
            // Starts from the container's fragments and adds the child fragments of added screens,
            // one level deep, where tab pages such as PostListFragment live.
            java.util.List<Fragment> fragments = new java.util.ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            // Iterates over a copy because addAll grows the list being iterated.
            for (Fragment screen : new java.util.ArrayList<>(fragments)) {
                if (screen.isAdded()) fragments.addAll(screen.getChildFragmentManager().getFragments());
            }
            for (Fragment fragment : fragments) {
                // A matching fragment without a view yet is skipped, so the wait keeps polling
                // until that view exists. The result is null if the view has no such id.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = (ListView) fragment.getView().findViewById(id);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Followed topics, then the people of the first topic, and the liked posts behind their tab; swiping back
     * moves the tab highlight and underline with the page.
     */
    @Test
    public void likeMeListsPeopleOfFollowedTopic() {
        login();
        Backend.serve(D + "GetMyTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\"}", 1));
        Backend.serve(D + "GetLikeMeList", list("{\"AccountID\":8,\"UserName\":\"乙\"},{\"AccountID\":9,\"UserName\":\"丙\"}", 2));
        Backend.serve(D + "GetLikeMePostList", list(POST, 1));
        Activity activity = open(SocialContainerActivity.LIKE_ME);
        final ListView people = (ListView) activity.findViewById(R.id.lv_peoples);
        // The posts list sits inside a tab page, so it is found through child fragments.
        final ListView posts = listOf(activity, PostListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(people).getCount() == 2 && rows(posts).getCount() == 1);
        assertTrue(Backend.lastRequest(D + "GetLikeMeList").query.contains("topicID=t1"));
        // The followed topics are asked for the logged-in account 5, and the people list for the
        // first followed topic, t1.
        assertTrue(Backend.lastRequest(D + "GetMyTopicList").query.contains("accountId=5"));
        // Brings the second person's row on screen; the returned view is not needed.
        row(people, 1);
        click(activity.findViewById(R.id.rb2_consult_order));
        Tap.frames(posts);
        assertEquals("标题一", ((TextView) row(posts, 0).findViewById(R.id.title)).getText().toString());

        View pager = activity.findViewById(R.id.fl_consult_order);
        // A drag from 10% to 80% of the width swipes right, back to page 0.
        Tap.drag(pager, pager.getWidth() * 0.1f, pager.getHeight() / 2f, pager.getWidth() * 0.8f, 0);
        Tap.frames(pager);
        assertEquals(0, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        // The first tab is checked again, and only the left underline is visible.
        assertTrue(((com.alroto.bat.base.widget.LinearGradientTextView) activity.findViewById(R.id.rb1_consult_order)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_left_line).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_right_line).getVisibility());
    }

    /**
     * Without followed topics: the recommend popup lists topics, the picked ones go to BatchFocus, and the
     * screen then shows the people and posts of the newly followed topic.
     */
    @Test
    public void likeMeRecommendsTopicsToFollow() {
        login();
        // No followed topics, so the screen shows the recommend popup.
        Backend.serve(D + "GetMyTopicList", list("", 0));
        Backend.serve(D + "GetTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\"},{\"ID\":\"t2\",\"Topic\":\"糖尿病\"}", 2));
        Backend.serve(D + "BatchFocus", "{\"ResultCode\":0}");
        Backend.serve(D + "GetLikeMePostList", list("", 0));
        Activity activity = open(SocialContainerActivity.LIKE_ME);
        // The popup asks for up to 30 topics.
        assertTrue(Backend.waitRequest(D + "GetTopicList").query.contains("pageSize=30"));
        final View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final ViewGroup chips = (ViewGroup) popup.findViewById(R.id.hotDiscoverLayout);
        final ListView posts = listOf(activity, PostListFragment.class, R.id.listView);
        // Also waits for the first, empty posts request, so its answer cannot overwrite the reload
        // later.
        Backend.waitFor(() -> chips.getChildCount() == 2 && Backend.count(D + "GetLikeMePostList") == 1);
        click(popup.findViewById(R.id.btn_follow));
        // Following with nothing picked shows a toast and sends no request.
        assertEquals("请选择一个话题！", ShadowToast.getTextOfLatestToast());
        click(chips.getChildAt(1).findViewById(R.id.text));
        // Served before following, so the reload shows topic t2 with one person and one post.
        Backend.serve(D + "GetMyTopicList", list("{\"ID\":\"t2\",\"Topic\":\"糖尿病\"}", 1));
        Backend.serve(D + "GetLikeMeList", list("{\"AccountID\":8,\"UserName\":\"乙\"}", 1));
        Backend.serve(D + "GetLikeMePostList", list(POST, 1));
        click(popup.findViewById(R.id.btn_follow));
        // BatchFocus carries the picked topics as a URL-encoded JSON array in its query, hence the
        // decode.
        String query = java.net.URLDecoder.decode(Backend.waitRequest(D + "BatchFocus").query);
        assertTrue(query, query.contains("[{\"RelationID\":\"t2\"}]"));
        final ListView people = (ListView) activity.findViewById(R.id.lv_peoples);
        Backend.waitFor(() -> rows(people).getCount() == 1 && rows(posts).getCount() == 1);
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Another user's page shows the account; following sends op(3) and reloads the counts; chat opens. */
    @Test
    public void personalPageFollowAndChat() {
        login();
        // Account 7 differs from the logged-in 5, so the page is another user's and shows the
        // follow box.
        Backend.serve(D + "GetAccountDetail", "{\"ResultCode\":0,\"Data\":{\"AccountID\":7,\"UserName\":\"甲\",\"FollowNum\":3,\"FansNum\":11}}");
        Backend.serve(D + "ExecuteOperation", "{\"ResultCode\":0}");
        Backend.serve(D + "GetMyPostList", list(POST, 1));
        Activity activity = open(SocialContainerActivity.PERSONAL_PAGE, "accountId", "7");
        final TextView fans = (TextView) activity.findViewById(R.id.fans_num);
        final ListView posts = listOf(activity, PostListFragment.class, R.id.listView);
        Backend.waitFor(() -> "11".contentEquals(fans.getText()) && rows(posts).getCount() == 1);
        assertTrue(Backend.lastRequest(D + "GetMyPostList").query.contains("accountId=7"));
        assertEquals("甲", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The reload after following is served 12 fans and IsUserFollow true, so a count of 12 and
        // a checked box prove the page reloaded.
        Backend.serve(D + "GetAccountDetail", "{\"ResultCode\":0,\"Data\":{\"AccountID\":7,\"UserName\":\"甲\",\"FollowNum\":3,\"FansNum\":12,\"IsUserFollow\":true}}");
        click(activity.findViewById(R.id.cb_attention));
        Backend.Request op = Backend.waitRequest(D + "ExecuteOperation");
        assertTrue(op.body, op.body.contains("RelationType") && op.body.contains("7"));
        Backend.waitFor(() -> "12".contentEquals(fans.getText()));
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.cb_attention)).isChecked());
        click(activity.findViewById(R.id.liaotian));
        Intent chat = nextStarted(activity);
        // Chat opens the chat activity aimed at account "7".
        assertEquals(com.alroto.bat.modules.docoffice.RongChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("targetId"));
    }

    /** On one's own page: no follow box; the photo tab lists own photos, the posts tab own posts. */
    @Test
    public void personalPageOwnPhotosAndPosts() {
        login();
        // Account 5 equals the logged-in id, so this is one's own page.
        Backend.serve(D + "GetAccountDetail", "{\"ResultCode\":0,\"Data\":{\"AccountID\":5,\"UserName\":\"我\"}}");
        Backend.serve("api/EatCircle/GetMyPhotoList", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":\"f1\",\"FoodLable\":\"早餐\",\"UserName\":\"我\",\"UserPhoto\":\"\"}]}");
        Backend.serve(D + "GetMyPostList", list(POST, 1));
        Activity activity = open(SocialContainerActivity.PERSONAL_PAGE, "accountId", "5");
        // The top section is visible once the account has loaded.
        Backend.waitFor(() -> activity.findViewById(R.id.top).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.cb_attention).isShown());
        // The photo tab's list has id list, unlike the posts tab's listView.
        final ListView photos = listOf(activity, com.alroto.bat.modules.center.MyPhotoFragment.class, R.id.list);
        Backend.waitFor(() -> rows(photos).getCount() == 1);
        // Here rb1 switches to the posts tab.
        click(activity.findViewById(R.id.rb1));
        final ListView posts = listOf(activity, PostListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(posts).getCount() == 1);
        assertTrue(Backend.lastRequest(D + "GetMyPostList").query.contains("accountId=5"));
    }

    /**
     * Another user's fans list (GetFans): follow back, and a UserEvent for the tapped fan; the follow list
     * (GetMyFollowUser) unfollows after the confirm dialog and keeps the new state in the row's user; its topic tab
     * lists the topics the user follows.
     */
    @Test
    public void followAndFansLists() {
        login();
        Backend.serve(D + "GetAccountDetail", "{\"ResultCode\":0,\"Data\":{\"AccountID\":7,\"UserName\":\"甲\"}}");
        Backend.serve(D + "GetMyPostList", list(POST, 1));
        Backend.serve(D + "GetFans", list("{\"AccountID\":8,\"UserName\":\"乙\"}", 1));
        Backend.serve(D + "GetMyFollowUser", list("{\"AccountID\":9,\"UserName\":\"丙\",\"IsUserFollow\":true}", 1));
        Backend.serve(D + "GetMyOrOtherTopicList", list("{\"ID\":\"t1\",\"Topic\":\"高血压\"}", 1));
        Backend.serve(D + "ExecuteOperation", "{\"ResultCode\":0}");
        Backend.serve(D + "CancelOperation", "{\"ResultCode\":0}");
        Activity activity = open(SocialContainerActivity.PERSONAL_PAGE, "accountId", "7");
        final ListView posts = listOf(activity, PostListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(posts).getCount() == 1);
        // The fans count opens the fans list of account 7.
        click(activity.findViewById(R.id.fans));
        // onResume and the auto refresh both load page 0: act once both answers are in
        loaded(D + "GetFans", 2);
        assertTrue(Backend.lastRequest(D + "GetFans").query.contains("accountId=7"));
        final ListView list = listOf(activity, UserListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(list).getCount() == 1);
        // The adapter's User is kept so both changes below are checked on the same object.
        final User fan = (User) rows(list).getItem(0);
        View fanRow = row(list, 0);
        click(fanRow.findViewById(R.id.attention));
        assertTrue(Backend.waitRequest(D + "ExecuteOperation").body.contains("8"));
        // Following back sets IsUserFollow on the row's own user after the answer.
        Backend.waitFor(fan::isIsUserFollow);
        // Opens the fan's page. The UserEvent for account 8 saying not followed must then clear
        // the kept user's state as soon as it is posted.
        click(fanRow.findViewById(R.id.root));
        User unfollowed = new com.google.gson.Gson().fromJson("{\"AccountID\":8,\"IsUserFollow\":false}", User.class);
        EventBus.getDefault().post(new UserEvent(unfollowed));
        assertFalse(fan.isIsUserFollow());

        // Back returns to the personal page, which asks for the account a second time.
        activity.onBackPressed();
        loaded(D + "GetAccountDetail", 2);
        click(activity.findViewById(R.id.follow));
        loaded(D + "GetMyFollowUser", 2);
        assertTrue(Backend.lastRequest(D + "GetMyFollowUser").query.contains("accountId=7"));
        final ListView follows = listOf(activity, UserListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(follows).getCount() == 1);
        final User shown = (User) rows(follows).getItem(0);
        // A followed user's row shows the followed label, and its tap asks for confirmation before
        // cancelling.
        assertEquals("已关注", ((TextView) row(follows, 0).findViewById(R.id.attention)).getText().toString());
        click(row(follows, 0).findViewById(R.id.attention));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Backend.waitRequest(D + "CancelOperation").body.contains("9"));
        // The cancel answer clears IsUserFollow on the row's own user.
        Backend.waitFor(() -> !shown.isIsUserFollow());

        // On the follow list, rb1 switches to the topics tab, which also loads twice before
        // acting.
        click(activity.findViewById(R.id.rb1));
        loaded(D + "GetMyOrOtherTopicList", 2);
        assertTrue(Backend.lastRequest(D + "GetMyOrOtherTopicList").query.contains("accountId=7"));
        final ListView topics = listOf(activity, TopicListFragment.class, R.id.listView);
        Backend.waitFor(() -> rows(topics).getCount() == 1);
    }
}
