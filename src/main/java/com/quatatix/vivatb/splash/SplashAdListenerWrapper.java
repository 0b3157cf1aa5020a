/*
 * Stands between the controller callbacks and the app's listener. Every AdInfo argument is
 * replaced with a fresh new AdInfo(null) before it is forwarded. Errors, placement ids and the
 * IWMSplashEyeAd object pass through unchanged. A null wrapped listener turns each callback into a
 * no-op, so callers may wrap null without checking first.
 */
package com.quatatix.vivatb.splash;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * 代理类 对广告的数据进行脱敏
 */

public class SplashAdListenerWrapper implements WMSplashAdListener {
    private final WMSplashAdListener listener;


    public SplashAdListenerWrapper(WMSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        if (listener != null){
            // The received adInfo is never read here. Click, present and close all forward an
            // empty AdInfo.
            listener.onSplashAdClicked(new AdInfo(null));
        }
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
        if (listener != null){
            listener.onSplashAdFailToLoad(windMillError,placementId);
        }
    }

    @Override
    public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
        if (listener != null){
            listener.onSplashAdFailToPresent(windMillError,placementId);
        }
    }

    @Override
    public void onSplashAdSuccessLoad(String placementId) {
        if (listener != null){
            listener.onSplashAdSuccessLoad(placementId);
        }
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        if (listener != null){
            listener.onSplashAdSuccessPresent(new AdInfo(null));
        }
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        if (listener != null){
            // Only the AdInfo is replaced. The eye-ad object reaches the app as the controller
            // supplied it.
            listener.onSplashClosed(new AdInfo(null), iwmSplashEyeAd);
        }
    }
}
