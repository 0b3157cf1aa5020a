/*
 * Wraps an ad slot as two delegates: primary, a ValueSetSlotInfo built from a slot type and a
 * value set, answers the SlotInfo getters, and fallback answers the SlotState accessors that can
 * change over time. Every delegating method returns a fixed default (0, false, "", null, or -1 for
 * position) when its delegate is null, which only happens after copying from null. An optional
 * config, attached with setConfig, overrides the ad count and backs the getConfig accessors. Both
 * constructors go through init; resetPrimary later swaps the value set while keeping the slot
 * type.
 */
package com.lorradex.slot;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@com.lorradex.annotation.Meta(values = {0, 1, 1360, 13})
public class SlotWrapper implements SlotInfo, SlotState {
    // Replaced as a whole by init and resetPrimary; nothing else in this class reassigns it.
    public SlotInfo primary;

    // The copy constructor reads this to hand the same state object to the new wrapper.
    public SlotState getFallback() {
        return fallback;
    }

    // May be the same object in several wrappers made by the copy constructor, so a setter called
    // through one wrapper is seen by the others.
    public SlotState fallback;

    // Null until setConfig is called; while null, getAdCount falls back to primary and every
    // getConfig accessor returns its default.
    public com.lorradex.config.SlotConfig config;

    // Set by both constructors but not read anywhere else in this class except getKey.
    public String key;


    public SlotWrapper(int slot, PluginValueSet valueSet, String key) {
        // No state is passed here, so init installs a new default state.
        init(slot, valueSet,null);
        // Assigned after init because init sets only primary and fallback.
        this.key = key;
    }

    public SlotWrapper(SlotWrapper another) {
        if (another != null) {
            // Rebuilding the values through the builder gives the copy its own value set, so later
            // edits to either wrapper's values stay separate. The other's state is passed on and
            // init keeps it, so the copy shares the original's state. Config and the
            // enabled flag are not copied, and a null argument leaves primary, fallback and key
            // null, so every delegate below returns its default.
            this.init(another.getSlotType(), com.lorradex.values.ValueSetBuilder.from(another.getValues()).build(),another.getFallback());
            key = another.getKey();
        }
    }


    // The passed state is reused; a fresh default state is created only when none is passed.
    private void init(int slot, PluginValueSet valueSet,SlotState fallback) {
        // A new ValueSetSlotInfo is built on every call, so the wrapper never keeps an earlier
        // primary.
        primary = new ValueSetSlotInfo(slot, valueSet);
        this.fallback = fallback != null ? fallback : new DefaultSlotState();
    }

    public String getKey() {
        return key;
    }


    @Override
    public void setAdSlotOrientation(int adSlotOrientation) {
        if (fallback != null) {
            fallback.setAdSlotOrientation(adSlotOrientation);
        }
    }

    @Override
    public int getInteractionType() {
        if (fallback != null) {
            return fallback.getInteractionType();
        }
        return 0;
    }

    @Override
    public void setExtraJson(JSONObject extra) {
        if (fallback != null) {
            fallback.setExtraJson(extra);
        }
    }

    @Override
    public JSONObject getExtraJson() {
        if (fallback != null) {
            return fallback.getExtraJson();
        }
        return null;
    }

    @Override
    public void setUserId(String userId) {
        if (fallback != null) {
            fallback.setUserId(userId);
        }
    }

    @Override
    public String getUserData() {
        if (fallback != null) {
            return fallback.getUserData();
        }
        return null;
    }




    @Override
    public float getExpressWidth() {
        if (primary != null) {
            return primary.getExpressWidth();
        }
        return 0;
    }

    @Override
    public float getExpressHeight() {
        if (primary != null) {
            return primary.getExpressHeight();
        }
        return 0;
    }

    @Override
    public boolean isAutoPlay() {
        if (primary != null) {
            return primary.isAutoPlay();
        }
        return false;
    }

    @Override
    public void setPosition(int value) {
        if (primary != null) {
            primary.setPosition(value);
        }
    }

    // Returns -1 rather than 0 as the no-delegate default for position.
    @Override
    public int getPosition() {
        if (primary != null) {
            return primary.getPosition();
        }
        return -1;
    }

    @Override
    public boolean isMuted() {
        if (primary != null) {
            return primary.isMuted();
        }
        return false;
    }

    @Override
    public void setExtraFlag(int extraFlag) {
        if (primary != null) {
            primary.setExtraFlag(extraFlag);
        }
    }

