package com.velmetra.libs.ads;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.models.AdInfo;
import com.velmetra.libs.ads2.DebugLog;

/**
 * Listener of a preloaded interstitial ad: a failed load is tried again while times remain.
 */
class InterstitialPreloadListener implements WMInterstitialAdListener {

    private final AdPreloadManager manager;
    private final int remainingTimes;

    InterstitialPreloadListener(AdPreloadManager manager, int remainingTimes) {
        this.manager = manager;
        this.remainingTimes = remainingTimes;
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        DebugLog.logDebug("##########预加载 interstitial success " + placementId);
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError error, String placementId) {
        DebugLog.logDebug("##########预加载 interstitial error " + error + " remaining " + remainingTimes);
        if (remainingTimes > 0) {
            AdPreloadManager.loadInterstitial(manager, remainingTimes);
        }
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo info) {
    }

    @Override
    public void onInterstitialAdPlayError(WindMillError error, String placementId) {
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo info) {
    }

    @Override
    public void onInterstitialAdClicked(AdInfo info) {
    }

    @Override
    public void onInterstitialAdClosed(AdInfo info) {
    }
}
