/*
 * Holds one tracking event as public, mutable fields: its type, time, priority, sequence number
 * and message. The constructor sets every field.
 */
package com.quatatix.vivatb.models;

import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.strategy.AdStrategy;

import java.util.Map;

public class TrackingEvent {
    /**
     * 事件类型
     */
    public int eventType;
    /**
     * 事件时间
     */
    public long timestamp;
    /**
     * 优先级
     */
    public int priority;
    /**
     * 事件消息
     */
    public String message;
    /**
     * 编号
     */
    public int sequence;

    /**
     * The sequence comes before the message in the arguments, unlike the field order.
     */
    public TrackingEvent(int eventType, long timestamp,
            int priority, int sequence, String message) {
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.priority = priority;
        this.message = message;
        this.sequence = sequence;
    }

    public static void addEvent(int eventType, WindMillAdRequest adRequest,
                                AdStrategy adStrategy, Map otherMessage) {
        // Any exception here, including one from a null adStrategy, is swallowed.
        try {
            adStrategy.getLoadId();
        } catch (Exception e) {
        }
    }

}
