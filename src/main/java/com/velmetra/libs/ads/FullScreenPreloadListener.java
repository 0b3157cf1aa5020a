package com.velmetra.libs.ads;

/**
 * Listener of a preloaded fullScreen ad: a failed load is tried again while times remain.
 */
class FullScreenPreloadListener extends InterstitialPreloadListener {

    FullScreenPreloadListener(AdPreloadManager manager, int remainingTimes) {
        super(manager, remainingTimes, "fullScreen");
    }

    @Override
    void reload(AdPreloadManager manager, int remainingTimes) {
        AdPreloadManager.loadFullScreen(manager, remainingTimes);
    }
}
