/*
 * Stand-in for the Kuaishou ad SDK's interstitial (outside code): a show plays the events in the
 * SDK's order (shown, play start, then after the video play end, page dismissed, closed), posted on
 * the main looper. Its extra info carries the request id (llsid); the auction's result is reported
 * (logged).
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Collections;
import java.util.Map;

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
    private final long llsid = System.nanoTime();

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

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("llsid", llsid);
    }

    public void setBidEcpm(long bidEcpm, long lossBidEcpm) {
        Log.i("KsAdSDK", "interstitial " + ecpm + " won: bidEcpm " + bidEcpm + ", lossBidEcpm " + lossBidEcpm);
    }

    public void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason) {
        Log.i("KsAdSDK", "interstitial " + ecpm + " lost: code " + failureCode + ", " + reason);
    }
}
