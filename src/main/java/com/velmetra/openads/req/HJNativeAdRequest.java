/*
 * Native request that adds the number of ads to fetch to the base placement, user and options.
 */
package com.velmetra.openads.req;

import java.util.Map;

public class HJNativeAdRequest extends HJAdRequest {

    /**
     * Stored as given; the constructor accepts any int.
     */
    private final int adCount;

    public HJNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
