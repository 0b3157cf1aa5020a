/*
 * Listens to one preload of an interstitial or, through FullScreenPreloadListener, a full-screen
 * ad, logging its load result under the kind name. On a load error it passes its unchanged
 * remaining count back to AdPreloadManager to load again, but only while that count is above zero.
 * Play, click and close events are ignored.
 */
package com.velmetra.libs.ads;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.models.AdInfo;
import com.velmetra.libs.ads2.DebugLog;

/**
 * Listener of a preloaded interstitial ad: a failed load is tried again while times remain. The
 * preloaded full-screen ad, also a WMInterstitialAd, is heard the same way (FullScreenPreloadListener).
 */
class InterstitialPreloadListener implements WMInterstitialAdListener {

    private final AdPreloadManager manager;
    private final int remainingTimes;
    /**
     * Only used in log text: "interstitial" by default, "fullScreen" from
     * FullScreenPreloadListener.
     */
    private final String kind;

    InterstitialPreloadListener(AdPreloadManager manager, int remainingTimes) {
        this(manager, remainingTimes, "interstitial");
    }

    InterstitialPreloadListener(AdPreloadManager manager, int remainingTimes, String kind) {
        this.manager = manager;
        this.remainingTimes = remainingTimes;
        this.kind = kind;
    }

    /** Loads the ad again. */
    void reload(AdPreloadManager manager, int remainingTimes) {
        // FullScreenPreloadListener overrides this to reload the full-screen ad, while the retry
        // check in onInterstitialAdLoadError stays shared.
        AdPreloadManager.loadInterstitial(manager, remainingTimes);
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        DebugLog.logDebug("##########预加载 " + kind + " success " + placementId);
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError error, String placementId) {
        DebugLog.logDebug("##########预加载 " + kind + " error " + error + " remaining " + remainingTimes);
        // A count of zero or below ends the retries, so this error is the last one logged.
        if (remainingTimes > 0) {
            reload(manager, remainingTimes);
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
