/*
 * Holds an image URL and optional pixel sizes as an AdImage. With the one-argument constructor,
 * width and height stay 0. Duration is always 0.0, and validity depends only on the URL being
 * non-empty.
 */
package com.lorradex.adapter;

import android.text.TextUtils;

@com.lorradex.meta.ClassMarker(value = {0, 1, 597, 67})
public class ImageAdItem extends com.lorradex.image.AdImage {
    public String imageUrl;
    public int height;
    public int width;

    public ImageAdItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageAdItem(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    @Override // com.lorradex.image.AdImage
    public int getHeight() {
        return this.height;
    }

    @Override // com.lorradex.image.AdImage
    public int getWidth() {
        return this.width;
    }

    @Override // com.lorradex.image.AdImage
    public String getImageUrl() {
        // A null or empty URL is mapped to "", so getImageUrl never returns null. isValid is the
        // way to detect a missing URL.
        if (!TextUtils.isEmpty(this.imageUrl)) {
            return this.imageUrl;
        }
        return "";
    }

    @Override // com.lorradex.image.AdImage
    public double getDuration() {
        return 0.0d;
    }

    @Override // com.lorradex.image.AdImage
    public boolean isValid() {
        return !TextUtils.isEmpty(this.imageUrl);
    }
}
