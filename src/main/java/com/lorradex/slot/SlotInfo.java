/*
 * Declares read access to a slot request's parameters, with setters for only position, extra flag
 * and mute listener. ValueSetSlotInfo implements it over a PluginValueSet, so each getter there
 * reads one keyed value and falls back to a fixed default.
 */
package com.lorradex.slot;

import android.util.SparseArray;

import java.util.Map;

// The request parameters of an ad slot.
public interface SlotInfo {
    float getExpressWidth();

    float getExpressHeight();

    boolean isAutoPlay();

    void setPosition(int value);

    int getPosition();

    boolean isMuted();

    void setExtraFlag(int extraFlag);

    com.lorradex.data.SlotData getSlotData();

    int getSlotType();

    String getCodeId();

    void setMuteListenerImpl(String muteListenerImpl);

    String getMediaExtra();

    int getImageWidth();

    int getImageHeight();

    int getAdCount();

    boolean isExpress();

    String getBidAdm();

    int getRewardAmount();

    String getRewardName();

    String getAdId();

    int getNativeAdType();

    boolean isSupportDeepLink();

    String getLinkId();

    boolean isPreload();

    Map<String, Object> getExtraInfo();

    /**
     * In ValueSetSlotInfo this is the array the other getters read, so putting into it changes
     * their results.
     */
    SparseArray<Object> getValues();

    Map<String, Object> getRequestExtra();

    String getCustomData();

    boolean isRenderControl();
}
