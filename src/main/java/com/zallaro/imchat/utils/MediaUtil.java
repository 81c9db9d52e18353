/*
 * One shared MediaPlayer plays audio from a file stream; each play resets it, which also ends any
 * clip still running.
 */
package com.zallaro.imchat.utils;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放一段音频文件；新播放前停掉上一段
 */
public class MediaUtil {
    private static final MediaUtil instance = new MediaUtil();
    private final MediaPlayer player = new MediaPlayer();

    public static MediaUtil getInstance() {
        return instance;
    }

    public void play(FileInputStream inputStream) {
        try {
            // reset returns the player to idle from any state, as setDataSource requires.
            player.reset();
            player.setDataSource(inputStream.getFD());
            // Synchronous prepare blocks the calling thread until the file is ready; any error is
            // printed and playback is skipped.
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (player.isPlaying()) {
            player.stop();
        }
    }
}
