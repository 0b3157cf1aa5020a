package com.lorradex.image;

// One image asset of an ad.
public abstract class AdImage {
    public abstract int getHeight();

    public abstract int getWidth();

    public abstract String getImageUrl();

    public abstract double getDuration();

    public abstract boolean isValid();
}
