/*
 * Stand-in for the vivasg ad SDK's privacy controller (outside code): what the SDK may read from
 * the device; an app overrides what it restricts or supplies itself.
 */
package com.quatatix.vivasg;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public class WindCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public List<PackageInfo> getInstallPackageInfoList() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
