/*
 * Declares read-only accessors for one ad's text, ids, type, links and media, with no setters, so
 * each implementer decides where every value comes from; AdInfoSource extends it unchanged.
 */
package com.lorradex.adinfo;

import java.util.Map;

// What the ad layer reads of one ad.
public interface AdInfo {
    Map<String, String> getExtras();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getAdId();

    String getRequestId();

    int getAdType();

    String getProvider();

    String getPlacementId();

    String getAppName();

    String getPackageName();

    String getDownloadUrl();

    String getDeepLink();

    String getLandingUrl();

    String getCallToAction();

    String getVideoUrl();

    String getBrandName();
}
