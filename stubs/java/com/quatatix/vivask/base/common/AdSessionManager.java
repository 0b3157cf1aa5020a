// Stand-in for the vivasg SDK's ad session (com.quatatix.vivask): the ad unit being shown and the
// number of shows per ad slot.
package com.quatatix.vivask.base.common;

import com.quatatix.vivask.base.models.BaseAdUnit;

import java.util.HashMap;
import java.util.Map;

public final class AdSessionManager {

    private static final Map<String, Integer> showCounts = new HashMap<>();

    private static BaseAdUnit currentAdUnit;

    private AdSessionManager() {
    }

    public static synchronized void setCurrentAdUnit(BaseAdUnit adUnit) {
        currentAdUnit = adUnit;
    }

    public static synchronized int getShowCount(String adslotId) {
        Integer count = showCounts.get(adslotId);
        return count == null ? 0 : count;
    }

    public static synchronized void increaseShowCount(String adslotId) {
        showCounts.put(adslotId, getShowCount(adslotId) + 1);
    }
}
