/*
 * Drives an HJAdsSdkBanner under Robolectric through a filled and an unfilled placement, recording
 * each listener callback as a string so a test can assert the exact sequence. JUnit builds a fresh
 * instance per test, so the activity, container, event list and banner start empty each time.
 */
package com.velmetra.openads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.Sdk;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkBannerListener;
import com.velmetra.openads.req.HJBannerAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HJAdsSdkBannerTest {

    /**
     * setup() takes the activity through create, start and resume, so it can host views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();
    private final HJAdsSdkBanner banner = new HJAdsSdkBanner(activity, new HJOnAdsSdkBannerListener() {
        public void onAdLoadSuccess(String placementId) { events.add("loaded " + placementId); }
        public void onAdLoadError(HJAdError error, String placementId) { events.add("load error " + error.getCode() + " " + placementId); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdAutoRefreshed() { events.add("refreshed"); }
        public void onAdAutoRefreshFail(HJAdError error, String placementId) { events.add("refresh error"); }
    });

    @Before
    public void setUp() throws Exception {
        Sdk.start();
        // Making the container the content view puts the views the banner adds into the activity's
        // window.
        activity.setContentView(container);
    }

    @Test
    public void loadsShowsInTheContainerAndReportsShownAndClicked() throws Exception {
        banner.loadAd(new HJBannerAdRequest("37001", null, null));
        // Waits for the first callback, which is either a load success or a load error.
        Sdk.until(() -> !events.isEmpty());
        assertTrue(banner.isReady());
        banner.showAd(container);
        Sdk.until(() -> events.contains("shown"));

        assertEquals(1, container.getChildCount());
        // Clicking the call-to-action button must add exactly one "clicked" entry; no close or
        // refresh callback may appear.
        container.findViewById(ResourceUtil.getId(activity, "tobid_banner_cta_bt")).performClick();
        assertEquals(List.of("loaded 37001", "shown", "clicked"), events);
    }

    @Test
    public void aPlacementWithNoFillReportsTheLoadError() throws Exception {
        banner.loadAd(new HJBannerAdRequest("37002", null, null));
        Sdk.until(() -> !events.isEmpty());
        // Showing after a failed load must add no view and report nothing more, as the two asserts
        // below check.
        banner.showAd(container);

        assertEquals(List.of("load error 9902 37002"), events);
        assertEquals(0, container.getChildCount());
    }
}
