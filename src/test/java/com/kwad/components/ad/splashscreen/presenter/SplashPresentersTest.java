/*
 * Checks each com.kwad splash presenter on a Robolectric activity that has a gyroscope and an
 * accelerometer. Each presenter is bound with SplashPresentersExample's show and host helpers, and
 * its conversions are recorded as elementId and area strings. Rotate and shake must convert only
 * while no dialog shows or interaction is not blocked. Slide must convert only past the ad's 80
 * dip distance, and taps only on the targeted icons.
 */
package com.kwad.components.ad.splashscreen.presenter;

import static com.kwad.components.ad.splashscreen.presenter.SplashPresentersExample.activity;
import static com.kwad.components.ad.splashscreen.presenter.SplashPresentersExample.host;
import static com.kwad.components.ad.splashscreen.presenter.SplashPresentersExample.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.interaction.state.InteractionBlocker;
import com.kwad.components.core.page.dialog.DialogState;
import com.kwad.sdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashPresentersTest {
    /**
     * Built for each test with both sensors added, so presenters that register sensor listeners
     * find them.
     */
    private final Activity activity = activity();
    private final List<String> conversions = new ArrayList<>();

    @After
    public void tearDown() {
        // Both flags are set through static setters, so resetting them here stops a test that
        // fails mid-way from leaving the next test's presenters blocked.
        DialogState.setShowing(false);
        InteractionBlocker.setBlocked(false);
    }

    @Test
    public void rotatePresenterConvertsATurnPastTheAngleWhileNoDialogShows() {
        SplashRotatePresenter presenter = new SplashRotatePresenter();
        View splash = show(activity, presenter, host("rotate", conversions));
        // The rotate area and its action text must already be in place after binding, before any
        // turn.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ksad_rotate_root).getVisibility());
        assertEquals("或点击查看详情", ((TextView) splash.findViewById(R.id.ksad_rotate_action)).getText().toString());

        // A 20° turn stays below the ad's 30° angle, so it must not convert.
        SplashPresentersExample.rotate(activity, 20);
        // A 45° turn is past the angle, but with a dialog showing it must still be ignored.
        DialogState.setShowing(true);
        SplashPresentersExample.rotate(activity, 45);
        DialogState.setShowing(false);
        assertTrue(conversions.isEmpty());
        SplashPresentersExample.rotate(activity, 45);
        // Exactly one conversion, from the third turn only; the two earlier turns left nothing
        // behind.
        assertEquals(Collections.singletonList("161 1"), conversions);
        // the turn stops the sensor; after the host's ad check it listens again
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        presenter.resumeAfterAdCheck();
        // Exactly one listener, so resuming re-registers once rather than stacking listeners.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void shakeComboPresenterConvertsAShakeWhileInteractionIsNotBlocked() {
        View splash = show(activity, new SplashShakeComboPresenter(), host("shake", conversions));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ksad_shake_combo_root).getVisibility());

        // A 20 m/s² shake is twice the ad's 10 m/s² threshold, so only the blocker can stop this
        // one.
        InteractionBlocker.setBlocked(true);
        SplashPresentersExample.shake(activity, 20);
        InteractionBlocker.setBlocked(false);
        assertTrue(conversions.isEmpty());
        // The same shake once unblocked converts exactly once.
        SplashPresentersExample.shake(activity, 20);
        assertEquals(Collections.singletonList("157 1"), conversions);
    }

    @Test
    public void slidePresenterConvertsASlideOfTheAdsDistance() {
        View splash = show(activity, new SplashSlidePresenter(), host("slide", conversions));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ksad_slide_combo_root).getVisibility());

        // 40 dip is half the ad's 80 dip distance, so nothing converts; the following 100 dip
        // slide passes it.
        SplashPresentersExample.slide(splash, 40);
        assertTrue(conversions.isEmpty());
        SplashPresentersExample.slide(splash, 100);
        assertEquals(Collections.singletonList("153 1"), conversions);
    }

    @Test
    public void rotateComboPresenterConvertsATapOnTheRoundButtonOnly() {
        View splash = show(activity, new SplashRotateComboPresenter(), host("tap", conversions));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ksad_rotate_combo_root).getVisibility());

        // A touch 5 pixels in from the slide area's corner misses the round button, so it must not
        // convert.
        SplashPresentersExample.touch(splash, 5, 5, 5, 5);
        assertTrue(conversions.isEmpty());
        SplashPresentersExample.tap(splash, R.id.ksad_rotate_combo_slide_round_img);
        // Only the tap on the round button's middle converts, once.
        assertEquals(Collections.singletonList("53 1"), conversions);
    }

    @Test
    public void aTapOnEachIconReachesTheIcon() {
        View splash = show(activity, new SplashRotateComboPresenter(), host("tap", conversions));
        SplashPresentersExample.tap(splash, R.id.ksad_rotate_combo_rotate_view);
        // show replaces the content view, so the second presenter binds to a fresh splash while
        // the first stays bound.
        splash = show(activity, new SplashShakeComboPresenter(), host("tap", conversions));
        SplashPresentersExample.tap(splash, R.id.ksad_shake_combo_shake_icon);
        // Both icon taps convert, in the order they were tapped, each with its own element.
        assertEquals(Arrays.asList("162 1", "158 1"), conversions);
    }
}
