/*
 * Stand-in for the vivasg ad SDK's reward video listener (outside code).
 */
package com.quatatix.vivasg.rewardVideo;

import com.quatatix.vivasg.WindAdError;

public interface WindRewardVideoAdListener {

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdClosed(String placementId);
}
