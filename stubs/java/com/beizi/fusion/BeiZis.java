/*
 * Stand-in for the Beizi ad SDK's entry point (outside code): init keeps the app id. Its ads answer
 * loads and play their events on the main looper; a load fails before init, or for a placement id
 * that is not a positive number.
 */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class BeiZis {

    /** How long a video plays. */
    static final long VIDEO_MS = 5000;
    /** The code of a failed load. */
    static final int NO_AD = 40003;

    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static String getSdkVersion() {
        return "4.90.4.6";
    }

    /**
     * The eCPM (in fen) of the ad for the placement, its id's last three digits; -1 when there is
     * none (before init, or for an id that is not a positive number).
     */
    static int price(String placementId) {
        if (TextUtils.isEmpty(appId) || placementId == null || !placementId.matches("[1-9][0-9]*")) {
            return -1;
        }
        return Integer.parseInt(placementId.substring(Math.max(0, placementId.length() - 3)));
    }

    static void post(long delayMs, Runnable events) {
        new Handler(Looper.getMainLooper()).postDelayed(events, delayMs);
    }
}
