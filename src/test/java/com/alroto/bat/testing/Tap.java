package com.alroto.bat.testing;

import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Taps as a user does on the tests' phone-size screen (robolectric.properties): a view is tapped only when it is shown,
 * with an area inside its window, after its scroll parents have scrolled to it. Every tap of the tests goes through here.
 */
public final class Tap {

    private Tap() {
    }

    /** Fails unless {@code view} is shown with an area in its window (scrolling to it first), then clicks it. */
    public static boolean tap(View view) {
        shown(view);
        return view.performClick();
    }

    /** Fails unless {@code view} is shown with an area in its window, then long-clicks it. */
    public static boolean longTap(View view) {
        shown(view);
        return view.performLongClick();
    }

    /** Scrolls {@code list} to {@code position}, fails unless that row is shown, then taps the row. */
    public static boolean tapItem(AdapterView<?> list, int position) {
        return list.performItemClick(item(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The row of {@code list} at {@code position}, scrolled into the window; fails unless it is shown with an area. */
    public static View item(AdapterView<?> list, int position) {
        shown(list);
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            layout(list);
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            fail("row " + position + " of " + name(list) + " is not laid out (" + list.getChildCount() + " rows shown)");
        }
        shown(row);
        return row;
    }

    /** Lays out {@code view}'s window, scrolls its scroll parents to it, and fails unless it is shown with an area. */
    public static View shown(View view) {
        if (view == null) {
            fail("no such view to tap");
        }
        layout(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layout(view);
        Rect visible = new Rect();
        if (!view.isShown()) {
            fail(name(view) + " is not shown");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            fail(name(view) + " has no area: " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        if (!view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            fail(name(view) + " lies outside its window, at " + visible);
        }
        return view;
    }

    /**
     * Drags a finger over the shown {@code view} from ({@code x}, {@code y}) by ({@code dx}, {@code dy}) px in its own
     * coordinates, slowly, and holds it still before letting go, so that the move ends where it stops (no fling).
     */
    public static void drag(View view, float x, float y, float dx, float dy) {
        shown(view);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Draws {@code view}'s window frame by frame for a second, as a device does, so that a pager sent to a page (by a tap
     * on its tab) slides there: its scroll moves on only when it is drawn.
     */
    public static void frames(View view) {
        View root = view.getRootView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 60; i++) {
            looper.idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Runs the window's pending layout pass (the main looper's due tasks) and lays it out if still asked to. */
    private static void layout(View view) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        looper.idle();
        View root = view.getRootView();
        if (root.isLayoutRequested() && root.getParent() != null) {
            looper.idleFor(java.time.Duration.ofMillis(16));
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = " #" + view.getId();
        }
        return view.getClass().getSimpleName() + id;
    }
}
