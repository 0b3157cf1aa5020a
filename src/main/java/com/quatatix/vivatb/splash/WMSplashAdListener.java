/*
 * Callbacks an app receives about a splash ad's load, presentation, click and close. WMSplashAd
 * delivers them through SplashAdListenerWrapper, so each AdInfo argument arrives as new
 * AdInfo(null).
 */
package com.quatatix.vivatb.splash;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

public interface WMSplashAdListener {
    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(WindMillError error, String placementId);

    void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd);

    void onSplashAdClicked(AdInfo adInfo);

    void onSplashAdFailToPresent(WindMillError error, String placementId);

    void onSplashAdSuccessPresent(AdInfo adInfo);

}
