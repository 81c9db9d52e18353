package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.center.event.ClearUserInfoEvent;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.testing.Backend;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 10, 12 and 15 and the Mine tab: the main shell's pages load what they show from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        Backend.reset();
        SPUtils.putBoolean("homeCover", false);
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk7");
    }

    private MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", tab)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Job 10: the home page shows the banners, today's steps and a red dot for unread messages. */
    @Test
    public void homeShowsBannersStepsAndUnreadDot() throws Exception {
        SPUtils.putString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "1234");
        Backend.serve("api/GetCarouselList", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"1\",\"CarouselTitle\":\"a\"},"
                + "{\"ID\":\"2\",\"CarouselTitle\":\"b\"}]}");
        Backend.serve("api/MessagePush/GetAllMessageLst", "{\"ResultCode\":0,\"Data\":[{\"MsgCount\":2},{\"MsgCount\":1}]}");
        MainActivity main = main(0);
        final View banner = main.findViewById(R.id.ll_home_banner_point);
        Backend.waitFor(() -> ((android.view.ViewGroup) banner).getChildCount() == 2);
        Backend.waitFor(() -> main.findViewById(R.id.tv_red_point).getVisibility() == View.VISIBLE);
        assertEquals(3, BATApplication.getInstance().getUnReadedMsg());
        assertEquals("1234", ((TextView) main.findViewById(R.id.tv_step_count)).getText().toString());
        // kcal = steps x 0.04, energy = kcal / 9
        assertEquals("49.36", ((TextView) main.findViewById(R.id.tv_step_fat)).getText().toString());
        assertEquals("5.484", ((TextView) main.findViewById(R.id.tv_step_energy)).getText().toString());
    }

    /** Job 12: the concerns page lists the selected courses and, logged in, the user's own schemes. */
    @Test
    public void concernsListSelectedCoursesAndMySchemes() throws Exception {
        Backend.serve("api/trainingteacher/GetSelectProductWithAlbum", "{\"ResultCode\":0,\"RecordsCount\":1,"
                + "\"Data\":[{\"ID\":3,\"ThemplateID\":\"4\",\"Category\":1,\"Topic\":\"早餐吃什么\"}]}");
        Backend.serve("api/trainingteacher/GetMyProgrammes", "{\"ResultCode\":0,\"RecordsCount\":1,"
                + "\"Data\":[{\"ID\":8,\"TemplateID\":5,\"Remark\":\"晨练\",\"CreatedTime\":\"2026-01-01T00:00:00\"}]}");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 1)).setup();
        MainActivity main = c.get();
        Backend.waitFor(() -> Backend.lastRequest("api/trainingteacher/GetMyProgrammes") != null
                && Backend.lastRequest("api/trainingteacher/GetSelectProductWithAlbum") != null);
        assertTrue(Backend.lastRequest("api/trainingteacher/GetSelectProductWithAlbum").query.contains("pageIndex=0"));
        final ListView courses = (ListView) main.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(courses) == 1);
        final ListView schemes = (ListView) main.findViewById(R.id.lv_myscheme);
        Backend.waitFor(() -> schemes.getAdapter() != null && schemes.getAdapter().getCount() >= 1);

        // Coming back to the page does not add the same courses again.
        c.pause().stop().restart().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int loads = 0;
        for (Backend.Request r : Backend.requests()) {
            loads += r.path.equals("api/trainingteacher/GetSelectProductWithAlbum") ? 1 : 0;
        }
        assertEquals(1, loads);
        assertEquals(1, rows(courses));
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Job 15: the consult page asks for today's free-clinic doctors. */
    @Test
    public void consultAsksForFreeClinicDoctors() throws Exception {
        Backend.serve("api/NetworkMedical/GetFreeClinicDoctors", "{\"ResultCode\":0,\"Data\":[]}");
        main(3);
        Backend.waitFor(() -> Backend.lastRequest("api/NetworkMedical/GetFreeClinicDoctors") != null);
        String q = Backend.lastRequest("api/NetworkMedical/GetFreeClinicDoctors").query;
        assertTrue(q, q.contains("pageIndex=1") && q.contains("pageSize=10"));
    }

    /** The Mine tab follows the user: a refreshed profile shows the name, logging out clears it. */
    @Test
    public void mineTabFollowsUserInfo() {
        BATApplication.getInstance().setUserInfo(null);
        MainActivity main = main(4);
        TextView name = (TextView) main.findViewById(R.id.tv_center_name);
        assertEquals("未登录", name.getText().toString());
        BATApplication.getInstance().setUserInfo(new Gson().fromJson("{\"UserName\":\"张三\"}", UserInfo.class));
        EventBus.getDefault().post(new RefreshInfoEvent());
        assertEquals("张三", name.getText().toString());
        BATApplication.getInstance().setUserInfo(null);
        EventBus.getDefault().post(new ClearUserInfoEvent());
        assertEquals("未登录", name.getText().toString());
    }
}
