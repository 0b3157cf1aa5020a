package com.quatatix.vivatb.interstitial;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * Forwards every interstitial event to the wrapped listener. A null wrapped listener turns every
 * call into a no-op.
 */
public class InterstitialAdListenerWrapper implements WMInterstitialAdListener {
    private final WMInterstitialAdListener listener;

    public InterstitialAdListenerWrapper(WMInterstitialAdListener wMInterstitialAdListener) {
        this.listener = wMInterstitialAdListener;
    }

    @Override
    public void onInterstitialAdClicked(AdInfo adInfo) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            // The clicked, closed, play-start and play-end events pass a new AdInfo built from
            // null, not the AdInfo received. The wrapped listener never sees the caller's ad
            // details.
            wMInterstitialAdListener.onInterstitialAdClicked(new AdInfo(null));
        }

    }

    @Override
    public void onInterstitialAdClosed(AdInfo adInfo) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            wMInterstitialAdListener.onInterstitialAdClosed(new AdInfo(null));
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError windMillError, String str) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            // Error and load-success callbacks pass their arguments through unchanged.
            wMInterstitialAdListener.onInterstitialAdLoadError(windMillError, str);
        }
    }

    @Override
    public void onInterstitialAdLoadSuccess(String str) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            wMInterstitialAdListener.onInterstitialAdLoadSuccess(str);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo adInfo) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            wMInterstitialAdListener.onInterstitialAdPlayEnd(new AdInfo(null));
        }
    }

    @Override
    public void onInterstitialAdPlayError(WindMillError windMillError, String str) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            wMInterstitialAdListener.onInterstitialAdPlayError(windMillError, str);
        }
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo adInfo) {
        WMInterstitialAdListener wMInterstitialAdListener = this.listener;
        if (wMInterstitialAdListener != null) {
            wMInterstitialAdListener.onInterstitialAdPlayStart(new AdInfo(null));
        }
    }
}
