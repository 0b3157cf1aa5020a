package com.hj.ks;

import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * Holds the play options the com.kwad reward adapters show their videos with.
 */
public class HjKsManager {

    private static final HjKsManager instance = new HjKsManager();

    public KsVideoPlayConfig rewardVideoConfig = new KsVideoPlayConfig.Builder().build();

    public static HjKsManager getInstance() {
        return instance;
    }
}
