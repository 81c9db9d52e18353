/*
 * Records microphone audio as AAC in an MPEG-4 file at the external storage root, reusing one file
 * per instance. startRecording stops any running recorder first; stopRecording stores the elapsed
 * whole seconds and releases the recorder. A failed start leaves no recorder, so a later stop
 * keeps the previous duration.
 */
package com.zallaro.imchat.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 录音到外部存储下的一个文件，记下录音时长（秒）
 */
public class RecorderUtil {
    private final File file;
    private MediaRecorder recorder;
    private long startTime;
    private long timeInterval;

    public RecorderUtil(String fileName) {
        file = new File(Environment.getExternalStorageDirectory(), fileName);
    }

    public void startRecording() {
        // Releases an unfinished recording so two recorders never write the same file.
        stopRecorder();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare, then
            // start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releasing and clearing the failed recorder makes a later stop skip both the timing
            // and the stop call.
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            // Integer division truncates, so 2,900 ms gives 2.
            timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        }
        stopRecorder();
    }

    private void stopRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws RuntimeException when no data was recorded, e.g. right after start; the
            // recorder is still released below.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }

    public long getTimeInterval() {
        // 0 until the first recording has been stopped.
        return timeInterval;
    }

    public File getFile() {
        return file;
    }
}
