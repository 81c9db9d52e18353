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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Diet circle feed F1 (survey): list, like, and the login rule of liking.
 */
@RunWith(RobolectricTestRunner.class)
public class DietJobsTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.serve("api/EatCircle/GetEatCircleList", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":["
                + "{\"ID\":\"e1\",\"SetStarNum\":2,\"IsSetStar\":false},{\"ID\":\"e2\",\"SetStarNum\":0,\"IsSetStar\":false}]}");
        Backend.serve("api/EatCircle/EatCircleSetStar", "{\"ResultCode\":0}");
    }

    private static GridView open(Activity[] holder) {
        final Activity activity = Robolectric.buildActivity(DietGuideActivity.class).setup().get();
        holder[0] = activity;
        final GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        return grid;
    }

    /** F1: the first page is loaded; a logged-in like is posted and counted. */
    @Test
    public void feedAndLike() {
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk");
        Activity[] a = new Activity[1];
        final GridView grid = open(a);
        assertTrue(Backend.lastRequest("api/EatCircle/GetEatCircleList").query.contains("pageIndex=0"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.fabulous_layout).performClick();
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/EatCircleSetStar") != null);
        String body = Backend.lastRequest("api/EatCircle/EatCircleSetStar").body;
        assertTrue(body, body.contains("e1") && body.contains("4"));
        Backend.waitFor(() -> ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.fabulous))
                .getText().toString().equals("3"));
    }

    /** F1 rule: a guest's like opens the login screen and posts nothing. */
    @Test
    public void guestLikeAsksLogin() {
        BATApplication.getInstance().setAccountId(-1);
        Activity[] a = new Activity[1];
        GridView grid = open(a);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.fabulous_layout).performClick();
        Intent next = shadowOf(a[0]).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a[0]).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Backend.lastRequest("api/EatCircle/EatCircleSetStar"));
    }
}
