/*
 * Runnable that calls finish() on the BatClockAlarmActivity it was built with.
 */
package com.alroto.bat.modules.study.alarm;

class ClockAlarmFinishTask implements Runnable {

    final BatClockAlarmActivity activity;

    ClockAlarmFinishTask(BatClockAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
