/*
 * Counts steps in a started service. onStartCommand seeds the count and the date and registers
 * once for the step-detector sensor. Each sensor event adds to the count, stores the count under
 * today's date and posts it, and onDestroy unregisters. The count lives only in this instance, so
 * a restart depends on the intent extra to resume.
 */
package com.alroto.bat.modules.center.pedometer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.center.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计步服务: starts from the "currentStep" extra, counts each step the step-detector sensor reports,
 * keeps today's count under the date key (yyyy-MM-dd) and posts it as a ProgressEvent.
 */
public class StepService extends Service implements SensorEventListener {

    private int currentStep;
    private String currentDate;
    private SensorManager sensorManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which leaves the new instance's count at 0 and
        // its date null until the first event.
        if (intent != null) {
            // The current count is the fallback when the extra is missing, so a repeated start
            // without it keeps counting.
            currentStep = intent.getIntExtra("currentStep", currentStep);
            currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        // Registers only once per instance, so repeated starts add no extra listeners; without a
        // step detector nothing registers and the count never moves.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A date change resets the count before adding, so a count of 8000 just before midnight
        // becomes 1 with the first step after it.
        if (currentDate != null && !currentDate.equals(today)) {
            currentStep = 0;
        }
        currentDate = today;
        // A missing value, or one below 1, still counts as one step.
        currentStep += event.values.length == 0 ? 1 : Math.max(1, (int) event.values[0]);
        // Today's count is stored as a string under the formatted date and overwrites the earlier
        // value for the same day.
        SPUtils.putString(today, currentStep + "");
        EventBus.getDefault().post(new ProgressEvent(currentStep));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
