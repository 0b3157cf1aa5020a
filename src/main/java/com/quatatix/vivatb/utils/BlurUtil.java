/*
 * Produces a blurred bitmap: blurBitmap scales the source to a quarter of its size, runs boxBlur
 * once across rows and once down columns, and returns the result.
 */
package com.quatatix.vivatb.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for a template's background: a quarter-size copy, box-blurred across and down.
 */
public class BlurUtil {

    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        // Size and radius shrink with the bitmap, each at least 1. A 10x3 source with radius 10
        // gives 2x1 pixels and r = round(2.5) = 3.
        int r = Math.max(1, Math.round(radius / 4));
        // The copy is a mutable ARGB_8888 bitmap, so setPixels can write the result into it.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = boxBlur(boxBlur(pixels, w, h, r, 1, 0), w, h, r, 0, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int[] boxBlur(int[] in, int w, int h, int r, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    // Samples past an edge are clamped to the edge pixel.
                    int sx = Math.min(w - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(h - 1, Math.max(0, y + k * dy));
                    int c = in[sy * w + sx];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                // Each channel is averaged over 2r+1 samples with integer division; r = 3 averages
                // 7 samples.
                int n = 2 * r + 1;
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
        return out;
    }
}
