/*
 * Keeps each slot-state value in a private field that its setter overwrites and its getter
 * returns, with no checks. Fields start at Java defaults (0 or null) except userTag and userExtra,
 * which start as empty strings. getInteractionType and isReady read no field and return fixed
 * values, so no setter can change what they say.
 */
package com.lorradex.slot;

import org.json.JSONObject;

// The state a slot starts with: what its setters are given, and nothing else.
public class DefaultSlotState implements SlotState {
    private int adSlotOrientation;
    /**
     * Stored by reference, so later changes to the JSONObject the caller passed show through
     * getExtraJson.
     */
    private JSONObject extraJson;
    /**
     * Null until setUserId is called.
     */
    private String userData;
    /**
     * Starts as "" so getUserTag returns a non-null value until setUserTag is given null.
     */
    private String userTag = "";
    private int directDownload;
    private int downloadType;
    private int downloadMode;
    /**
     * Reads 0 until setCacheStatusState is called.
     */
    private int cacheStatusState;
    /**
     * Starts as "" for the same reason as userTag.
     */
    private String userExtra = "";

    @Override
    public void setAdSlotOrientation(int adSlotOrientation) {
        this.adSlotOrientation = adSlotOrientation;
    }

    // No interaction type is known before an ad answers.
    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setExtraJson(JSONObject extra) {
        this.extraJson = extra;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    // The user id is the user data that getUserData reads.
    @Override
    public void setUserId(String userId) {
        this.userData = userId;
    }

    @Override
    public String getUserData() {
        return userData;
    }

    @Override
    public String getUserTag() {
        return userTag;
    }

    @Override
    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    @Override
    public void setDirectDownload(int directDownload) {
        this.directDownload = directDownload;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public int getDownloadMode() {
        return downloadMode;
    }

    @Override
    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    @Override
    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    @Override
    public int getCacheStatusState() {
        return cacheStatusState;
    }

    @Override
    public int getAdSlotOrientation() {
        return adSlotOrientation;
    }

    @Override
    public void setCacheStatusState(int cacheStatusState) {
        this.cacheStatusState = cacheStatusState;
    }

    @Override
    public String getUserExtra() {
        return userExtra;
    }

    @Override
    public void setUserExtra(String userExtra) {
        this.userExtra = userExtra;
    }

    // A default state has no ad loaded for it.
    @Override
    public boolean isReady() {
        return false;
    }
}
