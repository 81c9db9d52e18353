package com.alroto.bat.modules.study.dbg;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyDbgTest {
    @Test
    public void dbg() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Backend.reset();
        Backend.serve("api/trainingteacher/getcourse", "{\"Data\":{\"Theme\":\"降压\",\"Description\":\"讲解\",\"AttachmentUrl\":\"http://127.0.0.1:18765/v.mp4\"}}");
        Intent intent = new Intent(BATApplication.getInstance(), VideoPostDetailActivity.class).putExtra("courseid", 31);
        Activity activity = Robolectric.buildActivity(VideoPostDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_titleBar_title);
        try { Backend.waitFor(() -> "降压".contentEquals(title.getText())); } catch (Throwable t) { System.out.println("FAILED"); }
        System.out.println("TOAST=" + ShadowToast.getTextOfLatestToast() + " TITLE=" + title.getText() + " " + Backend.requests());
    }
}
