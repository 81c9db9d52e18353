package com.alroto.bat.modules.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared set-up of the centre tests: a logged-in user and PersonCenterActivity started with a
 * "fragment" extra, the way the app opens the centre's screens.
 */
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import android.widget.ListView;

abstract class CenterTestBase {

    void login() {
        Backend.reset();
        SPUtils.putString("Token", "t0k");
        BATApplication app = BATApplication.getInstance();
        app.setAccountId(7);
        app.setUserId(7);
        UserInfo user = new UserInfo();
        user.setPhoneNumber("13800138000");
        user.setUserName("张三");
        user.setBirthday("1990-05-17T00:00:00");
        app.setUserInfo(user);
    }

    PersonCenterActivity open(int fragment, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("fragment", fragment);
        ActivityController<PersonCenterActivity> controller = Robolectric.buildActivity(PersonCenterActivity.class, intent);
        return controller.setup().get();
    }

    /** Taps {@code entry} on {@code screen}'s page and starts the centre page that the tap opens. */
    static PersonCenterActivity from(PersonCenterActivity screen, int entry) {
        click(shown(screen).getView().findViewById(entry));
        return Robolectric.buildActivity(PersonCenterActivity.class,
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The page just opened in the activity, after the moment a user takes to read it (the input page focuses its field after 300 ms). */
    static View page(PersonCenterActivity activity) {
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shown(activity).getView();
    }

    static Fragment shown(PersonCenterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.alroto.bat.R.id.container);
    }

    /** Data rows of a list, without the header and load-more footer the pull-to-refresh adds. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when the request body carries key = value, as a form field or a JSON member. */
    static boolean sent(String body, String key, String value) throws Exception {
        return body != null && (body.contains(key + "=" + java.net.URLEncoder.encode(value, "UTF-8")) || body.contains("\"" + key + "\":\"" + value + "\"")
                || body.contains("\"" + key + "\":" + value));
    }

    /** Taps a shown view and lets the main looper run, which also re-arms ButterKnife's debounced listeners. */
    static void click(View view) {
        Tap.tap(view);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a tab, then lets its pager slide to the page. */
    static void tab(View tab) {
        click(tab);
        com.alroto.bat.testing.Tap.frames(tab);
    }

    /**
     * Drags a finger over a shown {@code view} by {@code dy} px (down when positive), as a pull, then lets the window draw.
     * On a list the finger starts on its last row shown.
     */
    static void swipe(View view, int dy) {
        Tap.shown(view);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        if (view instanceof ListView && ((ListView) view).getChildCount() > 0) {
            View last = ((ListView) view).getChildAt(((ListView) view).getChildCount() - 1);
            y = (last.getTop() + last.getBottom()) / 2f;
        }
        Tap.drag(view, x, y, 0, dy);
        Tap.frames(view);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    static void type(View root, int id, String value) {
        ((TextView) Tap.shown(root.findViewById(id))).setText(value);
    }

    /** The row of a recycler list at a position, scrolled into its window; fails unless it is shown. */
    static View row(RecyclerView list, int position) {
        Tap.shown(list);
        list.scrollToPosition(position);
        Tap.shown(list);
        return Tap.shown(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Takes the ReLoginEvent a screen posts (the main screen, which would sign in again, is not open). */
    public static class ReLogin {
        com.alroto.bat.base.event.ReLoginEvent event;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.alroto.bat.base.event.ReLoginEvent e) {
            event = e;
        }
    }
}
