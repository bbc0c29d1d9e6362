/*
 * Accelerometer listener that turns the gravity direction into a right-angle device rotation and
 * writes it to its ScreenRotation listener. The render manager registers sensorListener and clears
 * the fields on release.
 */
package com.cm.beauty.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * The sensor's callback and the render code can touch listener from different threads, which is
 * why ScreenRotation.displayRotation is volatile.
 */
public final class OrientationSensor {
    public SensorManager sensorManager;
    public Sensor sensor;
    public SensorEventListener sensorListener;
    public Handler handler;
    public ScreenRotation listener;
    public boolean listening;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // sensor is null when there is no sensor service or no accelerometer, yet the listener is
        // still built, so whoever registers it must check sensor first.
        sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The field is read once, so the null check and the write below act on the same
                // object even if release clears the field in between.
                ScreenRotation rotation = listener;
                float x = event.values[0];
                float y = event.values[1];
                // A reading whose x and y together are below 3 m/s² keeps the last rotation; for
                // example, x = 1 and y = 1.5 sum to 2.5 and are skipped.
                if (rotation == null || Math.abs(x) + Math.abs(y) < 3f) {
                    return;
                }
                // The stronger axis decides: x = 2, y = 9 gives 0; x = -8, y = 3 gives 270.
                if (Math.abs(y) >= Math.abs(x)) {
                    rotation.displayRotation = y > 0 ? 0 : 180;
                } else {
                    rotation.displayRotation = x > 0 ? 90 : 270;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
    }

    /**
     * stop can run when nothing was registered, and it still clears listening.
     */
    public void stop() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        listening = false;
    }
}
