/*
 * Request type for interstitials that sets adType 4, the same ad type WMInterstitialAd reports in
 * its error points.
 */
package com.quatatix.vivatb.interstitial;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WindMillAdRequest {

	public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
		super(placementId, userId, options);
		this.adType = 4;
	}


}
