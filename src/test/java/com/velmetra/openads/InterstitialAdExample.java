package com.velmetra.openads;

import android.app.Activity;

import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillAd;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.domain.HJPrevDto;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.StandInServer;

/**
 * What an app does with the facade: starts the ad SDK, starts the preload of its rewarded,
 * interstitial and full-screen placements, then shows an interstitial through HJAdsSdkInterstitial
 * (taken from the preload) and prints its events. Against the stand-in server.
 * Run: flock /tmp/standin.lock mvn -B test -Dtest=InterstitialAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdExample {

    private HJAdsSdkInterstitial interstitial;
    private boolean closed;

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HJAdsSdk.sharedAds().setWindMillAdInitListener(new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitSuccess() {
                System.out.println("SDK started, app id " + WindMillAd.sharedAds().getAppId());
            }

            @Override
            public void onInitFailed(int errorCode, String message) {
                System.out.println("SDK failed: " + errorCode + " " + message);
            }
        });
        HJAdsSdk.sharedAds().startWithAppId(activity.getApplication(), "10001");
        HJAdsSdk.sharedAds().startAdPreviously(activity, new HJPrevDto("user-1", null, "20001", "30001", "30002"));
        // the app goes on; a few seconds later it wants an interstitial
        long later = System.currentTimeMillis() + 3000;
        Sdk.until(() -> System.currentTimeMillis() > later);

        interstitial = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("30001", "user-1", null), new HJOnAdsSdkInterstitialListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                System.out.println("Interstitial loaded: " + placementId);
                interstitial.show(activity, new HashMap<>());
            }

            @Override
            public void onInterstitialAdLoadError(HJAdError error, String placementId) {
                System.out.println("Interstitial error: " + error + " " + placementId);
                closed = true;
            }

            @Override
            public void onInterstitialAdPlayStart() {
                System.out.println("Interstitial play start");
            }

            @Override
            public void onInterstitialAdPlayEnd() {
                System.out.println("Interstitial play end");
            }

            @Override
            public void onInterstitialAdClicked() {
                System.out.println("Interstitial clicked");
            }

            @Override
            public void onInterstitialAdClosed() {
                System.out.println("Interstitial closed");
                closed = true;
            }
        });
        System.out.println("Interstitial ready at once (preloaded): " + interstitial.isReady());
        interstitial.loadAd();
        Sdk.until(() -> closed);
        interstitial.destroy();
        StandInServer.stop();
    }
}
