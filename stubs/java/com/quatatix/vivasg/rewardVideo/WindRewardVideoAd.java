/*
 * Stand-in for the vivasg ad SDK's reward video (outside code). A load answers on the main looper,
 * data then cache, with one ad priced at the placement id's last three digits (an eCPM in fen); it
 * fails before the SDK has started or for a placement id that is not a positive number. A show
 * plays the SDK's events: play start, then once the video's time (VIDEO_MS) is up rewarded, play
 * end and closed; the ad can be shown once.
 */
package com.quatatix.vivasg.rewardVideo;

import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.WindAds;

import java.util.HashMap;
import java.util.function.Consumer;

public final class WindRewardVideoAd {

    static final long VIDEO_MS = 5000;

    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private String ecpm;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String placementId = request.placementId;
        post(0, l -> {
            String error = WindAds.loadError(placementId);
            if (error != null) {
                l.onRewardAdLoadError(new WindAdError(600100, error), placementId);
                return;
            }
            ecpm = WindAds.ecpm(placementId);
            l.onRewardAdPreLoadSuccess(placementId);
            ready = true;
            l.onRewardAdLoadSuccess(placementId);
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
            post(0, l -> l.onRewardAdPlayError(new WindAdError(600101, "ad not ready"), placementId));
            return;
        }
        ready = false;
        post(0, l -> l.onRewardAdPlayStart(placementId));
        post(VIDEO_MS, l -> {
            l.onRewardAdRewarded(new WindRewardInfo(), placementId);
            l.onRewardAdPlayEnd(placementId);
            l.onRewardAdClosed(placementId);
        });
    }

    /** An event for the listener of the time it runs, if any. */
    private void post(long delayMs, Consumer<WindRewardVideoAdListener> event) {
        WindAds.post(delayMs, () -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
