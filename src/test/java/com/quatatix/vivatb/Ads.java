/*
 * Builds reward, interstitial and splash ads for a placement, each with a listener that turns
 * every callback into a short string appended to the caller's list. It also builds an SDK init
 * listener of the same kind. playReward and playInterstitial use play to load, wait for the first
 * event, show, and wait for closed; Sdk.until steps the main looper during both waits. The caller
 * owns the list, and nothing here clears it, so events from earlier ads stay in it.
 */
package com.quatatix.vivatb;

import android.app.Activity;

import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdListener;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.reward.WMRewardInfo;
import com.quatatix.vivatb.splash.IWMSplashEyeAd;
import com.quatatix.vivatb.splash.WMSplashAd;
import com.quatatix.vivatb.splash.WMSplashAdListener;
import com.quatatix.vivatb.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the engine's tests: the reward, interstitial and splash ads of a placement and the SDK's
 * init, their listeners' events written to a list.
 */
public final class Ads {

    public static WMRewardAd reward(Activity activity, String placementId, List<String> events) {
        // Only the placement id is set; the request's other two arguments are null.
        WMRewardAd ad = new WMRewardAd(activity, new WMRewardAdRequest(placementId, null, null));
        ad.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                // Errors are recorded by code only, so assertions can match them as exact strings.
                events.add("load error " + error.getErrorCode());
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                events.add("play start");
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                events.add("play end");
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                events.add("clicked");
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                events.add("closed");
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                // Records whether the reward was granted, as rewarded true or rewarded false.
                events.add("rewarded " + rewardInfo.isReward());
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                events.add("play error " + error.getErrorCode());
            }
        });
        return ad;
    }

    public static WMInterstitialAd interstitial(Activity activity, String placementId, List<String> events) {
        // Built like the reward ad, and its events use the same strings, so one assertion style
        // fits both kinds.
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

    /** A reward ad of the placement loaded, then shown until it closed: the events. */
    public static List<String> playReward(Activity activity, String placementId, List<String> events) throws InterruptedException {
        WMRewardAd ad = reward(activity, placementId, events);
        return play(ad::loadAd, () -> ad.show(activity, new HashMap<>()), events);
    }

    /** An interstitial ad of the placement loaded, then shown until it closed: the events. */
    public static List<String> playInterstitial(Activity activity, String placementId, List<String> events) throws InterruptedException {
        WMInterstitialAd ad = interstitial(activity, placementId, events);
        return play(ad::loadAd, () -> ad.show(activity, new HashMap<>()), events);
    }

    /**
     * Load and show are passed as Runnables so that reward and interstitial ads share one
     * sequence.
     */
    private static List<String> play(Runnable load, Runnable show, List<String> events) throws InterruptedException {
        load.run();
        // Any first event ends this wait. After a load error, show still runs, and unless closed
        // still arrives, the next wait fails with Sdk.until's AssertionError after 20 s.
        Sdk.until(() -> !events.isEmpty());
        show.run();
        // The show callbacks arrive as the looper is stepped, 100 ms of its clock at a time.
        Sdk.until(() -> events.contains("closed"));
        // Returns the caller's own list, including any events it already held before the call.
        return events;
    }

    public static WMSplashAd splash(Activity activity, String placementId, Map<String, Object> options, List<String> events) {
        // The options map goes into the request as given and the listener into the constructor;
        // nothing here loads or shows the splash.
        return new WMSplashAd(activity, new WMSplashAdRequest(placementId, null, options), new WMSplashAdListener() {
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
                events.add("clicked");
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                events.add("closed");
            }
        });
    }

    /**
     * Only builds the listener. When handed to an SDK start, it records success, or failed with
     * the error code.
     */
    public static WindMillAd.WindMillAdInitListener init(List<String> events) {
        return new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitSuccess() {
                events.add("success");
            }

            @Override
            public void onInitFailed(int errorCode, String message) {
                events.add("failed " + errorCode);
            }
        };
    }
}
