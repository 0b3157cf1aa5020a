package com.quatatix.vivatb.base;

import com.quatatix.vivatb.custom.WMAdBaseAdapter;
import com.quatatix.vivatb.strategy.AdStrategy;

import java.util.Map;

/**
 * Where a network adapter reports the load, bid and play events of its ad source: the
 * controller that created it.
 */
public interface WMAdConnector {

    void adapterDidLoadBiddingPriceSuccess(WMAdBaseAdapter adapter, AdStrategy strategy, String price);

    void adapterDidLoadAdReady(WMAdBaseAdapter adapter, AdStrategy strategy);

    void adapterDidLoadAdSuccessAd(WMAdBaseAdapter adapter, AdStrategy strategy);

    void adapterDidFailToLoadAd(WMAdBaseAdapter adapter, AdStrategy strategy, WMAdapterError error);

    void adapterDidStartPlayingAd(WMAdBaseAdapter adapter, AdStrategy strategy, Map<String, ?> options);

    void adapterDidAdClick(WMAdBaseAdapter adapter, AdStrategy strategy, Map<String, ?> options);

    void adapterDidAdClickDownload(WMAdBaseAdapter adapter, AdStrategy strategy);

    /**
     * A native ad opened its landing page; nothing is reported for it unless a controller does.
     */
    default void adapterDidShowLangPageAd(WMAdBaseAdapter adapter, AdStrategy strategy, Map<String, ?> options) {
    }

    void adapterDidPlayEndAd(WMAdBaseAdapter adapter, AdStrategy strategy);

    void adapterDidSkipAd(WMAdBaseAdapter adapter, AdStrategy strategy);

    void adapterDidRewardAd(WMAdBaseAdapter adapter, AdStrategy strategy, boolean reward);

    void adapterDidCloseAd(WMAdBaseAdapter adapter, AdStrategy strategy);

    void adapterDidFailToPlayingAd(WMAdBaseAdapter adapter, AdStrategy strategy, WMAdapterError error);
}
