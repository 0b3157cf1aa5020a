/*
 * Stand-in for the com.kwad SDK's shake detector (outside code): the accelerometer's reading less
 * gravity is the shake force; a force of at least the ad's distance is a shake. A shake mostly
 * along z (towards or away from the screen) is a sway and counts only when sway is enabled; with
 * reverse, the shake counts once it has gone back the other way. The motion comes from the
 * device's sensor (in tests, from Robolectric's sensor manager).
 */
package com.kwad.sdk.core.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private final boolean reverse;
    private float distance;
    private boolean swayEnabled;
    private ShakeListener listener;
    private int lastSign;

    public ShakeDetector(boolean reverse, float distance) {
        this.reverse = reverse;
        this.distance = distance;
    }

    public void setSwayEnabled(boolean swayEnabled) {
        this.swayEnabled = swayEnabled;
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void updateShakeDistance(float distance) {
        this.distance = distance;
    }

    public void startDetect(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null || !manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)) {
            return;
        }
        lastSign = 0;
        if (listener != null) {
            listener.reportShowEvent();
        }
    }

    public void stopDetect(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        double force = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) - SensorManager.GRAVITY_EARTH;
        if (force < distance) {
            return;
        }
        int axis = Math.abs(v[0]) >= Math.abs(v[1]) ? 0 : 1;
        if (Math.abs(v[2]) > Math.abs(v[axis])) {
            if (!swayEnabled) {
                return;
            }
            axis = 2;
        }
        int sign = v[axis] > 0 ? 1 : -1;
        if (reverse && sign != -lastSign) {
            lastSign = sign;
            return;
        }
        lastSign = 0;
        if (listener != null) {
            listener.onShakeTriggered(force);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
