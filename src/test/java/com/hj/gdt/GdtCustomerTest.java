/*
 * Runs the reward and interstitial adapters of this package through the engine on a Robolectric
 * activity, recording callbacks as strings in the events list. Some tests also call the adapters
 * directly through a reflection proxy connector. The load-failure cases check both the engine's
 * error code and the adapter's own message. One test changes the shared app id and restores it in
 * a finally block.
 */
package com.hj.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.reward.WMRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The com.qq.e adapters through the engine, routed by placements 22001 (reward) and 32001
 * (interstitial) of stubs/data/tobid/strategy.json.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtCustomerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    @Test
    public void aRewardVideoRewardsAndCloses() throws Exception {
        assertEquals(List.of("loaded", "play start", "rewarded true", "play end", "closed"), Ads.playReward(activity, "22001", events));
    }

    @Test
    public void anInterstitialShowsAndCloses() throws Exception {
        // This interstitial also reports play end before closed, so the expected sequence has four
        // events.
        assertEquals(List.of("loaded", "play start", "play end", "closed"), Ads.playInterstitial(activity, "32001", events));
    }

    @Test
    public void anInterstitialWithoutAnActivityFailsToLoad() throws Exception {
        // With a null activity the load ends as a no-fill error, while the adapter's own reason
        // stays in getLoadFailMessages.
        WMInterstitialAd ad = Ads.interstitial(null, "32001", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        assertEquals(List.of("load error " + WindMillError.ERROR_AD_NO_FILL.getErrorCode()), events);
        assertTrue(ad.getLoadFailMessages().contains("Context必须是Activity类型"));
    }

    @Test
    public void aLoadGoesOnWhenTheRestartFails() throws Exception {
        WMRewardAd ad = Ads.reward(activity, "22001", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        // the app id another com.qq.e channel's failed init leaves
        String appId = GdtCustomerProxy.Storage.getInstance().getAppId();
        // An empty stored app id puts the second load into the state the comment above describes;
        // that load must still report loaded.
        GdtCustomerProxy.Storage.getInstance().setAppId("");
        try {
            // Cleared so that the assertion sees only the second load's events.
            events.clear();
            ad.loadAd();
            Sdk.until(() -> !events.isEmpty());
        } finally {
            // Restored in finally so that a failed wait cannot leave the empty id in the instance
            // from getInstance for later tests.
            GdtCustomerProxy.Storage.getInstance().setAppId(appId);
        }
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aShowBeforeALoadIsAPlayError() {
        // the engine asks isReady before it shows, so each adapter is shown here on its own
        WMAdConnector connector = (WMAdConnector) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WMAdConnector.class},
                (proxy, method, args) -> events.add(method.getName() + " " + ((WMAdapterError) args[2]).getMessage()));
        // The proxy records every connector call as the method name plus the message of the
        // WMAdapterError in its third argument, so any other call shape would throw.
        WMAdBaseAdapter[] adapters = {new GdtCustomerReward(), new GdtCustomerInterstitial()};
        for (WMAdBaseAdapter adapter : adapters) {
            adapter.setConnector(connector);
        }
        ((GdtCustomerReward) adapters[0]).showAd(activity, new HashMap<>(), new HashMap<>());
        ((GdtCustomerInterstitial) adapters[1]).showAd(activity, new HashMap<>(), new HashMap<>());
        // Neither adapter was loaded, so each reports a play failure with the not-ready message
        // instead of showing.
        assertEquals(List.of("adapterDidFailToPlayingAd 广告未就绪", "adapterDidFailToPlayingAd 广告未就绪"), events);
    }
}