    @Override
    public com.lorradex.data.SlotData getSlotData() {
        if (primary != null) {
            return primary.getSlotData();
        }
        return null;
    }

    @Override
    public int getSlotType() {
        if (primary != null) {
            return primary.getSlotType();
        }
        return 0;
    }

    @Override
    public String getCodeId() {
        if (primary != null) {
            return primary.getCodeId();
        }
        return "";
    }

    @Override
    public void setMuteListenerImpl(String muteListenerImpl) {
        if (primary != null) {
            primary.setMuteListenerImpl(muteListenerImpl);
        }
    }

    @Override
    public String getMediaExtra() {
        if (primary != null) {
            return primary.getMediaExtra();
        }
        return "";
    }

    @Override
    public int getImageWidth() {
        if (primary != null) {
            return primary.getImageWidth();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        if (primary != null) {
            return primary.getImageHeight();
        }
        return 0;
    }

    // Only slot types 5 and 9 use a configured count, limited to the range 1..3.
    @Override
    public int getAdCount() {
        // For any slot type other than 5 or 9 the answer is 1, whatever config or primary say;
        // getSlotType is read twice but returns the same value.
        int slot = getSlotType();
        if (5 != slot && 9 != getSlotType()) {
            return 1;
        }
        int count;
        // A null config counts as 0, which sends the lookup on to primary.
        if (config != null) {
            count = config.getAdCount();
        } else {
            count = 0;
        }
        // Only exactly 0 is treated as unset; a negative config count skips primary and ends up as
        // 1 below.
        if (count == 0) {
            if (primary != null) {
                count = primary.getAdCount();
            }
        }
        // Worked cases for slot type 5: config 0 and primary 7 gives 3; config 2 gives 2; config 0
        // and primary 0 gives 1; config -4 gives 1.
        if (count > 0) {
            if (count >= 3) {
                count = 3;
            }
        } else {
            count = 1;
        }
        return count;
    }

    @Override
    public boolean isExpress() {
        if (primary != null) {
            return primary.isExpress();
        }
        return false;
    }

    @Override
    public String getBidAdm() {
        if (primary != null) {
            return primary.getBidAdm();
        }
        return "";
    }

    @Override
    public int getRewardAmount() {
        if (primary != null) {
            return primary.getRewardAmount();
        }
        return 0;
    }

    @Override
    public String getRewardName() {
        if (primary != null) {
            return primary.getRewardName();
        }
        return "";
    }

    @Override
    public String getAdId() {
        if (primary != null) {
            return primary.getAdId();
        }
        return "";
    }

    @Override
    public int getNativeAdType() {
        if (primary != null) {
            return primary.getNativeAdType();
        }
        return 0;
    }

    @Override
    public boolean isSupportDeepLink() {
        if (primary != null) {
            return primary.isSupportDeepLink();
        }
        return false;
    }

    @Override
    public String getLinkId() {
        if (primary != null) {
            return primary.getLinkId();
        }
        return "";
    }

    @Override
    public boolean isPreload() {
        if (primary != null) {
            return primary.isPreload();
        }
        return false;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        if (primary != null) {
            return primary.getExtraInfo();
        }
        // A new empty map is made on each call, so anything put into it is not kept by the
        // wrapper.
        return new ConcurrentHashMap<>();
    }

    @Override
    public SparseArray<Object> getValues() {
        if (primary != null) {
            return primary.getValues();
        }
        // With no primary the values come from the builder's DEFAULT set, so the copy constructor
        // still has a value set to rebuild from.
        return com.lorradex.values.ValueSetBuilder.DEFAULT.sparseArray();
    }

    @Override
    public Map<String, Object> getRequestExtra() {
        if (primary != null) {
            return primary.getRequestExtra();
        }
        // Unlike getExtraInfo, this default is null, so callers must check for it.
        return null;
    }

    public void setConfig(com.lorradex.config.SlotConfig config) {
        this.config = config;
    }

    public com.lorradex.config.SlotConfig getConfig() {
        return config;
    }

    @Override
    public String getCustomData() {
        if (primary != null) {
            return primary.getCustomData();
        }
        return null;
    }

    @Override
    public boolean isRenderControl() {
        if (primary != null) {
            return primary.isRenderControl();
        }
        return false;
    }

    // Each getConfig accessor below reads one field of config and returns 0 or "" when no config
    // is attached.
    public long getConfigLong() {
        if (config != null) {
            // The long value comes from the config's timestamp.
            return config.getTimestamp();
        }
        return 0;
    }

    public String getConfigString() {
        if (config != null) {
            // The string value comes from the config's request id.
            return config.getRequestId();
        }
        return "";
    }

    public double getConfigDouble() {
        if (config != null) {
            // The double value comes from the config's price.
            return config.getPrice();
        }
        return 0;
    }

    public int getConfigPriority() {
        if (config != null) {
            return config.getPriority();
        }
        return 0;
    }

    public int getConfigLevel() {
        if (config != null) {
            return config.getLevel();
        }
        return 0;
    }

    public String getConfigSource() {
        if (config != null) {
            return config.getSource();
        }
        return "";
    }

    public int getConfigStyle() {
        if (config != null) {
            return config.getStyle();
        }
        return 0;
    }

    public String getConfigToken() {
        if (config != null) {
            return config.getToken();
        }
        return "";
    }

    public String getConfigTag() {
        if (config != null) {
            return config.getTag();
        }
        return "";
    }

    public int getConfigMode() {
        if (config != null) {
            return config.getMode();
        }
        return 0;
    }

    @Override
    public String getUserTag() {
        if (fallback != null) {
            return fallback.getUserTag();
        }
        return "";
    }

    // The parameter is passed on as the user tag despite its name.
    @Override
    public void setUserTag(String userId) {
        if (fallback != null) {
            fallback.setUserTag(userId);
        }
    }

    @Override
    public void setDirectDownload(int directDownload) {
        if (fallback != null) {
            fallback.setDirectDownload(directDownload);
        }
    }

    @Override
    public int getDownloadType() {
        if (fallback != null) {
            return fallback.getDownloadType();
        }
        return 0;
    }

    @Override
    public int getDownloadMode() {
        if (fallback != null) {
            return fallback.getDownloadMode();
        }
        return 0;
    }

    @Override
    public void setDownloadType(int downloadType) {
        if (fallback != null) {
            fallback.setDownloadType(downloadType);
        }
    }

    // The parameter is passed on as the download mode despite its name.
    @Override
    public void setDownloadMode(int downloadType) {
        if (fallback != null) {
            fallback.setDownloadMode(downloadType);
        }
    }

    @Override
    public int getCacheStatusState() {
        if (fallback != null) {
            return fallback.getCacheStatusState();
        }
        return 0;
    }

    @Override
    public int getAdSlotOrientation() {
        if (fallback != null) {
            return fallback.getAdSlotOrientation();
        }
        return 0;
    }

    @Override
    public void setCacheStatusState(int cacheStatusState) {
        if (fallback != null) {
            fallback.setCacheStatusState(cacheStatusState);
        }
    }

    @Override
    public String getUserExtra() {
        if (fallback != null) {
            return fallback.getUserExtra();
        }
        return "";
    }

    // The parameter is passed on as the user extra value despite its name.
    @Override
    public void setUserExtra(String userId) {
        if (fallback != null) {
            fallback.setUserExtra(userId);
        }
    }

    @Override
    public boolean isReady() {
        if (fallback != null) {
            return fallback.isReady();
        }
        return false;
    }

    // True only when the slot type is 1, 5, 7 or 10 and the extra info maps "use_share_cache" to a
    // Boolean true; for example slot 9 with true gives false, and slot 5 with the string "true"
    // gives false because it is not a Boolean.
    public boolean isShareCacheEnabled() {
        int slot = getSlotType();
        Map<String, Object> map = getExtraInfo();
        // Primary's map can be null even though the no-primary default is an empty map.
        if (map == null) {
            return false;
        }
        Object value = map.get("use_share_cache");
        // A missing key yields null, which fails this check and returns false.
        if (value instanceof Boolean) {
            if ((slot == 1 || slot == 5 || slot == 10 || slot == 7) && (Boolean) value) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    // Leaves fallback, config, key and the enabled flag as they are, so only the slot description
    // changes.
    public void resetPrimary(PluginValueSet valueSet) {
        // Does nothing when there is no primary, which keeps a wrapper copied from null without a
        // delegate, and ignores a null value set.
        if (primary == null || valueSet == null) {
            return;
        }
        // getSlotType is evaluated from the old primary before the field is overwritten, so the
        // slot type carries over.
        primary = new ValueSetSlotInfo(getSlotType(), valueSet);
    }


    // Starts false; only isEnabled and setEnabled touch it, and nothing in this class acts on its
    // value.
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
