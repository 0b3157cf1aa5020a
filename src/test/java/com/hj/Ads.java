package com.hj;

import android.app.Activity;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdListener;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.reward.WMRewardInfo;

import java.util.List;

/**
 * For the custom adapters' tests: the engine's reward and interstitial ads of a placement, their
 * listeners' events written to a list.
 */
public final class Ads {

    public static WMRewardAd reward(Activity activity, String placementId, List<String> events) {
        WMRewardAd ad = new WMRewardAd(activity, new WMRewardAdRequest(placementId, null, null));
        ad.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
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
}
