/*
 * Stand-in for the vivasg common library's image loader (outside code). Nothing is fetched, so
 * there is no cache to clear.
 */
package com.quatatix.vivacn.common.utils;

import android.content.Context;

public final class ImageManager {

    private static final ImageManager instance = new ImageManager();

    public static ImageManager with(Context context) {
        return instance;
    }

    public void clearCache() {
    }
}
