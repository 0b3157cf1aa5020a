package com.quatatix.vivatb.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtil {

    /**
     * Shown on screen, at least in part.
     */
    public static boolean isVisible(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
