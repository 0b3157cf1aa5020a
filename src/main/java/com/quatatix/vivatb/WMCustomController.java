package com.quatatix.vivatb;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

/**
 * The app's privacy controller, given through WMAdConfig: what the SDK may read from the device.
 * An app overrides what it wants to restrict or supply itself.
 */
public abstract class WMCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    /**
     * A location the app supplies itself, or null.
     */
    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    /**
     * What the app supplies itself in place of the device's own: null where it supplies nothing.
     */
    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public List<PackageInfo> getInstalledPackages() {
        return null;
    }
}
