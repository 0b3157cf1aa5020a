/*
 * An image of a native ad: its URL, width and height.
 */
package com.quatatix.vivatb.natives;

public interface WMImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
