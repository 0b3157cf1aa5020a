/*
 * Stand-in for the Kuaishou ad SDK's full-screen video (outside code): a show plays the events in
 * the SDK's order (play start, then after the video play end, page dismissed), posted on the main
 * looper. Its extra info carries the request id (llsid); the auction's result is reported (logged).
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Collections;
import java.util.Map;

public final class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    private final int ecpm;
    private FullScreenVideoAdInteractionListener listener;
    private final long llsid = System.nanoTime();

    KsFullScreenVideoAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        KsAdSDK.post(0, l::onVideoPlayStart, l::onVideoPlayEnd, l::onPageDismiss);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("llsid", llsid);
    }

    public void setBidEcpm(long bidEcpm, long lossBidEcpm) {
        Log.i("KsAdSDK", "full screen video " + ecpm + " won: bidEcpm " + bidEcpm + ", lossBidEcpm " + lossBidEcpm);
    }

    public void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason) {
        Log.i("KsAdSDK", "full screen video " + ecpm + " lost: code " + failureCode + ", " + reason);
    }
}
