package com.velmetra.libs.ads2;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Whether the facade holds back a real ad (true: not shown). No rule for holding one back is
 * given, so every ad is shown.
 */
public final class AdDisplayHelper {

    public static boolean showAdByType(Activity activity, int type, int n) {
        return false;
    }

    public static boolean isSplashBlocked(Activity activity, ViewGroup container) {
        return false;
    }
}
