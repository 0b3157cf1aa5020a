/*
 * Stand-in for the com.kwad SDK's rotate controller (outside code): it adds up the gyroscope's
 * turn about each axis while registered and tells its listener once a turn reaches the ad's rotate
 * angle. The motion comes from the device's sensor (in tests, from Robolectric's sensor manager).
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.Arrays;
import java.util.Locale;

public class RotateController implements SensorEventListener {
    private AdMatrixInfo.RotateInfo rotateInfo;
    private PricePathManager listener;
    private final float[] degrees = new float[3];
    private long lastTimestamp;

    public RotateController(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public void setListener(PricePathManager listener) {
        this.listener = listener;
    }

    public void updateRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public void registerSensor(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope == null || !manager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)) {
            return;
        }
        Arrays.fill(degrees, 0);
        lastTimestamp = 0;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void unregisterSensor(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            float seconds = (event.timestamp - lastTimestamp) / 1e9f;
            for (int i = 0; i < 3; i++) {
                degrees[i] += (float) Math.toDegrees(event.values[i] * seconds);
            }
        }
        lastTimestamp = event.timestamp;
        for (float d : degrees) {
            if (Math.abs(d) >= rotateInfo.rotateDegree && d != 0) {
                String triggerInfo = String.format(Locale.US, "x:%.0f,y:%.0f,z:%.0f", degrees[0], degrees[1], degrees[2]);
                Arrays.fill(degrees, 0);
                if (listener != null) {
                    listener.onAdRedirect(triggerInfo);
                }
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
