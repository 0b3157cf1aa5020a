/*
 * Carries the parameters of one ad load: placement, user, option map, ad count, ad type, load ids
 * and per-load cheat-check flags. Constructors copy the caller's options into the request's own
 * map instead of keeping the caller's reference. adType is 1 after the no-argument and
 * three-argument constructors. The constructor that takes adCount leaves adType at the int default
 * of 0.
 */
package com.quatatix.vivatb;

import java.util.HashMap;
import java.util.Map;

public class WindMillAdRequest {
    private String placementId = "";
    private String userId = "";
    private Map<String, Object> options = new HashMap<>();
    private int adCount;
    public boolean isLoadToOut =false;
    private String loadId;
    public boolean isRefreshRequest = false;
    public String rewardSign= "";
    protected int adType;
    public HashMap<String, Boolean> checkCheatMap = new HashMap<>();
    public String orginLoadId="";

    public int getAdCount() {
        return adCount;
    }

    public int getAdType() {
        return adType;
    }

    public String getLoadId() {
        return loadId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRefreshRequest() {
        return isRefreshRequest;
    }

    /**
     * True only when the load id has a true flag and adType is 1; for example, with adType 0 a
     * flagged load id still gives false.
     */
    public boolean ischeckCheat(String loadId) {
        if (checkCheatMap != null && checkCheatMap.containsKey(loadId) && checkCheatMap.get(loadId) && getAdType() == 1) {
            return true;
        }
        return false;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    /**
     * Merges the given entries into the existing map, with new values replacing old ones under the
     * same key; the map is never replaced.
     */
    public void setOptions(Map<String, Object> options) {
        if (this.options != null) {
            this.options.putAll(options);
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRefreshRequest(boolean refreshRequest) {
        isRefreshRequest = refreshRequest;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public WindMillAdRequest() {
        adType = 1;
    }

    /**
     * adType is not set here, so it stays 0 unless changed later.
     */
    public WindMillAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        if (options != null) this.options.putAll(options);
        this.adCount = adCount;
    }

    public WindMillAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        if (options != null) this.options.putAll(options);
        adType = 1;
    }

    public WindMillAdRequest(String placementId, String userId, Map<String, Object> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        if (options != null) this.options.putAll(options);
        this.adType = adType;
    }
}
