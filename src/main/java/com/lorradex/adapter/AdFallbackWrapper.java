/*
 * Adapts an AppInfoSource to the AppInfo interface by forwarding each getter to the wrapped
 * source. Without a source, the string getters return null and getVersionCode returns 0. getName
 * is the only getter with its own logic: it chooses between the source's display name and its
 * plain name.
 */
package com.lorradex.adapter;

import android.text.TextUtils;

@com.lorradex.meta.ClassMarker(value = {0, 1, 597, 20})
public class AdFallbackWrapper implements com.lorradex.adinfo.AppInfo {
    // This field is public and mutable, and every getter reads it again, so reassigning it changes
    // what all later calls return.
    public com.lorradex.adsource.AppInfoSource source;

    public AdFallbackWrapper(com.lorradex.adsource.AppInfoSource source) {
        this.source = source;
    }

    @Override // com.lorradex.adinfo.AppInfo
    public String getId() {
        // Copying the field to a local lets the null check and the forwarded call use the same
        // reference.
        com.lorradex.adsource.AppInfoSource source = this.source;
        if (source != null) {
            return source.getId();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AppInfo
    public String getName() {
        com.lorradex.adsource.AppInfoSource source = this.source;
        if (source != null) {
            // Prefer the display name, fall back to the plain name when it is empty
            if (TextUtils.isEmpty(source.getDisplayName())) {
                // TextUtils.isEmpty treats both null and "" as empty. The plain name is then
                // returned unchecked, so it may itself be null or empty.
                return this.source.getName();
            }
            return this.source.getDisplayName();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AppInfo
    public String getIconUrl() {
        com.lorradex.adsource.AppInfoSource source = this.source;
        if (source != null) {
            return source.getIconUrl();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AppInfo
    public int getVersionCode() {
        com.lorradex.adsource.AppInfoSource source = this.source;
        if (source != null) {
            return source.getVersionCode();
        }
        // The return type is a primitive int, so 0 takes the place of null when there is no
        // source.
        return 0;
    }

    @Override // com.lorradex.adinfo.AppInfo
    public String getVersionName() {
        com.lorradex.adsource.AppInfoSource source = this.source;
        if (source != null) {
            return source.getVersionName();
        }
        return null;
    }
}
