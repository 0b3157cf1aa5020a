/*
 * Marks a request as rewarded; it adds no fields to the base request.
 */
package com.velmetra.openads.req;

import java.util.Map;

public class HJRewardAdRequest extends HJAdRequest {

    public HJRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
