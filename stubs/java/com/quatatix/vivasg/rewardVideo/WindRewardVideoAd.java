/*
 * Stand-in for the vivasg ad SDK's reward video (outside code). A load answers on the main looper,
 * data then cache, with one ad priced at the placement id's last three digits (an eCPM in fen); it
 * fails before the SDK has started or for a placement id that is not a positive number
 * (WindStandInAd). A show plays the SDK's events: play start, then once the video's time (VIDEO_MS)
 * is up rewarded, play end and closed; the ad can be shown once.
 */
package com.quatatix.vivasg.rewardVideo;

import com.quatatix.vivasg.WindStandInAd;

import java.util.HashMap;

public final class WindRewardVideoAd extends WindStandInAd<WindRewardVideoAdListener> {

    static final long VIDEO_MS = 5000;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request.placementId);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load((l, error) -> l.onRewardAdLoadError(error, placementId),
                l -> l.onRewardAdPreLoadSuccess(placementId), l -> l.onRewardAdLoadSuccess(placementId));
    }

    public void show(HashMap<String, String> options) {
        if (!take((l, error) -> l.onRewardAdPlayError(error, placementId))) {
            return;
        }
        post(0, l -> l.onRewardAdPlayStart(placementId));
        post(VIDEO_MS, l -> {
            l.onRewardAdRewarded(new WindRewardInfo(), placementId);
            l.onRewardAdPlayEnd(placementId);
            l.onRewardAdClosed(placementId);
        });
    }
}
