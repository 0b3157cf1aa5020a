/* Stand-in for the com.kwad SDK's view visibility helper (outside code). */
package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtils {
    /** Whether the view is shown with at least the given percent of its area on screen (and, if asked, its window focused). */
    public static boolean isVisible(View view, int percent, boolean needWindowFocus) {
        Rect rect = new Rect();
        if (view == null || !view.isShown() || (needWindowFocus && !view.hasWindowFocus()) || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() * 100 >= area * percent;
    }
}
