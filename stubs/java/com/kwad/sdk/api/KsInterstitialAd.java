/*
 * Stand-in for the Kuaishou ad SDK's interstitial (outside code): a show plays the events in the
 * SDK's order (shown, play start, then after the video play end, page dismissed, closed), posted on
 * the main looper.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private final int ecpm;
    private AdInteractionListener listener;

    KsInterstitialAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        KsAdSDK.post(1, l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd, l::onPageDismiss, l::onAdClosed);
    }
}
