/*
 * Pairs a WMRewardAd with a string id through plain getters and setters; both start null, and
 * nothing here checks that they belong together.
 */
package com.velmetra.openads;

import com.quatatix.vivatb.reward.WMRewardAd;

/**
 * A rewarded ad with its business transaction id.
 */
public class HJReward {

    private String uuid;
    private WMRewardAd rewardVideoAd;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public WMRewardAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void setRewardVideoAd(WMRewardAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }
}
