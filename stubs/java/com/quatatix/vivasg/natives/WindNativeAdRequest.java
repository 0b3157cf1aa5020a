/*
 * Stand-in for the vivasg ad SDK's native ad request (outside code): the placement, the user and
 * the app's options, and the options of the mediation that asks.
 */
package com.quatatix.vivasg.natives;

import java.util.Map;

public final class WindNativeAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;
    private Map<String, Object> extOptions;

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setExtOptions(Map<String, Object> extOptions) {
        this.extOptions = extOptions;
    }
}
