/*
 * Stand-in for the vivasg ad SDK's new-interstitial request (outside code): the placement, the
 * user and the app's options.
 */
package com.quatatix.vivasg.newInterstitial;

import java.util.Map;

public final class WindNewInterstitialAdRequest {

    final String placementId;
    final String userId;
    final Map<String, String> options;

    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
