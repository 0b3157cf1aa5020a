/*
 * Stand-in for the vivasg common library's image loader (outside code). Nothing is fetched: each
 * request is answered on the main thread with a plain grey placeholder of its own, so there is no
 * cache to clear.
 */
package com.quatatix.vivacn.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class ImageManager {

    private static final ImageManager instance = new ImageManager();

    public interface BitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapLoadFailed();
    }

    public static ImageManager with(Context context) {
        return instance;
    }

    public void getBitmap(String url, final BitmapLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                listener.onBitmapLoaded(bitmap);
            }
        });
    }

    public void clearCache() {
    }
}
