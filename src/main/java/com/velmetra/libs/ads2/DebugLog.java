package com.velmetra.libs.ads2;

import android.util.Log;

import com.velmetra.openads.core.HJAdManger;

/**
 * The facade's log: errors always, the rest while debug is on (HJAdsSdk.setDebugEnable).
 */
public final class DebugLog {

    private static final String TAG = "HJ-log";

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logDebug(String msg) {
        if (HJAdManger.getInstance().debug) {
            Log.d(TAG, msg);
        }
    }

    public static void logTagged(String msg) {
        if (HJAdManger.getInstance().debug) {
            Log.i(TAG, msg);
        }
    }
}
