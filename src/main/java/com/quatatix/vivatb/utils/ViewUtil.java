/*
 * View helpers that check on-screen visibility and detach a view from its parent so it can be
 * added elsewhere.
 */
package com.quatatix.vivatb.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Shown on screen, at least in part.
     */
    public static boolean isVisible(View view) {
        // isShown also requires every ancestor to be visible, and getGlobalVisibleRect is false
        // when no part lies on screen.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static void removeChildFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
