package com.t20000.lvji.translate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

// Turns the translate screen to follow how the phone is held (accelerometer), and can flip it by hand.
public class ScreenRotateUtil implements SensorEventListener {
    // Gravity (m/s^2) one axis must exceed before the hold counts as upright or sideways.
    private static final float THRESHOLD = 6f;

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private SensorManager sensorManager;
    // Last hold seen by the sensor (1 portrait, 2 landscape, 0 not yet); kept across screen rebuilds.
    private int lastHold;

    private ScreenRotateUtil() {
    }

    public static ScreenRotateUtil getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final ScreenRotateUtil instance = new ScreenRotateUtil();
    }

    public void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        sensorManager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (sensorManager == null) {
            init(activity);
        }
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * True when the screen currently shows in landscape.
     */
    public boolean isReallyLandscape() {
        Activity activity = activityRef.get();
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Flips between portrait and landscape; the sensor changes it again only when the hold changes.
     */
    public void toggleRotate() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.setRequestedOrientation(isReallyLandscape()
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int hold;
        if (Math.abs(x) > THRESHOLD && Math.abs(x) > Math.abs(y)) {
            hold = 2;
        } else if (Math.abs(y) > THRESHOLD && Math.abs(y) > Math.abs(x)) {
            hold = 1;
        } else {
            return;
        }
        if (hold == lastHold) {
            return;
        }
        lastHold = hold;
        Activity activity = activityRef.get();
        if (activity != null && (hold == 2) != isReallyLandscape()) {
            activity.setRequestedOrientation(hold == 2
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
