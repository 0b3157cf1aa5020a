/*
 * Stand-in for the vivasg ad SDK's new interstitial (outside code). A load answers on the main
 * looper, data then cache, with one ad priced at the placement id's last three digits (an eCPM in
 * fen); it fails before the SDK has started or for a placement id that is not a positive number
 * (WindStandInAd). A show plays the SDK's events: shown, then closed once the ad's time (SHOW_MS)
 * is up. Bid results are only logged.
 */
package com.quatatix.vivasg.newInterstitial;

import android.util.Log;

import com.quatatix.vivasg.WindStandInAd;

import java.util.HashMap;
import java.util.Map;

public final class WindNewInterstitialAd extends WindStandInAd<WindNewInterstitialAdListener> {

    static final long SHOW_MS = 5000;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request.placementId);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load((l, error) -> l.onInterstitialAdLoadError(error, placementId),
                l -> l.onInterstitialAdPreLoadSuccess(placementId), l -> l.onInterstitialAdLoadSuccess(placementId));
    }

    public void show(HashMap<String, String> options) {
        if (!take((l, error) -> l.onInterstitialAdShowError(error, placementId))) {
            return;
        }
        post(0, l -> l.onInterstitialAdShow(placementId));
        post(SHOW_MS, l -> l.onInterstitialAdClosed(placementId));
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "new interstitial " + placementId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "new interstitial " + placementId + " loss " + info);
    }
}
