/*
 * Stand-in for the Beizi ad SDK's rewarded video listener (outside code).
 */
package com.beizi.fusion;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoCacheSuccess();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewarded();

    void onRewardedVideoComplete();

    void onRewardedVideoPlayError();

    void onRewardedVideoAdClosed();
}
