/*
 * Fills in the values a PointEntityCommon tracking entry must report: the app id from the shared
 * WindMillAd instance, the device context from DeviceContextProvider and a fixed SDK version
 * string. It also holds a scene id and description, which stay null until their setters are
 * called. isAcTypeBlock decides, on each check, whether the entry is suppressed.
 */
package com.quatatix.vivatb.point;

import com.quatatix.vivacn.common.mta.DeviceContext;
import com.quatatix.vivacn.common.mta.PointEntityCommon;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.utils.DeviceContextProvider;

public final class PointEntityWMCommon extends PointEntityCommon {


    private String sceneId;
    private String sceneDesc;

    @Override
    public String appId() {
        return WindMillAd.sharedAds().getAppId();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return DeviceContextProvider.getInstance().getDeviceContext();
    }

    @Override
    public String getSdkversion() {
        // Hard-coded literal, repeated in PointEntityWMCrash; both must change together or the two
        // entry types will report different versions.
        return "4.8.81";
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }


    @Override
    public boolean isAcTypeBlock() {
        if(!LogSwitch.isLogEnabled()){
            return true;
        }
        for (Integer blockAcType : WMSdkConfig.sharedInstance().getLogBlackList()) {
            if (getAc_type().equals(String.valueOf(blockAcType))) {
                WMLogUtil.e("block ac type " + getAc_type());
                return true;
            }
        }
        return false;
    }

}
