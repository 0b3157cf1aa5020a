/*
 * Listens to one preload of a rewarded ad and logs success and failure. On failure it calls
 * AdPreloadManager.loadReward with its own remaining count while that count is above zero. Play,
 * click, close and reward events are ignored.
 */
package com.velmetra.libs.ads;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardAdListener;
import com.quatatix.vivatb.reward.WMRewardInfo;
import com.velmetra.libs.ads2.DebugLog;

/**
 * Listener of a preloaded rewarded ad: a failed load is tried again while times remain.
 */
class RewardPreloadListener implements WMRewardAdListener {

    private final AdPreloadManager manager;
    /**
     * Set once and passed on unchanged to the retry; zero or below means no further attempt.
     */
    private final int remainingTimes;

    RewardPreloadListener(AdPreloadManager manager, int remainingTimes) {
        this.manager = manager;
        this.remainingTimes = remainingTimes;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        DebugLog.logDebug("##########预加载 reward success " + placementId);
    }

    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        DebugLog.logDebug("##########预加载 reward error " + error + " remaining " + remainingTimes);
        if (remainingTimes > 0) {
            AdPreloadManager.loadReward(manager, remainingTimes);
        }
    }

    @Override
    public void onVideoAdPlayStart(AdInfo info) {
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
    }

    @Override
    public void onVideoAdClicked(AdInfo info) {
    }

    @Override
    public void onVideoAdClosed(AdInfo info) {
    }

    @Override
    public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
    }
}
