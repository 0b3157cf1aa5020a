/*
 * Implements AdInfo with no data at all: every getter returns null except getAdType, which returns
 * 0. These are the same results an AdInfoWrapper gives when built with a null source, so the two
 * can stand for an absent ad interchangeably.
 */
package com.lorradex.adapter;

import java.util.Map;

@com.lorradex.meta.ClassMarker(value = {0, 1, 597, 46})
public class NullAdInfo implements com.lorradex.adinfo.AdInfo {
    @Override // com.lorradex.adinfo.AdInfo
    public Map<String, String> getExtras() {
        // This returns null rather than an empty map, so callers must null-check before iterating
        // the extras.
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getTitle() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDescription() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getIconUrl() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getAdId() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getRequestId() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public int getAdType() {
        // An int cannot be null, so 0 is used, matching the fallback in AdInfoWrapper.getAdType.
        return 0;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getProvider() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getPlacementId() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getAppName() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getPackageName() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDownloadUrl() {
        // URL getters also give null, so any code that opens a link must handle its absence.
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDeepLink() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getLandingUrl() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getCallToAction() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getVideoUrl() {
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getBrandName() {
        // Like every string getter in this class, this returns null rather than "". That differs
        // from ImageAdItem.getImageUrl, which turns a missing value into an empty string.
        return null;
    }
}
