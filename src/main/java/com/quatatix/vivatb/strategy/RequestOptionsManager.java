package com.quatatix.vivatb.strategy;

import java.util.Map;

/**
 * Extra options sent with every strategy request (the app's custom info, WindMillAd.initCustomMap)
 * and the slot group of each placement (WindMillAd.initPlacementCustomMap).
 */
public class RequestOptionsManager {

    private static final RequestOptionsManager instance = new RequestOptionsManager();

    public static RequestOptionsManager getInstance() {
        return instance;
    }

    public Map<String, String> getExtOptions() {
        return StrategyManager.getInstance().getCustomInfoMap();
    }

    public Map<String, String> getSlotGroup(String placementId) {
        return StrategyManager.getInstance().getPlacementCustomMap(placementId);
    }
}
