/*
 * Robolectric tests drive the diet feed screen against JSON answers that Backend serves by path.
 * They tap views through Tap and check both what the screen shows and which requests Backend
 * recorded. setUp resets Backend and serves the feed and like answers. open builds
 * DietGuideActivity and blocks until the grid holds the two served entries, which every test needs
 * before tapping. The tests cover a logged-in user liking and unliking, a guest being sent to
 * LoginActivity without a post, and posting a meal photo, for which the nested Pictures provider
 * plays the phone's picture library.
 */
package com.alroto.bat.modules.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Diet circle feed: list, like, and the login rule of liking.
 */
@RunWith(RobolectricTestRunner.class)
public class DietJobsTest {

    @Before
    public void setUp() {
        // Each test starts from an empty Backend, so requests recorded by earlier tests never
        // reach the lastRequest checks.
        Backend.reset();
        // The first page holds two entries: e1 with two stars and e2 with none, neither liked by
        // the user; the cancel endpoint is served only inside the test that needs it.
        Backend.serve("api/EatCircle/GetEatCircleList", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":["
                + "{\"ID\":\"e1\",\"SetStarNum\":2,\"IsSetStar\":false},{\"ID\":\"e2\",\"SetStarNum\":0,\"IsSetStar\":false}]}");
        Backend.serve("api/EatCircle/EatCircleSetStar", "{\"ResultCode\":0}");
    }

    /**
     * Builds and sets up the feed activity and hands it back through holder[0], since the method
     * already returns the grid.
     */
    private static GridView open(Activity[] holder) {
        final Activity activity = Robolectric.buildActivity(DietGuideActivity.class).setup().get();
        holder[0] = activity;
        final GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // Waits until the adapter holds exactly the two served entries, so callers can tap item 0
        // at once.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        return grid;
    }

    /** The first page is loaded; a logged-in like is posted and counted. */
    @Test
    public void feedAndLike() {
        // Account id 7 plus a stored token is the logged-in state under which the tap reaches the
        // like endpoint.
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk");
        Activity[] a = new Activity[1];
        final GridView grid = open(a);
        // The list request carries pageIndex=0, so the first page is counted from zero.
        assertTrue(Backend.lastRequest("api/EatCircle/GetEatCircleList").query.contains("pageIndex=0"));
        Tap.tap(Tap.item(grid, 0).findViewById(R.id.fabulous_layout));
        // The like is sent asynchronously, so the test waits for the request to be recorded before
        // reading its body.
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/EatCircleSetStar") != null);
        String body = Backend.lastRequest("api/EatCircle/EatCircleSetStar").body;
        assertTrue(body, body.contains("e1") && body.contains("4"));
        // The count shown for e1 goes from the served 2 to 3 once the like succeeds.
        Backend.waitFor(() -> ((TextView) Tap.item(grid, 0).findViewById(R.id.fabulous))
                .getText().toString().equals("3"));

        // liked now: a second tap takes the like back
        Backend.serve("api/EatCircle/CanelEatCircleSetStar", "{\"ResultCode\":0}");
        Tap.tap(Tap.item(grid, 0).findViewById(R.id.fabulous_layout));
        // Cancelling brings the count back from 3 to 2, so the item keeps its liked state between
        // taps.
        Backend.waitFor(() -> ((TextView) Tap.item(grid, 0).findViewById(R.id.fabulous))
                .getText().toString().equals("2"));
        assertTrue(Backend.lastRequest("api/EatCircle/CanelEatCircleSetStar").body.contains("e1"));
    }

