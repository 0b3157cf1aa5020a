/*
 * Converts between dp and pixels using the display density, and reads the screen size in pixels,
 * all from the given context's resources.
 */
package com.quatatix.vivatb.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5,
        // cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dip(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
