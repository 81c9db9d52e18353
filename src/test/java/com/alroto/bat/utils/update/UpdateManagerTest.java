/*
 * Tests that UpdateManager.checkUpdate sends the app's version to api/GetAppVersion and turns an
 * IsUpdate answer into a dialog. Each test resets Backend and registers canned JSON per path. It
 * then builds a bare Activity, starts the check and polls with Backend.waitFor, because the answer
 * reaches the UI asynchronously. The first test reads the dialog's views and cancels it. The
 * second binds a created UpdateService into the application, so the update button's download runs
 * and ends in an install intent whose file is compared byte for byte with what Backend served.
 */
package com.alroto.bat.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check asks the server with the app's version and shows the update dialog
 * with the new version and its notes; "cancel" closes it (and frees the manager for the next check).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newVersionShowsTheUpdateDialog() {
        Backend.reset();
        // The answer carries version 3.16 and two notes, in this order; the UpAddress is never
        // fetched here because the dialog is cancelled, not confirmed.
        Backend.serve("api/GetAppVersion", "{\"ResultCode\":0,\"Data\":{\"IsUpdate\":true,\"UpAddress\":\"http://127.0.0.1:18765/bat.apk\","
                + "\"VersionId\":\"3.16\",\"UpdateMessageList\":[{\"Keyword\":\"性能优化\"},{\"Keyword\":\"Bug修复\"}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is read right after checkUpdate; the waitFor below polls until a dialog exists.
        UpdateManager.getInstance(activity).checkUpdate();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // The query sends the app's own version (3.15) with fixed accountType and equipment
        // values, so this expectation must follow any change of the app version.
        assertEquals("accountType=1&equipment=Android&versionId=3.15", Backend.lastRequest("api/GetAppVersion").query);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is the app name, " V" and the served VersionId.
        assertEquals("健康BAT V3.16", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        LinearLayout notes = (LinearLayout) dialog.findViewById(R.id.ll_update_instruction);
        // Child 1 is the second served note with a "--" prefix, so each note gets its own TextView
        // in the order the server listed them.
        assertEquals("--Bug修复", ((TextView) notes.getChildAt(1)).getText().toString());

        Tap.tap(dialog.findViewById(R.id.btn_update_cancel));
        assertTrue(!dialog.isShowing());
    }

    /** "Update" downloads the package through UpdateService into BAT/bat.apk and then asks to install it. */
    @Test
    public void updateDownloadsPackageThenAsksToInstall() throws Exception {
        Backend.reset();
        // Building the package URL from SERVER_URL makes the download reach Backend, which answers
        // path bat.apk with the body served below.
        String apk = com.alroto.bat.base.constant.BaseConstants.SERVER_URL + "bat.apk";
        Backend.serve("api/GetAppVersion", "{\"ResultCode\":0,\"Data\":{\"IsUpdate\":true,\"UpAddress\":\"" + apk
                + "\",\"VersionId\":\"3.16\",\"UpdateMessageList\":[]}}");
        Backend.serve("bat.apk", "APK-BYTES");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent service = new android.content.Intent(app, UpdateService.class);
        // A bindService under Robolectric gets the binder registered here for this component, so
        // the app's bind reaches this created UpdateService and its download code runs.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(UpdateService.class, service).create().get().onBind(service));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance(activity).checkUpdate();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // btn_update_check is the button that starts the download.
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_check));
        // The download finishes asynchronously; the install request is the first activity it
        // starts, so the test waits for it.
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent install = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        // The intent asks the system package installer to open an APK.
        assertEquals("application/vnd.android.package-archive", install.getType());
        java.io.File file = new java.io.File(install.getData().getPath());
        assertEquals(new java.io.File(UpdateManager.DIRPATH + UpdateManager.FILENAME), file);
        // Equal contents show the service wrote exactly the served body to the target file.
        assertEquals("APK-BYTES", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
