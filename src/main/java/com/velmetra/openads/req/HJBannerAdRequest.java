/*
 * Marks a request as a banner; it adds no fields to the base request.
 */
package com.velmetra.openads.req;

import java.util.Map;

public class HJBannerAdRequest extends HJAdRequest {

    public HJBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
