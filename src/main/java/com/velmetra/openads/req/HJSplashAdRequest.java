/*
 * Splash request whose placement, user and options are fixed at construction, while the auto-hide
 * flag, app title and description are mutable extras set afterwards.
 */
package com.velmetra.openads.req;

import java.util.Map;

public class HJSplashAdRequest extends HJAdRequest {

    /**
     * False by default; only setDisableAutoHideAd changes it.
     */
    private boolean disableAutoHideAd;
    /**
     * Null until set, like appDesc; nothing here fills in a default.
     */
    private String appTitle;
    private String appDesc;

    public HJSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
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
