/*
 * Drives reward, interstitial and splash ads on a Robolectric activity through the Ads and Sdk
 * test helpers, each of which appends its callbacks to the events list as short strings. Sdk.start
 * runs before every test. Each test then either compares the whole sequence a helper returns or
 * loads an ad itself and polls Sdk.until until the expected events arrive.
 */
package com.hj.bz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.reward.WMRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The com.beizi adapters through the engine, routed by placements 22002 (reward), 32002
 * (interstitial) and 42001 (splash) of stubs/data/tobid/strategy.json.
 */
@RunWith(RobolectricTestRunner.class)
public class BzCustomerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so the list starts empty each time; assertions
     * compare it in full, so both the order and the count of events matter.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    /**
     * Returns as soon as the first event arrives; its caller then expects that event to be loaded.
     */
    private WMRewardAd loadedReward() throws InterruptedException {
        WMRewardAd ad = Ads.reward(activity, "22002", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        return ad;
    }

    @Test
    public void aRewardVideoRewardsAndCloses() throws Exception {
        assertEquals(List.of("loaded", "play start", "rewarded true", "play end", "closed"), Ads.playReward(activity, "22002", events));
    }

    @Test
    public void anInterstitialShowsAndCloses() throws Exception {
        assertEquals(List.of("loaded", "play start", "closed"), Ads.playInterstitial(activity, "32002", events));
    }

    @Test
    public void aRewardVideoThatCannotPlayIsAPlayError() throws Exception {
        WMRewardAd ad = loadedReward();
        // Finishing the activity before show makes the play fail, so the second event is a play
        // error with ERROR_AD_PLAY's code rather than a load error.
        activity.finish();
        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.size() > 1);
        assertEquals(List.of("loaded", "play error " + WindMillError.ERROR_AD_PLAY.getErrorCode()), events);
    }

    @Test
    public void aSplashShowsInTheContainerAndCloses() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Ads.splash(activity, "42001", null, events).loadAdAndShow(container);
        // Waits for present first so that the container can be checked while the splash is still
        // showing, before close.
        Sdk.until(() -> events.contains("present"));
        // Once present is reported, the splash adds exactly one child to the container.
        assertEquals(1, container.getChildCount());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "present", "closed"), events);
    }
}
