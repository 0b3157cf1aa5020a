/*
 * Stand-in for the vivasg ad SDK's new interstitial (outside code). A load answers on the main
 * looper, data then cache, with one ad priced at the placement id's last three digits (an eCPM in
 * fen); it fails before the SDK has started or for a placement id that is not a positive number.
 * A show plays the SDK's events: shown, then closed once the ad's time (SHOW_MS) is up. Bid
 * results are only logged.
 */
package com.quatatix.vivasg.newInterstitial;

import android.util.Log;

import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.WindAds;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class WindNewInterstitialAd {

    static final long SHOW_MS = 5000;

    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private String ecpm;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String placementId = request.placementId;
        WindAds.post(0, () -> {
            WindNewInterstitialAdListener l = listener;
            if (l == null) {
                return;
            }
            String error = WindAds.loadError(placementId);
            if (error != null) {
                l.onInterstitialAdLoadError(new WindAdError(600100, error), placementId);
                return;
            }
            ecpm = WindAds.ecpm(placementId);
            l.onInterstitialAdPreLoadSuccess(placementId);
            ready = true;
            l.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void show(HashMap<String, String> options) {
        final String placementId = request.placementId;
        if (!ready) {
            post(0, l -> l.onInterstitialAdShowError(new WindAdError(600101, "ad not ready"), placementId));
            return;
        }
        ready = false;
        post(0, l -> l.onInterstitialAdShow(placementId));
        post(SHOW_MS, l -> l.onInterstitialAdClosed(placementId));
    }

    /** An event for the listener of the time it runs, if any. */
    private void post(long delayMs, Consumer<WindNewInterstitialAdListener> event) {
        WindAds.post(delayMs, () -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "new interstitial " + request.placementId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "new interstitial " + request.placementId + " loss " + info);
    }
}
