package com.quatatix.vivatb.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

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

    private WMInterstitialAd ad(String placementId) {
        WMInterstitialAd ad = new WMInterstitialAd(activity, new WMInterstitialAdRequest(placementId, null, null));
        ad.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                events.add("load error " + error.getErrorCode());
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                events.add("play start");
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                events.add("play error " + error.getErrorCode());
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                events.add("play end");
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                events.add("clicked");
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                events.add("closed");
            }
        });
        return ad;
    }

    @Test
    public void showsAndClosesThroughItsListenerWhileTheNextAdLoads() throws Exception {
        WMInterstitialAd ad = ad("30001");
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.isReady());

        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "play start", "play end", "closed"), events);
        Sdk.until(ad::isReady);
    }

    @Test
    public void aShowWithoutLoadIsAPlayErrorAndLeavesTheAdFree() throws Exception {
        WMInterstitialAd ad = ad("30001");
        ad.show(activity, new HashMap<>());
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("play error " + WindMillError.ERROR_AD_NOT_READY.getErrorCode()), events);
        assertNotEquals(AdStatus.AdStatusPlaying, ad.adOutStatus);
    }
}
