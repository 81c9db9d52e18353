/*
 * Calls MyDownloadManager.startDown and inspects the request recorded by Robolectric's shadow
 * DownloadManager; nothing is actually fetched, so no server has to answer the URL.
 */
package com.alroto.bat.utils.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A voice reply is fetched by the system downloader, hidden, into /sdcard/downtempAudio.mp3
 * (the file DownLoadBroadcastReceiver plays when the download completes).
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadManagerTest {

    @Test
    public void voiceReplyIsDownloadedToTheTempAudioFile() {
        Context context = RuntimeEnvironment.getApplication();
        MyDownloadManager.startDown(context, "http://127.0.0.1:18765/voice/1.mp3");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // startDown must queue exactly one request here.
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        assertEquals("http://127.0.0.1:18765/voice/1.mp3", request.getUri().toString());
        // The destination is the fixed file downtempAudio.mp3 at the root of external storage, not
        // a name taken from the URL (1.mp3).
        assertEquals(new File(Environment.getExternalStorageDirectory(), "downtempAudio.mp3").getPath(), request.getDestination().getPath());
        // VISIBILITY_HIDDEN keeps the download out of the notification shade.
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request.getNotificationVisibility());
    }
}
