/*
 * Stand-in for the vivasg ad SDK's reward video request (outside code): the placement, the user
 * and the app's options.
 */
package com.quatatix.vivasg.rewardVideo;

import java.util.Map;

public final class WindRewardAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
