package com.alroto.bat.modules.docoffice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the office tests: a logged-in user and the screens started the way the app starts them. */
abstract class OfficeTestBase {

    void login() {
        Backend.reset();
        SPUtils.putString("Token", "t0k");
        BATApplication.getInstance().setAccountId(7);
    }

    static <T extends Activity> T start(Class<T> screen, String key, int value, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, value);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts a screen; it is closed after the test, so its event subscriptions do not reach other tests. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        Backend.settle();
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        OPENED.clear();
    }

    /** The fragment on top of the activity's container. */
    static Fragment top(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(com.alroto.bat.R.id.container);
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        Tap.tap(root.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** Types {@code value} into a field, which must be shown as a user sees it. */
    static void type(View root, int id, String value) {
        ((TextView) Tap.shown(root.findViewById(id))).setText(value);
    }

    static String query(String path) {
        Backend.Request r = Backend.lastRequest(path);
        return r == null ? null : r.query + " " + r.body;
    }

    /** Asks the pull-to-refresh layout for the next page, as scrolling to the list's end does. */
    static void loadMore(View ptr) throws Exception {
        java.lang.reflect.Method m = com.chanven.lib.cptr.PtrFrameLayout.class.getDeclaredMethod("loadMoreIfNeeded");
        m.setAccessible(true);
        m.invoke(ptr);
        ShadowLooper.idleMainLooper();
    }

    /** A small picture file, as the picker hands back, in the PicPathEvent the picker posts. */
    static com.alroto.bat.modules.study.event.PicPathEvent picked() throws java.io.IOException {
        java.io.File pic = java.io.File.createTempFile("pic", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new com.alroto.bat.modules.study.event.PicPathEvent(new ArrayList<>(java.util.Arrays.asList(pic.getPath())));
    }
}
