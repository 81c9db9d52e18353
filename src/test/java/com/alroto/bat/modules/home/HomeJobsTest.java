/*
 * Robolectric tests that start the home module's screens the way the app does and check what they
 * show, what they send and which screen they open next. Container activities get an int "fragment"
 * extra that picks the screen. The test Backend gets canned JSON per endpoint through serve, and
 * its recorded requests are read back through lastRequest, count and requests. waitFor and settle
 * let the app's asynchronous calls finish before the checks run. setUp resets the static click
 * guards and signs in as account 7 with token "tk" before each test, and tests that need a guest
 * set the account to -1 themselves. A started activity is never run by Robolectric, so each test
 * builds the next screen itself from the intent the previous one queued, often found with
 * nextStarted.
 */
package com.alroto.bat.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.home.Bean.HomeHotDetailBean;
import com.alroto.bat.modules.home.Bean.TeacherCourseListBean;
import com.alroto.bat.modules.home.Fragment.AiBodyFragment;
import com.alroto.bat.modules.home.Fragment.HealthInfoWebFragment;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.internal.DebouncingOnClickListener;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent2;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.BadgeView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The home jobs, each started the way the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before every test, so no test depends on the static state another test leaves behind.
     */
    @Before
    public void setUp() throws Exception {
        // Reset comes first so that this test's request counts and last requests hold only its own
        // calls; postDetailShowsRepliesAndLikes expects exactly two reply-list requests, and an
        // earlier test's requests would break that.
        Backend.reset();
        // a ButterKnife click of an earlier test whose next frame never ran leaves its click guard shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so it has to be made accessible before it can be written.
        guard.setAccessible(true);
        // A null target works because the field is static; setting it to true reopens the guard,
        // so the next ButterKnife click is delivered.
        guard.setBoolean(null, true);
        // and NoDoubleClickUtil keeps the (fake) click time of an earlier test, whose clock ran further
        Field last = NoDoubleClickUtil.class.getDeclaredField("lastClickTime");
        // Like the guard above, this field is private and static, so it is opened and then written
        // with a null target.
        last.setAccessible(true);
        // Zero puts the last click far enough in the past that this test's first tap is not taken
        // for a double click.
        last.setLong(null, 0);
        // Account 7 is the id the checks later look for in requests and urls, such as AccountID=7,
        // accountId=7 in the chat url and userId=7 in the mall login url.
        BATApplication.getInstance().setAccountId(7);
        // The token "tk" must be stored before any screen is built, because the consult-room body,
        // the chat url and the special-topic article url all read it.
        SPUtils.putString("Token", "tk");
    }

    /**
     * Builds an intent for one of the container activities with the int "fragment" extra that
     * picks its screen; on HomeContainerActivity, tag 6 is the body map, 1 the news list, 2 an
     * article and 4 the chat page.
     */
    private static Intent intent(Class<?> cls, int fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("fragment", fragment);
    }

    /**
     * Takes intents off the activity's started-activity queue until one names the given class, and
     * returns null once the queue runs out. Intents for other classes are taken off the queue and
     * dropped, so a second call never sees an intent an earlier call has passed.
     */
    private static Intent nextStarted(Activity activity, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** A post's replies load with the post as header; a like and a reply are posted and counted; a guest can neither like nor reply. */
    @Test
    public void postDetailShowsRepliesAndLikes() {
        // One post with CommentCount 1, MarkHelpfulCount 4 and a single comment; the like and
        // reply checks below count up from these numbers.
        Backend.serve("api/DynamicLoop/GetDynamicLoopReplyList", "{\"ResultCode\":0,\"Data\":[{\"UserName\":\"张三\",\"DynamicContent\":\"内容\","
                + "\"CommentCount\":1,\"MarkHelpfulCount\":4,\"CreatedTime\":\"2017-01-01 10:00:00\",\"imgList\":[],"
                + "\"Comments\":[{\"UserName\":\"李四\",\"CommentContent\":\"好\"}]}]}");
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        // The "postid" extra is what the reply-list query and the like and reply bodies carry as
        // p1.
        Activity activity = Robolectric.buildActivity(GroupContainerActivity.class, new Intent()
                .putExtra("ptk", 9).putExtra("postid", "p1")).setup().get();
        // The post's name view appears only once the reply list has loaded, so it serves as the
        // signal that the first page arrived.
        Backend.waitFor(() -> activity.findViewById(R.id.tv_posts_name) != null);
        // The first load asks for page 0 with ten rows.
        assertTrue(Backend.lastRequest("api/DynamicLoop/GetDynamicLoopReplyList").query.contains("postId=p1&pageIndex=0&pageSize=10"));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_posts_name)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The post fills position 0 as the list header, so the first comment is at position 1.
        assertEquals("李四", ((HomeHotDetailBean.DataBean.CommentsBean) list.getItemAtPosition(1)).getUserName());
        // A like posts AddCollectLink; the shown count goes from 4 to 5 only after the answer
        // arrives, so the test waits for "5".
        Tap.tap(activity.findViewById(R.id.ll_posts_funs));
        final TextView likes = (TextView) activity.findViewById(R.id.tv_posts_funs);
        Backend.waitFor(() -> "5".equals(likes.getText().toString()));
        String body = Backend.lastRequest("api/CollectLink/AddCollectLink").body;
        // The like is sent with object type "5" and the post id as the object id.
        assertTrue(body, body.contains("\"OBJ_TYPE\":\"5\"") && body.contains("\"OBJ_ID\":\"p1\""));
        // The reply answer is served before the tap so that the request sent from the dialog finds
        // it.
        Backend.serve("api/DynamicLoop/AddReply", "{\"ResultCode\":0,\"Data\":{\"UserName\":\"王五\",\"CommentContent\":\"同意\"}}");
        Tap.tap(activity.findViewById(R.id.rl_add_commend));
        // Showing the reply box is a fragment transaction, so the main looper is idled to commit
        // it before the dialog fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply box is a DialogFragment added with the empty tag; its first EditText and first
        // Button are found through its window's view tree.
        View input = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        Tap.tap(find(input, EditText.class));
        find(input, EditText.class).setText("同意");
        // Tapping the button sends AddReply with the typed text.
        Tap.tap(find(input, Button.class));
        final TextView replies = (TextView) activity.findViewById(R.id.tv_comment_count);
        // The count goes from CommentCount 1 to "(2)" once the reply is confirmed.
        Backend.waitFor(() -> "(2)".equals(replies.getText().toString()));
        body = Backend.lastRequest("api/DynamicLoop/AddReply").body;
        assertTrue(body, body.contains("\"PostId\":\"p1\"") && body.contains("\"Body\":\"同意\""));
        // The new reply from the server takes position 1, ahead of the earlier comment.
        assertEquals("王五", ((HomeHotDetailBean.DataBean.CommentsBean) list.getItemAtPosition(1)).getUserName());
        // a guest is sent to log in: no like is posted and no reply box opens
        BATApplication.getInstance().setAccountId(-1);
        // The request count is taken here so that the guest's taps can be shown to send nothing.
        int sent = Backend.requests().size();
        Tap.tap(activity.findViewById(R.id.ll_posts_funs));
        Tap.tap(activity.findViewById(R.id.rl_add_commend));
        // Idled so that a reply box, if one were opened, would be committed before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, Backend.requests().size());
        // With no dialog fragment under the empty tag, no reply box was opened for the guest.
        assertEquals(null, ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(""));
        // a page with no more replies ends the paging: scrolling to the end again asks for no further page
        Backend.serve("api/DynamicLoop/GetDynamicLoopReplyList", "{\"ResultCode\":0,\"Data\":[{\"UserName\":\"张三\",\"Comments\":[]}]}");
        // Moves the list near its end, so the idle scroll state below counts as reaching the
        // bottom.
        Tap.item(list, list.getCount() - 2);
        // Robolectric scrolls nothing by itself, so the idle callback is fired by hand to start a
        // load-more.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.waitFor(() -> Backend.lastRequest("api/DynamicLoop/GetDynamicLoopReplyList").query.contains("pageIndex=1"));
        // settle lets the page-1 answer be handled before the list is scrolled to the end again.
        Backend.settle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.settle();
        // Two requests in all, page 0 and page 1; the second scroll to the end asked for nothing,
        // and neither the like nor the reply reloaded the list.
        assertEquals(2, Backend.count("api/DynamicLoop/GetDynamicLoopReplyList"));
    }

    /**
     * Depth-first search that returns the first view of the given type, the start view included,
     * or null. The loop condition checks instanceof ViewGroup before each step, so a leaf view
     * skips the loop.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T w = find(((ViewGroup) v).getChildAt(i), type);
            if (w != null) return w;
        }
        return null;
    }

    /** The body map page from the assets calls the JS bridge, which opens the symptom overview. */
    @Test
    public void bodyMapSymptomOpensOverview() throws Exception {
        // The controller is kept so that the activity can be recreated later, as on a screen turn.
        ActivityController<HomeContainerActivity> controller = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 6)).setup();
        FragmentActivity activity = controller.get();
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // The body map is the page shipped in the app's assets, loaded through a file url.
        assertEquals("file:///android_asset/web/renti201711/index.html", shadowOf(web).getLastLoadedUrl());
        // the page the app ships in its assets
        String page = new String(Files.readAllBytes(Paths.get("src/main/assets/web/renti201711/index.html")), "UTF-8");
        // Confirms that the real page calls the bridge method which the next line calls directly,
        // since the shadow WebView runs no script.
        assertTrue(page.contains("HealthBAT.chooseSymptom("));
        ((AiBodyFragment) shadowOf(web).getJavascriptInterface("HealthBAT")).chooseSymptom("31");
        Intent next = nextStarted(activity, SearchDetailsActivity.class);
        // The symptom overview is SearchDetailsActivity on screen 7, with page type "symptom" and
        // the id passed to the bridge.
        assertEquals(7, next.getIntExtra("fragment", -1));
        assertEquals("symptom", next.getStringExtra("pageType"));
        assertEquals("31", next.getStringExtra("id"));
        // turned, the screen still shows one body map
        controller.recreate();
        // One child in the container means that the restored fragment and a newly added one were
        // not stacked.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }

    /** The body map's menu opens the finder; crowd and department lists come from the config; each tab shows its own items; a disease opens its overview. */
    @Test
    public void diseaseFinderListsAndOpensDisease() {
        // Two categories. The first has one item with one disease, and the second has one item
        // with two diseases (IDs 21 and 22) and one item with none, which lets the two tabs be
        // told apart by their counts.
        Backend.serve("api/common/GetHealthCheckConfigRedis", "{\"ResultCode\":0,\"Data\":{\"partsCategoryList\":["
                + "{\"Name\":\"人群\",\"partsItemList\":[{\"ItemName\":\"儿童\",\"disList\":[{\"ID\":11,\"DisName\":\"手足口病\"}]}]},"
                + "{\"Name\":\"科室\",\"partsItemList\":[{\"ItemName\":\"内科\",\"disList\":[{\"ID\":21,\"DisName\":\"胃炎\"},{\"ID\":22,\"DisName\":\"肺炎\"}]},"
                + "{\"ItemName\":\"外科\",\"disList\":[]}]}]}}");
        Activity body = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 6)).setup().get();
        // The title bar's right button shows a popup menu, so the next line reads the
        // application's latest popup window.
        Tap.tap(body.findViewById(R.id.ll_titleBar_right));
        Tap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sign_all));
        // The finder is another HomeContainerActivity, built here from the intent the body map
        // queued.
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, nextStarted(body, HomeContainerActivity.class)).setup().get();
        final ListView left = (ListView) activity.findViewById(R.id.lv_aiguide_dept);
        final ListView right = (ListView) activity.findViewById(R.id.lv_aiguide_disease);
        // The first tab shows the first category: one item on the left and that item's one disease
        // on the right.
        Backend.waitFor(() -> left.getAdapter().getCount() == 1 && right.getAdapter().getCount() == 1);
        // Switching to the second tab shows its two items on the left and, on the right, the two
        // diseases of its first item.
        Tap.tap(activity.findViewById(R.id.gradient_right_layout));
        assertEquals(2, left.getAdapter().getCount());
        assertEquals(2, right.getAdapter().getCount());
        // Row 1 on the right is the second disease, ID 22, which is sent on as a string id.
        Tap.tapItem(right, 1);
        Intent next = nextStarted(activity, SearchDetailsActivity.class);
        assertEquals("22", next.getStringExtra("id"));
        assertEquals("disease", next.getStringExtra("pageType"));
        // The finder opens the overview as "disease" with noDesc "1".
        assertEquals("1", next.getStringExtra("noDesc"));
    }

    /**
     * Drags a ruler by a number of ticks; positive counts move the finger left. A tick is 8 dp, so
     * at density 1, ten ticks move from x 200 to 200 - 80 - 1 = 119, and minus five move to 241.
     */
    private static void drag(View ruler, int ticks) {
        Tap.shown(ruler);
        // Ticks are in dp, so the pixel step is scaled by the screen density.
        float step = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // The extra pixel from Math.signum carries the move just past the last tick's distance, in
        // the direction of the drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200 - ticks * step - Math.signum(ticks), 10, 0));
    }

    /** Step 1 stores height and weight set on the rulers, the body-state step stores its answers, step 5 posts them with its 20 questions, then opens the consult page. */
    @Test
    public void questionnaireSavesAndPosts() {
        Backend.serve("api/ChineseMedicine/SavePatientInfo", "{\"ResultCode\":0}");
        Activity step1 = Robolectric.buildActivity(NativeMedicineStepsActivity.class, intent(NativeMedicineStepsActivity.class, 1)).setup().get();
        drag(step1.findViewById(R.id.scaleWheelView_height), 10); // ten 0.1 ticks to the left: +1
        // Five ticks the other way move weight down by 0.5.
        drag(step1.findViewById(R.id.scaleWheelView_weight), -5);
        // Ten ticks raised height to 171, and the weight drag brought weight to 59.5.
        assertEquals("171", ((TextView) step1.findViewById(R.id.tv_user_height_value)).getText().toString());
        assertEquals("59.5", ((TextView) step1.findViewById(R.id.tv_user_weight_value)).getText().toString());
        // The button stores height and weight and starts step tag 3; the stored height is the
        // float text "171.0".
        Tap.tap(step1.findViewById(R.id.btn_choose_result));
        assertEquals(3, nextStarted(step1, NativeMedicineStepsActivity.class).getIntExtra("fragment", -1));
        assertEquals("171.0", SPUtils.getString("mHeight", ""));
        // The started intent is never run by Robolectric, so step 3 is built here on its own.
        Activity step2 = Robolectric.buildActivity(NativeMedicineStepsActivity.class, intent(NativeMedicineStepsActivity.class, 3)).setup().get();
        Tap.tap(step2.findViewById(R.id.rl_jianshen_rb2));
        Tap.tap(step2.findViewById(R.id.btn_next_step));
        assertEquals(4, nextStarted(step2, NativeMedicineStepsActivity.class).getIntExtra("fragment", -1));
        // Choosing the second option of question 1 stores result "偶尔" for id 1; id 2, left
        // unanswered, is stored without a result.
        assertTrue(SPUtils.getString("bodyState", "").startsWith("[{\"id\":\"1\",\"result\":\"偶尔\"},{\"id\":\"2\"}"));
        Activity step5 = Robolectric.buildActivity(NativeMedicineStepsActivity.class, intent(NativeMedicineStepsActivity.class, 5)).setup().get();
        // Question 1 of step 5 is opened, then option 3 of its radio group is chosen, which stores
        // "有时" for id 1.
        Tap.tap(step5.findViewById(R.id.tv_item_museum_1));
        Tap.tap(step5.findViewById(R.id.item_rg_1).findViewById(R.id.rb_item_3));
        Tap.tap(step5.findViewById(R.id.btn_next_step));
        Backend.waitFor(() -> Backend.lastRequest("api/ChineseMedicine/SavePatientInfo") != null);
        // xUtils moves the parameters into the query once the code has logged params.toString().
        String sent = URLDecoder.decode(Backend.lastRequest("api/ChineseMedicine/SavePatientInfo").query);
        // The post carries account 7, the stored height and weight, the body-state answers from
        // step 3, and a HealthResult list of 20 questions that starts with the step-5 answer and
        // ends with an unanswered id 20.
        assertTrue(sent, sent.contains("AccountID=7&Height=171.0&Weight=59.5") && sent.contains("\"result\":\"偶尔\"")
                && sent.contains("HealthResult=[{\"id\":\"1\",\"result\":\"有时\"},{\"id\":\"2\"}") && sent.endsWith("{\"id\":\"20\"}]"));
        // Step 5 finishes only after the save answer arrives, so the test waits for it.
        Backend.waitFor(() -> step5.isFinishing());
        // After saving, step 5 opens step tag 2, the body-part screen used by
        // symptomChipOpensChat.
        assertEquals(2, nextStarted(step5, NativeMedicineStepsActivity.class).getIntExtra("fragment", -1));
    }

    /** The greeting step opens step 5 after 1.5 s; turned within that time, it still opens it once. */
    @Test
    public void greetingStepTurnedOpensNextOnce() {
        // Tag 4 is the greeting step, which moves on by itself after a delay.
        ActivityController<NativeMedicineStepsActivity> controller = Robolectric.buildActivity(NativeMedicineStepsActivity.class,
                intent(NativeMedicineStepsActivity.class, 4)).setup();
        // 1000 ms is short of the 1.5 s delay, so the turn below happens while the move is still
        // pending.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        controller.recreate();
        // 1500 ms more passes the delay whether it is counted from the first instance or from the
        // recreated one.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The application's queue is read instead of one activity's, because either instance could
        // have started step 5.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("fragment", -1));
        // An empty queue after the first intent shows that step 5 was opened only once.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The recreated instance finishes once it has moved on.
        assertTrue(controller.get().isFinishing());
    }

    /** A body part shows its symptom chips; a chip creates a consult room and opens the chat page of its channel. */
    @Test
    public void symptomChipOpensChat() {
        // The answer holds channel "ch9", which must show up in the chat url.
        Backend.serve("api/ChineseMedicine/CreateConsultRoom", "{\"ResultCode\":0,\"Data\":{\"ChannelID\":\"ch9\"}}");
        Activity activity = Robolectric.buildActivity(NativeMedicineStepsActivity.class, intent(NativeMedicineStepsActivity.class, 2)).setup().get();
        // Tapping the chest selects the upper body area and fills the symptom chips for it.
        Tap.tap(activity.findViewById(R.id.iv_body_chest));
        assertEquals("上身", ((TextView) activity.findViewById(R.id.tv_body_area)).getText().toString());
        ViewGroup chips = (ViewGroup) activity.findViewById(R.id.ll_bodyfoot_layout);
        // The chip's text is read from the screen, so the check below uses whatever the app lists
        // as its first symptom.
        String symptom = ((TextView) chips.getChildAt(0).findViewById(R.id.tv_body_items)).getText().toString();
        Tap.tap(chips.getChildAt(0));
        Backend.waitFor(() -> Backend.lastRequest("api/ChineseMedicine/CreateConsultRoom") != null);
        String body = Backend.lastRequest("api/ChineseMedicine/CreateConsultRoom").body;
        // The consult room is created with the stored token and the chosen symptom as the disease
        // name.
        assertTrue(body, body.contains("\"Token\":\"tk\"") && body.contains("\"DiseaseName\":\"" + symptom + "\""));
        // peek leaves the intent in the queue for nextStarted on the next line.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity, HomeContainerActivity.class);
        assertEquals(4, next.getIntExtra("fragment", -1));
        // The chat page is HomeContainerActivity on screen 4, with a url that carries account 7,
        // the channel from the answer and the token.
        assertTrue(next.getStringExtra("url").contains("app/ChatInterface?accountId=7&chanelId=ch9&message=1&token=tk"));
    }

    /** The chat page's chooseImage opens the picker; the picked picture is uploaded and its url handed to the page. */
    @Test
    public void chatPageUploadsPickedPicture() throws Exception {
        // The upload answer is a JSON array whose first entry's url is handed to the page.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"http://img/1.jpg\",\"filename\":\"1.jpg\",\"attachment\":\"a\"}]");
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 4)
                .putExtra("url", "http://127.0.0.1/app/ChatInterface?accountId=7&chanelId=ch9&message=1&token=tk")).setup().get();
        final WebView web = (WebView) activity.findViewById(R.id.webview_common);
        // The bridge's class is not named in this test, so chooseImage is called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("HealthBAT");
        bridge.getClass().getMethod("chooseImage").invoke(bridge);
        Intent pick = nextStarted(activity, PickOrTakeImageActivity.class);
        // The picker is opened for up to 9 pictures, with "otherEvent" set so that its result goes
        // out as a PicPathEvent2.
        assertEquals(9, pick.getIntExtra("pic_max", -1));
        assertTrue(pick.getBooleanExtra("otherEvent", false));
        // A real 1280 by 1920 PNG is written to the cache folder, so the upload has a file to
        // read.
        File picture = new File(activity.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(1280, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Posting on the default EventBus stands in for the picker's answer; the path list is an
        // ArrayList because the event is built from one.
        EventBus.getDefault().post(new PicPathEvent2(
                new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The page gets the uploaded url back through a javascript:appReturn call, which the
        // shadow WebView records as its last loaded url.
        Backend.waitFor(() -> "javascript:appReturn('http://img/1.jpg')".equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(Backend.lastRequest("api/Upload/UploadImage").body.contains("image/*"));
    }

    /** Circle menu 资讯 (container tag 1): the health news list loads its category and opens an article. */
    @Test
    public void healthNewsListOpensArticle() {
        // One article with ID 12, which the list shows and opens.
        Backend.serve("api/News/Search", "{\"ResultCode\":0,\"Data\":[{\"ID\":12,\"Title\":\"春季养生\",\"CategoryName\":\"养生\"}]}");
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 1)
                .putExtra("showMore", true)).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the list refreshes 100 ms after start
        Backend.waitFor(() -> Backend.lastRequest("api/News/Search") != null);
        // The first request asks for category 1 with an empty keyword and page 0 of ten rows.
        assertTrue(Backend.lastRequest("api/News/Search").query.contains("category=1&keyword=&pageIndex=0&pageSize=10"));
        // The pull-to-refresh view wraps the ListView that holds the rows.
        final ListView list = ((com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView)
                activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Header and footer rows are left out of the count, so only the one article row is
        // counted.
        Backend.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first article row sits just after the header rows.
        Tap.tapItem(list, list.getHeaderViewsCount());
        Intent next = nextStarted(activity, HomeContainerActivity.class);
        // The article opens as HomeContainerActivity on screen 2, with the numeric ID sent as the
        // string "12".
        assertEquals(2, next.getIntExtra("fragment", -1));
        assertEquals("12", next.getStringExtra("newid"));
    }

    /** A news article counts the read, shows comments and collects for a logged-in user. */
    @Test
    public void newsArticleCommentsAndCollect() {
        // The answer says the article is not yet collected, so the collect button below adds it.
        Backend.serve("api/News/UpdateReadingQuantity", "{\"ResultCode\":0}");
        Backend.serve("api/CollectLink/IsCollectLink", "{\"ResultCode\":0,\"Data\":{\"IsCollectLink\":false}}");
        Backend.serve("api/News/GetNewsCommentList", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":[{\"Comment\":\"好\"},{\"Comment\":\"赞\"}]}");
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 2)
                .putExtra("url", "http://127.0.0.1:18765/App/NewsDetail/77?x=1").putExtra("newid", "77").putExtra("name", "健康资讯")).setup().get();
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // The shadow WebView loads no page, so the page-finished callback is called by hand; the
        // read-count and comment-list requests are checked after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // settle lets the requests started by the page finish before their queries are read.
        Backend.settle();
        assertTrue(Backend.lastRequest("api/News/UpdateReadingQuantity").query.contains("id=77"));
        // Comments load as page 0 of ten for article 77.
        assertTrue(Backend.lastRequest("api/News/GetNewsCommentList").query.contains("NewsID=77&pageSize=10&pageIndex=0"));
        Tap.tap(activity.findViewById(R.id.iv_information_collection));
        // Collecting shows "收藏成功" once AddCollectLink answers.
        Backend.waitFor(() -> ShadowToast.showedToast("收藏成功"));
        String body = Backend.lastRequest("api/CollectLink/AddCollectLink").body;
        // The body must hold the article id 77 and a 3, checked loosely anywhere in the body.
        assertTrue(body, body.contains("77") && body.contains("3"));
    }

    /** Recommended reads (sign-in rule of 康健专题), comment badge capped at 9999+, comment paging, and posting a comment. */
    @Test
    public void newsCommentsPageAndPost() throws Exception {
        // Two recommended reads: ID 80 in 康健专题 and ID 81 in another category, used at the end for
        // the guest and signed-in paths.
        Backend.serve("api/News/GetTopList", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"80\",\"Title\":\"专题\",\"CategoryName\":\"康健专题\"},"
                + "{\"ID\":\"81\",\"Title\":\"春季\",\"CategoryName\":\"养生\"}]}");
        // RecordsCount 12000 with a full page of ten comments, c0 to c9, so more pages exist and
        // the badge has to cap.
        StringBuilder rows = new StringBuilder("{\"ResultCode\":0,\"RecordsCount\":12000,\"Data\":[{\"Comment\":\"c0\"}");
        for (int i = 1; i < 10; i++) rows.append(",{\"Comment\":\"c").append(i).append("\"}");
        // append("]}") closes rows itself, so rows.toString() below gives the same complete JSON
        // again.
        Backend.serve("api/News/GetNewsCommentList", rows.append("]}").toString());
        Backend.serve("api/News/CommentNews", "{\"ResultCode\":0}");
        BATApplication.getInstance().setAccountId(-1); // the article opens signed out; the user signs in before commenting
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 2)
                .putExtra("url", "http://127.0.0.1:18765/App/NewsDetail/77?x=1").putExtra("newid", "77").putExtra("name", "健康资讯")).setup().get();
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        final ListView comments = (ListView) activity.findViewById(R.id.lv_healthinfo_moment);
        final ListView reads = (ListView) activity.findViewById(R.id.list_view);
        // Both lists load on their own; the test waits for two reads and ten comment rows, leaving
        // out headers and footers.
        Backend.waitFor(() -> reads.getCount() == 2 && comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 10);
        // 12000 comments show as "9999+".
        assertEquals("9999+", find(activity.getWindow().getDecorView(), BadgeView.class).getText().toString());
        Backend.settle(); // the collect state and read count

        // a load-more that fails (the server is busy) is asked for again by the next one
        Backend.serve("api/News/GetNewsCommentList", "{\"ResultCode\":1,\"ResultMessage\":\"busy\"}");
        // Scrolls near the end and fires the idle state, which asks for page 1 and gets the error
        // answer.
        Tap.item(comments, comments.getCount() - 2);
        shadowOf(comments).getOnScrollListener().onScrollStateChanged(comments, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // settle lets the failed answer be handled before the next scroll.
        Backend.settle();
        Backend.serve("api/News/GetNewsCommentList", "{\"ResultCode\":0,\"RecordsCount\":12,\"Data\":[{\"Comment\":\"c10\"},{\"Comment\":\"c11\"}]}");
        Tap.item(comments, comments.getCount() - 2); // the user scrolls to the last comment
        shadowOf(comments).getOnScrollListener().onScrollStateChanged(comments, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The retry adds two rows to the ten already shown.
        Backend.waitFor(() -> comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 12);
        // The retry still asks for page 1, so the failed page did not move the page index on.
        assertTrue(Backend.lastRequest("api/News/GetNewsCommentList").query.endsWith("pageIndex=1"));
        // the article reloads (after a VIP purchase): its comments list again from the first page
        Backend.serve("api/News/GetNewsCommentList", rows.toString());
        // A second page-finished call stands in for the article reloading.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Backend.waitFor(() -> comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 10);
        // The reload asks for page 0, so the paging was reset.
        assertTrue(Backend.lastRequest("api/News/GetNewsCommentList").query.endsWith("pageIndex=0"));
        // Served before the comment is posted, so the list reloaded after posting gets these two
        // comments.
        Backend.serve("api/News/GetNewsCommentList", "{\"ResultCode\":0,\"RecordsCount\":12,\"Data\":[{\"Comment\":\"c10\"},{\"Comment\":\"c11\"}]}");

        // Signs in just before commenting.
        BATApplication.getInstance().setAccountId(7);
        Tap.tap(activity.findViewById(R.id.tv_information_comment));
        // Idled so that the comment dialog fragment is committed before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The comment dialog is added under the fragment's class name as its tag.
        Dialog dialog = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(HealthInfoWebFragment.class.getName())).getDialog();
        View input = dialog.getWindow().getDecorView();
        Tap.tap(find(input, EditText.class));
        find(input, EditText.class).setText("不错");
        Tap.tap(find(input, Button.class));
        // After posting, the list is reloaded from page 0 with the two-comment answer, so two rows
        // remain.
        Backend.waitFor(() -> comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 2);
        String body = Backend.lastRequest("api/News/CommentNews").body;
        // The comment is posted for article 77 with the typed text.
        assertTrue(body, body.contains("\"RelatedID\":\"77\"") && body.contains("\"Comment\":\"不错\""));
        assertTrue(Backend.lastRequest("api/News/GetNewsCommentList").query.endsWith("pageIndex=0"));

        // Signs out again, so the 康健专题 read below sends the user to log in.
        BATApplication.getInstance().setAccountId(-1);
        Tap.item(comments, comments.getHeaderViewsCount() - 1); // the user scrolls back up to the recommended reads above the comments
        Tap.tapItem(reads, 0);
        // The guest tapping a 康健专题 read is sent to LoginActivity with login type 101.
        assertEquals(101, nextStarted(activity, LoginActivity.class).getIntExtra("logintype", -1));
        // Another category opens for the guest, so only 康健专题 needs a sign-in.
        Tap.tapItem(reads, 1);
        Intent next = nextStarted(activity, HomeContainerActivity.class);
        assertEquals("81", next.getStringExtra("newid"));
        // The read opens article 81 at the address that BaseConstants.getHealthInfoUrl gives for
        // it.
        assertEquals(BaseConstants.getHealthInfoUrl("81"), next.getStringExtra("url"));
    }

    /** A 康健专题 article loads with the user's token and hides the comment bar. */
    @Test
    public void specialTopicArticleUsesToken() {
        // The "category" extra set to 康健专题 adds the token to the url and hides the comment bar.
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 2)
                .putExtra("url", "http://127.0.0.1/App/NewsDetail/78?x=1").putExtra("newid", "78").putExtra("category", "康健专题")).setup().get();
        // The url already has a query, so the token is joined with "&".
        assertEquals("http://127.0.0.1/App/NewsDetail/78?x=1&token=tk", shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_tool_bar).getVisibility());
        // the app's own article address: the token is a parameter, not part of the article's path
        Activity own = Robolectric.buildActivity(HomeContainerActivity.class, intent(HomeContainerActivity.class, 2)
                .putExtra("url", BaseConstants.getHealthInfoUrl("78")).putExtra("newid", "78").putExtra("category", "康健专题")).setup().get();
        // The app's own address is parsed, so the path and the token can be checked apart from
        // each other.
        android.net.Uri loaded = android.net.Uri.parse(shadowOf(find(own.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The path is left as getHealthInfoUrl gives it, so the token does not become part of it.
        assertEquals(android.net.Uri.parse(BaseConstants.getHealthInfoUrl("78")).getPath(), loaded.getPath());
        assertEquals("tk", loaded.getQueryParameter("token"));
        // settle lets the requests these two screens started finish before the test ends.
        Backend.settle();
    }

    /** An evaluation page gets the device id appended, unless it already has one; its links to a template get token and id. */
    @Test
    public void evaluationUrlGetsDeviceId() {
        // A url that already has a token but no device id.
        Activity activity = Robolectric.buildActivity(HealthTestWebActivity.class, new Intent().putExtra("url",
                "http://127.0.0.1:18765/App/TemplateIndex/3?token=tk")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // The device id is the app's unique id, added as the "mid" parameter.
        String mid = "&mid=" + BATApplication.getInstance().getUniqueID();
        assertEquals("http://127.0.0.1:18765/App/TemplateIndex/3?token=tk" + mid, shadowOf(web).getLastLoadedUrl());
        // A template link without a query, as the page would follow it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5");
        // The link gets "?token=tk" followed by the device id, since it had no query of its own.
        assertEquals(BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5?token=tk" + mid, shadowOf(web).getLastLoadedUrl());
        Activity again = Robolectric.buildActivity(HealthTestWebActivity.class, new Intent().putExtra("url",
                "http://127.0.0.1:18765/App/TemplateIndex/3?token=tk&mid=m1")).setup().get();
        // A url that already has "mid" is loaded as given.
        assertEquals("http://127.0.0.1:18765/App/TemplateIndex/3?token=tk&mid=m1",
                shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** After a failed load the page still gets token and id on its template links; its result, handed over by the page script off the main thread, is shared on the main thread. */
    @Test
    public void evaluationKeepsLinksAfterErrorAndSharesResult() throws Exception {
        HealthTestWebActivity activity = Robolectric.buildActivity(HealthTestWebActivity.class, new Intent().putExtra("url",
                "http://127.0.0.1:18765/App/TemplateIndex/3?token=tk")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // Every method of the proxy request returns true, so the error is reported for the main
        // frame; the error itself is passed as null.
        shadowOf(web).getWebViewClient().onReceivedError(web, (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class}, (p, m, a) -> true), null);
        // Even after the main page failed, a template link still gets the token and device id.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5");
        assertEquals(BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5?token=tk&mid=" + BATApplication.getInstance().getUniqueID(),
                shadowOf(web).getLastLoadedUrl());
        // setResultData is called off the main thread, as a script call would be; get waits for it
        // and rethrows any failure.
        java.util.concurrent.FutureTask<Void> bridge = new java.util.concurrent.FutureTask<>(() -> activity.setResultData("{\"id\":0}"), null);
        new Thread(bridge).start();
        bridge.get();
        // Idled so that the work posted to the main thread runs, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        // With the given result data, sharing shows "分享不可用".
        assertEquals("分享不可用", ShadowToast.getTextOfLatestToast());
    }

    /** A missing picture or script of a loaded evaluation page leaves the page shown; only the page's own failure blanks it. */
    @Test
    public void evaluationKeepsPageWhenPartFails() {
        Activity activity = Robolectric.buildActivity(HealthTestWebActivity.class, new Intent().putExtra("url",
                "http://127.0.0.1:18765/App/TemplateIndex/3?token=tk")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // The url loaded first is kept to show that a subresource error leaves it in place.
        String page = shadowOf(web).getLastLoadedUrl();
        // false stands for a picture or script failing, true for the page itself failing.
        for (boolean mainFrame : new boolean[]{false, true}) {
            // The proxy answers every method with mainFrame, so isForMainFrame matches the case.
            shadowOf(web).getWebViewClient().onReceivedError(web, (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class}, (p, m, a) -> mainFrame), null);
            // Only a main-frame error loads the script that blanks the page body; otherwise the
            // last url stays the page's.
            assertEquals(mainFrame ? "javascript:document.body.innerHTML=\" \"" : page, shadowOf(web).getLastLoadedUrl());
        }
    }

    /** The self-diagnosis page opens its own links in place and a link to another site in the browser, away from the page's bridge. */
    @Test
    public void selfDiagnosisKeepsOutsideLinksOut() throws Exception {
        Activity activity = Robolectric.buildActivity(com.alroto.bat.modules.home.activity.AiguideWebActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // With no extras, the page opens the treatment guide for sex "man" and type 2.
        assertEquals(BaseConstants.SERVER_URL + "app/TreatmentGuide?sex=man&type=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.SERVER_URL + "app/TreatmentGuide/Part?id=3");
        // A link on the app's server is loaded in the same WebView.
        assertEquals(BaseConstants.SERVER_URL + "app/TreatmentGuide/Part?id=3", shadowOf(web).getLastLoadedUrl());
        // true means that the app handles the outside link itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals(BaseConstants.SERVER_URL + "app/TreatmentGuide/Part?id=3", shadowOf(web).getLastLoadedUrl());
        // The outside link goes out as an ACTION_VIEW intent carrying that url, the first intent
        // this activity started.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
    }

    /** The page recommends a department from its script thread: the app asks, then opens that department's doctor list. */
    @Test
    public void selfDiagnosisRecommendsDepartment() throws Exception {
        Activity activity = Robolectric.buildActivity(com.alroto.bat.modules.home.activity.AiguideWebActivity.class).setup().get();
        // The bridge is registered under "JSInterface".
        com.alroto.bat.modules.home.activity.AiguideWebActivity.JSInterface bridge = (com.alroto.bat.modules.home.activity.AiguideWebActivity.JSInterface)
                shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("JSInterface");
        // setDeptName runs on another thread, as it would from page script; get waits for it to
        // end.
        java.util.concurrent.FutureTask<Void> call = new java.util.concurrent.FutureTask<>(() -> bridge.setDeptName("内科"), null);
        new Thread(call).start();
        call.get();
        // The dialog is shown from work posted to the main thread, so the looper is idled before
        // the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog asks whether to go to the named department.
        assertEquals("是否跳转到内科页面?", shadowOf(dialog).getMessage().toString());
        // Tap.tap returns true for the positive button.
        assertTrue(Tap.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(activity, ContainerActivity.class);
        // The doctor list is ContainerActivity's DOCLIST screen, with the department name passed
        // on.
        assertEquals(ContainerActivity.DOCLIST, next.getStringExtra("DATA_FRAGMENT"));
        assertEquals("内科", next.getStringExtra("DATA_DEPTNAME"));
    }

    /** Keeps the share panel's content callback, to read the link a platform would share. */
    @org.robolectric.annotation.Implements(cn.sharesdk.onekeyshare.OnekeyShare.class)
    public static class SharePanel {
        /**
         * Static, so the test can reach the callback after the activity has set it; it keeps the
         * last value set.
         */
        static cn.sharesdk.onekeyshare.ShareContentCustomizeCallback content;

        @org.robolectric.annotation.Implementation
        protected void setShareContentCustomizeCallback(cn.sharesdk.onekeyshare.ShareContentCustomizeCallback cb) {
            // The real method's body is skipped; only the callback is kept.
            content = cb;
        }
    }

    /** A template opened from the page's link is shared by its public address, without the user's token and device id. */
    @Test
    @org.robolectric.annotation.Config(shadows = SharePanel.class)
    public void evaluationSharesPublicLink() {
        // The page opens with the token and newid 3.
        Activity activity = Robolectric.buildActivity(HealthTestWebActivity.class, new Intent().putExtra("url",
                BaseConstants.APP_SERVER_URL + "App/TemplateIndex/3?token=tk").putExtra("newid", "3")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // Opens template 5 from a page link, so that the shared page is the linked one.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5");
        // Called by hand so that the activity sees the link's page as the one now shown.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The title bar's right button sets up the share, which stores the content callback
        // through the shadow.
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        cn.sharesdk.framework.Platform.ShareParams shared = new cn.sharesdk.framework.Platform.ShareParams();
        // Calling the stored callback with a WeChat platform fills the fresh ShareParams with what
        // that platform would share.
        SharePanel.content.onShare(new cn.sharesdk.wechat.friends.Wechat(activity), shared);
        // The shared url is the template's public address with "?share=1", without the token and
        // device id.
        assertEquals(BaseConstants.APP_SERVER_URL + "App/TemplateIndex/5?share=1", shared.getUrl());
    }

    /** Product pages get ?kmCloud; a guest buying is sent to login; back on the page the mall logs in with the new account, once. */
    @Test
    public void mallReturnsToPurchaseAfterLogin() {
        // Starts as a guest, so the buy link below leads to login.
        BATApplication.getInstance().setAccountId(-1);
        ActivityController<HomeMallWebActivity> controller = Robolectric.buildActivity(HomeMallWebActivity.class,
                new Intent().putExtra("URL", BaseConstants.MALL_DETAIL_URL)).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.webview);
        assertEquals(BaseConstants.MALL_DETAIL_URL, shadowOf(web).getLastLoadedUrl());
        // A product page link on the mall gets "?kmCloud" added.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.MALL_DETAIL_URL + "products/5.html");
        assertEquals(BaseConstants.MALL_DETAIL_URL + "products/5.html?kmCloud", shadowOf(web).getLastLoadedUrl());
        // As a guest, the easy-buy link is handled by the app instead of loading.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstants.MALL_DETAIL_URL + "buy?type=easyBuy"));
        BATApplication.getInstance().setAccountId(7);
        // pause and resume stand in for coming back from login, and the mall then loads its login
        // address.
        controller.pause().resume();
        // The login address carries account 7, device source 1 and the buy url as its target.
        assertEquals(BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/jumpLogin.jsp?userId=7&deviceSource=1&targetUrl="
                + BaseConstants.MALL_DETAIL_URL + "buy?type=easyBuy", shadowOf(web).getLastLoadedUrl());
        // Moving elsewhere on the page stands in for the user going on after login.
        web.loadUrl(BaseConstants.MALL_DETAIL_URL + "other");
        controller.pause().resume();
        // A second resume does not load the login again, so the mall logs in once.
        assertEquals(BaseConstants.MALL_DETAIL_URL + "other", shadowOf(web).getLastLoadedUrl());
    }

    /** A user's pull down on a shown pull-to-refresh frame. */
    private static void pull(View frame) {
        Tap.drag(frame, 100, 20, 0, 580);
    }

    /** A teacher's courses load by account; a pull down reloads and replaces the shown rows; a video course opens its player. */
    @Test
    public void teacherCoursesRefreshAndOpen() {
        // Two courses by the same teacher: ID 1 with course type 1 and ID 2 with course type 2.
        Backend.serve("api/TrainingTeacher/GetCourseList", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":["
                + "{\"ID\":1,\"CourseType\":1,\"TeacherName\":\"李\"},{\"ID\":2,\"CourseType\":2,\"TeacherName\":\"李\"}]}");
        // The course list is ContainerActivity's COURSE_LIST screen for teacher id "55".
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, new Intent()
                .putExtra(ContainerActivity.DATA_FRAGMENT, ContainerActivity.COURSE_LIST).putExtra("teacherID", "55")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_courselist);
        // The adapter is set only once the list loads, so it is checked for null before the row
        // count.
        Backend.waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == 2);
        // The teacher id goes out as AccountID, not the signed-in account 7.
        assertTrue(Backend.lastRequest("api/TrainingTeacher/GetCourseList").query.contains("pageIndex=0&pageSize=10&AccountID=55"));
        // The title is the teacher's name followed by "老师".
        assertEquals("李老师", ((TextView) activity.findViewById(R.id.tv_titleBar_title)).getText().toString());

        // The reload returns one course of type 1 with ID 3.
        Backend.serve("api/TrainingTeacher/GetCourseList", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":3,\"CourseType\":1}]}");
        pull(activity.findViewById(R.id.frame_courselist));
        // One row after the pull means that the new page replaced the two shown rows instead of
        // being added to them.
        Backend.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
        assertEquals(3, ((TeacherCourseListBean.DataBean) list.getAdapter().getItem(0)).ID);
        // A course of type 1 opens VideoPostDetailActivity with its id.
        Tap.tapItem(list, 0);
        Intent next = nextStarted(activity, VideoPostDetailActivity.class);
        assertEquals(3, next.getIntExtra("courseid", -1));
        // The list stays open behind the player.
        assertFalse(activity.isFinishing());
    }
}
