package com.alroto.bat.modules.study.page;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * Simulates a back key press; must run off the main thread.
 */
class BackKeyRunnable implements Runnable {

    final BackKeyClickListener listener;


    BackKeyRunnable(BackKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on a worker thread because sendKeyDownUpSync blocks until the key is handled and cannot
     * be called on the main thread.
     */
    public void run() {
        Instrumentation inst = new Instrumentation();
        try {
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
