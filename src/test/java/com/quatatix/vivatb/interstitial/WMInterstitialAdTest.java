/*
 * Checks WMInterstitialAd's show rules. A loaded ad plays and closes, shows attempted while it
 * plays are refused with ERROR_AD_LOAD_FAIL_PLAYING, and the ad is ready again after the close
 * without another loadAd. A show without a load reports ERROR_AD_NOT_READY and must not leave
 * adOutStatus at playing.
 */
package com.quatatix.vivatb.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WMInterstitialAdTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    @Test
    public void showsAndClosesThroughItsListenerWhileTheNextAdLoads() throws Exception {
        WMInterstitialAd ad = Ads.interstitial(activity, "30001", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.isReady());

        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.contains("play start"));
        // a show while it plays is refused, the next one too
        assertFalse(ad.show(activity, new HashMap<>()));
        assertFalse(ad.show(activity, new HashMap<>()));
        Sdk.until(() -> events.contains("closed"));
        // Each refused show returns false and also reports a play error, so the error appears
        // twice between play start and play end.
        String playing = "play error " + WindMillError.ERROR_AD_LOAD_FAIL_PLAYING.getErrorCode();
        assertEquals(List.of("loaded", "play start", playing, playing, "play end", "closed"), events);
        // Only the close comes before this wait, so isReady turning true again means the next ad
        // was loaded without another loadAd call.
        Sdk.until(ad::isReady);
    }

    @Test
    public void aShowWithoutLoadIsAPlayErrorAndLeavesTheAdFree() throws Exception {
        WMInterstitialAd ad = Ads.interstitial(activity, "30001", events);
        ad.show(activity, new HashMap<>());
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("play error " + WindMillError.ERROR_AD_NOT_READY.getErrorCode()), events);
        // adOutStatus is read directly, because the failed show reports through the listener and
        // changes nothing else that the test can see.
        assertNotEquals(AdStatus.AdStatusPlaying, ad.adOutStatus);
    }
}
