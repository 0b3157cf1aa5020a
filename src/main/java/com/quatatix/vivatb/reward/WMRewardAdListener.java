/*
 * Callbacks an app implements to follow a rewarded-video ad from load through play and reward to
 * close. WMRewardAd calls them through RewardAdListenerWrapper after it has handled each
 * controller event.
 */
package com.quatatix.vivatb.reward;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

public interface WMRewardAdListener {

    void onVideoAdClicked(AdInfo info);

    void onVideoAdClosed(AdInfo info);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoAdPlayError(WindMillError error, String placementId);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo);

}
