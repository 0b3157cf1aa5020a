/*
 * Banner callbacks: load and auto-refresh results name the placement, and failures add an
 * HJAdError, while shown, clicked and closed carry no data.
 */
package com.velmetra.openads.listener;

import com.velmetra.openads.domain.HJAdError;

public interface HJOnAdsSdkBannerListener {

    void onAdLoadSuccess(String placementId);

    void onAdLoadError(HJAdError error, String placementId);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdAutoRefreshed();

    void onAdAutoRefreshFail(HJAdError error, String placementId);
}
