package com.velmetra.openads.req;

import java.util.Map;

public class HJSplashAdRequest {

    private final String placementId;
    private final String userId;
    private boolean disableAutoHideAd;
    private String appTitle;
    private String appDesc;
    private final Map<String, Object> options;

    public HJSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }
}
