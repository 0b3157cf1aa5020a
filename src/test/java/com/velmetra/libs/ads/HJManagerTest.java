/*
 * Checks that HJManager.reloadWindMill changes the app id that later strategy requests carry.
 * After a reload with 10002, an interstitial load for 30001 must send a strategy request with that
 * app id, which is decoded through AdPreloadManagerTest.strategyRequests. The ad must then become
 * ready.
 */
package com.velmetra.libs.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HJManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void afterReloadWindMillTheStrategyRequestCarriesTheNewAppId() throws Exception {
        Sdk.start();
        // Runs after Sdk.start(), so 10002 replaces the id the SDK started with.
        HJManager.reloadWindMill(activity.getApplicationContext(), "10002");
        WMInterstitialAd ad = new WMInterstitialAd(activity, new WMInterstitialAdRequest("30001", null, null));
        ad.loadAd();

        Sdk.until(() -> AdPreloadManagerTest.strategyRequests().stream().anyMatch(r -> r.bidRequest.app.app_id.equals("10002")
                && r.bidRequest.slots.get(0).adslot_id.equals("30001")));
        Sdk.until(ad::isReady);
    }
}
