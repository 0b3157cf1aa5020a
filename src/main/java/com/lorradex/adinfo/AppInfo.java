package com.lorradex.adinfo;

// What the ad layer reads of the app an ad promotes.
public interface AppInfo {
    String getId();

    String getName();

    String getIconUrl();

    int getVersionCode();

    String getVersionName();
}
