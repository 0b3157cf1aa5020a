package com.quatatix.gromore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.strategy.WMSdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The ad SDK's price discovery as a gromore adapter uses it: the app starts the SDK, the
 * com.bytedance SDK (started without its mediation layer, so its API keeps the eCPM to itself)
 * hands the adapter a loaded ad, and the adapter asks PricePathManager for the ad's price.
 * Run: flock /tmp/standin.lock mvn -B test -Dtest=PriceExample
 */
@RunWith(RobolectricTestRunner.class)
public class PriceExample {

    @Test
    public void findThePriceOfLoadedAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        try {
            WindMillAd.sharedAds().startWithAppId(app, "10001");
            while (!WMSdkConfig.sharedInstance().isEnableGmPriceCache()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001").build());

            PriceResult first = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9001", 120.5), "9001");
            System.out.println("reward ad of slot 9001: price " + first.highestPrice + ", source " + first.priceSource
                    + " (3: analysed), package " + first.priceSourcePkg + ", paths " + first.paths);
            while (PricePathSpStore.getInstance().getAllPricePaths().isEmpty()) {
                Thread.sleep(20);
            }
            System.out.println("path kept for the next ad: " + PricePathSpStore.getInstance().getAllPricePaths());

            PriceResult next = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9002", 80), "9002");
            System.out.println("reward ad of slot 9002: price " + next.highestPrice + ", source " + next.priceSource + " (2: kept path)");
        } finally {
            StandInServer.stop();
        }
    }
}
