/*
 * Splash request that adds optional title and description text and a disableAutoHideAd flag to
 * WindMillAdRequest. Every constructor passes the same constant 2 as the fourth base argument.
 * WMSplashAd also calls the base request's refresh setter and sets its isLoadToOut field on each
 * load.
 */
package com.quatatix.vivatb.splash;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.Map;

/**
 * 开屏
 */
public class WMSplashAdRequest extends WindMillAdRequest {

    private String appTitle;
    private String appDesc;
    /**
     * Stays false unless a constructor taking it or the setter changes it.
     */
    private boolean disableAutoHideAd = false;


    /**
     * @param appTitle    开屏标题
     * @param appDesc     开屏描述
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options, String appTitle, String appDesc, boolean disableAutoHideAd) {
        super(placementId, userId, options, 2);
        this.appTitle = appTitle;
        this.appDesc = appDesc;
        this.disableAutoHideAd = disableAutoHideAd;

    }

    /**
     * Title and description stay null and the flag stays false.
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, 2);

    }

    /**
     * Title and description stay null until their setters are called.
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options, boolean disableAutoHideAd) {
        super(placementId, userId, options, 2);
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public String getAppDesc() {
        return this.appDesc;
    }

    public String getAppTitle() {
        return this.appTitle;
    }

    public boolean isDisableAutoHideAd() {
        return this.disableAutoHideAd;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

}