    /** A guest's like opens the login screen and posts nothing. */
    @Test
    public void guestLikeAsksLogin() {
        // Account id -1 is the guest case here, with no token stored by this test.
        BATApplication.getInstance().setAccountId(-1);
        Activity[] a = new Activity[1];
        GridView grid = open(a);
        Tap.tap(Tap.item(grid, 0).findViewById(R.id.fabulous_layout));
        // Other activities may be started first, so started intents are drained until one names
        // LoginActivity; if none does, next ends as null and the check below cannot pass.
        Intent next = shadowOf(a[0]).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a[0]).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A null here means this guest tap posted no like, because setUp cleared earlier requests.
        assertNull(Backend.lastRequest("api/EatCircle/EatCircleSetStar"));
    }

    /** The phone's picture library, as MediaStore answers the picker: one JPEG. */
    public static class Pictures extends android.content.ContentProvider {
        /**
         * Path reported in the _data column. postPhoto sets it before registering the provider,
         * and it is static because Robolectric builds the provider instance from the class.
         */
        static String path;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Every query, whatever its arguments, returns one row with the picture path,
            // modification time 1 and id 1, so the picker sees exactly one image.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data", "date_modified", "_id"});
            c.addRow(new Object[]{path, "1", "1"});
            return c;
        }

        /**
         * Only query returns data; the other operations change no state and return true, null or
         * 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The feed's camera button; a picture, two tags, a filter and a text are posted after the calorie lookup and upload. */
    @Test
    public void postPhoto() throws Exception {
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk");
        // A real 40 by 30 JPEG is written so that the path in the provider points at decodable
        // image data for the calorie lookup and the upload.
        java.io.File picture = java.io.File.createTempFile("meal", ".jpg");
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picture));
        Pictures.path = picture.getAbsolutePath();
        // Registered under the media authority, the provider answers the MediaStore queries made
        // through that authority.
        org.robolectric.Robolectric.setupContentProvider(Pictures.class, "media");
        Backend.serve("api/EatCircle/GetCalorieFromPic", "{\"ResultCode\":0,\"Data\":\"350\"}");
        // The upload answers with a bare JSON array rather than a ResultCode object; its url
        // becomes FoodPic in the final post.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"http://img/p1.jpg\"}]");
        Backend.serve("api/EatCircle/AddEatCircle", "{\"ResultCode\":0}");

        Activity[] a = new Activity[1];
        open(a);
        Tap.tap(a[0].findViewById(R.id.iv_titleBar_right));
        // The camera button may start several activities; intents are skipped until one carries
        // fragment extra 19, which is then built as its own page.
        Intent intent = shadowOf(a[0]).getNextStartedActivity();
        while (intent.getIntExtra("fragment", 0) != 19) intent = shadowOf(a[0]).getNextStartedActivity();
        final Activity page = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, intent).setup().get();
        // The picker grid shows the one image the provider returned.
        Backend.waitFor(() -> ((GridView) page.findViewById(R.id.mygridview)).getAdapter().getCount() == 1);
        // The right title button moves on from the picker; idling runs the posted work before the
        // next taps.
        Tap.tap(page.findViewById(R.id.ll_titleBar_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two labels, a filter and the title button are tapped in this order, idling after each;
        // the text is typed right after the filter tap and before the final button posts the meal.
        for (int id : new int[]{R.id.linear_label1, R.id.linear_label3, R.id.ll_filter_layout2, R.id.ll_titleBar_right}) {
            Tap.tap(page.findViewById(id));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (id == R.id.ll_filter_layout2) ((android.widget.EditText) Tap.shown(page.findViewById(R.id.et_diet_content))).setText("午饭");
        }
        // Waiting on isFinishing covers the calorie lookup, the upload and the AddEatCircle call
        // that precede the assertions.
        Backend.waitFor(page::isFinishing);
        assertTrue(Backend.lastRequest("api/EatCircle/GetCalorieFromPic").body.contains("imageFile"));
        assertTrue(Backend.lastRequest("api/Upload/UploadImage").header("Content-Type").startsWith("multipart/"));
        String body = Backend.lastRequest("api/EatCircle/AddEatCircle").body;
        // The body must carry the typed food name, the first tapped label followed by a comma, the
        // calorie value 350 from the lookup and the uploaded picture address.
        assertTrue(body, body.contains("\"FoodName\":\"午饭\"") && body.contains("\"FoodLable\":\"元气午餐,")
                && body.contains("\"PicToCalories\":\"350\"") && body.contains("\"FoodPic\":\"http://img/p1.jpg\""));
    }
}
