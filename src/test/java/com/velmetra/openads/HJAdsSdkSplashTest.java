/*
 * Tests HJAdsSdkSplash in two modes: loading first and showing later into a container, and loading
 * and showing in one call for a placement with no fill. splash() builds a splash whose listener
 * appends load, present and close events to the shared list and ignores clicks; setUp starts the
 * SDK and makes the container the activity's content.
 */
package com.velmetra.openads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quatatix.vivatb.Sdk;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJSplashAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HJAdsSdkSplashTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
        activity.setContentView(container);
    }

    private HJAdsSdkSplash splash(String placementId) {
        return new HJAdsSdkSplash(activity, new HJSplashAdRequest(placementId, null, null), new HJOnAdsSdkSplashListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onSplashAdFailToLoad(HJAdError error, String placementId) {
                events.add("load error");
            }

            @Override
            public void onSplashAdSuccessPresent() {
                events.add("present");
            }

            @Override
            public void onSplashAdClicked() {
            }

            @Override
            public void onSplashClosed() {
                events.add("closed");
            }
        });
    }

    @Test
    public void loadsOnlyThenShowsInTheContainerUntilClosedAndHasTheNextReady() throws Exception {
        HJAdsSdkSplash splash = splash("40001");
        splash.loadAdOnly();
        Sdk.until(() -> !events.isEmpty());
        // loadAdOnly must stop at the load: nothing is presented until showAd is called.
        assertEquals(List.of("loaded"), events);

        splash.showAd(container);
        Sdk.until(() -> events.contains("present"));
        // By the time "present" is reported, the splash's view is the container's only child.
        assertEquals(1, container.getChildCount());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "present", "closed"), events);
        // After the close the splash loads its next ad by itself; the test waits for isReady.
        Sdk.until(splash::isReady);
    }

    @Test
    public void aPlacementWithNoFillReportsALoadFailure() throws Exception {
        // With no fill, loadAndShow reports only the load error and adds no view to the container.
        splash("40002").loadAndShow(container);
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("load error"), events);
        assertEquals(0, container.getChildCount());
    }
}
