package com.quatatix.vivatb;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

/**
 * The app's privacy controller, given through WMAdConfig: what the SDK may read from the device.
 * By default the networks read nothing the app has not allowed; an app overrides what it allows
 * or supplies itself.
 */
public abstract class WMCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    /**
     * A location the app supplies itself, or null.
     */
    public Location getLocation() {
        return null;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    /**
     * The installed apps the app supplies itself, or null.
     */
    public List<PackageInfo> getInstalledPackages() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }
}
