/*
 * Singleton sensor listener that turns orientation sensor readings into CompassSensorEvent posts.
 * register() looks up the SensorManager and subscribes at the fastest rate; unRegister()
 * unsubscribes.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.event.common.CompassSensorEvent;

public class CompassSensorHelper implements SensorEventListener {
    private CompassSensorHelper() {
    }

    public static CompassSensorHelper getInstance() {
        return CompassSensorHelper.Singleton.instance;
    }

    private static class Singleton {
        private static final CompassSensorHelper instance = new CompassSensorHelper();
    }

    /**
     * Non-null only while registered; it doubles as the registration flag.
     */
    private SensorManager mSensorManager;

    public synchronized void register() {
        // Repeated register calls do nothing while already registered.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) AppContext.getInstance().getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public synchronized void unRegister() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            // Clearing it lets a later register subscribe again.
            mSensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For the orientation sensor, values[0] is the azimuth in degrees, which is the only
            // value posted.
            CompassSensorEvent.send(sensorEvent.values[0]);
        }
    }

    /**
     * 当传感器精度改变时回调该方法，一般无需处理
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
