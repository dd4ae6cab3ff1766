// Stand-in for the component runtime's OrientationSensor (stubs/, not the real engine).
package com.google.devtools.simple.runtime.components.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device's tilt, from its orientation sensor: Angle, the direction it tilts to in degrees
 * (0 left edge down, 90 top edge down), and Magnitude, how far, from 0 flat to 1 at 90 degrees.
 */
public class OrientationSensor implements SensorEventListener {
    private float angle;
    private float magnitude;

    public OrientationSensor(Form container) {
        SensorManager manager = (SensorManager) container.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public float Angle() {
        return angle;
    }

    public float Magnitude() {
        return magnitude;
    }

    /** values[1] is the pitch (top edge down is positive), values[2] the roll (left edge down is positive). */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float pitch = event.values[1];
        float roll = event.values[2];
        angle = (float) Math.toDegrees(Math.atan2(pitch, roll));
        magnitude = (float) Math.min(1, Math.hypot(pitch, roll) / 90);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
