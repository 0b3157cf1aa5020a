/*
 * Declares paired getters and setters for a slot's orientation, extra JSON, user fields, download
 * settings and cache status, plus getInteractionType and isReady with no setter. setUserId pairs
 * with getUserData; setDirectDownload has no getter.
 */
package com.lorradex.slot;

import org.json.JSONObject;

// What the slot layer keeps about a slot while it is requested.
public interface SlotState {
    void setAdSlotOrientation(int adSlotOrientation);

    int getInteractionType();

    void setExtraJson(JSONObject extra);

    JSONObject getExtraJson();

    void setUserId(String userId);

    String getUserData();

    String getUserTag();

    void setUserTag(String userTag);

    void setDirectDownload(int directDownload);

    int getDownloadType();

    int getDownloadMode();

    void setDownloadType(int downloadType);

    void setDownloadMode(int downloadMode);

    int getCacheStatusState();

    int getAdSlotOrientation();

    void setCacheStatusState(int cacheStatusState);

    String getUserExtra();

    void setUserExtra(String userExtra);

    boolean isReady();
}
