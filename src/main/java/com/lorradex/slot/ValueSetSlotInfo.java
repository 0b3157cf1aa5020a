/*
 * Answers each SlotInfo getter by looking up a fixed int key (1 to 26) in the value set's sparse
 * array and casting what it finds to the getter's type, with a per-getter default when the key is
 * absent. The three setters put into the array from that same sparseArray() call, and getValues
 * hands that array out. Only the slot type comes from the constructor instead of the set.
 */
package com.lorradex.slot;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;

// Slot info read from a plugin request's value set, one key a value; the setters write into the
// same set. A value the set lacks reads as the default given here.
public class ValueSetSlotInfo implements SlotInfo {
    /**
     * Keys into the value set; a writer must store under these numbers, since each getter reads
     * only its own key.
     */
    public static final int EXPRESS_WIDTH = 1;
    public static final int EXPRESS_HEIGHT = 2;
    public static final int AUTO_PLAY = 3;
    public static final int POSITION = 4;
    public static final int MUTED = 5;
    public static final int EXTRA_FLAG = 6;
    public static final int SLOT_DATA = 7;
    public static final int CODE_ID = 8;
    public static final int MUTE_LISTENER_IMPL = 9;
    public static final int MEDIA_EXTRA = 10;
    public static final int IMAGE_WIDTH = 11;
    public static final int IMAGE_HEIGHT = 12;
    public static final int AD_COUNT = 13;
    public static final int EXPRESS = 14;
    public static final int BID_ADM = 15;
    public static final int REWARD_AMOUNT = 16;
    public static final int REWARD_NAME = 17;
    public static final int AD_ID = 18;
    public static final int NATIVE_AD_TYPE = 19;
    public static final int SUPPORT_DEEP_LINK = 20;
    public static final int LINK_ID = 21;
    public static final int PRELOAD = 22;
    public static final int EXTRA_INFO = 23;
    public static final int REQUEST_EXTRA = 24;
    public static final int CUSTOM_DATA = 25;
    public static final int RENDER_CONTROL = 26;

    private final int slotType;
    private final PluginValueSet valueSet;

    public ValueSetSlotInfo(int slotType, PluginValueSet valueSet) {
        this.slotType = slotType;
        this.valueSet = valueSet;
    }

    /**
     * Returns missing only when the key is absent or maps to null. The cast is unchecked here, so
     * a value of the wrong type fails at the caller: an Integer stored under EXPRESS_WIDTH throws
     * ClassCastException in getExpressWidth when it is cast to Float.
     */
    @SuppressWarnings("unchecked")
    private <T> T value(int key, T missing) {
        Object value = valueSet.sparseArray().get(key);
        return value != null ? (T) value : missing;
    }

    @Override
    public float getExpressWidth() {
        // The 0f fixes T as Float, so the stored value must be a Float, not a Double.
        return value(EXPRESS_WIDTH, 0f);
    }

    @Override
    public float getExpressHeight() {
        return value(EXPRESS_HEIGHT, 0f);
    }

    @Override
    public boolean isAutoPlay() {
        return value(AUTO_PLAY, false);
    }

    @Override
    public void setPosition(int value) {
        // The int is boxed to Integer, which is the type getPosition casts back to.
        valueSet.sparseArray().put(POSITION, value);
    }

    @Override
    public int getPosition() {
        // -1 when no position is stored, so 0 stays a real position.
        return value(POSITION, -1);
    }

    @Override
    public boolean isMuted() {
        return value(MUTED, false);
    }

    @Override
    public void setExtraFlag(int extraFlag) {
        valueSet.sparseArray().put(EXTRA_FLAG, extraFlag);
    }

    @Override
    public com.lorradex.data.SlotData getSlotData() {
        // Null when absent, so callers must check before use.
        return value(SLOT_DATA, null);
    }

    @Override
    public int getSlotType() {
        return slotType;
    }

    @Override
    public String getCodeId() {
        // "" when absent, as for every String getter here except getCustomData.
        return value(CODE_ID, "");
    }

    @Override
    public void setMuteListenerImpl(String muteListenerImpl) {
        valueSet.sparseArray().put(MUTE_LISTENER_IMPL, muteListenerImpl);
    }

    @Override
    public String getMediaExtra() {
        return value(MEDIA_EXTRA, "");
    }

    @Override
    public int getImageWidth() {
        return value(IMAGE_WIDTH, 0);
    }

    @Override
    public int getImageHeight() {
        return value(IMAGE_HEIGHT, 0);
    }

    @Override
    public int getAdCount() {
        // Defaults to 1, so a set without AD_COUNT reads as one ad rather than zero.
        return value(AD_COUNT, 1);
    }

    @Override
    public boolean isExpress() {
        return value(EXPRESS, false);
    }

    @Override
    public String getBidAdm() {
        return value(BID_ADM, "");
    }

    @Override
    public int getRewardAmount() {
        return value(REWARD_AMOUNT, 0);
    }

    @Override
    public String getRewardName() {
        return value(REWARD_NAME, "");
    }

    @Override
    public String getAdId() {
        return value(AD_ID, "");
    }

    @Override
    public int getNativeAdType() {
        return value(NATIVE_AD_TYPE, 0);
    }

    @Override
    public boolean isSupportDeepLink() {
        return value(SUPPORT_DEEP_LINK, false);
    }

    @Override
    public String getLinkId() {
        return value(LINK_ID, "");
    }

    @Override
    public boolean isPreload() {
        return value(PRELOAD, false);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        // Null when absent, like getRequestExtra.
        return value(EXTRA_INFO, null);
    }

    @Override
    public SparseArray<Object> getValues() {
        return valueSet.sparseArray();
    }

    @Override
    public Map<String, Object> getRequestExtra() {
        return value(REQUEST_EXTRA, null);
    }

    @Override
    public String getCustomData() {
        // Null when absent, unlike the other String getters, which return "".
        return value(CUSTOM_DATA, null);
    }

    @Override
    public boolean isRenderControl() {
        return value(RENDER_CONTROL, false);
    }
}
