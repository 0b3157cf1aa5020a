/*
 * Fills in the common point fields from the SDK at the moment each one is asked for. The app id
 * comes from the shared ad instance, the device context from its provider, and the version from
 * WindMillAd. It also decides whether points of a given ac type are blocked.
 */
package com.quatatix.vivatb.point;

import com.quatatix.vivacn.common.mta.DeviceContext;
import com.quatatix.vivacn.common.mta.PointEntityCommon;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.utils.DeviceContextProvider;

/**
 * Base of the SDK's ad points: the app, the device and the SDK version, plus the ad's event type,
 * ad type and placement.
 */
public class PointEntityWind extends PointEntityCommon {

    private String event_type;
    private String adtype;
    private String placement_id;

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
        return WindMillAd.getVersion();
    }

    @Override
    public boolean isAcTypeBlock() {
        // Blocks every point while logging is off. Otherwise, only ac types listed in the config's
        // log black list are blocked.
        return !LogSwitch.isLogEnabled() || WMSdkConfig.sharedInstance().getLogBlackList().contains(Integer.valueOf(getAc_type()));
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setPlacement_id(String placement_id) {
        this.placement_id = placement_id;
    }
}
