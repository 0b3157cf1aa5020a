/*
 * Splash callbacks: a load success or failure names the placement, with an HJAdError on failure;
 * present, click and close carry no data.
 */
package com.velmetra.openads.listener;

import com.velmetra.openads.domain.HJAdError;

public interface HJOnAdsSdkSplashListener {

    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(HJAdError error, String placementId);

    void onSplashAdSuccessPresent();

    void onSplashAdClicked();

    void onSplashClosed();
}
