package com.lorradex.adsource;

// An app as a network hands it in, with the name to show when it has one.
public interface AppInfoSource extends com.lorradex.adinfo.AppInfo {
    String getDisplayName();
}
