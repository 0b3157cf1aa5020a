/*
 * Stand-in for the Beizi ad SDK's interstitial (outside code): a load answers one ad for the
 * placement asked, carrying its eCPM (BeiZis.price); a show plays the events in the SDK's order
 * (shown, then after the video closed), posted on the main looper; the ad can be shown once.
 */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends BeiziAd {

    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId, InterstitialAdListener listener, long timeoutMs, int adType) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdLoaded, listener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        loaded = false;
        BeiZis.post(0, listener::onAdShown);
        BeiZis.post(BeiZis.VIDEO_MS, listener::onAdClosed);
    }

    public void destroy() {
        loaded = false;
    }
}
