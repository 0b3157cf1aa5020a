/*
 * Mutable value holder pairing a fixed channel id and two placement id strings with month, day,
 * hour and a long field named tameStamp. The three-argument constructor leaves those four fields
 * at 0 until their setters fill them. The seven-argument constructor sets everything at once. Only
 * month, day, hour and tameStamp have setters, so the channel and placement ids cannot change
 * after construction.
 */
package com.quatatix.vivatb.models;

public class FreEntity {
    private int month, day, hour, channelId;
    private String tbPlacementId, placementId;
    private long tameStamp;

    public FreEntity(int channelId, String tbPlacementId, String placementId) {
        this.channelId = channelId;
        this.tbPlacementId = tbPlacementId;
        this.placementId = placementId;
    }

    public FreEntity(int channelId, String tbPlacementId, String placementId, int month, int day, int hour, long tameStamp) {
        this.channelId = channelId;
        this.tbPlacementId = tbPlacementId;
        this.placementId = placementId;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.tameStamp = tameStamp;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMonth() {
        return month;
    }

    public long getTameStamp() {
        return tameStamp;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getTbPlacementId() {
        return tbPlacementId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setTameStamp(long tameStamp) {
        this.tameStamp = tameStamp;
    }
}
