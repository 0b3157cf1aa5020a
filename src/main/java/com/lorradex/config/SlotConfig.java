/*
 * Keeps one slot's settings in public mutable fields, each mirrored by a plain getter that returns
 * it as stored. Nothing is checked or defaulted here, so a field never assigned reads as 0, 0.0 or
 * null.
 */
package com.lorradex.config;

// Settings of an ad slot from the mediation config.
public class SlotConfig {
    /**
     * Starts at 0, unlike ValueSetSlotInfo.getAdCount, which falls back to 1 when no count is
     * stored.
     */
    public int adCount;
    public long timestamp;
    public String requestId;
    public double price;
    public int priority;
    public int level;
    public String source;
    public int style;
    public String token;
    public String tag;
    public int mode;

    public int getAdCount() {
        return adCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    public int getLevel() {
        return level;
    }

    public String getSource() {
        return source;
    }

    public int getStyle() {
        return style;
    }

    public String getToken() {
        return token;
    }

    public String getTag() {
        return tag;
    }

    public int getMode() {
        return mode;
    }
}
