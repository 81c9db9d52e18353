/*
 * Builds its screen from a single TextView that shows the "msg" extra, and posts finishTask to its
 * Handler once, on create.
 */
package com.alroto.bat.modules.study.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * 打卡提醒: shows the alarm text and closes itself after a while.
 */
public class BatClockAlarmActivity extends Activity {

    private Handler handler = new Handler();
    private ClockAlarmFinishTask finishTask = new ClockAlarmFinishTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("msg"));
        setContentView(textView);
        // 10 * 1000 ms is ten seconds.
        handler.postDelayed(finishTask, 10 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending task so it cannot run after the activity is destroyed, for example
        // when the user leaves before the ten seconds are up.
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
