/*
 * Reports a feed ad load's outcome per placement, with the facade's error on failure.
 */
package com.velmetra.openads.listener;

import com.velmetra.openads.domain.HJAdError;

public interface HJOnAdsNativeAdLoadListener {

    void onError(HJAdError error, String placementId);

    void onFeedAdLoad(String placementId);
}
