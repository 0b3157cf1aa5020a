/*
 * Holds the inputs for preloading three ad kinds in one call: a user id, one options map for the
 * rewarded ad, and a placement id each for the rewarded, interstitial and full-screen ads.
 */
package com.velmetra.openads.domain;

import java.util.Map;

/**
 * What startAdPreviously preloads: the placements of the rewarded, interstitial and full-screen
 * ads, with the user and the rewarded ad's options.
 */
public class HJPrevDto {

    private final String userId;
    /**
     * The caller's map reference is kept rather than copied, so later changes to it show through;
     * no options are carried for the interstitial or full-screen ads.
     */
    private final Map<String, Object> rewardOptions;
    /**
     * The constructor checks none of the ids, so any of them may be null.
     */
    private final String rewardId;
    private final String interstitialId;
    private final String fullScreenId;

    public HJPrevDto(String userId, Map<String, Object> rewardOptions, String rewardId, String interstitialId, String fullScreenId) {
        this.userId = userId;
        this.rewardOptions = rewardOptions;
        this.rewardId = rewardId;
        this.interstitialId = interstitialId;
        this.fullScreenId = fullScreenId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getRewardOptions() {
        return rewardOptions;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getFullScreenId() {
        return fullScreenId;
    }
}
