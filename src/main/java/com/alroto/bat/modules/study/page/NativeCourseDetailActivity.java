/*
 * Plays one remote video in a SurfaceView and schedules a local JPush notification when the screen
 * is set up. afterBindView creates the MediaPlayer, gives it the fixed uri, registers MyCallBack
 * on the surface holder and starts asynchronous preparation. When preparation finishes, the
 * prepared listener hides the progress bar and starts playback. MyCallBack attaches the player to
 * the surface once the surface is created. The player field is shared by these callbacks and is
 * released in onDestroy.
 */
package com.alroto.bat.modules.study.page;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alroto.bat.R;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class NativeCourseDetailActivity extends BaseFragmentActivity implements View.OnClickListener, NetWorkCallBack {
    @Bind(R.id.sv)
    SurfaceView mSurfaceView;
    @Bind(R.id.pb)
    ProgressBar progressBar;
    /**
     * Created in afterBindView and set to null in onDestroy after release; MyCallBack and the
     * prepared listener both read it.
     */
    private MediaPlayer player;
    private String uri = "http://upload.media-host.example/bigfile/files/ksjrrum5.w0c/vid_bigbuckbunny.mp4";
    /**
     * The holder of mSurfaceView, kept so that onClick can attach the player to the same surface
     * again.
     */
    private SurfaceHolder holder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_course_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The SurfaceHolder callback is registered before prepareAsync(), so the display is attached in
        // surfaceCreated once the surface exists, not here.
        player = new MediaPlayer();
        try {
            player.setDataSource(this, Uri.parse(uri));
            holder = mSurfaceView.getHolder();
            holder.addCallback(new MyCallBack());
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Hiding the bar marks the end of buffering; INVISIBLE keeps the bar's space
                    // in the layout, so the surface does not move.
                    progressBar.setVisibility(View.INVISIBLE);
                    player.start();
                    player.setLooping(false);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs outside the try block, so the notification is scheduled even when
        // setDataSource throws IOException.
        addNativeNotification();
    }

    @Override
    protected void onDestroy() {
        // release frees the player's native resources, and clearing the field afterwards makes
        // this block run at most once.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Ties the surface lifecycle to the player; only creation is handled, and it gives the player
     * the new surface to draw on.
     */
    private class MyCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    private void addNativeNotification() {
        JPushLocalNotification jpln = new JPushLocalNotification();
        // The broadcast time is one minute (60000 ms) after the current wall-clock time.
        jpln.setBroadcastTime(System.currentTimeMillis() + 60000);
        jpln.setTitle("你该喝水了");
        jpln.setContent("多喝水");
        jpln.setNotificationId(111111);
        // The extras travel as a JSON string: JSONObject turns this map into an object with the
        // keys name and test.
        Map<String,Object> map=new HashMap<>();
        map.put("name","jpush");
        map.put("test","111");
        final JSONObject json = new JSONObject( map );
        jpln.setExtras( json.toString() );
        JPushInterface.addLocalNotification(this, jpln);
    }

    @Override
    public void callBack(String data, int tag) {

    }

    @Override
    public void callError(Throwable e, int tag) {

    }

    @Override
    public void onClick(View v) {
        // Only the numText id is handled, and clicking it attaches the player to the stored holder
        // again.
        switch (v.getId()) {
            case R.id.numText:
                player.setDisplay(holder);
                break;
        }
    }

}
