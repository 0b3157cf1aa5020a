/*
 * Checks the source PricePathManager reports for a rewarded ad's price over three loads. The first
 * price is found with source "3" and its path is kept; the next ad gets source "2" through that
 * path; once TTAdSdk uses mediation the source is "1". The SDK config must load first, since it
 * switches the price cache on.
 */
package com.quatatix.gromore;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.strategy.WMSdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PricePathManagerTest extends SdkCase {

    @Test
    public void aFoundPriceKeepsItsPathForTheNextAdAndTheApiComesFirst() throws Exception {
        WindMillAd.sharedAds().startWithAppId(app, "10001");
        // the SDK config switches the kept paths on
        Sdk.await(() -> WMSdkConfig.sharedInstance().isEnableGmPriceCache());
        // without its mediation layer the SDK does not tell a loaded ad's eCPM
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001").build());

        PriceResult first = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9001", 120.5), "9001");
        assertEquals(120.5, first.highestPrice, 0);
        assertEquals("3", first.priceSource);
        assertEquals("com.bytedance", first.priceSourcePkg);
        // Waits until the store holds a path, so the second lookup can reuse it.
        Sdk.await(() -> !PricePathSpStore.getInstance().getAllPricePaths().isEmpty());

        PriceResult second = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9002", 80), "9002");
        assertEquals(80, second.highestPrice, 0);
        assertEquals("2", second.priceSource);

        // Same appId with mediation on; the price now comes from source "1", ahead of the kept
        // path.
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001").useMediation(true).build());
        PriceResult told = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9003", 95), "9003");
        assertEquals(95, told.highestPrice, 0);
        assertEquals("1", told.priceSource);
    }
}
