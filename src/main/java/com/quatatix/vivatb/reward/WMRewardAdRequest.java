/*
 * A reward-ad request that fixes adType to 1 on top of the base WindMillAdRequest fields.
 */
package com.quatatix.vivatb.reward;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.Map;

public class WMRewardAdRequest extends WindMillAdRequest {
    public WMRewardAdRequest(String placementId, String userID, Map<String, Object> options) {
        super(placementId, userID, options);
        adType = 1;
    }
}
