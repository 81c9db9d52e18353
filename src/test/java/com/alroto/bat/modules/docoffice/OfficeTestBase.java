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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        return Robolectric.buildActivity(screen, intent).setup().get();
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
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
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
}
