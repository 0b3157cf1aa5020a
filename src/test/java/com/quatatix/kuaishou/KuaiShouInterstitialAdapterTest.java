/*
 * Loads and shows interstitial placements of network 19 through the engine, then checks both the
 * listener events and what the network's SDK wrote under its log tag about the auction. Each test
 * starts the SDK afresh. It then either plays a placement end to end with play, or loads one with
 * load and drives it by hand. The events list is filled by the listener that Ads attaches and read
 * by the assertions.
 */
package com.quatatix.kuaishou;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** Network 19's built-in adapter through the engine, by the placements of stubs/data/tobid/strategy.json. */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouInterstitialAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by that listener and the assertions; play returns this same list object.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    private WMInterstitialAd load(String placementId) throws InterruptedException {
        WMInterstitialAd ad = Ads.interstitial(activity, placementId, events);
        ad.loadAd();
        // Any first event ends the wait, so a load error also returns here and only shows up in
        // the caller's check.
        Sdk.until(() -> !events.isEmpty());
        return ad;
    }

    private List<String> play(String placementId) throws InterruptedException {
        // Both are cleared so that the events and bid logs checked afterwards belong to this
        // placement only, not to one played earlier in the same test.
        events.clear();
        ShadowLog.clear();
        return Ads.playInterstitial(activity, placementId, events);
    }

    /** What the com.kwad ads were told of the auction. */
    private static List<String> bidResults() {
        // Every winEcpm number becomes N so that whole messages can be compared exactly; the real
        // number's range is asserted separately.
        return ShadowLog.getLogsForTag("KsAdSDK").stream().map(log -> log.msg.replaceAll("winEcpm=\\d+", "winEcpm=N")).collect(Collectors.toList());
    }

    @Test
    public void theInterstitialAndTheFullScreenVideoPlayAndTheBiddersHearTheResult() throws Exception {
        // sub type 0: two bidders, the higher one plays
        assertEquals(List.of("loaded", "play start", "play end", "closed"), play("30190"));
        assertEquals(List.of("interstitial 300 lost: code 2, AdExposureFailedReason{adnType=2, adnName=other, isShow=2, isClick=2, adUserName=null, adTitle=null, winEcpm=N}",
                "interstitial 500 won: bidEcpm 500, lossBidEcpm 300"), bidResults());
        // The regex accepts 450 to 500 inclusive, checked on the first log entry, which is the
        // loser's notice.
        assertTrue(ShadowLog.getLogsForTag("KsAdSDK").get(0).msg.matches(".*winEcpm=(4[5-9]\\d|500)}"));

        // sub type 1: the waterfall source beats the bid
        assertEquals(List.of("loaded", "play start", "play end", "closed"), play("30191"));
        assertEquals(List.of("full screen video 300 lost: code 2, AdExposureFailedReason{adnType=2, adnName=other, isShow=2, isClick=2, adUserName=null, adTitle=null, winEcpm=N}"), bidResults());
    }

    @Test
    public void anAdDestroyedAsItStartsPlayingIsQuiet() throws Exception {
        WMInterstitialAd ad = load("30190");
        ad.show(activity, new HashMap<>());
        ad.destroy();
        // Ten seconds of looper time let any delayed callback run; only the load event may remain.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("loaded"), events);
    }
}
