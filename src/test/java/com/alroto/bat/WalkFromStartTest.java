package com.alroto.bat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 360 x 740 dp: from the launcher, by touch, past the first start's cover,
 * through sign-in at the 健康360 tab, then to every tab page and every screen or dialog that a control on it opens.
 * On every screen reached, each control shown (a view with a click, a field, a list's first row) must have an area
 * inside the window, after scrolling to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void everyControlOnTheWayInIsShownAndTapped() throws Exception {
        Backend.reset();
        Backend.serveFolder(new File("stubs/backend/start-data"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        MainActivity main = (MainActivity) start(shadowOf(welcome).getNextStartedActivity());
        Backend.settle();
        Activity cover = next(); // the first start covers the home page with its guide
        controls(cover);
        Tap.tap(cover.findViewById(R.id.iv_no));
        controls(main);

        Tap.tap(main.mTabHost.getTabWidget().getChildTabViewAt(2)); // 健康360 asks to sign in first
        Activity login = next();
        assertEquals(LoginActivity.class, login.getClass());
        controls(login);
        Backend.serve("api/NetworkMedical/Login", "{\"ResultCode\":0,\"Data\":{\"ID\":7,\"AccountType\":1,\"Token\":\"tk7\"}}");
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0,\"Data\":{\"PatientID\":7,\"UserName\":\"张三\"}}");
        ((TextView) Tap.shown(login.findViewById(R.id.et_login_phonenumber))).setText("13800138000");
        ((TextView) Tap.shown(login.findViewById(R.id.et_login_password))).setText("abc123");
        Tap.tap(login.findViewById(R.id.btn_login_login));
        Backend.waitFor(() -> BATApplication.getInstance().getUserInfo() != null);
        Backend.settle();
        login.finish();
        for (int tab = 0; tab < 5; tab++) { // each tab page, and each way in from it one touch further
            tab(main, tab);
            assertEquals(tab, main.mTabHost.getCurrentTab());
            for (View control : controls(main)) {
                if (control.isShown()) {
                    Dialog before = ShadowDialog.getLatestDialog();
                    Tap.tap(control);
                    Activity page = next();
                    if (page != null) {
                        controls(page);
                        page.finish();
                    } else if (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()) {
                        controls(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                        ShadowDialog.getLatestDialog().dismiss();
                    }
                }
            }
        }
    }

    /** Taps the main screen's tab {@code index} and lets its page slide in. */
    private static void tab(MainActivity main, int index) {
        Tap.tap(main.mTabHost.getTabWidget().getChildTabViewAt(index));
        Tap.frames(main.getWindow().getDecorView());
    }

    /** Builds the activity that {@code intent} starts, as the system does. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        assertNotNull("nothing was started", intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The activity the last tap started, if any, built and settled. */
    private static Activity next() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity started = intent == null || intent.getComponent() == null ? null : start(intent);
        Backend.settle();
        return started;
    }

    /** Fails unless each control shown on {@code activity}'s current pages has an area in the window; lists them. */
    private static List<View> controls(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return controls(activity.getWindow().getDecorView());
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " " + activity.getIntent().getExtras() + ": " + e.getMessage());
        }
    }

    private static List<View> controls(View view) {
        List<View> found = new ArrayList<>();
        controls(view, found);
        return found;
    }

    private static void controls(View view, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            found.add(Tap.shown(view));
        }
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            if (((ViewGroup) view).getChildCount() > 0) {
                Tap.shown(((ViewGroup) view).getChildAt(0));
            }
        } else if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) { // the page shown
                    controls(pager.getChildAt(i), found);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
