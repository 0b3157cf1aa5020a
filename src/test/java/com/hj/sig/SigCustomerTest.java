package com.hj.sig;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;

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
 * The vivasg custom adapters through the engine, routed by placements 22003 (reward) and 32003
 * (interstitial) of stubs/data/tobid/strategy.json.
 */
@RunWith(RobolectricTestRunner.class)
public class SigCustomerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    @Test
    public void aRewardVideoRewardsAndCloses() throws Exception {
        assertEquals(List.of("loaded", "play start", "rewarded true", "play end", "closed"), Ads.playReward(activity, "22003", events));
    }

    @Test
    public void anInterstitialShowsAndCloses() throws Exception {
        assertEquals(List.of("loaded", "play start", "closed"), Ads.playInterstitial(activity, "32003", events));
    }

    @Test
    public void aShowThatCannotPlayIsAPlayError() {
        // the engine asks isReady before it shows, so each adapter is shown here on its own
        WMAdConnector connector = (WMAdConnector) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WMAdConnector.class},
                (proxy, method, args) -> events.add(method.getName() + " " + ((WMAdapterError) args[2]).getMessage()));
        SigCustomerReward reward = new SigCustomerReward();
        SigCustomerInterstitial interstitial = new SigCustomerInterstitial();
        reward.setConnector(connector);
        interstitial.setConnector(connector);
        // not ready: nothing is shown, and each says so
        reward.showAd(activity, new HashMap<>(), new HashMap<>());
        interstitial.showAd(activity, new HashMap<>(), new HashMap<>());
        // the SDK could not play: a play error, not a load failure
        WindAdError error = new WindAdError(600101, "ad not ready");
        reward.onRewardAdPlayError(error, "9900120");
        interstitial.onInterstitialAdShowError(error, "9900150");
        assertEquals(List.of("adapterDidFailToPlayingAd 广告未就绪", "adapterDidFailToPlayingAd 广告未就绪",
                "adapterDidFailToPlayingAd sig onVideoError", "adapterDidFailToPlayingAd ad not ready"), events);
    }
}
