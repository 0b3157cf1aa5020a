package com.quatatix.vivatb.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra options sent with every strategy request, and the slot group of each placement.
 * Compile-only until the strategy job: nothing sets them yet, so both are empty.
 */
public class RequestOptionsManager {

    private static final RequestOptionsManager instance = new RequestOptionsManager();
    private final Map<String, String> extOptions = new HashMap<>();
    private final Map<String, Map<String, String>> slotGroups = new HashMap<>();

    public static RequestOptionsManager getInstance() {
        return instance;
    }

    public Map<String, String> getExtOptions() {
        return extOptions;
    }

    public Map<String, String> getSlotGroup(String placementId) {
        return slotGroups.get(placementId);
    }
}
