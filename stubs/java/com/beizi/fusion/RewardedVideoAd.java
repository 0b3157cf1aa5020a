/*
 * Stand-in for the Beizi ad SDK's rewarded video (outside code): a load answers one ad for the
 * placement asked, carrying its eCPM (BeiZis.price); a show plays the events in the SDK's order
 * (shown, then after the video rewarded, complete, closed), posted on the main looper, or a play
 * error when the activity is gone; the ad can be shown once.
 */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class RewardedVideoAd extends BeiziAd {

    private final RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId, RewardedVideoAdListener listener, long timeoutMs, int adType) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> {
            listener.onRewardedVideoAdLoaded();
            listener.onRewardedVideoCacheSuccess();
        }, listener::onRewardedVideoAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        loaded = false;
        if (activity == null || activity.isFinishing()) {
            BeiZis.post(0, listener::onRewardedVideoPlayError);
            return;
        }
        BeiZis.post(0, listener::onRewardedVideoAdShown);
        BeiZis.post(BeiZis.VIDEO_MS, () -> {
            listener.onRewarded();
            listener.onRewardedVideoComplete();
            listener.onRewardedVideoAdClosed();
        });
    }

    public void destroy() {
        loaded = false;
    }
}
