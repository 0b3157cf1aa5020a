package com.hj.bz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.hj.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.splash.IWMSplashEyeAd;
import com.quatatix.vivatb.splash.WMSplashAd;
import com.quatatix.vivatb.splash.WMSplashAdListener;
import com.quatatix.vivatb.splash.WMSplashAdRequest;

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
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    private WMRewardAd loadedReward() throws InterruptedException {
        WMRewardAd ad = Ads.reward(activity, "22002", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        return ad;
    }

    @Test
    public void aRewardVideoRewardsAndCloses() throws Exception {
        loadedReward().show(activity, new HashMap<>());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "play start", "rewarded true", "play end", "closed"), events);
    }

    @Test
    public void anInterstitialShowsAndCloses() throws Exception {
        WMInterstitialAd ad = Ads.interstitial(activity, "32002", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "play start", "closed"), events);
    }

    @Test
    public void aRewardVideoThatCannotPlayIsAPlayError() throws Exception {
        WMRewardAd ad = loadedReward();
        activity.finish();
        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.size() > 1);
        assertEquals(List.of("loaded", "play error " + WindMillError.ERROR_AD_PLAY.getErrorCode()), events);
    }

    @Test
    public void aSplashShowsInTheContainerAndCloses() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new WMSplashAd(activity, new WMSplashAdRequest("42001", null, null), new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                events.add("load error " + error.getErrorCode());
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                events.add("present");
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError error, String placementId) {
                events.add("present error " + error.getErrorCode());
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                events.add("closed");
            }
        }).loadAdAndShow(container);
        Sdk.until(() -> events.contains("present"));
        assertEquals(1, container.getChildCount());
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "present", "closed"), events);
    }
}
