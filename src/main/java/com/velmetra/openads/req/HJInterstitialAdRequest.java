/*
 * Marks a request as an interstitial; it adds no fields to the base request.
 */
package com.velmetra.openads.req;

import java.util.Map;

public class HJInterstitialAdRequest extends HJAdRequest {

    public HJInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
