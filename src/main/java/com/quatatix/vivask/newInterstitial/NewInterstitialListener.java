/*
 * Lifecycle callbacks for a new interstitial, each given its ad unit; the adapter only registers a
 * receiver for this type.
 */
package com.quatatix.vivask.newInterstitial;

import com.quatatix.vivask.base.common.PriceAnalyzer;
import com.quatatix.vivask.base.models.BaseAdUnit;

public interface NewInterstitialListener extends PriceAnalyzer {
    void onAdError(BaseAdUnit ad, String msg);
    void onAdShow(BaseAdUnit ad);
    void onAdClick(BaseAdUnit ad);
    void onAdClose(BaseAdUnit ad);
}
