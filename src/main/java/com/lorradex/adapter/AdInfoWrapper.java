/*
 * Adapts an AdInfoSource to the AdInfo interface. Each getter copies the source to a local,
 * forwards the call, and returns null when the source is null (0 from getAdType). Nothing is
 * transformed or cached here, so every call goes back to the source. A null source is accepted at
 * construction; the wrapper then answers like an empty ad record.
 */
package com.lorradex.adapter;

import java.util.Map;

@com.lorradex.meta.ClassMarker(value = {0, 1, 597, 34})
public class AdInfoWrapper implements com.lorradex.adinfo.AdInfo {
    // This field is public and not final, and every getter rereads it, so replacing it redirects
    // all later calls to the new source.
    public com.lorradex.adsource.AdInfoSource source;

    // No null check is made here. Each getter handles a null source on its own.
    public AdInfoWrapper(com.lorradex.adsource.AdInfoSource source) {
        this.source = source;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public Map<String, String> getExtras() {
        // Using the local keeps the null check and the call on one object even if the field is
        // reassigned between them.
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            // The map comes straight from the source and this wrapper makes no copy of it. Null
            // can mean either that there is no source or that the source returned null.
            return source.getExtras();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getTitle() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getTitle();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDescription() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getDescription();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getIconUrl() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getIconUrl();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getAdId() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getAdId();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getRequestId() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getRequestId();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public int getAdType() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            // The type code is passed through unchanged, without any range check here.
            return source.getAdType();
        }
        // An int cannot be null, so 0 is the fallback. Callers cannot tell it apart from a source
        // that itself reports 0.
        return 0;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getProvider() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getProvider();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getPlacementId() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getPlacementId();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getAppName() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getAppName();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getPackageName() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getPackageName();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDownloadUrl() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            // The download, deep link and landing URLs are all passed through without any check or
            // rewriting in this class.
            return source.getDownloadUrl();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getDeepLink() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getDeepLink();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getLandingUrl() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getLandingUrl();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getCallToAction() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getCallToAction();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getVideoUrl() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getVideoUrl();
        }
        return null;
    }

    @Override // com.lorradex.adinfo.AdInfo
    public String getBrandName() {
        com.lorradex.adsource.AdInfoSource source = this.source;
        if (source != null) {
            return source.getBrandName();
        }
        // As with the other string getters, null here covers both a missing source and a source
        // that returned null.
        return null;
    }
}
