// Stand-in for the vivasg SDK's settings (com.quatatix.vivask): the log URL that tracking points are
// sent to, set by the host, and whether the app may read the device location.
package com.quatatix.vivask.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quatatix.vivask.SdkCore;

public final class SdkSettings {

    private static final SdkSettings instance = new SdkSettings();

    private volatile String logUrl;

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return instance;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    /** Denied while the app holds neither location permission. */
    public boolean isLocationDenied() {
        Context context = SdkCore.getContext();
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
}
