/*
 * Part of the Beizi ad SDK stand-ins (outside code), not a class of the SDK: what its interstitial,
 * rewarded video and splash share, a load of the placement answered on the main looper with one ad
 * and its eCPM (BeiZis.price), or NO_AD, and whether the ad is loaded and not yet shown.
 */
package com.beizi.fusion;

import java.util.function.IntConsumer;

abstract class BeiziAd {

    private final String placementId;
    private int ecpm = -1;
    boolean loaded;

    BeiziAd(String placementId) {
        this.placementId = placementId;
    }

    void load(Runnable onLoaded, IntConsumer onFailed) {
        BeiZis.post(0, () -> {
            ecpm = BeiZis.price(placementId);
            loaded = ecpm >= 0;
            if (loaded) {
                onLoaded.run();
            } else {
                onFailed.accept(BeiZis.NO_AD);
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }
}
