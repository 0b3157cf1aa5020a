/*
 * A native ad request: the base request, with its ad type set to 5 after the base constructor
 * runs.
 */
package com.quatatix.vivatb.natives;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WindMillAdRequest {

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, adCount, options);
        adType = 5;
    }
}
