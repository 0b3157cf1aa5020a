/*
 * Rewarded video callbacks: load results and play errors name the placement, with an HJAdError on
 * failure, while the reward event passes the transaction id and its HJRewardVerify outcome.
 */
package com.velmetra.openads.listener;

import com.velmetra.openads.HJRewardVerify;
import com.velmetra.openads.domain.HJAdError;

public interface HJOnAdsSdkRewardListener {

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(HJAdError error, String placementId);

    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoAdPlayError(HJAdError error, String placementId);

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoRewarded(String transId, HJRewardVerify rewardVerify);
}
