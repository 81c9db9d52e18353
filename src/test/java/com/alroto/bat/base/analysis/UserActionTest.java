/*
 * Exercises the visit report through Screen, the smallest concrete BaseActivity (stock layout,
 * empty afterBindView), which is built, set up and destroyed; the test then checks the last
 * request to the save path.
 */
package com.alroto.bat.base.analysis;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.testing.Backend;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Leaving a screen opened with a module name reports the visit (form POST with the module,
 * the account and the start time); a screen opened without one reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionTest {

    public static class Screen extends BaseActivity {
        @Override
        public void afterBindView(Bundle savedInstanceState) {
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_fragment_container;
        }
    }

    @Test
    public void leavingAModuleReportsTheVisit() {
        Backend.reset();
        Backend.serve("kmStatistical-sync/saveOperateModule", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra("moduleName", "首页-资讯").putExtra("moduleId", 3).putExtra("startTime", "2020-01-02 03:04:05");
        Robolectric.buildActivity(Screen.class, intent).setup().destroy();
        // The report arrives off the test thread, so the test polls until a request to the path
        // has been recorded.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.lastRequest("kmStatistical-sync/saveOperateModule") != null;
            }
        });
        String body = Backend.lastRequest("kmStatistical-sync/saveOperateModule").body;
        // The body is form-encoded. userId is expected to be 0 here, and only the date part of
        // startTime is matched, because the space and colons after it are encoded.
        assertTrue(body, body.contains("moduleId=3") && body.contains("userId=0") && body.contains("createdTime=2020-01-02"));
        // The module name is matched in its percent-encoded form, as it appears in the form body.
        assertTrue(body, body.contains("moduleName=%E9%A6%96%E9%A1%B5"));

        Backend.reset();
        // No extras at all, so no module name. Idling the main looper gives any posted work a
        // chance to run before the null check.
        Robolectric.buildActivity(Screen.class).setup().destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(Backend.lastRequest("kmStatistical-sync/saveOperateModule"));
    }
}
