/*
 * Part of the vivasg ad SDK stand-ins (outside code), not a class of the SDK: what its new
 * interstitial and reward video share. A load answers on the main looper, data then cache, with
 * one ad priced at the placement id's last three digits (an eCPM in fen); it fails before the SDK
 * has started or for a placement id that is not a positive number. An ad is shown once; each event
 * goes to the listener of the time it runs, if any.
 */
package com.quatatix.vivasg;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public abstract class WindStandInAd<L> {

    protected final String placementId;
    protected L listener;
    private String ecpm;
    private boolean ready;

    protected WindStandInAd(String placementId) {
        this.placementId = placementId;
    }

    /** Loads the ad: the error, or the data (preloaded) then the cache (loaded) event. */
    protected void load(BiConsumer<L, WindAdError> failed, Consumer<L> preloaded, Consumer<L> loaded) {
        post(0, l -> {
            String error = WindAds.loadError(placementId);
            if (error != null) {
                failed.accept(l, new WindAdError(600100, error));
                return;
            }
            ecpm = WindAds.ecpm(placementId);
            preloaded.accept(l);
            ready = true;
            loaded.accept(l);
        });
    }

    /** Takes the ready ad for a show; without one, the show's error event and false. */
    protected boolean take(BiConsumer<L, WindAdError> notReady) {
        if (!ready) {
            post(0, l -> notReady.accept(l, new WindAdError(600101, "ad not ready")));
            return false;
        }
        ready = false;
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return ecpm;
    }

    /** An event for the listener of the time it runs, if any. */
    protected void post(long delayMs, Consumer<L> event) {
        WindAds.post(delayMs, () -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
