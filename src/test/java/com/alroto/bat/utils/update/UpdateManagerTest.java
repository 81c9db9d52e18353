package com.alroto.bat.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4: the version check asks the server with the app's version and shows the update dialog
 * with the new version and its notes; "cancel" closes it (and frees the manager for the next check).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newVersionShowsTheUpdateDialog() {
        Backend.reset();
        Backend.serve("api/GetAppVersion", "{\"ResultCode\":0,\"Data\":{\"IsUpdate\":true,\"UpAddress\":\"http://127.0.0.1:18765/bat.apk\","
                + "\"VersionId\":\"3.16\",\"UpdateMessageList\":[{\"Keyword\":\"性能优化\"},{\"Keyword\":\"Bug修复\"}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance(activity).checkUpdate();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        assertEquals("accountType=1&equipment=Android&versionId=3.15", Backend.lastRequest("api/GetAppVersion").query);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("健康BAT V3.16", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        LinearLayout notes = (LinearLayout) dialog.findViewById(R.id.ll_update_instruction);
        assertEquals("--Bug修复", ((TextView) notes.getChildAt(1)).getText().toString());

        dialog.findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }
}
