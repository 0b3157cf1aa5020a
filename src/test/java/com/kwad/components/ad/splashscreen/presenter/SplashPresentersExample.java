package com.kwad.components.ad.splashscreen.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.kwad.components.ad.splashscreen.SplashScreenCallerContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the com.kwad splash interactions: binds each presenter to a splash view with
 * an ad, then delivers a rotate, a shake, a slide and a tap, and prints the conversions the host
 * receives. Run: mvn -B test -Dtest=SplashPresentersExample
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresentersExample {
    private static long sensorTime;

    @Test
    public void run() {
        Activity activity = activity();
        List<String> conversions = new ArrayList<>();

        Presenter presenter = new SplashRotatePresenter();
        show(activity, presenter, host("rotate", conversions));
        rotate(activity, 45);
        presenter.unbind();

        presenter = new SplashShakeComboPresenter();
        show(activity, presenter, host("shake", conversions));
        shake(activity, 20);
        presenter.unbind();

        presenter = new SplashSlidePresenter();
        View splash = show(activity, presenter, host("slide", conversions));
        slide(splash, 300);
        presenter.unbind();

        presenter = new SplashRotateComboPresenter();
        splash = show(activity, presenter, host("round-button tap", conversions));
        tap(splash, R.id.ksad_rotate_combo_slide_round_img);
        presenter.unbind();
    }

    /** An activity on a device with a gyroscope and an accelerometer. */
    static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return activity;
    }

    /** A splash ad: turn 30°, shake 10 m/s² or slide 80 dip to open it. */
    static AdTemplate ad() {
        AdInfo adInfo = new AdInfo();
        AdMatrixInfo.InteractionInfo interaction = adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo;
        interaction.rotateInfo.title = "扭动手机";
        interaction.rotateInfo.rotateDegree = 30;
        interaction.shakeInfo.title = "摇一摇";
        interaction.shakeInfo.acceleration = 10;
        interaction.slideInfo.convertDistance = 80;
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);
        return adTemplate;
    }

    /** The splash host; its conversions are printed and kept as "elementId area". */
    static SplashScreenCallerContext host(final String interaction, final List<String> conversions) {
        SplashScreenCallerContext host = new SplashScreenCallerContext(ad());
        host.convertListener = (elementId, area, actionText, params) -> {
            System.out.println(interaction + ": conversion, element " + elementId + ", action text " + actionText);
            conversions.add(elementId + " " + area);
        };
        return host;
    }

    static View show(Activity activity, Presenter presenter, Object host) {
        View splash = LayoutInflater.from(activity).inflate(R.layout.ksad_splash_view, null);
        activity.setContentView(splash);
        presenter.create(splash);
        presenter.bind(host);
        idle(100);
        return splash;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Turns the device about z by the given degrees within half a second. */
    static void rotate(Context context, float degrees) {
        float speed = (float) Math.toRadians(degrees) / 0.5f;
        for (int i = 0; i <= 10; i++) {
            sensorTime += 50_000_000L;
            send(context, Sensor.TYPE_GYROSCOPE, 0, 0, speed);
        }
        idle(100);
    }

    /** Shakes the device lying flat sideways with the given acceleration. */
    static void shake(Context context, float acceleration) {
        send(context, Sensor.TYPE_ACCELEROMETER, acceleration, 0, SensorManager.GRAVITY_EARTH);
        idle(1000);
    }

    private static void send(Context context, int type, float x, float y, float z) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {x, y, z}).setTimestamp(sensorTime).build(), sensor);
    }

    /** Slides up the slide area by the given dip. */
    static void slide(View splash, float dip) {
        touch(splash, 100, 400, 100, 400 - dip * splash.getResources().getDisplayMetrics().density);
    }

    /** Taps the middle of the given view through the window. */
    static void tap(View splash, int viewId) {
        int[] path = new int[2];
        int[] target = new int[2];
        splash.findViewById(R.id.ksad_splash_slideview_root).getLocationOnScreen(path);
        View view = splash.findViewById(viewId);
        view.getLocationOnScreen(target);
        float x = target[0] - path[0] + view.getWidth() / 2f;
        float y = target[1] - path[1] + view.getHeight() / 2f;
        touch(splash, x, y, x, y);
    }

    /** Touches the window at the given points of the slide area. */
    static void touch(View splash, float downX, float downY, float upX, float upY) {
        int[] path = new int[2];
        splash.findViewById(R.id.ksad_splash_slideview_root).getLocationInWindow(path);
        View window = splash.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, path[0] + downX, path[1] + downY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, path[0] + upX, path[1] + upY, 0));
        idle(100);
    }
}
