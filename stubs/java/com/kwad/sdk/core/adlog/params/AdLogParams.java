/* Stand-in for the com.kwad SDK's ad-log parameters (outside code): what a report carries besides the ad. */
package com.kwad.sdk.core.adlog.params;

public class AdLogParams {
    public int slideStyle;
    public int slideDistance;
    public String triggerInfo;
    public double shakeForce;
    public int actionType;

    public void setSlideStyle(int slideStyle) {
        this.slideStyle = slideStyle;
    }

    public void setSlideDistance(int slideDistance) {
        this.slideDistance = slideDistance;
    }

    public void setTriggerInfo(String triggerInfo) {
        this.triggerInfo = triggerInfo;
    }

    public void setShakeForce(double shakeForce) {
        this.shakeForce = shakeForce;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
