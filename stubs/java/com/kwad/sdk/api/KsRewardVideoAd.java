/*
 * Stand-in for the Kuaishou ad SDK's rewarded video (outside code): a show plays the events in the
 * SDK's order (play start, then after the video reward, play end, page dismissed), posted on the
 * main looper; the ad can be shown once.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public final class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private final int ecpm;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        RewardAdInteractionListener l = listener;
        KsAdSDK.post(0, l::onVideoPlayStart, l::onRewardVerify, l::onVideoPlayEnd, l::onPageDismiss);
    }
}
