/*
 * Wraps a banner listener so each callback reaches the delegate only when one was given; when the
 * delegate is null the callback is silently dropped. The error and success callbacks forward their
 * arguments unchanged.
 */
package com.quatatix.vivatb.banner;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * 横幅广告事件的回调接口，代理接入方设置的监听回调，未设置时忽略回调
 */
public class SafeBannerAdListener implements WMBannerAdListener {
    /**
     * May be null. It is set once, and every method checks it before calling.
     */
    private final WMBannerAdListener delegate;

    /**
     * @param delegate 横幅广告接入方设置的加载回调
     */
    public SafeBannerAdListener(WMBannerAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoadError(WindMillError error, String placementId) {
        if (delegate != null) {
            delegate.onAdLoadError(error, placementId);
        }
    }

    @Override
    public void onAdLoadSuccess(String placementId) {
        if (delegate != null) {
            delegate.onAdLoadSuccess(placementId);
        }
    }

    @Override
    public void onAdAutoRefreshed(AdInfo adInfo) {
        if (delegate != null) {
            // The received adInfo is not passed on. The delegate gets a new AdInfo built with
            // null, and onAdShown, onAdClicked and onAdClosed do the same.
            delegate.onAdAutoRefreshed(new AdInfo(null));
        }
    }

    @Override
    public void onAdAutoRefreshFail(WindMillError windMillError, String adInfo) {
        // Unlike the AdInfo callbacks, the error and the String argument pass through as received.
        if (delegate != null) {
            delegate.onAdAutoRefreshFail(windMillError, adInfo);
        }
    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdShown(new AdInfo(null));
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdClicked(new AdInfo(null));
        }
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdClosed(new AdInfo(null));
        }
    }
}
