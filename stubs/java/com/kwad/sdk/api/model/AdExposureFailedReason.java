/*
 * Stand-in for the Kuaishou ad SDK's report of why its ad lost the auction (outside code): who won
 * and at what price.
 */
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {

    private int adnType;
    private String adnName;
    private int isShow;
    private int isClick;
    private String adUserName;
    private String adTitle;
    private int winEcpm;

    public void setAdnType(int adnType) {
        this.adnType = adnType;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setAdUserName(String adUserName) {
        this.adUserName = adUserName;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setWinEcpm(int winEcpm) {
        this.winEcpm = winEcpm;
    }

    @Override
    public String toString() {
        return "AdExposureFailedReason{adnType=" + adnType + ", adnName=" + adnName + ", isShow=" + isShow + ", isClick=" + isClick
                + ", adUserName=" + adUserName + ", adTitle=" + adTitle + ", winEcpm=" + winEcpm + "}";
    }
}
