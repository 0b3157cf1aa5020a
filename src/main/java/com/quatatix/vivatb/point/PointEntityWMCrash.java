/*
 * Crash-report version of PointEntityWMCommon. It gives the same app id, device context, version
 * string and blacklist check, but extends PointEntityCrash. Two static factories build ready-made
 * crash entries. They differ only in ac_type: "402" for WindCrash and "670" for NDKCrash. Both set
 * the CRASH category and stamp the entry with the current wall-clock time.
 */
package com.quatatix.vivatb.point;

import com.quatatix.vivacn.common.mta.DeviceContext;
import com.quatatix.vivacn.common.mta.PointEntityCrash;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.utils.DeviceContextProvider;

public class PointEntityWMCrash extends PointEntityCrash {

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
        // Must stay equal to the literal in PointEntityWMCommon.
        return "4.8.81";
    }


    @Override
    public boolean isAcTypeBlock() {
        if (!LogSwitch.isLogEnabled()) {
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


    /**
     * Gives a new entry with ac_type "402" for the given message; nothing checks the message, so
     * null is stored as is.
     */
    public static PointEntityWMCrash WindCrash(String message) {
        final PointEntityWMCrash pointEntityWMCrash = new PointEntityWMCrash();
        pointEntityWMCrash.setAc_type("402");
        pointEntityWMCrash.setCategory(PointCategory.CRASH);
        // Records when the entry is built, not when the crash happened, so a crash reported later
        // is stamped late.
        pointEntityWMCrash.setCrashTime(System.currentTimeMillis());
        pointEntityWMCrash.setCrashMessage(message);
        return pointEntityWMCrash;
    }

    public static PointEntityWMCrash NDKCrash(String message) {
        final PointEntityWMCrash pointEntityWMCrash = new PointEntityWMCrash();
        // "670" is the only field that sets this apart from WindCrash.
        pointEntityWMCrash.setAc_type("670");
        pointEntityWMCrash.setCategory(PointCategory.CRASH);
        pointEntityWMCrash.setCrashTime(System.currentTimeMillis());
        pointEntityWMCrash.setCrashMessage(message);
        return pointEntityWMCrash;
    }


}
