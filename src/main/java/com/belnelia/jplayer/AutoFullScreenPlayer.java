/*
 * Video player that enters full screen as soon as playback is prepared.
 */
package com.belnelia.jplayer;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 列表中的视频: switches to full screen once playback is prepared.
 */
public class AutoFullScreenPlayer extends JCVideoPlayerStandard {

    public AutoFullScreenPlayer(Context context) {
        super(context);
    }

    public AutoFullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Skips the switch when the player is already full screen, so startWindowFullscreen is not
        // called a second time.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            startWindowFullscreen();
        }
    }
}
