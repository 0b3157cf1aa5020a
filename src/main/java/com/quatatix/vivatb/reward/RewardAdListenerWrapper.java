/*
 * Forwards reward-ad callbacks to a wrapped listener, and does nothing when that listener is null.
 * Load-error, load-success and play-error callbacks pass the error and placement id through
 * unchanged. The clicked, closed, play-end, play-start and rewarded callbacks drop the incoming
 * AdInfo and give the listener a new AdInfo built from null, while the reward info passes through
 * as received.
 */
package com.quatatix.vivatb.reward;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

public class RewardAdListenerWrapper implements WMRewardAdListener {
    /**
     * The constructor accepts any value here, including null, so each callback checks it before
     * forwarding; a wrapper around null swallows every event.
     */
    private final WMRewardAdListener listener;

    public RewardAdListenerWrapper(WMRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        if (listener != null)
            listener.onVideoAdClicked(new AdInfo(null));
    }

    @Override
    public void onVideoAdClosed(AdInfo info) {
        if (listener != null)
            listener.onVideoAdClosed(new AdInfo(null));
    }

    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        if (listener != null)
            listener.onVideoAdLoadError(error, placementId);
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        if (listener != null)
            listener.onVideoAdLoadSuccess(placementId);
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
        if (listener != null)
            listener.onVideoAdPlayEnd(new AdInfo(null));
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        if (listener != null)
            listener.onVideoAdPlayError(error, placementId);
    }

    @Override
    public void onVideoAdPlayStart(AdInfo info) {
        if (listener != null)
            listener.onVideoAdPlayStart(new AdInfo(null));
    }

    @Override
    public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
        if (listener != null)
            listener.onVideoRewarded(new AdInfo(null), rewardInfo);
    }
}
