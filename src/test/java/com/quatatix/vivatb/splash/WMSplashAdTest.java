/*
 * Loads splash ads into a FrameLayout set as the activity's content and checks which source was
 * shown, using the newest record from FrequencyManager. It covers a fallback after a failed
 * source, a bid beating the waterfall source, and a rewardable splash moved into SpecialActivity.
 * It also covers a load failure when the network SDK cannot restart.
 */
package com.quatatix.vivatb.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.hj.ks.KsCustomerProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.models.FreEntity;
import com.quatatix.vivatb.strategy.FrequencyManager;
import com.quatatix.vivatb.widget.SpecialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WMSplashAdTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The container is built from the test's activity, and setUp makes it the content view before
     * each test.
     */
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
        activity.setContentView(container);
    }

    private WMSplashAd loadAndShow(String placementId) {
        WMSplashAd ad = Ads.splash(activity, placementId, null, events);
        ad.loadAdAndShow(container);
        return ad;
    }

    private String lastShown() {
        List<FreEntity> shows = FrequencyManager.getInstance().queryAll();
        return shows.get(shows.size() - 1).getTbPlacementId();
    }

    @Test
    public void aFailedSourceFallsToTheNext() throws Exception {
        WMSplashAd ad = loadAndShow("40003");
        Sdk.until(() -> events.contains("present"));
        assertEquals(List.of("loaded", "present"), events);
        // The first source fails with the message no placement 0, and the splash is then shown
        // from 8800190.
        assertTrue(ad.getLoadFailMessages().contains("no placement 0"));
        assertEquals("8800190", lastShown());
        // the second source's adapter (KsCustomerSplashC) loads under its own proxy's app id
        assertEquals("90002", KsAdSDK.getAppId());
    }

    @Test
    public void aSplashBidAboveTheWaterfallSourceWins() throws Exception {
        // The bidding source 8800300 is expected to be the one shown.
        loadAndShow("40005");
        Sdk.until(() -> events.contains("present"));
        assertEquals("8800300", lastShown());
    }

    @Test
    public void aRewardableSplashShowsInSpecialActivityAndEndsWithItsClose() throws Exception {
        loadAndShow("40004");
        // This splash starts an activity instead of showing in the container. Robolectric does not
        // launch it, so the test builds SpecialActivity from the started intent.
        Sdk.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SpecialActivity page = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "present", "closed"), events);
        // The ad view ends up in the page's container, the app's container stays empty, and the
        // close finishes the page.
        assertEquals(1, page.container.getChildCount());
        assertEquals(0, container.getChildCount());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLoadFailsWhenTheSdkCannotRestart() throws Exception {
        WMSplashAd ad = Ads.splash(activity, "40001", null, events);
        ad.loadAdOnly();
        Sdk.until(() -> !events.isEmpty());
        // an app id the SDK cannot start with
        String appId = KsCustomerProxy.Storage.getInstance().getAppId();
        KsCustomerProxy.Storage.getInstance().setAppId("");
        try {
            events.clear();
            // This second load is expected to fail, and its fail messages must include sdk not
            // initialised.
            ad.loadAdOnly();
            Sdk.until(() -> !events.isEmpty());
        } finally {
            KsCustomerProxy.Storage.getInstance().setAppId(appId);
        }
        assertTrue(ad.getLoadFailMessages().contains("sdk not initialised"));
    }
}
