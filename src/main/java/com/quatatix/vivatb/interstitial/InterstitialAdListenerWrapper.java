/*
 * Forwards interstitial callbacks to a wrapped listener and drops every call when that listener is
 * null.
 */
package com.quatatix.vivatb.interstitial;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

public class InterstitialAdListenerWrapper implements WMInterstitialAdListener {
    /**
     * May be null, which turns every callback into a no-op.
     */
    private final WMInterstitialAdListener listener;

    public InterstitialAdListenerWrapper(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdClicked(AdInfo adInfo) {
        if (listener != null) {
            // Every AdInfo-bearing callback passes a new AdInfo(null) instead of the received
            // adInfo, so the receiver never sees the original object.
            listener.onInterstitialAdClicked(new AdInfo(null));
        }

    }

    @Override
    public void onInterstitialAdClosed(AdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdClosed(new AdInfo(null));
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
        if (listener != null) {
            // Error callbacks pass the error and placement id through unchanged.
            listener.onInterstitialAdLoadError(windMillError, placementId);
        }
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        if (listener != null) {
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdPlayEnd(new AdInfo(null));
        }
    }

    @Override
    public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
        if (listener != null) {
            listener.onInterstitialAdPlayError(windMillError, placementId);
        }
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdPlayStart(new AdInfo(null));
        }
    }
}
